package selvaza.execview.ui.temporal;

import selvaza.execview.time.Clock;
import selvaza.execview.time.Interval;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The axis of the <code>TimeView</code>: it shows the view interval with time labels and
 * maps times to x coordinates for every row. Its user object is the view <code>Interval</code>;
 * a new one is announced as the "scaleInterval" property change.
 */
public class TimeScale extends JPanel implements TimedObjectView {
    /** Pixels left free at either end of the axis, so that the outer labels fit. */
    static final int AXIS_MARGIN = 30;
    /** Distance of the axis line from the bottom edge */
    static final int AXIS_BOTTOM = 5;
    static final int TICK_LENGTH = 4;
    static final Color TIME_CURSOR_COLOR = Color.blue;
    /** Unit and label pattern of each display granularity, 0 the finest; larger values take the last. */
    static final int[] UNIT_FIELDS = { Calendar.SECOND, Calendar.MINUTE, Calendar.HOUR_OF_DAY,
	Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR };
    static final String[] UNIT_PATTERNS = { "HH:mm:ss", "HH:mm", "dd.MM. HH:mm", "dd.MM.",
	"MMM yy", "yyyy" };
    /** Tick steps tried, in units of the display granularity */
    static final int[] TICK_STEPS = { 1, 2, 5, 10, 15, 30 };

    Interval 	interval = null;
    int 	displayGranularity = 0;
    Clock 	clock = null;
    Date 	timeCursor = null;
    TimeScale 	timeScale = null;

