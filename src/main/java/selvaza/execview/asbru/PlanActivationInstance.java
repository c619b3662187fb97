package selvaza.execview.asbru;

import selvaza.execview.time.Interval;

/**
 * This class represents an instance of an Asbru-Plan, representing
 * a actual activation of the plan.
 * 
 * 
 * @see DefaultPlanStepInstance
 * @see PlanActivation
 */
public class PlanActivationInstance extends DefaultPlanStepInstance {

    /**
     * plan-instance related
     *
     * @see PlanInstance
     */
    PlanInstance plan = null;

    /**
     * Constructor
     *
     * @param activation Asbru-plan that needs to be activated
     * @param plan Asbru-plan-instance that needs to be activated
     * @param time time-interval in which the instance is valid
     * @param instanceNo number of instances of the activation that are existing
     */
    public PlanActivationInstance(PlanActivation activation, PlanInstance plan, Interval time, int instanceNo) {
        // The activation serves as the template. The plan instance is kept separately so that
        // getPlan can return the activated plan's own instance.
        super(activation, time, instanceNo);
        this.plan = plan;
    }

    /**
     * get the plan-instance
     *
     * @return Asbru-plan-instance that needs to be activated
     */
    public PlanInstance getPlan() {
        return plan;
    }
}
