package selvaza.execview.ui.temporal;

import selvaza.execview.asbru.Plan;
import selvaza.execview.asbru.PlanInstance;
import selvaza.execview.event.ViewSelectionEvent;
import selvaza.execview.event.ViewSelectionListener;
import selvaza.execview.ui.DefaultViewSelectionModel;
import selvaza.execview.ui.PlanView;
import selvaza.execview.ui.View;
import selvaza.execview.ui.ViewSelectionModel;

import java.util.Arrays;

import javax.swing.JComponent;

/**
 * A visual representation for the <code>Plan</code> class
 * which appears as the container for other view objects.
 */
public class TimePlanView extends PlanView implements ViewSelectionListener {
    
    //-----------------------------------------------------------------------------------
    // CONSTRUCTOR
    //-----------------------------------------------------------------------------------
    /**
     * Constructor - creates a new <code>TimePlanView</code> instance
     * for the provided <code>TimedObject</code> which either is a
     * <code>Plan</code> or <code>PlanInstance</code> instance.
     * @param timedObjectView	<code>TimedObjectView</code> the new <code>TimePlanView</code> 
     *				instance has to be created for. The provided
     *				<code>TimedObjectView</code> has to contain
     *				either a <code>Plan</code> or <code>PlanInstance</code>
     *				instance.
     */
    public TimePlanView(TimedObjectView timedObjectView) {
	// A plan comes directly or as the template of a plan instance. Any other user object leaves
	// plan unchanged.
	if(timedObjectView.getUserObject() instanceof Plan)
	    plan = (Plan)timedObjectView.getUserObject();
	else if(timedObjectView.getUserObject() instanceof PlanInstance)
	    plan = (Plan)((PlanInstance)timedObjectView.getUserObject()).getTemplate();

	// register to the viewObject
	this.selectionModel = new DefaultViewSelectionModel(this);
	// The view must be a JComponent, or this cast throws.
	this.viewObject = (JComponent)timedObjectView;
	if(timedObjectView instanceof ViewSelectionModel)
	    ((ViewSelectionModel)viewObject).addViewSelectionListener(this);
    }

    //-----------------------------------------------------------------------------------
    // METHODS
    //-----------------------------------------------------------------------------------
    public void viewExpanded(ViewSelectionEvent e) {
	// Re-fired with this view as source; the user object is kept.
	fireExpandEvent(new ViewSelectionEvent(this, e.getUserObject()));
    }
    //-----------------------------------------------------------------------------------
    public void viewCollapsed(ViewSelectionEvent e) {
	// Re-fired with this view as source; the user object is kept.
	fireCollapseEvent(new ViewSelectionEvent(this, e.getUserObject()));
    }
    //-----------------------------------------------------------------------------------
    public void viewSelected(ViewSelectionEvent e) {
	// deselect the previously selected object before selecting a new one
	if((e.getSource() != getSelectedView()) && (getSelectedView() != null))
	    ((ViewSelectionModel)getSelectedView()).setSelected(false, false);
	// set it selected
	((ViewSelectionModel)e.getSource()).setSelected(true, false);
	// set this one as source
	setSelectedView((View)e.getSource());
	// get the user object stored by the source
	Object userObject = e.getUserObject();
	// if it contains a PlanInstance instance
	if(userObject instanceof PlanInstance)
	    // extract the Plan instance
	    userObject = ((PlanInstance)userObject).getTemplate();
	// throw a notification to the registered ViewSelectionListeners
	// that one View object was selected
	fireSelectEvent(new ViewSelectionEvent(this, userObject));
    }
    //-----------------------------------------------------------------------------------
    public void selectionPropagated(ViewSelectionEvent e) {
	// Re-fired with this view as source; the user object is kept.
	fireSelectionPropagationEvent(new ViewSelectionEvent(this, e.getUserObject()));
    }
    //-----------------------------------------------------------------------------------
    public void expandChildren(boolean recursively) {
	if(viewObject instanceof ViewSelectionModel)
	    ((ViewSelectionModel)viewObject).expandChildren(recursively);
    }
    //-----------------------------------------------------------------------------------
    public void collapseChildren(boolean recursively) {
	if(viewObject instanceof ViewSelectionModel)
	    ((ViewSelectionModel)viewObject).collapseChildren(recursively);
    }
    //-----------------------------------------------------------------------------------
    /**
     * Method for selecting the <code>View</code> objects registered
     * for the property specified by the user object parameter. All
     * <code>Plan</code> instances implementing the <code>ViewedObject</code>
     * interface are valid. The boolean parameter determines whether
     * the currently selected views should be deselected or not.
     * If property marked by the user object is not found, an empty
     * array will be returned and <code>null</code> is returned if 
     * the user object parameter is supposed to be invalid.
     * @param userObject	user object marking a specific property to which the target
     *				<code>View</code> objects should be determined.
     * @param addToSelection	<code>true</code> if the target <code>View</code>
     *				objects should be added to the currently selected objects.
     *				<code>false</code> if other objects should be deselected.
     * @param propagate		<code>true</code> if the selection shall be propagated 
     *				upwards to the parent view objects. 
     *				<code>false</code> otherwise.
     * @return	<code>View[]</code> array containing the <code>View</code> objects registered
     *		for the property specified by the user object parameter.
     */
    public View[] selectViews(Object userObject, boolean addToSelection, boolean propagate) {
	// viewObject must implement ViewSelectionModel here, as the cast is unchecked. Arrays.equals
	// is true for two nulls or for the same elements in the same order.
	View[] before = null, after = null;
	// save the currently selected views
	before = getSelectedViews();
	// select the new views
	after = ((ViewSelectionModel)viewObject).selectViews(userObject, addToSelection, propagate);
	// the selection is new
	if(!Arrays.equals(after, before)) {
	    // Each previously selected view is deselected unless it also appears in the new selection.
	    boolean useThis = true;
	    // deselect the before selected objects, if any
	    if(before != null) {
		// check each before selected object to be
		// whether or not an element of the new
		// view array (after)
		for(int b = 0; b < before.length; b++) {
		    // Reset per element so one match does not carry over to the next.
		    useThis = true;
		    // if the object before selected
		    if(before[b] != null) {
			// is also in the array of views
			// to be selected, the before selected
			// object should be omitted; a null array
			// (invalid user object) keeps none
			for(int a = 0; after != null && a < after.length; a++)
			    if(before[b].equals(after[a]))
				useThis = false;
			// if the before selected object is not
			// supposed to remain selected
			if(useThis)
			    // deselect it
			    ((ViewSelectionModel)before[b]).setSelected(false, propagate);
		    }
		}
	    }
	}
	
	// Stored even when the selection is unchanged.
	setSelectedViews(after);
	return after;
    }
    //-----------------------------------------------------------------------------------
    public void setSelected(boolean selected, boolean propagate) {
	if(viewObject instanceof ViewSelectionModel)
	    ((ViewSelectionModel)viewObject).setSelected(selected, propagate);
    }
    //-----------------------------------------------------------------------------------
}
