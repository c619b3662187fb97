package selvaza.execview.asbru;

import selvaza.execview.time.Timed;

/**
 * This class represents the default implementation of the PlanStepInstance-interface
 * 
 * 
 * @see PlanStepInstance
 */
public class DefaultPlanStepInstance implements PlanStepInstance {

    /**
     * time interval in which the planstep instance is valid
     *
     * @see Timed
     */
    Timed time = null;
    /**
     * planstep that is represented by this instance
     *
     * @see PlanStep
     */
    PlanStep template = null;
    /**
     * number of instances that where created for the corresponding planstep
     */
    int instanceNo = 0;

    /**
     * Constructor
     *
     * @param template the planstep that is represented by this instance
     * @param time time interval in which the planstep instance is valid
     * @param instanceNo number of instances that where created for the corresponding planstep
     * @see Timed
     * @see PlanStep
     */
    public DefaultPlanStepInstance(PlanStep template, Timed time, int instanceNo) {
        this.template = template;
        this.time = time;
        // instanceNo is the 1-based sequence number that the step assigned when it created this
        // instance.
        this.instanceNo = instanceNo;
    }

    /**
     * implementation of interface method
     *
     * @see Timed
     */
    @Override
    public Timed getTime() {
        return time;
    }

    /**
     * implementation of interface method
     *
     * @see PlanStep
     */
    @Override
    public PlanStep getTemplate() {
        return template;
    }

    /**
     * returns a default string representation
     *
     * @return String (name of corresponding plan)
     */
    @Override
    public String toString() {
        // For example, the second instance of a plan titled Dose shows as "Dose [2]". A null
        // template throws NullPointerException here.
        return template.toString() + " [" + instanceNo + "]";
    }
}
