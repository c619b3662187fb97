package selvaza.execview.ui;

import selvaza.execview.asbru.Plan;
import selvaza.execview.event.ViewSelectionEvent;
import selvaza.execview.event.ViewSelectionListener;

import java.util.EventListener;

import javax.swing.JComponent;

/**
 * Abstract view of a Plan. All selection and listener calls are delegated to selectionModel. The
 * no-argument constructor leaves it null, so those calls throw NullPointerException until it is
 * set.
 */
public abstract class PlanView implements ViewSelectionModel, View {
    public static final String USER_OBJECT_TYPE_ERROR = "The user object has to implement ";

    /* Data */
    protected Plan plan = null;
    protected JComponent viewObject = null;
    /**
     * The model fires events with its own view as source. PlanViewManager relays only events whose
     * source is a PlanView.
     */
    protected ViewSelectionModel selectionModel = null;

    /* Views */
    View[] selectedViews = null;

    /**
     * Constructs a <code>PlanView</code>
     */
    public PlanView() {
        this(null, null);
    }

    /**
     * Constructs a <code>PlanView</code>
     *
     * @param plan            a <code>Plan</code> object that is to be representend
     *                        by this view
     * @param selectionModel  a <code>ViewSelectionModel</code> for handling
     *                        view events
     */
    public PlanView(Plan plan, ViewSelectionModel selectionModel) {
        super();
        this.plan = plan;
        this.selectionModel=selectionModel;
    }

    /**
     * Selects the view object that is a graphical representation of the requested plan
     *
     * @param plan the plan to select
     * @param eventInfo a boolean that shold be channeled with corresponding events, if any are fired.
     */
    public void selectPlan(Plan plan, boolean eventInfo) {
        // The previous selection is cleared before searching. This assumes that selectedViews,
        // when set, holds at least one element, since an empty array would throw here.
        if(selectedViews!=null&&selectedViews[0]!=null&&selectedViews[0] instanceof ViewSelectionModel){
            ((ViewSelectionModel)selectedViews[0]).setSelected(false, eventInfo);
        }

        if(viewObject instanceof ViewSelectionModel){
            // The search runs recursively through viewObject. A miss yields null, which is stored
            // as a one-element array holding null.
            setSelectedView(((ViewSelectionModel)viewObject).selectView(plan,true, eventInfo));
        }else{
            // If viewObject cannot search, the selection becomes {null}, not null.
            setSelectedView(null);
        }
    }

    /**
     * Returns the <code>Plan</code> that is represented by this view
     *
     * @return the <code>Plan</code> that is represented by this view
     */
    public Plan getPlan() {
        return plan;
    }

    /**
     * Returns a <code>JComponent</code> that represents this object
     *
     * @return a <code>JComponent</code> that represents this object
     */
    public JComponent getViewObject() {
        return viewObject;
    }

    /**
     * Sets the view selected
     *
     * @param v the selected view
     */
    public void setSelectedView(View v) {
        // Always a one-element array, even for a null v, so getSelectedView returns v as given.
        selectedViews = new View[1];
        selectedViews[0] = v;
    }

    /**
     * Sets the selected views in this viewable object.
     *
     * @param views the selected views
     */
    public void setSelectedViews(View[] views) {
        // The array is stored as given. It may be null, but an empty array makes getSelectedView
        // throw.
        selectedViews = views;
    }

    /**
     * Returns the selected view in this viewable object. This
     * is convenience method to be overwritten by concrete implementations.
     * In the standard case, this returns a reference to this view, if its
     * selected.
     *
     * @return the selected view in this viewable object
     */
    public View getSelectedView() {
        return (selectedViews != null) ? selectedViews[0] : null;
    }

    /**
     * Returns the selected views in this viewable object. This
     * is convenience method to be overwritten by concrete implementations.
     * In the standard case, this returns a reference to this view, if its
     * selected.
     *
     * @return the selected views in this viewable object
     */
    public View[] getSelectedViews() {
        return selectedViews;
    }

