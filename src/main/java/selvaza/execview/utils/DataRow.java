package selvaza.execview.utils;

import java.awt.geom.Point2D;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class for a single data set.
 * 
 */
public class DataRow extends Vector {
	// the name of the data set
	String title = null;

	// the unit of measurement
	String unit = null;

	/**
	 * Create a DataRow object with the specified parameters.
	 * 
	 * @param title
	 *            name of the data set
	 * @param unit
	 *            unit of measurement
	 */
	public DataRow(String title, String unit) {
		super();

		this.title = title;
		this.unit = unit;
	}

	/**
	 * Set name of the data set.
	 * 
	 * @param title
	 *            name of the data set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/** Return name of data set. */
	public String getTitle() {
		return title;
	}

	/**
	 * Set unit of measurement.
	 * 
	 * @param unit
	 *            unit of measurement
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/** Return unit of measurement. */
	public String getUnit() {
		return unit;
	}

	/** Return minimum value in row. */
	public double getMinimum() {
		// Every element must be a Point2D.Double. The y value is the measured value and x is the
		// time in milliseconds.
		Double min = null;

		if (size() > 0) {
			// The loop visits the first point again, which leaves the result unchanged.
			min = new Double(((Point2D.Double) elementAt(0)).getY());

			for (Enumeration e = elements(); e.hasMoreElements();) {
				min = new Double(Math.min(min.doubleValue(),
						((Point2D.Double) e.nextElement()).getY()));
			}
		}
        else {
            // there is no data, set something arbitrary, non-negative
            min = new Double(0.0);
        }
		// An empty row reports 0.0 for both minimum and maximum.
		return min.doubleValue();
	}

	/** Return maximum value in row. */
	public double getMaximum() {
		Double max = null;

		if (size() > 0) {
			max = new Double(((Point2D.Double) elementAt(0)).getY());

			for (Enumeration e = elements(); e.hasMoreElements();) {
				max = new Double(Math.max(max.doubleValue(),
						((Point2D.Double) e.nextElement()).getY()));
			}
		}
        else {
            // there is no data, set something arbitrary, non-negative
            max = new Double(0.0);
        }
		return max.doubleValue();
	}

    /** 
     * Return the value of the last data point at or before the given time.
     *
     * @param time time for which a value is requested
     * @return Double value the data row takes at the given time
     */
    public Double getValueAt(Date time) {
        Double yVal = null;
        
        Point2D.Double point = getPointAt(time);
        
        if (point != null)
            yVal = new Double(point.getY());
        
        return yVal;
    }
    
    /**
     * Return the last data point at or before the given time.
     *
     * @param time time for which a data point is requested
     * @return the data point at the given time, or null if there is none
     */    
    public Point2D.Double getPointAt(Date time) {
        Point2D.Double point = null;
        
        // The scan stops at the first point whose time is after the given time, so it relies on
        // points being in ascending x order. It returns null for an empty row or when the first
        // point is already later.
        if (size() > 0) {
			for (Enumeration e = elements(); e.hasMoreElements();) {
                Point2D.Double p = (Point2D.Double) e.nextElement();
                
                if (new Date((long) p.getX()).after(time))
                    break;
                
                point = p;
			}
		}
        
        return point;
    }
    
}
