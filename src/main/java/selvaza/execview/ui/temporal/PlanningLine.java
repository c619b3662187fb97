package selvaza.execview.ui.temporal;

import selvaza.execview.time.PlanningInterval;
import selvaza.execview.time.TimeInterval;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Polygon;
import java.util.Date;
import java.util.Vector;

import javax.swing.border.EmptyBorder;

/**
 * A visual representation for a <code>PlanningInterval</code>
 * instance being part of a <code>Plan</code> instance.
 * <p>
 * A planning lines graphically represents the extended starting time point, the extended 
 * ending time point, as well as the maximum and minimum duration of a <code>Plan</code>
 * instance which is constraint by an <code>Interval</code> instance.
 */

public class PlanningLine extends LifeLine {
    /** The line width of the cap lines */
    static final int 	CAP_LINE_WIDTH = 1;
    /**
     * Height in pixels of each dangling diamond. With the half-width of 2 used in drawCap, a
     * diamond is 4 pixels tall and 4 pixels wide.
     */
    static final int 	DIAMOND_SIZE = 4;
    /** The color of the cap lines */
    static final Color 	CAP_COLOR = Color.black;
    
    /** The bound planning interval */
    PlanningInterval 	planningInterval = null;

    //-----------------------------------------------------------------------------------
    // CONSTRUCTOR
    //-----------------------------------------------------------------------------------
    /**
     * Constructor - creates a new <code>PlanningLine</code> instance according
     * to the provided <code>PlanningInterval</code> instance.
     * <p>
     * By default, the line is painted in the default color of the superclass.
     * @param planningInterval	the <code>PlanningInterval</code> instance that
     *				should be represented graphically
     */
    public PlanningLine(PlanningInterval planningInterval) {
	// Delegates with no children and depth 0.
	this(planningInterval, DEFAULTCOLOR, null, 0);
    }
    //-----------------------------------------------------------------------------------
    /**
     * Constructor - creates a <code>PlanningLine</code> instance according to the
     * provided <code>PlanningInterval</code> instance and the <code>Color</code> the line
     * should be painted in.
     * @param planningInterval	the <code>PlanningInterval</code> instance that should be 
     *				represented graphically
     * @param color		the color the line should be painted in 
     * @see #DEFAULTCOLOR
     */
    public PlanningLine(PlanningInterval planningInterval, Color color) {
	this(planningInterval, color, null, 0);
    }
    //-----------------------------------------------------------------------------------
    public PlanningLine(PlanningInterval planningInterval, Color color, 
    	Vector children, int depth) {
	// The superclass gets no interval. The planning interval is held separately, so paintComponent
	// uses the planning drawing while the inherited interval lacks a start or an end.
	super(null, color, children, depth);
	this.planningInterval = planningInterval;
	setUp();
    }
    
