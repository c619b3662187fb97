package selvaza.execview.ui.temporal;

import selvaza.execview.time.Clock;
import selvaza.execview.ui.Facet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * This class is the panel containing all <code>View</code> implementations.
 * It is organized in a <code>GridBagLayout</code> behavior and listens
 * as well to action events (<code>java.awt.event.ActionEvent</code>) coming
 * from the clock of the time scale in order to update the time indicator.
 */
public class TimeView extends JLayeredPane implements ActionListener {
    /** Color in which the time indicator appears */
    static final Color TIME_INDICATOR_COLOR = Clock.DEFAULT_COLOR;
    
    TimeScale 		timeScale = null;
    Vector 		elements = null;
    TimeIndicator	timeIndicator = null;
    TimeCursorIndicator	timeCursorIndicator = null;
    JPanel 		mainLayer = null;
    GridBagLayout 	gridbag = null;
    GridBagConstraints 	gc = null;
    Component 		spaceFiller = null;
    TimeCursorController	timeCursorController = null;

    //-----------------------------------------------------------------------------------
    // CONSTRUCTOR
    //-----------------------------------------------------------------------------------
    /**
     * Constructor - creates a new <code>TimeView</code> instance according
     * to the provided <code>TimeScale</code> instance.
     * @param timeScale	<code>TimeScale</code> instance that should
     *			be bound to this <code>TimeView</code> instance.
     */
    public TimeView(TimeScale timeScale) {
	this.timeScale = timeScale;
	elements = new Vector();
	setUp();
    }
    //-----------------------------------------------------------------------------------
    public void setTimeScale(TimeScale timeScale) {
	this.timeScale = timeScale;
    }
    //-----------------------------------------------------------------------------------
    public TimeScale getTimeScale() {
	return timeScale;
    }
    //-----------------------------------------------------------------------------------
    /**
     * Method setting up the layout.
     */
    private void setUp() {
	// set up the main layer, s. <code>TimeIndicator</code> class
	mainLayer = new JPanel();
	// Transparent so the indicator layers above stay readable over the rows.
	mainLayer.setOpaque(false);
	setLayer(mainLayer, JLayeredPane.DEFAULT_LAYER.intValue());
	add(mainLayer);

	// set up grid bag layout
	gridbag = new GridBagLayout();
	gc = new GridBagConstraints();
	// Shared constraints. gridy starts at 1 and is incremented before each add, so the first
	// element lands in row 2. weightx 1 stretches rows horizontally.
	gc.anchor = GridBagConstraints.NORTHWEST;
	gc.fill = GridBagConstraints.BOTH;
	gc.weightx = 1.0; 
	gc.gridx = 0;
	gc.gridy = 1;
	gc.gridwidth = 1;
	gc.gridheight = 1;
	mainLayer.setLayout(gridbag);
	// Initial size only; paintComponent resets it to this pane's size.
	mainLayer.setSize(100, 100);
	
	// Vertical glue with weighty 1 in the last row takes the spare height and keeps the rows at
	// the top.
	spaceFiller = Box.createVerticalGlue();

	// add element
	addElement(timeScale);
	
	// Created after the main layer is filled, because the indicator constructors read its
	// preferred size.
	timeIndicator = new TimeIndicator(this);
	timeIndicator.setForeground(TIME_INDICATOR_COLOR);
	// Time indicator on the palette layer, cursor indicator one above, controller five above;
	// higher layers paint on top.
	setLayer(timeIndicator, JLayeredPane.PALETTE_LAYER.intValue());
	add(timeIndicator);

	timeCursorIndicator = new TimeCursorIndicator(this);
	timeCursorIndicator.setForeground(timeScale.getTimeCursorColor());
	setLayer(timeCursorIndicator, JLayeredPane.PALETTE_LAYER.intValue() + 1);	
	add(timeCursorIndicator);

	timeCursorController = new TimeCursorController(timeScale);
	setLayer(timeCursorController, JLayeredPane.PALETTE_LAYER.intValue() + 5);
	add(timeCursorController);
	
    }
    //-----------------------------------------------------------------------------------
    private void setSpaceFiller() {
	// remove spaceFiller
	mainLayer.remove(spaceFiller);
	// reset
	// put spaceFiller into the last position
	gc.weighty = 1.0;
	// The filler moves to a new row, and the next addElement increments again, so the old filler
	// row stays empty. The scale goes to row 2, the filler to 3, the next element to 4 and the
	// filler to 5.
	gc.gridy++;
	gridbag.setConstraints(spaceFiller, gc);
	mainLayer.add(spaceFiller);
	// Reset so element rows get no extra height.
	gc.weighty = 0.0;
    }
    //-----------------------------------------------------------------------------------
    /**
     * Adds a specific <code>TimedObjectView</code> to the top level view.
     * @param newView		the new <code>TimedObjectView</code> instance to be added.
     */
    public void addElement(TimedObjectView newView) {
	// we have TimedObjectViews, save them
	elements.add(newView);
	// set the registered TimeScale instance to each TimedObjectView
	// instance
	newView.setTimeScale(timeScale);
	// Only LifeLine views are wrapped in a TimeViewContainer. Other views must be JComponents, or
	// the cast throws.
	JComponent mainComponent = null;
	// we have TimedObjectView instances with an interval
	// and therefore a LifeLine instance to be painted
	if(newView instanceof LifeLine)
	    // wrap it in a TimeViewContainer component
	    mainComponent = new TimeViewContainer(newView);
	// all other components
	else
	    mainComponent = (JComponent)newView;

	// wrap in Facet instance
	Facet facet = new Facet(mainComponent);
	// add it to the mainLayer
	gc.gridy++;
	// Each element is wrapped in a Facet before being placed in its row.
	gridbag.setConstraints(facet, gc);
	mainLayer.add(facet);
	// keep the space filler in the last position
	setSpaceFiller();
    }
    //-----------------------------------------------------------------------------------
    public Dimension getPreferredSize() {
	// Width stays at the current width; only the height follows the layout.
	return new Dimension(getWidth(), super.getPreferredSize().height);
    }
    //-----------------------------------------------------------------------------------
    public void paintComponent(Graphics g) {
	// set this size to its father's, because the minimal size has to be the
	// size of its father object
	setMinimumSize(getParent().getSize());
	
	// set the preferred size to the preferred size of the mainLayer
	setPreferredSize(mainLayer.getPreferredSize());
	// and set the size of the mainLayer to this actual size
	mainLayer.setSize(getSize());

	// set TimeCursorController as the first, because mainLayer
	// cant start at 0,0 but at a x > 0, adjust it to the mainLayer
	Dimension slPrefDim = timeCursorController.getPreferredSize();
	// Controller goes along the bottom of the main layer, at its own preferred height and the
	// layer's width.
	timeCursorController.setLocation(mainLayer.getX(), mainLayer.getHeight() - slPrefDim.height);
	timeCursorController.setSize(mainLayer.getWidth(), slPrefDim.height);
	timeCursorController.setPreferredSize(new Dimension((int)(mainLayer.getPreferredSize().getWidth()),
	    slPrefDim.height));

	// force an update of the TimeIndicator and TimeCursorIndicator component
	timeIndicator.repaint();
	// Indicators are repainted after the main layer is resized, so the lines follow the new
	// bounds.
	timeCursorIndicator.repaint();
	// repaint the TimeCursorController
	timeCursorController.repaint();
    }
    //-----------------------------------------------------------------------------------
    // receives ActionEvents when the clocks time changes
    public void actionPerformed(ActionEvent action) {
	// the clock that should be the source of the event
	if(action.getSource() == timeScale.getClock()) {
	    // set the new values
	    timeIndicator.repaint();
	}
    }
    //-----------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------
    /**
     * A transparent panel (layer) to be painted over the <code>TimeView</code>
     * which contains the actual time painted in a specified color and continously
     * changing its position according to the position of time in the time scale.
     */
    static class TimeIndicator extends JPanel {
	private final TimeView timeView;

