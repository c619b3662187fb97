package selvaza.execview.asbru;

/**
 * This class represents an plan-activation as part of an Asbru-Plan
 * 
 * 
 * @see SingleStep
 */
public class PlanActivation extends DefaultPlanStep implements SingleStep {

    /**
     * plan that needs to be activated
     *
     * @see Plan
     */
    Plan plan = null;

    /**
     * Constructor
     *
     * @param plan Asbru-plan that needs to be activated
     */
    public PlanActivation(Plan plan) {
        // Wraps a plan so that it can stand as a step in another plan's subplans. toString throws
        // NullPointerException while plan is null.
        this.plan = plan;
    }

    /**
     * default string representation
     *
     * @return String (name of corresponding plan)
     */
    @Override
    public String toString() {
        return plan.toString();
    }

    /**
     * set the plan
     *
     * @param plan Asbru-plan that needs to be activated
     */
    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    /**
     * get the plan
     *
     * @return Asbru-plan that needs to be activated
     */
    public Plan getPlan() {
        return plan;
    }
}