    //-----------------------------------------------------------------------------------
    // METHODS
    //-----------------------------------------------------------------------------------
    /**
     * Method that initializes the layout and looks.
     */
    private void setUp() {
	// set EmptyBorder
	Insets borderInsets = getInsets();
	// Overwrites the current insets: 2 pixels left and right, 4 pixels top and bottom. The top and
	// bottom margins hold the cap lines and the diamonds, which are drawn from y = 0 and up to the
	// last row.
	borderInsets.left = 2;
	borderInsets.right = 2;
	borderInsets.top = 4;
	borderInsets.bottom = 4;
	this.setBorder(new EmptyBorder(borderInsets));

	// set border of the lb_title
	int inset = 2;
	// Title label gets 4 pixels on the left and 2 pixels on the other sides.
	lb_title.setBorder(new EmptyBorder(inset, 4, inset, inset));
    }
    //-----------------------------------------------------------------------------------
    /**
     * Method for drawing the bar representing the maximum duration the represented object
     * has to fit in.
     * @param g	<code>Graphics</code> instance to use for drawing
     */
    private void drawMaxDuBar(Graphics g) {
	// Nothing is drawn without a maximum duration. When one is set, getMaxDuBegin must be
	// non-null, or start.getTime() throws.
	if(planningInterval.getMaximumDuration() != null) {
	    // needed borders
	    Insets borderInsets = getInsets();
	    
	    // init duse TimeInterval
	    Date start = planningInterval.getMaxDuBegin();
	    Date end = new Date();
	    // End is begin plus the duration in milliseconds. A begin of 10:00 with 7,200,000 ms gives
	    // 12:00.
	    end.setTime(start.getTime() + planningInterval.getMaximumDuration().longValue());
	    TimeInterval duse = new TimeInterval(start, end);
	    
	    // duse coords
	    int duseCoords[] = timeScale.getXCoordsCorrected(duse, this);
	    
	    // paint it
	    g.setColor(getLineColor().brighter());
	    // The bar sits one pixel inside the top and bottom insets, hence the height minus 2. The
	    // brighter colour keeps it distinct from the minimum bar, which is painted over it
	    // afterwards.
	    g.fillRect(duseCoords[0], borderInsets.top + 1, // x, y
	    	duseCoords[1] - duseCoords[0], // width
	    	getHeight() - borderInsets.top - borderInsets.bottom - 2);  // height
	}
    }
    //-----------------------------------------------------------------------------------
    /**
     * Method for drawing the bar representing the minimum duration the represented object
     * has to fill.
     * @param g	<code>Graphics</code> instance to use for drawing
     */
    private void drawMinDuBar(Graphics g) {
	// Same rules as the maximum bar: skipped without a minimum duration, and getMinDuBegin must
	// then be non-null.
	if(planningInterval.getMinimumDuration() != null) {
	    // needed borders
	    Insets borderInsets = getInsets();
	    
	    // init duse TimeInterval
	    Date start = planningInterval.getMinDuBegin();
	    Date end = new Date();
	    end.setTime(start.getTime() + planningInterval.getMinimumDuration().longValue());
	    TimeInterval duse = new TimeInterval(start, end);
	    
	    // duse coords
	    int duseCoords[] = timeScale.getXCoordsCorrected(duse, this);

	    // paint it
	    g.setColor(getLineColor());
	    // Painted after the maximum bar in the full line colour, so any overlap shows the minimum
	    // bar.
	    g.fillRect(duseCoords[0], borderInsets.top + 1, // x, y
	    	duseCoords[1] - duseCoords[0], // width
	    	getHeight() - borderInsets.top - borderInsets.bottom - 2);  // height
	}
    }
    //-----------------------------------------------------------------------------------
    private void drawCap(Graphics g, Date timePoint, TimeInterval interval,
    Date dansPoint, boolean endPoint) {
	// set cap line color
	g.setColor(CAP_COLOR);

	// get coords
	Insets borderInsets = getInsets();

	// timePoint?
	if(timePoint != null) {
	    // Vertical cap line at the given time point. The end cap is shifted one pixel left so the
	    // one-pixel line falls on the last pixel of the span. Coordinates -1 and -2 are skipped as
	    // not visible.
	    int timeCoord = timeScale.getXCoordinate(timePoint, this);
	    // paint it
	    if(endPoint)
		timeCoord--;
	    if(timeCoord != -1 && timeCoord != -2) // not visible
		g.fillRect(timeCoord, borderInsets.top, CAP_LINE_WIDTH, // x, y, width
		    getHeight() - borderInsets.top - borderInsets.bottom); // height
	}
	// interval given?
	if(interval.getStart() != null && interval.getEnd() != null) {
	    // Only a window with both ends gets top and bottom horizontal lines across it. The
	    // interval object itself must be non-null; both callers always pass a new one.
	    int intervalCoords[] = timeScale.getXCoordsCorrected(interval, this);
	    // paint it
	    g.fillRect(intervalCoords[0], borderInsets.top,
		intervalCoords[1] - intervalCoords[0], CAP_LINE_WIDTH); // top
	    // Bottom line on the last row inside the bottom inset.
	    g.fillRect(intervalCoords[0], getHeight() - borderInsets.bottom - 1,
		intervalCoords[1] - intervalCoords[0], CAP_LINE_WIDTH); // bottom
	} else if(dansPoint != null) { // no interval but a point for dangling
	    // Without a complete window, diamonds mark the dangling point at the top and bottom edges.
	    int coord = timeScale.getXCoordinate(dansPoint, this);
	    if(coord != -1 && coord != -2) { // dangling point visible
		// draw the dangling diamond at the dansPoint
		int dS = 2;
		// Top diamond. For coord 50 the points are (50,0), (48,2), (50,4) and (52,2).
		Polygon p = new Polygon();
		p.addPoint(coord, 0); // top
		p.addPoint(coord - dS, dS); // center left
		p.addPoint(coord, DIAMOND_SIZE); // down
		p.addPoint(coord + dS, dS); // center right
		g.fillPolygon(p);

		p = new Polygon();
		// Bottom diamond, mirrored to end at the last row. For height 20 it spans y = 15 to 19.
		p.addPoint(coord, getHeight() - DIAMOND_SIZE - 1); // up
		p.addPoint(coord - dS, getHeight() - dS - 1);
		p.addPoint(coord, getHeight() - 1);	// down
		p.addPoint(coord + dS, getHeight() - dS - 1);
		g.fillPolygon(p);		
	    }
	}
    }
    //-----------------------------------------------------------------------------------
    /**
     * Method for drawing a caps at the start point and the possible start interval.
     * @param g	<code>Graphics</code> instance to use for drawing
     */
    private void drawStartCap(Graphics g) {
	// Start cap: line at the earliest start and window from earliest to latest start. If that
	// window is incomplete, a diamond is drawn at the latest start.
	drawCap(g, planningInterval.getEarliestStartingTime(),
		new TimeInterval(planningInterval.getEarliestStartingTime(),
			    planningInterval.getLatestStartingTime()), // interval
	    planningInterval.getLatestStartingTime(), false); // for dangling
    }
    //-----------------------------------------------------------------------------------
    /**
     * Method for drawing a caps at the end point and the possible end interval.
     * @param g	<code>Graphics</code> instance to use for drawing
     */
    void drawEndCap(Graphics g) {
	// End cap: line at the latest finish and window from earliest to latest finish. If that window
	// is incomplete, a diamond is drawn at the earliest finish. The flag requests the one-pixel
	// shift.
	drawCap(g, planningInterval.getLatestFinishingTime(),
		new TimeInterval(planningInterval.getEarliestFinishingTime(),
			    planningInterval.getLatestFinishingTime()), // interval
	    planningInterval.getEarliestFinishingTime(), true); // for dangling
    }
    //-----------------------------------------------------------------------------------
    public void paintComponent(Graphics g) {
	// Falls back to the superclass drawing when there is no planning interval, when either outer
	// bound is missing, or when the inherited interval is complete.
	if(planningInterval == null || planningInterval.getEarliestBegin() == null ||
	    planningInterval.getLatestEnd() == null ||
	    (interval != null && interval.getStart() != null && interval.getEnd() != null))
	    super.paintComponent(g);
	else {
	    // set title
	    if(getUserObject() != null)
		setTitle(getUserObject().toString());
	    // earliest begin
	    Date earliestBegin = planningInterval.getEarliestBegin();
	    // latest end
	    Date latestEnd = planningInterval.getLatestEnd();

	    // check if it is necessary to paint
	    TimeInterval visibleInterval = new TimeInterval(timeScale.getInterval().getStart(), 
		timeScale.getInterval().getEnd());
	    // Body spans earliest begin to latest end. Nothing is painted when it lies wholly before
	    // or after the visible range.
	    TimeInterval bodyInterval = new TimeInterval(planningInterval.getEarliestBegin(), 
		planningInterval.getLatestEnd());
	    	    
	    // Does the body interval at least overlap partly with the visible interval?
	    if(bodyInterval.before(visibleInterval) || bodyInterval.after(visibleInterval))
	       return;
	    else {
		timeScale.getXCoordsCorrected(bodyInterval, getParent());

		// starts before the leftmost point in the visible interval?
		boolean startBefore = visibleInterval.after(earliestBegin);
		// ends after the rightmost point in the visible interval?
		boolean endAfter = latestEnd.after(visibleInterval.getEnd());
		
		// Expanded: the summary line shows the flags and no bars or caps are drawn. Collapsed:
		// title, bars and caps are drawn.
		if(isExpanded) {
		    // title is not needed because it is
		    // written either on summary line 
		    // or on the left or right border
		    lb_title.setVisible(false);
		    // expand/collapse button is not needed
		    expandCollapseButton.setVisible(false);

		    summaryLine.setStartBefore(startBefore);
		    summaryLine.setEndAfter(endAfter);
		    summaryLine.setVisible(true);
		} else {
		    summaryLine.setVisible(false);

		    // title is needed
		    lb_title.setVisible(true);

		    // expand/collapse button is needed
		    if(children != null && children.size() > 0)
			expandCollapseButton.setVisible(true);

		    // caps
		    drawMaxDuBar(g);
		    // Must follow the maximum bar so it paints over it.
		    drawMinDuBar(g);

		    // Caps come after the bars so their lines stay on top.
		    drawStartCap(g);
		    drawEndCap(g);
		}
		
		// Must run after the branch above: it hides title and button even when the collapsed
		// branch just showed them.
		if(startBefore) {
		    // no need for the title because it is displayed on the right border
		    // the same situation for the expand/collapse button
		    expandCollapseButton.setVisible(false);
		    lb_title.setVisible(false);
		    // draw the arrow
		    g.drawImage(img_arrowLeft, timeScale.getXCoordinate(
			timeScale.getInterval().getStart(), this) + 2, 4, this);
		}
		// Right arrow drawn 2 pixels from the right edge, 4 pixels down.
		if(endAfter) {
		    // draw the arrow
		    g.drawImage(img_arrowRight,
			getWidth() - img_arrowRight.getWidth(this) - 2, 4, this);
		}
	    }
	}
    }
    //-----------------------------------------------------------------------------------
    /**
     * Method for accessing the stored user object this graphical 
     * representation can be related to.
     * @return	presently stored user object represented by this icon
     * @see #setUserObject(java.lang.Object)
     */
    public Object getUserObject() { return planningInterval; }
    //-----------------------------------------------------------------------------------
    public Dimension getPreferredSize() {
	// Defaults to the superclass size. Only the width is recomputed below.
	int width = (int)(super.getPreferredSize().getWidth());
	int height = (int)(super.getPreferredSize().getHeight());
	// Width is derived only with both bounds set and the scale on screen. It is the pixel width
	// plus the side insets: 200 + 2 + 2 = 204.
	if(planningInterval != null && planningInterval.getEarliestBegin() != null
	&& planningInterval.getLatestEnd() != null &&
	timeScale != null && timeScale.isShowing()) {
	    // preferred width
	    TimeInterval interval =
		new TimeInterval(planningInterval.getEarliestBegin(),
		    planningInterval.getLatestEnd());
	    Insets borderInsets = getInsets();
	    width = timeScale.getPixelWidth(interval) +
		borderInsets.left + borderInsets.right;
	}
	return new Dimension(width, height);
    }
    //-----------------------------------------------------------------------------------
    /**
     * Method for setting the user object for this graphical representation.
     * @param userObject	the user object this graphical representation can be related to.
     * @exception	IllegalArgumentException if the provided user object does not implement
     *			the <code>PlanningInterval</code> interface.
     * @see #getUserObject()
     */
    public void setUserObject(Object userObject) {
	// Anything else, including null, throws.
	if(userObject instanceof PlanningInterval)
	    this.planningInterval = (PlanningInterval)userObject;
	else
	    throw new IllegalArgumentException("The user object has to " +
		"implement PlanningInterval");
    }
}
