package selvaza.execview.ui.temporal;

import selvaza.execview.time.Interval;
import selvaza.execview.time.PlanningInterval;
import selvaza.execview.time.TimeInterval;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * Special layout for the {@link TimeView}
 *  
 */
public class TimeViewLayout extends FlowLayout {
    /** Create a new TimeViewLayout. */
    public TimeViewLayout() {
        // With both gaps zero, preferredLayoutSize adds no spacing between or around children.
        // layoutContainer never reads the gaps at all.
        super();
        
        setHgap(0);
        setVgap(0);
    }
    
    /*
     * Sums up the preferred widths of the visible components and takes the
     * largest preferred height, as the FlowLayout does for a single row.
     */
    public Dimension preferredLayoutSize(Container parent) {
        // The tree lock keeps the child list from changing while it is counted and measured.
        synchronized (parent.getTreeLock()) {
            Dimension dim = new Dimension(0, 0);
            int nmembers = parent.getComponentCount();
            boolean firstVisibleComponent = true;
            
            for (int i = 0 ; i < nmembers ; i++) {
                Component m = parent.getComponent(i);
                
                if (m.isVisible()) {
                    Dimension d = m.getPreferredSize();
                    
		    dim.height = Math.max(dim.height, d.height);
		    if (firstVisibleComponent) {
		        firstVisibleComponent = false;
		    } else {
			dim.width += getHgap();
		    }
		    dim.width += d.width;
                }
            }
            Insets insets = parent.getInsets();
            // Example: two visible children 100 and 50 wide, left and right insets of 2 and gaps
            // of 0 give a width of 154.
            dim.width += insets.left + insets.right + getHgap()*2;
            dim.height += insets.top + insets.bottom + getVgap()*2;
            return dim;
        }
    }

    
    /*
     * Within the corresponding <code>MultipleColouredInterval</code>, the
     * <code>TimeScale</code> determines the bounds of the specific
     * <code>Interval</code>, that is colour-coded (see the getBounds methods
     * there). If no bounds exist, the view is placed at the very beginning or
     * at the very end.
     *
     * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
     */
    public void layoutContainer(Container target) {
        // The tree lock keeps children from being added or removed while they are sized and
        // placed.
        synchronized (target.getTreeLock()) {
            int nmembers = target.getComponentCount();
            
            for (int i = 0 ; i < nmembers ; i++) {
                Component m = target.getComponent(i);
                
                if (m.isVisible()) {
                    /* preset values in case the top component is no
                     * interval, or does not yield bounds 
                     */
                    int xCoords[] = { 0, target.getWidth() }; 
                    // The corrected pair starts as a copy of the defaults. The fallback width then
                    // spans the whole target when no scale coordinates are fetched.
                    int xCoordsCorr[] = { xCoords[0], xCoords[1] };
                    int begin = 0, width = target.getWidth();
                    Dimension pref = m.getPreferredSize();
                    
                    if (m instanceof TimedObjectView) {
                        TimedObjectView top = (TimedObjectView) m;
                        TimeScale scale = top.getTimeScale();
                        // The scale's own interval is the default. The view's user object may
                        // replace it below.
                        Interval interval = (Interval) scale.getUserObject();
                        Insets insets = ((JComponent) m).getInsets();
                        
                        // An active planning line is placed by its active interval. A planning
                        // interval is placed by the span from its earliest begin to its latest
                        // end.
                        if (top instanceof ActivePlanningLine && top.getUserObject() != null) {
                            interval = ((ActivePlanningLine) top).getActiveInterval();
                        }
                        else if (top.getUserObject() instanceof PlanningInterval) {
                        	PlanningInterval pi = (PlanningInterval) top.getUserObject();
                        	interval = new TimeInterval(pi.getEarliestBegin(), pi.getLatestEnd());
                        }
                        else if (top.getUserObject() instanceof Interval) {
                            interval = (Interval ) top.getUserObject();
                        }
                        
                        // it could be that the data of the scale is not
                        // available yet, or the first component to reside is a
                        // PresentTimeView without interval, so check for null
                        if (interval.getStart() != null && target.isShowing()) {
                            // Coordinates are only fetched while the target is showing. Otherwise
                            // the defaults make the view fill the whole width from x 0.
                            xCoords = scale.getXCoords(interval, target); // corresponds to value from TimeLine
                            xCoordsCorr = scale.getXCoordsCorrected(interval, target); // corresponds to standard, LM-fashion numbering (Interval should be within)
                        }
                        
                        /* normal case: there are start time and finish time of
                         * interval within time range: the component's begin and
                         * its width would be set to the the begin coordinate and
                         * the difference between end and begin coordinate of the
                         * correct interval (with part hanging over the edge)
                         */
                        if (xCoords[0] >= 0 && xCoords[1] >= 0) {
                            // Begin moves left by the left inset and width grows by both insets,
                            // so the content area lines up with the interval. Example: coordinates
                            // 40 and 100 with insets 3 and 3 give begin 37 and width 66.
                            begin = xCoords[0] - insets.left;
                            width = xCoords[1] - xCoords[0] + insets.left + insets.right;
                        }
                        else {
                            // The branches below read a negative coordinate as a marker: -2 means
                            // the start lies before the scale, -1 means the end lies after it.
                            // Width comes from the corrected coordinates here.
                            width = xCoordsCorr[1] - xCoordsCorr[0] + insets.left + insets.right;
                            
                            /* special case: interval starts before begin of
                             * time scale
                             */
                            if (xCoords[0] == -2 && xCoords[1] >= 0) {
                                // The view starts at the x coordinate of the scale's own start.
                                begin = scale.getXCoordinate(((Interval) scale.getUserObject()).getStart(), target);
                            }
                            /* special case: interval ends after end of time
                             * scale
                             */
                            else if (xCoords[0] >= 0 && xCoords[1] == -1) {
                                begin = xCoords[0] - insets.left; // its the corrected value, as above 
                            }
                            /* special case: interval begins and also ends
                             * before the time scale
                             */
                            else if (xCoords[0] == xCoords[1]) {
                                // Equal markers collapse the view to zero width at x 0.
                                begin = width = 0;
                            }
                            /* special case: interval completely hangs over
                             * either side
                             */
                            else if (xCoords[0] == -2 && xCoords[1] == -1) {
                                begin = scale.getXCoordinate(((Interval) scale.getUserObject()).getStart(), target);
                                // Unlike the other branches, this width leaves out the insets.
                                width = xCoordsCorr[1] - xCoordsCorr[0];
                            }
                        }
                    }
                    
                    // Every view gets its preferred height at y 0, so all children share one row.
                    m.setSize(width, pref.height);
                    
                    m.setLocation(begin, 0);
                }
            }
        }
    }
}
