package selvaza.execview.ui.temporal;

import javax.swing.JPanel;

/**
 * A data row of the <code>TimeView</code>, drawn against its time scale.
 */
public abstract class Diagram extends JPanel implements TimedObjectView {
    TimeScale 	timeScale = null;

    public void setTimeScale(TimeScale timeScale) { this.timeScale = timeScale; }

    public TimeScale getTimeScale() { return timeScale; }
}
