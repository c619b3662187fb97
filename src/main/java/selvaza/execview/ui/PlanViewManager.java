package selvaza.execview.ui;

import selvaza.execview.asbru.Plan;
import selvaza.execview.event.ViewSelectionEvent;
import selvaza.execview.event.ViewSelectionListener;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A <code>PlanViewManager</code> manages a number of (<code>PlanView</code>)s, propagating
 * selection events between them. It is registered with each of its views
 * and passes expand, collapse and selection events of one view on to all
 * other views.
 **/

public class PlanViewManager implements ViewSelectionListener {

    /* Fields */
    Vector views = null;

    public PlanViewManager() {
        views = new Vector();
    }

    /**
     * Adds a view to this manager
     *
     * @param v the view to add
     */
    public void addView(PlanView v) {
        // The manager registers as a listener of each view it holds, and removeView undoes both
        // steps.
        views.add(v);
        v.addViewSelectionListener(this);
    }


    /**
     * Removes a view from this manager
     *
     * @param v the view to remove
     */
    public void removeView(PlanView v) {
        views.remove(v);
        v.removeViewSelectionListener(this);
    }


    /**
     * invoked when a view is expanded
     *
     * @param e details about the event
     */
    public void viewExpanded(ViewSelectionEvent e) {
        // Only events whose source is a PlanView are relayed.
        if (e.getSource() instanceof PlanView) {
            PlanView v = null;
            Enumeration en = views.elements();
            while (en.hasMoreElements()) {
                v = (PlanView) en.nextElement();
                // The source view is skipped. The other views are called with false, so they fire
                // no event back to this manager and no loop arises.
                if (v != e.getSource()) {
                    v.expandChildren(false);
                }
            }
        }

    }

    /**
     * invoked when a view is collapsed
     *
     * @param e details about the event
     */
    public void viewCollapsed(ViewSelectionEvent e) {
        if (e.getSource() instanceof PlanView) {
            PlanView v = null;
            Enumeration en = views.elements();
            while (en.hasMoreElements()) {
                v = (PlanView) en.nextElement();
                if (v != e.getSource()) {
                    v.collapseChildren(false);
                }
            }
        }
    }

    /**
     * invoked when a view is selected
     *
     * @param e details about the event
     */
    public void viewSelected(ViewSelectionEvent e) {
        if (e.getSource() instanceof PlanView) {
            // The user object must be a Plan or null, or a ClassCastException is thrown.
            Plan p = (Plan) e.getUserObject();
            PlanView v = null;
            Enumeration en = views.elements();
            while (en.hasMoreElements()) {
                v = (PlanView) en.nextElement();
                if (v != e.getSource()) {
                    // A plain selection is matched without searching children. selectionPropagated
                    // searches recursively instead.
                    v.selectViews(p, false, false);
                }
            }
        }
    }

    /**
     * invoked when a selection is propagated
     *
     * @param e details about the event
     */
    public void selectionPropagated(ViewSelectionEvent e) {
        if (e.getSource() instanceof PlanView) {
            Object userObject = e.getUserObject();
            PlanView v = null;
            Enumeration en = views.elements();
            while (en.hasMoreElements()) {
                v = (PlanView) en.nextElement();
                if (v != e.getSource()) {
                    v.selectViews(userObject, true, false);
                }
            }
        }
    }

}
