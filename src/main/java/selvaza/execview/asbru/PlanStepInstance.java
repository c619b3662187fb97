package selvaza.execview.asbru;

import selvaza.execview.time.Timed;

/** 
 * Interface for all objects to represent a plan step in the execution view.
 */

public interface PlanStepInstance
{
    
    Timed getTime();
    
    /**
     * Returns the step this instance is an occurrence of.
     */
    PlanStep getTemplate();
}
