package selvaza.execview.ui.temporal;

import selvaza.execview.event.ViewSelectionEvent;
import selvaza.execview.event.ViewSelectionListener;
import selvaza.execview.time.Interval;
import selvaza.execview.ui.DefaultViewSelectionModel;
import selvaza.execview.ui.HierarchicalView;
import selvaza.execview.ui.Triangle;
import selvaza.execview.ui.View;
import selvaza.execview.ui.ViewSelectionModel;
import selvaza.execview.utils.ColorManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A visual representation for an <code>Interval</code> instance: the part of the interval
 * visible on the time scale, drawn as a line in the line colour with a title.
 * <p>
 * A line may hold child views. Expanded, they are shown one row each below a summary line,
 * which replaces the title and the expand/collapse button and leads back. The selection events
 * of the children reach the listeners registered on this line, with the child as source.
 */
public class LifeLine extends JPanel implements TimedObjectView, HierarchicalView,
ViewSelectionModel {
    /** The colour a line is painted in unless another one is given */
    public static final Color DEFAULTCOLOR = Color.gray;
    static final String EXPANDCOLLAPSE_TOOLTIP = "Expand / collapse line";
    /** Two presses propagate the selection, one selects the line. */
    static final int PROPAGATION_CLICK_COUNT = 2;
    /** Drawn where the interval runs past the left or right edge of the scale */
    static Image img_arrowLeft = new ImageIcon("images/arrow_left.gif").getImage();
    static Image img_arrowRight = new ImageIcon("images/arrow_right.gif").getImage();

    /** The bound interval */
    Interval 		interval = null;
    TimeScale 		timeScale = null;
    Color 		lineColor = null;
    Color 		textColor = ColorManager.getDefaultForeground();
    /** 1: the children form an indented hierarchy, 0: they are stacked flush */
    int 		childOrder = 0;
    Vector 		children = new Vector();
    boolean 		isExpanded = false;
    JPanel 		childPanel = null;
    GridBagLayout 	gridbag = null;
    GridBagConstraints 	gc = null;
    JLabel 		lb_title = null;
    Triangle 		expandCollapseButton = null;
    SummaryLine 	summaryLine = null;
    LineSelectionModel 	selectionModel = null;

    //-----------------------------------------------------------------------------------
    // CONSTRUCTOR
    //-----------------------------------------------------------------------------------
    public LifeLine(Interval interval) {
	this(interval, DEFAULTCOLOR);
    }
    //-----------------------------------------------------------------------------------
    public LifeLine(Interval interval, Color color) {
	this(interval, color, null, 0);
    }
    //-----------------------------------------------------------------------------------
    /**
     * Constructor - the interval is stored as given, so subclasses may pass null and keep
     * their own user object.
     */
    public LifeLine(Interval interval, Color color, Vector children, int childOrder) {
	this.interval = interval;
	this.lineColor = color;
	this.childOrder = childOrder;
	selectionModel = new LineSelectionModel();
	setUp();
	if(children != null)
	    for(Enumeration e = children.elements(); e.hasMoreElements();)
		addChild((View)e.nextElement());
    }
    //-----------------------------------------------------------------------------------
    // METHODS
    //-----------------------------------------------------------------------------------
    /**
     * The line row holds the button and the title, or the summary line in their place; the
     * children get the rows below.
     */
    private void setUp() {
	setOpaque(false);
	setBorder(new EmptyBorder(2, 0, 2, 0));
	gridbag = new GridBagLayout();
	gc = new GridBagConstraints();
	setLayout(gridbag);
	gc.anchor = GridBagConstraints.NORTHWEST;
	gc.fill = GridBagConstraints.HORIZONTAL;
	gc.gridx = 0;
	gc.gridy = 0;
	gc.gridwidth = 2;

	summaryLine = new SummaryLine();
	summaryLine.setVisible(false);
	gridbag.setConstraints(summaryLine, gc);
	add(summaryLine);

	expandCollapseButton = new Triangle();
	expandCollapseButton.setForeground(Color.gray);
	expandCollapseButton.setOpaque(false);
	expandCollapseButton.setToolTipText(EXPANDCOLLAPSE_TOOLTIP);
	expandCollapseButton.setBorder(new EmptyBorder(4, 4, 4, 4));
	expandCollapseButton.setVisible(false);
	expandCollapseButton.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		if(isExpanded)
		    collapseChildren(false);
		else
		    expandChildren(false);
	    }
	});
	gc.gridwidth = 1;
	gridbag.setConstraints(expandCollapseButton, gc);
	add(expandCollapseButton);

	lb_title = new JLabel(" ");
	lb_title.setForeground(textColor);
	gc.gridx = 1;
	gc.weightx = 1;
	gridbag.setConstraints(lb_title, gc);
	add(lb_title);
	// the line row keeps its height while title and button are hidden
	gridbag.rowHeights = new int[] { lb_title.getPreferredSize().height };

	addMouseListener(new MouseAdapter() {
	    public void mousePressed(MouseEvent e) {
		if(e.getClickCount() == PROPAGATION_CLICK_COUNT)
		    propagateSelection();
		else
		    setSelected(true, true);
	    }
	});
    }
    //-----------------------------------------------------------------------------------
    public void setLineColor(Color lineColor) { this.lineColor = lineColor; }
    //-----------------------------------------------------------------------------------
    public Color getLineColor() { return lineColor; }
    //-----------------------------------------------------------------------------------
    public void setTextColor(Color textColor) {
	this.textColor = textColor;
	switchSelection(false);
    }
    //-----------------------------------------------------------------------------------
    public Color getTextColor() { return textColor; }
    //-----------------------------------------------------------------------------------
    public void setTitle(String title) {
	lb_title.setText(title);
	summaryLine.setText(title);
    }
    //-----------------------------------------------------------------------------------
    /** Shows the symbol beside the title. */
    public void setSymbol(Image symbol) {
	lb_title.setIcon(new ImageIcon(symbol));
    }
    //-----------------------------------------------------------------------------------
    public void setChildOrder(int childOrder) { this.childOrder = childOrder; }
    //-----------------------------------------------------------------------------------
    public int getChildOrder() { return childOrder; }
    //-----------------------------------------------------------------------------------
    /** Adds a child, which gets this line's time scale and passes its events on to it. */
    public void addChild(View child) {
	children.add(child);
	((TimedObjectView)child).setTimeScale(timeScale);
	((ViewSelectionModel)child).addViewSelectionListener(selectionModel);
    }
    //-----------------------------------------------------------------------------------
    public Vector getChildren() { return children; }
    //-----------------------------------------------------------------------------------
    public void setTimeScale(TimeScale timeScale) {
	this.timeScale = timeScale;
	for(Enumeration e = children.elements(); e.hasMoreElements();)
	    ((TimedObjectView)e.nextElement()).setTimeScale(timeScale);
    }
    //-----------------------------------------------------------------------------------
    public TimeScale getTimeScale() { return timeScale; }
    //-----------------------------------------------------------------------------------
    public Object getUserObject() { return interval; }
    //-----------------------------------------------------------------------------------
    public void setUserObject(Object userObject) {
	if(userObject instanceof Interval)
	    this.interval = (Interval)userObject;
	else
	    throw new IllegalArgumentException("The user object has to implement Interval");
    }
    //-----------------------------------------------------------------------------------
    /**
     * Shows the children below the summary line, each in a <code>TimeViewContainer</code> of
     * its own row. With sequential children, whose intervals follow each other, the rows form
     * an indented staircase; parallel ones stack flush.
     */
    public void insertChildren() {
	gc.gridy++;
	gc.gridx = 0;
	gc.gridwidth = 2;
	gc.fill = GridBagConstraints.BOTH;
	gc.weightx = 1;

	childPanel = new JPanel();
	childPanel.setOpaque(false);
	childPanel.setLayout(new BoxLayout(childPanel, BoxLayout.Y_AXIS));
	gridbag.setConstraints(childPanel, gc);
	add(childPanel);
	for(Enumeration e = children.elements(); e.hasMoreElements();)
	    childPanel.add(new TimeViewContainer((TimedObjectView)e.nextElement()));
	isExpanded = true;
	revalidate();
	repaint();
    }
    //-----------------------------------------------------------------------------------
    public void expandChildren(boolean recursive) {
	if(!isExpanded)
	    insertChildren();
	if(recursive)
	    for(Enumeration e = children.elements(); e.hasMoreElements();)
		((ViewSelectionModel)e.nextElement()).expandChildren(true);
	selectionModel.expandChildren(true);
    }
    //-----------------------------------------------------------------------------------
    public void collapseChildren(boolean recursive) {
	if(recursive)
	    for(Enumeration e = children.elements(); e.hasMoreElements();)
		((ViewSelectionModel)e.nextElement()).collapseChildren(true);
	if(childPanel != null)
	    remove(childPanel);
	childPanel = null;
	isExpanded = false;
	revalidate();
	repaint();
	selectionModel.collapseChildren(true);
    }
    //-----------------------------------------------------------------------------------
    /** Shows the line as selected or not. */
    public void switchSelection(boolean selected) {
	lb_title.setForeground(selected ? ColorManager.getSelectedForeground() : textColor);
	summaryLine.setForeground(lb_title.getForeground());
    }
    //-----------------------------------------------------------------------------------
    public void setSelected(boolean selected, boolean fireEvent) {
	switchSelection(selected);
	selectionModel.setSelected(selected, fireEvent);
    }
    //-----------------------------------------------------------------------------------
    public void propagateSelection() {
	selectionModel.propagateSelection();
    }
    //-----------------------------------------------------------------------------------
    /**
     * Selects the lines of this hierarchy whose user object is the given one (identity). With
     * modifySelection, lines that view it in their children are expanded on the way.
     */
    public View[] selectViews(Object selectedObject, boolean modifySelection, boolean recursive) {
	Vector selected = new Vector();
	if(selectedObject == getUserObject()) {
	    switchSelection(true);
	    selected.add(this);
	}
	if(viewedByChild(selectedObject)) {
	    if(modifySelection)
		expandChildren(recursive);
	    if(isExpanded)
		for(Enumeration e = children.elements(); e.hasMoreElements();) {
		    View[] result = ((ViewSelectionModel)e.nextElement()).selectViews(
			selectedObject, modifySelection, recursive);
		    if(result != null)
			selected.addAll(Arrays.asList(result));
		}
	}
	return (View[])selected.toArray(new View[0]);
    }
    //-----------------------------------------------------------------------------------
    public View selectView(Object selectedObject, boolean modifySelection, boolean recursive) {
	View[] views = selectViews(selectedObject, modifySelection, recursive);
	return (views.length > 0) ? views[0] : null;
    }
    //-----------------------------------------------------------------------------------
    public boolean viewedByChild(Object object) {
	for(Enumeration e = children.elements(); e.hasMoreElements();) {
	    View child = (View)e.nextElement();
	    if(child.getUserObject() == object || (child instanceof HierarchicalView &&
		((HierarchicalView)child).viewedByChild(object)))
		return true;
	}
	return false;
    }
    //-----------------------------------------------------------------------------------
    public void addViewSelectionListener(ViewSelectionListener listener) {
	selectionModel.addViewSelectionListener(listener);
    }
    //-----------------------------------------------------------------------------------
    public void removeViewSelectionListener(ViewSelectionListener listener) {
	selectionModel.removeViewSelectionListener(listener);
    }
    //-----------------------------------------------------------------------------------
    public EventListener[] getListeners(Class listenerType) {
	return selectionModel.getListeners(listenerType);
    }
    //-----------------------------------------------------------------------------------
    public void paintComponent(Graphics g) {
	super.paintComponent(g);
	// a line that stands for more than its bare interval is titled by what it stands for
	if(getUserObject() != null && getUserObject() != interval)
	    setTitle(getUserObject().toString());
	boolean complete = interval != null && interval.getStart() != null &&
	    interval.getEnd() != null;
	boolean startBefore = complete &&
	    interval.getStart().before(timeScale.getInterval().getStart());
	boolean endAfter = complete && interval.getEnd().after(timeScale.getInterval().getEnd());

	if(isExpanded) {
	    lb_title.setVisible(false);
	    expandCollapseButton.setVisible(false);
	    summaryLine.setStartBefore(startBefore);
	    summaryLine.setEndAfter(endAfter);
	    summaryLine.setVisible(true);
	} else {
	    summaryLine.setVisible(false);
	    lb_title.setVisible(true);
	    expandCollapseButton.setVisible(children.size() > 0);
	    // without a complete interval only the title is shown
	    if(complete) {
		Insets insets = getInsets();
		int coords[] = timeScale.getXCoordsCorrected(interval, this);
		g.setColor(lineColor);
		g.fillRect(coords[0], insets.top, coords[1] - coords[0],
		    getHeight() - insets.top - insets.bottom);
	    }
	}
	if(startBefore)
	    g.drawImage(img_arrowLeft, timeScale.getXCoordinate(
		timeScale.getInterval().getStart(), this) + 2, 4, this);
	if(endAfter)
	    g.drawImage(img_arrowRight,
		getWidth() - img_arrowRight.getWidth(this) - 2, 4, this);
    }
    //-----------------------------------------------------------------------------------
    public Dimension getPreferredSize() {
	Dimension size = super.getPreferredSize();
	// the width follows the interval once the scale is on screen
	if(interval != null && interval.getStart() != null && interval.getEnd() != null &&
	    timeScale != null && timeScale.isShowing()) {
	    Insets insets = getInsets();
	    size.width = timeScale.getPixelWidth(interval) + insets.left + insets.right;
	}
	return size;
    }
    //-----------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------
    /**
     * The line shown with the title while the children are expanded; a click collapses them.
     * Its ends are closed unless the interval runs past that edge of the scale.
     */
    class SummaryLine extends JLabel {
	boolean startBefore = false;
	boolean endAfter = false;

	SummaryLine() {
	    super(" ");
	    setBorder(new EmptyBorder(0, 4, 3, 4));
	    addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
		    collapseChildren(false);
		}
	    });
	}
	//-----------------------------------------------------------------------------------
	public void setStartBefore(boolean startBefore) { this.startBefore = startBefore; }
	//-----------------------------------------------------------------------------------
	public void setEndAfter(boolean endAfter) { this.endAfter = endAfter; }
	//-----------------------------------------------------------------------------------
	public void paintComponent(Graphics g) {
	    g.setColor(lineColor);
	    g.fillRect(0, getHeight() - 3, getWidth(), 3);
	    if(!startBefore)
		g.fillRect(0, 0, 2, getHeight());
	    if(!endAfter)
		g.fillRect(getWidth() - 2, 0, 2, getHeight());
	    super.paintComponent(g);
	}
    }
    //-----------------------------------------------------------------------------------
    /**
     * Selection model of a line; it passes the events of the children on, unchanged, to the
     * listeners of this line.
     */
    class LineSelectionModel extends DefaultViewSelectionModel implements ViewSelectionListener {
	LineSelectionModel() {
	    super(LifeLine.this);
	}
	public void viewExpanded(ViewSelectionEvent e) { fireExpandEvent(e); }
	public void viewCollapsed(ViewSelectionEvent e) { fireCollapseEvent(e); }
	public void viewSelected(ViewSelectionEvent e) { fireSelectEvent(e); }
	public void selectionPropagated(ViewSelectionEvent e) { fireSelectionPropagationEvent(e); }
    }
}
