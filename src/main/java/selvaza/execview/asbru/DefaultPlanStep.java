package selvaza.execview.asbru;

import selvaza.execview.time.Timed;

import java.util.Vector;

/**
 * This class represents the default implementation of the PlanStep-interface
 * 
 * 
 * @see PlanStep
 */
public class DefaultPlanStep implements PlanStep {

    /**
     * List of PlanStepInstances that have been created by this template
     *
     * @see Vector
     */
    Vector instances = null;
    /**
     * number of instances that have been created for this planstep
     */
    int noInstances = 0;

    /**
     * Constructor
     *
     * @see Vector
     */
    public DefaultPlanStep() {
        instances = new Vector();
    }

    /**
     * interface method
     *
     * @return List of PlanStepInstances
     * @see PlanStepInstance
     */
    @Override
    public Vector getInstances() {
        return instances;
    }

    @Override
    public int getInstanceCount()  {
        // Counts the live vector that getInstances hands out directly. Changes made through that
        // vector change this count but not noInstances.
        return instances.size();
    }

    /**
     * interface method - create a new instance
     *
     * @param time Timespan in which the instance is valid
     * @return the newly created instance
     */
    @Override
    public PlanStepInstance createInstance(Timed time) {
        // Incremented before use, so instance numbers start at 1.
        noInstances++;
        DefaultPlanStepInstance instance = new DefaultPlanStepInstance(this, time, noInstances);
        instances.add(instance);
        return instance;
    }
}
