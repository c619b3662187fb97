package selvaza.execview.asbru;

import selvaza.execview.time.Timed;

import java.util.Vector;

/**
 * A step template. Each instance is one occurrence of the step in time, and getInstanceCount
 * counts those occurrences.
 */
public interface PlanStep
{
    /**
     * Returns a Vector of existing different instances of this object. A
     * PlanStepInstance is different in time and maybe in behaviour. Maybe the
     * Instances have the same behaviour in execution, but occur in a different
     * time interval.
     * 
     * @return Vector
     */
    Vector getInstances();

    /**
     * Returns the counted number of existing different instances of this object.
     * A PlanStepInstance is different in time and maybe in behaviour. Maybe the
     * Instances have the same behaviour in execution, but occur in a different
     * time interval.
     * @return int the number of different instances.
     */
    int getInstanceCount();

    PlanStepInstance createInstance( Timed time );
}
