package selvaza.execview.ui;

import selvaza.execview.event.ViewSelectionEvent;
import selvaza.execview.event.ViewSelectionListener;

import java.util.EventListener;

import javax.swing.event.EventListenerList;

/**
 * Selection model for a single view. It never searches children and keeps no selected state. Every
 * event it fires uses that view as source and carries the view's current user object.
 */
public class DefaultViewSelectionModel implements ViewSelectionModel {

    /* Fields */
    protected EventListenerList listenerList = new EventListenerList();
    protected View view = null;

    public DefaultViewSelectionModel(View view) {
        this.view = view;
    }

    /**
     * Adds a listener interested in being notified for ViewSelectionEvents
     *
     * @param listener a listener interested in receiving ViewSelectionEvents.
     */
    public void addViewSelectionListener(ViewSelectionListener listener) {
        listenerList.add(ViewSelectionListener.class, listener);
    }

    /**
     * Removes a listener that was interested in ViewSelectionEvents
     *
     * @param listener the listener that should be removed from the notification list
     */
    public void removeViewSelectionListener(ViewSelectionListener listener) {
        listenerList.remove(ViewSelectionListener.class, listener);
    }

    /**
     * Changes no state. With fireEvent false this does nothing at all, which is how
     * PlanViewManager relays an expand without it firing again.
     */
    public void expandChildren(boolean fireEvent) {
        if (fireEvent) {
            fireExpandEvent(new ViewSelectionEvent(view, view.getUserObject()));
        }
    }

    public void collapseChildren(boolean fireEvent) {
        if (fireEvent) {
            fireCollapseEvent(new ViewSelectionEvent(view, view.getUserObject()));
        }
    }

    /**
     * Selects the view if it represents the given user object; no children are tested.
     *
     * @param userObject the user object of the view that should be selected
     * @param recursive  whether to test this view's children
     * @param fireEvent  whether to fire an event if the view is selected
     * @return an array holding this view if it matches, else null
     */
    public View[] selectViews(Object userObject, boolean recursive, boolean fireEvent) {
        // Compares by identity, not equals(). A null userObject matches a view whose user object
        // is null. The recursive flag is ignored here.
        if (view.getUserObject() == userObject) {
            setSelected(true, fireEvent);
            return new View[]{view};
        }
        // Returns null, not an empty array, when there is no match, so callers must test for null.
        return null;
    }

    /**
     * Passes this to selectViews and returns the first result.
     *
     * @param userObject the user object of the view that should be selected
     * @param recursive  whether to test this view's children
     * @param fireEvent  whether to fire an event if the view is selected
     * @return a reference to this view if it was found, else null
     */
    public View selectView(Object userObject, boolean recursive, boolean fireEvent) {
        View[] selViews = selectViews(userObject, recursive, fireEvent);
        // Treats both a null and an empty array as "not found".
        return (selViews == null || selViews.length <= 0) ? null : selViews[0];
    }

    /**
     * Deselecting (selected false) fires nothing, because no state is kept to clear.
     */
    public void setSelected(boolean selected, boolean fireEvent) {
        if (selected && fireEvent) {
            fireSelectEvent(new ViewSelectionEvent(view, view.getUserObject()));
        }
    }

    public void propagateSelection() {
        fireSelectionPropagationEvent(new ViewSelectionEvent(view, view.getUserObject()));
    }


    /*
     * Notify all listeners that have registered interest for
     * notification on this event type.
     */

    protected void fireExpandEvent(ViewSelectionEvent tse) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            // EventListenerList stores flat (class, listener) pairs, so the loop steps by two from
            // the end. For example, two listeners give length 4 and i runs 2, then 0. The most
            // recently added listener is notified first.
            if (listeners[i] == ViewSelectionListener.class) {
                ((ViewSelectionListener) listeners[i + 1]).viewExpanded(tse);
            }
        }
    }

    /*
     * Notify all listeners that have registered interest for
     * notification on this event type.
     */

    protected void fireCollapseEvent(ViewSelectionEvent tse) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ViewSelectionListener.class) {
                ((ViewSelectionListener) listeners[i + 1]).viewCollapsed(tse);
            }
        }
    }

    /*
     * Notify all listeners that have registered interest for
     * notification on this event type.
     */

    protected void fireSelectEvent(ViewSelectionEvent tse) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ViewSelectionListener.class) {
                ((ViewSelectionListener) listeners[i + 1]).viewSelected(tse);
            }
        }
    }

    /*
     * Notify all listeners that have registered interest for
     * notification on this event type.
     */

    protected void fireSelectionPropagationEvent(ViewSelectionEvent tse) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ViewSelectionListener.class) {
                ((ViewSelectionListener) listeners[i + 1]).selectionPropagated(tse);
            }
        }
    }

    /** Returns an array of all the listeners of the given type that
     * were added to this component.
     *
     * @return all of the objects receiving <em>listenerType</em> notifications
     * from this component
     */
    public EventListener[] getListeners(Class listenerType) {
        return listenerList.getListeners(listenerType);
    }

}
