package selvaza.execview.ui.temporal;

import selvaza.execview.ui.View;

/**
 * Common interface for all classes showing time-dependent data
 */
public interface TimedObjectView extends View {
    /** Set the scale to be used for transforming coordinates. */
    void setTimeScale(TimeScale timeScale);
    
    /** Retrieve the scale used for transforming coordinates. */
    TimeScale getTimeScale();
}
