/*
 * A plan view that wraps a LogicalPlanViewPanel and passes its selection events on. It takes the
 * plan from the panel's user object, makes its own DefaultViewSelectionModel, and registers as a
 * listener when the panel implements ViewSelectionModel. Each expand, collapse, select or
 * propagate event from the panel is fired again with this view as the source and the same user
 * object. Selection requests go down to the panel, with PlanInstance objects first swapped for
 * their templates.
 */
package selvaza.execview.ui.logical;

import selvaza.execview.asbru.Plan;
import selvaza.execview.asbru.PlanInstance;
import selvaza.execview.event.ViewSelectionEvent;
import selvaza.execview.event.ViewSelectionListener;
import selvaza.execview.ui.DefaultViewSelectionModel;
import selvaza.execview.ui.View;
import selvaza.execview.ui.ViewSelectionModel;

public class LogicalPlanView extends selvaza.execview.ui.PlanView implements ViewSelectionListener {
    
    /**
     * Holds the plan from the latest select event sent by the panel, and stays null until the
     * first one arrives.
     */
    Plan selectedPlan = null;
    
    public LogicalPlanView(LogicalPlanViewPanel viewObject) {
        
        super();
        
        // The panel's user object must be a Plan, or this cast throws.
        plan = (Plan) viewObject.getUserObject();
        selectionModel = new DefaultViewSelectionModel(this);
                
        this.viewObject = viewObject;
        
        // Register as a listener on the ViewObject
        if (viewObject instanceof ViewSelectionModel) {
            ((ViewSelectionModel) this.viewObject).addViewSelectionListener(this);
        }
    }
    
    public View[] selectViews(Object userObject, boolean replacePlan, boolean fireEvent) {
        // The panel works with templates, so an instance is swapped for its template before the
        // lookup.
        if (userObject instanceof PlanInstance) {
            userObject = ((PlanInstance)userObject).getTemplate();
        }
        // replacePlan goes straight into the panel's second argument.
        return ((LogicalPlanViewPanel)viewObject).selectViews(userObject, replacePlan, fireEvent);
    }
    
    /**
     * Switches the wrapped panel to another plan through its setPlan method.
     */
    public void selectPlan(Plan plan) {
        ((LogicalPlanViewPanel)viewObject).setPlan(plan);
    }

    /* (non-Javadoc)
     * @see selvaza.execview.event.ViewSelectionListener#viewExpanded(selvaza.execview.event.ViewSelectionEvent)
     */
    public void viewExpanded(ViewSelectionEvent vse) {
        // Re-fires with this view as the source, so its own listeners see this view and not the
        // panel.
        this.fireExpandEvent(new ViewSelectionEvent(this, vse.getUserObject()));
    }

    /* (non-Javadoc)
     * @see selvaza.execview.event.ViewSelectionListener#viewCollapsed(selvaza.execview.event.ViewSelectionEvent)
     */
    public void viewCollapsed(ViewSelectionEvent vse) {
        this.fireCollapseEvent(new ViewSelectionEvent(this, vse.getUserObject()));
    }

    /* (non-Javadoc)
     * @see selvaza.execview.event.ViewSelectionListener#viewSelected(selvaza.execview.event.ViewSelectionEvent)
     */
    public void viewSelected(ViewSelectionEvent vse) {
        // Stores the selected object as a Plan, so a select event carrying anything else fails
        // here with a cast error before it is passed on.
        selectedPlan = (Plan)vse.getUserObject();
        this.fireSelectEvent(new ViewSelectionEvent(this, vse.getUserObject()));
    }

    /* (non-Javadoc)
     * @see selvaza.execview.event.ViewSelectionListener#selectionPropagated(selvaza.execview.event.ViewSelectionEvent)
     */
    public void selectionPropagated(ViewSelectionEvent vse) {
        // Passes propagation on unchanged except for the source, as the other handlers do.
        this.fireSelectionPropagationEvent(new ViewSelectionEvent(this, vse.getUserObject()));
    }
    
}
