package selvaza.execview.ui.temporal;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class provides the graphical environment allowing to set/track
 * the time position of the time cursor.
 */
public class TimeCursorController extends JPanel implements ChangeListener,
PropertyChangeListener {
    public static final String USER_OBJECT_ERROR = "The provided user object has to be an Interval";
    private static final int SLIDER_CORR = 14;

    TimeScale 		timeScale = null;
    JLabel 		caption = null;
    JSlider 		slider = null;

    //-----------------------------------------------------------------------------------
    // CONSTRUCTOR
    //-----------------------------------------------------------------------------------
    /**
     * Constructor - creates a new <code>TimeCursorController</code> instance
     * according to the provided <code>TimeScale</code> instance.
     * @param timeScale		<code>TimeScale</code> instance bound to the
     *				new <code>TimeCursorController</code> instance.
     */
    public TimeCursorController(TimeScale timeScale) {
	this.timeScale = timeScale;
	// Registers so the slider follows changes of the scale interval.
	timeScale.addPropertyChangeListener(this);
	setUp();
    }

    //-----------------------------------------------------------------------------------
    // METHODS
    //-----------------------------------------------------------------------------------
    private void setUp() {
	// set this panel's options first
	setOpaque(true);
	setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	
	// container for the slider, positioned manually
	JPanel smCont = new JPanel(); // smart container
	// Null layout keeps the bounds that paintComponent sets on the slider.
	smCont.setLayout(null);
	slider = new JSlider(JSlider.HORIZONTAL);
	slider.addChangeListener(this);
	smCont.add(slider);
	add(smCont);
	
	// Preferred size is taken once from the slider at construction.
	smCont.setPreferredSize(slider.getPreferredSize());

	caption = new JLabel(" ");
	add(caption);
	caption.setForeground(timeScale.getTimeCursorColor());
    }
    //-----------------------------------------------------------------------------------
    public void paintComponent(Graphics g) {
	// The slider is widened by SLIDER_CORR on each side of the scale interval. With leftX 30 and
	// width 400, it gets x 16 and width 428.
	super.paintComponent(g);
	// convert the interval boundaries to coords
	int leftX = timeScale.getXCoordinate(timeScale.getInterval().getStart(), this);
	// convert the interval to pixel coord
	int width = timeScale.getPixelWidth(timeScale.getInterval());
	// set the new slider bounds
	Rectangle before = slider.getBounds(),
	    after = new Rectangle(leftX - SLIDER_CORR,
		slider.getY(),
		width + (2 * SLIDER_CORR),
		(int)slider.getPreferredSize().getHeight());
	// is not equal to the actual
	if(!before.equals(after))
	    slider.setBounds(after);
	// set min max values, and the value at the time cursor, without moving the cursor
	slider.removeChangeListener(this);
	slider.setMinimum(slider.getX());
	// Minimum and maximum are pixel positions, so the slider value is an x coordinate.
	// propertyChange and the caption placement both rely on this.
	slider.setMaximum(slider.getX() + slider.getWidth());
	slider.setValue(timeScale.getXCoordinate(timeScale.getTimeCursor(), this));
	slider.addChangeListener(this);
	// update time in the caption
	SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");		
	// set time on the scale
	caption.setText(df.format(timeScale.getTimeCursor()));
	    // set location of the caption
	    caption.setLocation(slider.getValue() - (int)caption.getPreferredSize().getWidth() / 2,
		caption.getY());
    }
    //-----------------------------------------------------------------------------------
    // receives scale interval changes of the TimeScale
    public void propertyChange(PropertyChangeEvent e) {
	if(e.getSource() instanceof TimeScale && e.getPropertyName().equals("scaleInterval")) {
	    // set time cursor
	    int cursorX = timeScale.getXCoordinate(timeScale.getTimeCursor(), this);
	    // Setting the value fires stateChanged, which writes the time cursor back from this
	    // position.
	    slider.setValue(cursorX);		
	}
    }
    //-----------------------------------------------------------------------------------
    // set TimeScale time cursor if slider moved
    public void stateChanged(ChangeEvent e) {
	// The value is an x coordinate, so the scale maps it back to the time drawn there.
	timeScale.setTimeCursor(timeScale.getTime(slider.getValue(), this));
    }
    //-----------------------------------------------------------------------------------
}
