package selvaza.execview.ui.temporal;

import selvaza.execview.utils.DataRow;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Enumeration;

/**
 * A <code>Diagram</code> of a <code>DataRow</code> of (epoch milliseconds, value) points, drawn
 * up to the time of the scale's clock: the points are joined, each at its time on the scale and
 * at its value between the row's minimum and maximum, under the row's title, unit and value at
 * the clock's time. Nothing is drawn past the scale's edges.
 */
public class ActiveDiagram extends Diagram {
    /** Space kept free around the curve */
    static final int MARGIN = 4;

    DataRow 		dataRow = null;
    DecimalFormat 	valueFormat = new DecimalFormat("0.##");

    //-----------------------------------------------------------------------------------
    // CONSTRUCTOR
    //-----------------------------------------------------------------------------------
    public ActiveDiagram(DataRow dataRow) {
	setUserObject(dataRow);
    }
    //-----------------------------------------------------------------------------------
    // METHODS
    //-----------------------------------------------------------------------------------
    public void setUserObject(Object userObject) {
	if(userObject instanceof DataRow)
	    dataRow = (DataRow)userObject;
	else
	    throw new IllegalArgumentException("The user object has to be a DataRow");
    }
    //-----------------------------------------------------------------------------------
    public Object getUserObject() { return dataRow; }
    //-----------------------------------------------------------------------------------
    public void paintComponent(Graphics g) {
	super.paintComponent(g);
	Date now = timeScale.getClock().getTime();
	FontMetrics fm = g.getFontMetrics();
	String caption = dataRow.getTitle() + " (" + dataRow.getUnit() + ")";
	Double value = dataRow.getValueAt(now);
	if(value != null)
	    caption += ": " + valueFormat.format(value);
	g.setColor(getForeground());
	g.drawString(caption, MARGIN, MARGIN + fm.getAscent());

	// the curve takes the height below the caption
	int top = MARGIN + fm.getHeight();
	int height = getHeight() - top - MARGIN;
	double minimum = dataRow.getMinimum();
	double range = dataRow.getMaximum() - minimum;
	int lastX = 0, lastY = 0;
	boolean joined = false;
	for(Enumeration e = dataRow.elements(); e.hasMoreElements();) {
	    Point2D.Double point = (Point2D.Double)e.nextElement();
	    Date time = new Date((long)point.getX());
	    // the points are in ascending time order
	    if(time.after(now))
		break;
	    int x = timeScale.getXCoordinate(time, this);
	    if(x == -1 || x == -2) { // past the scale's edges
		joined = false;
		continue;
	    }
	    int y = top + height - (int)Math.round((point.getY() - minimum) / range * height);
	    if(joined)
		g.drawLine(lastX, lastY, x, y);
	    g.fillRect(x - 1, y - 1, 3, 3);
	    lastX = x;
	    lastY = y;
	    joined = true;
	}
    }
    //-----------------------------------------------------------------------------------
}
