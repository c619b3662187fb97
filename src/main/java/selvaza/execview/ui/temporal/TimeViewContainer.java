package selvaza.execview.ui.temporal;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Visual component serving as a container for a <code>TimedObjectView</code>
 * instance.
 */

public class TimeViewContainer extends JPanel implements PropertyChangeListener {
    
    //-----------------------------------------------------------------------------------
    // CONSTRUCTOR
    //-----------------------------------------------------------------------------------
    public TimeViewContainer(TimedObjectView elementView) {
	// super constructor
	super();
	// set this layout
	setLayout(new TimeViewLayout());
	// Not opaque, so nothing behind the wrapped view is covered.
	setOpaque(false);

	// add the wrapped view
	add((JComponent)elementView);
	// add propertychangelistener to the
	// timeScale instance of the view
	elementView.getTimeScale().addPropertyChangeListener(this);
    }
    //-----------------------------------------------------------------------------------
    // METHODS
    //-----------------------------------------------------------------------------------
    public void propertyChange(PropertyChangeEvent e) {
	// Only scale interval changes trigger a new layout, since the wrapped view's preferred width
	// depends on the scale.
	if(e.getSource() instanceof TimeScale &&
	e.getPropertyName().equals("scaleInterval")) {
	    revalidate();
	    repaint();
	}
    }
    //-----------------------------------------------------------------------------------
    public void paintComponent(Graphics g) {
	// Requests a layout on every paint. No background is painted, which matches the transparent
	// setting.
	revalidate();
    }
    //-----------------------------------------------------------------------------------
}