    //-----------------------------------------------------------------------------------
    // CONSTRUCTOR
    //-----------------------------------------------------------------------------------
    public TimeScale(Interval interval) {
	this(interval, 0);
    }
    //-----------------------------------------------------------------------------------
    public TimeScale(Interval interval, int displayGranularity) {
	this.displayGranularity = displayGranularity;
	setUserObject(interval);
    }
    //-----------------------------------------------------------------------------------
    // METHODS
    //-----------------------------------------------------------------------------------
    public void setUserObject(Object userObject) {
	if(!(userObject instanceof Interval))
	    throw new IllegalArgumentException(TimeCursorController.USER_OBJECT_ERROR);
	Interval old = interval;
	interval = (Interval)userObject;
	firePropertyChange("scaleInterval", old, interval);
    }
    //-----------------------------------------------------------------------------------
    public Object getUserObject() { return interval; }
    //-----------------------------------------------------------------------------------
    public Interval getInterval() { return interval; }
    //-----------------------------------------------------------------------------------
    public void setTimeScale(TimeScale timeScale) { this.timeScale = timeScale; }
    //-----------------------------------------------------------------------------------
    public TimeScale getTimeScale() { return timeScale; }
    //-----------------------------------------------------------------------------------
    public void setDisplayGranularity(int displayGranularity) {
	this.displayGranularity = displayGranularity;
    }
    //-----------------------------------------------------------------------------------
    public int getDisplayGranularity() { return displayGranularity; }
    //-----------------------------------------------------------------------------------
    public void setClock(Clock clock) { this.clock = clock; }
    //-----------------------------------------------------------------------------------
    public Clock getClock() { return clock; }
    //-----------------------------------------------------------------------------------
    /** Moves the time cursor; the cursor line and the slider caption follow. */
    public void setTimeCursor(Date timeCursor) {
	this.timeCursor = timeCursor;
	repaintTimeView();
    }
    //-----------------------------------------------------------------------------------
    /** The time cursor, the start of the interval until one is set. */
    public Date getTimeCursor() {
	return (timeCursor != null) ? timeCursor : interval.getStart();
    }
    //-----------------------------------------------------------------------------------
    public Color getTimeCursorColor() { return TIME_CURSOR_COLOR; }
    //-----------------------------------------------------------------------------------
    /**
     * Repaints the enclosing <code>TimeView</code>, or this scale alone; its rows lay themselves
     * out anew as they paint (TimeViewContainer).
     */
    void repaintTimeView() {
	Component timeView = SwingUtilities.getAncestorOfClass(TimeView.class, this);
	((timeView != null) ? timeView : this).repaint();
    }
    //-----------------------------------------------------------------------------------
    /**
     * Position of a time inside the interval as a share of the axis width, 0 at its start and 1 at
     * its end. Subclasses change the mapping; it has to stay monotonic.
     */
    double getRelativePosition(Date time) {
	return (double)(time.getTime() - interval.getStart().getTime()) /
	    (interval.getEnd().getTime() - interval.getStart().getTime());
    }
    //-----------------------------------------------------------------------------------
    /** The x of a time inside the interval, in this scale's coordinates */
    int getAxisX(Date time) {
	int axisWidth = Math.max(0, getWidth() - 2 * AXIS_MARGIN);
	return AXIS_MARGIN + (int)Math.round(getRelativePosition(time) * axisWidth);
    }
    //-----------------------------------------------------------------------------------
    /**
     * Returns the x coordinate of a time on the axis in the coordinates of the given component:
     * -2 for a time before the start of the interval, -1 for one after its end.
     */
    public int getXCoordinate(Date time, Component component) {
	if(time.before(interval.getStart()))
	    return -2;
	if(time.after(interval.getEnd()))
	    return -1;
	return SwingUtilities.convertPoint(this, getAxisX(time), 0, component).x;
    }
    //-----------------------------------------------------------------------------------
    /**
     * Returns the earliest time of the interval whose x coordinate in the given component is
     * not less than x: the inverse of <code>getXCoordinate</code>.
     */
    public Date getTime(int x, Component component) {
	int axisX = SwingUtilities.convertPoint(component, x, 0, this).x;
	long low = interval.getStart().getTime(), high = interval.getEnd().getTime();
	while(low < high) {
	    long middle = (low + high) / 2;
	    if(getAxisX(new Date(middle)) < axisX)
		low = middle + 1;
	    else
		high = middle;
	}
	return new Date(low);
    }
    //-----------------------------------------------------------------------------------
    /** Both ends of an interval, with the markers of <code>getXCoordinate</code>. */
    public int[] getXCoords(Interval iv, Component component) {
	return new int[] { getXCoordinate(iv.getStart(), component),
	    getXCoordinate(iv.getEnd(), component) };
    }
    //-----------------------------------------------------------------------------------
    /** Both ends of an interval, a part past either edge of the scale clipped to that edge. */
    public int[] getXCoordsCorrected(Interval iv, Component component) {
	return new int[] { getXCoordinate(clip(iv.getStart()), component),
	    getXCoordinate(clip(iv.getEnd()), component) };
    }
    //-----------------------------------------------------------------------------------
    private Date clip(Date time) {
	if(time.before(interval.getStart()))
	    return interval.getStart();
	return time.after(interval.getEnd()) ? interval.getEnd() : time;
    }
    //-----------------------------------------------------------------------------------
    /** The pixels between the clipped ends of an interval */
    public int getPixelWidth(Interval iv) {
	int[] coords = getXCoordsCorrected(iv, this);
	return coords[1] - coords[0];
    }
    //-----------------------------------------------------------------------------------
    private int getAxisY() {
	return getHeight() - AXIS_BOTTOM;
    }
    //-----------------------------------------------------------------------------------
    /** The y of the axis line in the coordinates of the <code>TimeView</code> layers */
    public int getScaleLineY() {
	return SwingUtilities.convertPoint(this, 0, getAxisY(),
	    SwingUtilities.getAncestorOfClass(TimeView.class, this)).y;
    }
    //-----------------------------------------------------------------------------------
    public void paintComponent(Graphics g) {
	super.paintComponent(g);
	Date start = interval.getStart(), end = interval.getEnd();
	int axisY = getAxisY();
	g.setColor(getForeground());
	g.drawLine(getAxisX(start), axisY, getAxisX(end), axisY);

	int unit = Math.min(displayGranularity, UNIT_FIELDS.length - 1);
	SimpleDateFormat format = new SimpleDateFormat(UNIT_PATTERNS[unit]);
	FontMetrics fm = g.getFontMetrics();
	int labelWidth = fm.stringWidth(format.format(start));
	double pixelsPerMillisecond = (double)(getAxisX(end) - getAxisX(start)) /
	    (end.getTime() - start.getTime());
	// the finest step whose ticks lie at least half a label apart on average; labels that
	// would overlap their left neighbour are left out
	Calendar tick = Calendar.getInstance();
	int step = TICK_STEPS[TICK_STEPS.length - 1];
	for(int i = 0; i < TICK_STEPS.length; i++) {
	    tick.setTime(start);
	    tick.add(UNIT_FIELDS[unit], TICK_STEPS[i]);
	    if((tick.getTimeInMillis() - start.getTime()) * pixelsPerMillisecond >= labelWidth / 2) {
		step = TICK_STEPS[i];
		break;
	    }
	}
	// the first tick is the start cut down to the unit
	tick.setTime(start);
	tick.set(Calendar.MILLISECOND, 0);
	for(int i = 0; i < unit; i++)
	    tick.set(UNIT_FIELDS[i], tick.getActualMinimum(UNIT_FIELDS[i]));
	int labelEnd = Integer.MIN_VALUE;
	for(; !tick.getTime().after(end); tick.add(UNIT_FIELDS[unit], step)) {
	    if(tick.getTime().before(start))
		continue;
	    int x = getAxisX(tick.getTime());
	    g.drawLine(x, axisY - TICK_LENGTH, x, axisY);
	    String label = format.format(tick.getTime());
	    int width = fm.stringWidth(label);
	    if(x - width / 2 > labelEnd) {
		g.drawString(label, x - width / 2, axisY - TICK_LENGTH - 2);
		labelEnd = x + width / 2 + fm.charWidth(' ');
	    }
	}
    }
    //-----------------------------------------------------------------------------------
}
