package selvaza.execview.ui.temporal;

import selvaza.execview.time.Interval;

import java.util.Date;

/**
 * A <code>TimeScale</code> that magnifies its focus interval: the focus takes the fixed share
 * <code>FOCUS_SHARE</code> of the axis width, and the context before and after it shares the
 * rest in proportion to its time.
 */
public class FisheyeTimeScale extends TimeScale {
    static final double FOCUS_SHARE = 0.5;

    Interval 	focusInterval = null;

    //-----------------------------------------------------------------------------------
    // CONSTRUCTOR
    //-----------------------------------------------------------------------------------
    public FisheyeTimeScale(Interval interval, int displayGranularity) {
	super(interval, displayGranularity);
    }
    //-----------------------------------------------------------------------------------
    // METHODS
    //-----------------------------------------------------------------------------------
    /** Sets the magnified interval; the rows are laid out and painted anew. */
    public void setFocusInterval(Interval focusInterval) {
	this.focusInterval = focusInterval;
	repaintTimeView();
    }
    //-----------------------------------------------------------------------------------
    double getRelativePosition(Date time) {
	double position = super.getRelativePosition(time);
	if(focusInterval == null)
	    return position;
	double focusStart = super.getRelativePosition(focusInterval.getStart());
	double focusEnd = super.getRelativePosition(focusInterval.getEnd());
	// width per share of time in the context before and after the focus
	double contextScale = (1 - FOCUS_SHARE) / (1 - (focusEnd - focusStart));
	if(position < focusStart)
	    return position * contextScale;
	if(position > focusEnd)
	    return 1 - (1 - position) * contextScale;
	return focusStart * contextScale +
	    (position - focusStart) / (focusEnd - focusStart) * FOCUS_SHARE;
    }
    //-----------------------------------------------------------------------------------
}