	TimeIndicator(TimeView timeView) {
	    super();
	    this.timeView = timeView;
	    setOpaque(false);
	    setPreferredSize(timeView.mainLayer.getPreferredSize());
	    // Initial bounds from the main layer's preferred size; replaced on every paint.
	    setBounds(0, 0, (int)(timeView.mainLayer.getPreferredSize().getWidth()),
		(int)(timeView.mainLayer.getPreferredSize().getHeight()));
	}
	//-----------------------------------------------------------------------------------
	/**
	 * Paints the time clock.
	 */
	public void paintComponent(Graphics g) {
	    // resize it to bounds of the main layer
	    setBounds(timeView.mainLayer.getBounds());
	    super.paintComponent(g);

	    if(timeView.timeScale != null) {
		// Line from the scale line down to the bottom row at the clock time.
		int x = timeView.timeScale.getXCoordinate(timeView.timeScale.getClock().getTime(), this);
		// paint the line
		g.drawLine(x, timeView.timeScale.getScaleLineY(),
		    x, getHeight() - 1);
	    }
	}
    }
    //-----------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------
    /**
     * A transparent panel (layer) to be painted over the <code>TimeView</code>
     * which contains the time cursor painted in a specified color and
     * changing its position according to the position of the time cursor in the time scale.
     */
    static class TimeCursorIndicator extends JPanel {
	private final TimeView timeView;
	
	TimeCursorIndicator(TimeView timeView) {
	    super();
	    this.timeView = timeView;
	    setOpaque(false);
	    setPreferredSize(timeView.mainLayer.getPreferredSize());
	    setBounds(0, 0, (int)(timeView.mainLayer.getPreferredSize().getWidth()),
		(int)(timeView.mainLayer.getPreferredSize().getHeight()));
	}
	//-----------------------------------------------------------------------------------
	/**
	 * Paints the time cursor.
	 */
	public void paintComponent(Graphics g) {
	    // resize it to bounds of the main layer
	    setBounds(timeView.mainLayer.getBounds());
	    super.paintComponent(g);
	    // paint time cursor
	    if(timeView.timeScale != null) {
		// Same line as the time indicator, at the cursor time.
		int x = timeView.timeScale.getXCoordinate(timeView.timeScale.getTimeCursor(), this);
		g.drawLine(x, timeView.timeScale.getScaleLineY(), x, getHeight() - 1);
	    }
	}
    }
    //-----------------------------------------------------------------------------------
}