    public void setUserObject(Object userObject) {
        // Only a Plan is accepted. A null fails the instanceof test and also throws
        // IllegalArgumentException.
        if (userObject instanceof Plan) {
            plan = (Plan) userObject;
        } else
            throw new IllegalArgumentException(USER_OBJECT_TYPE_ERROR + "Plan");
    }

    /**
     * Returns the <code>Plan</code> that is represented by this view
     *
     * @return the <code>Plan</code> that is represented by this view
     */
    public Object getUserObject() {
        return plan;
    }


    /**
     * Adds a listener interested in being notified for ViewSelectionEvents
     *
     * @param listener a listener interested in receiving ViewSelectionEvents.
     */
    public void addViewSelectionListener(ViewSelectionListener listener) {
        selectionModel.addViewSelectionListener(listener);
    }

    /**
     * Removes a listener that was interested in ViewSelectionEvents
     *
     * @param listener the listener that should be removed from the notification list
     */
    public void removeViewSelectionListener(ViewSelectionListener listener) {
        selectionModel.removeViewSelectionListener(listener);
    }

    /*
     * Notify all listeners that have registered interest for
     * notification on this event type.
     */

    protected void fireExpandEvent(ViewSelectionEvent tse) {
        // The listeners are those registered on selectionModel, so events fired here reach the
        // same listeners as the model's own. getListeners returns only the listeners, so the step
        // is 1, last added first.
        EventListener[] listeners = selectionModel.getListeners(ViewSelectionListener.class);
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((ViewSelectionListener) listeners[i]).viewExpanded(tse);
        }
    }

    /*
     * Notify all listeners that have registered interest for
     * notification on this event type.
     */

    protected void fireCollapseEvent(ViewSelectionEvent tse) {
        EventListener[] listeners = selectionModel.getListeners(ViewSelectionListener.class);
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((ViewSelectionListener) listeners[i]).viewCollapsed(tse);
        }
    }

    /*
     * Notify all listeners that have registered interest for
     * notification on this event type.
     */

    protected void fireSelectEvent(ViewSelectionEvent tse) {
        EventListener[] listeners = selectionModel.getListeners(ViewSelectionListener.class);
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((ViewSelectionListener) listeners[i]).viewSelected(tse);
        }
    }

    /*
     * Notify all listeners that have registered interest for
     * notification on this event type.
     */

    protected void fireSelectionPropagationEvent(ViewSelectionEvent tse) {
        EventListener[] listeners = selectionModel.getListeners(ViewSelectionListener.class);
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((ViewSelectionListener) listeners[i]).selectionPropagated(tse);
        }
    }

    /**
     * eventInfo is passed on as the model's fireEvent flag.
     */
    public void expandChildren(boolean eventInfo) {
        selectionModel.expandChildren(eventInfo);
    }

    public void collapseChildren(boolean eventInfo) {
        selectionModel.collapseChildren(eventInfo);
    }

    public View selectView(Object userObject, boolean recursive, boolean eventInfo) {
        // The search is performed by the model, and its matching rules apply.
        return selectionModel.selectView(userObject, recursive, eventInfo);
    }

    public View[] selectViews(Object userObject, boolean recursive, boolean eventInfo) {
        return selectionModel.selectViews(userObject, recursive, eventInfo);
    }

    public void propagateSelection() {
        selectionModel.propagateSelection();
    }

    public void setSelected(boolean selected, boolean eventInfo) {
        selectionModel.setSelected(selected, eventInfo);
    }

    /** Returns an array of all the listeners of the given type that
    * were added to this component.
    *
    * @return all of the objects receiving <em>listenerType</em> notifications
    * from this component
    */
    public EventListener[] getListeners(Class listenerType){
        return selectionModel.getListeners(listenerType);
    }
}
