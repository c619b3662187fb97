/*
 * Represents one run of a plan in the execution view: it keeps an ordered Vector of child step
 * instances and exposes its timing through ActivePlanningInterval. Actual start and end go to the
 * inherited time object cast to Interval. Planning constraints, such as earliest start or duration
 * bounds, are read from and written to the inherited template cast to PlanningInterval. A child
 * plan is never stored directly; addPlanInstance first wraps it in a PlanActivationInstance, so
 * getSubplans can hold both plain step instances and activation wrappers.
 */
package selvaza.execview.asbru;

import selvaza.execview.time.ActivePlanningInterval;
import selvaza.execview.time.Interval;
import selvaza.execview.time.PlanningInterval;

import java.util.Date;
import java.util.Vector;

public class PlanInstance extends DefaultPlanStepInstance implements ActivePlanningInterval
{
    
    /*
     * Instance members   
     */
    
    Vector subplans = null;
    
    /*
     * Constructor
     */
    
    public PlanInstance( Plan plan, Interval interval, int index )
    {
        super( plan, interval, index );
        // Created here so getChildCount returns 0 and the add methods work on a fresh instance
        // without a null check.
        subplans = new Vector();
    }    
    
    /*
     * Implementation
     */

    public Vector getSubplans()
    {
        return subplans;
    }
    
    public void addPlanStepInstance( PlanStepInstance planStepInstance )
    {
        // Stored as given, with no activation wrapper, unlike addPlanInstance.
        subplans.add( planStepInstance );
    }
    
    public void addPlanInstance( PlanInstance planInstance )
    {
        /* add a new plan activation */
        PlanActivation planActivation = new PlanActivation( (Plan) planInstance.getTemplate() );
        // The wrapper pairs a new PlanActivation of the child's template with the child itself,
        // reuses the child's time object cast to Interval and uses index 1. A child whose time is
        // not an Interval fails here with ClassCastException.
        PlanActivationInstance planActInst = new PlanActivationInstance( 
            planActivation, planInstance, (Interval) planInstance.getTime(), 1 );
        
        subplans.add( planActInst );        
    }
    
    public int getChildCount()
    {
        return subplans.size();
    }
    
    /**
     * ActivePlanningInterval delegation.
     */
    
    public void setInterval( Interval time )
    {
    	// Replaces the time object itself, so later setStart and setEnd calls act on the new
    	// interval rather than on the one given to the constructor.
    	this.time = time;
    }
    
    public void setStart( Date date )
    {
        ( (Interval) time ).setStart( date );
    }
    
    public Date getStart()
    {
        return ((Interval)time).getStart();
    }
    
    public void setEnd( Date date )
    {
        ( (Interval) time ).setEnd( date );
    }
    
    public Date getEnd()
    {
        return ( (Interval) ( time ) ).getEnd();
    }    
	
    
    /**
     * The constraint lands on the template, not on this instance, so it is visible through
     * anything else that holds the same template object.
     */
    public void setEarliestStartingTime( Date date )
    {
        ( (PlanningInterval) template ).setEarliestStartingTime( date );
    }
    
    public Date getEarliestStartingTime()
    {
        return ( (PlanningInterval) template ).getEarliestStartingTime();
    }
    
    public void setLatestStartingTime( Date date )
    {
        ( (PlanningInterval) template ).setLatestStartingTime( date );
    }
    
    public Date getLatestStartingTime()
    {
        return ( (PlanningInterval) template ).getLatestStartingTime();
    }
    
    public void setEarliestFinishingTime( Date date )
    {
        ( (PlanningInterval) template ).setEarliestFinishingTime( date );
    }
    
    public Date getEarliestFinishingTime()
    {
        return ( (PlanningInterval) template ).getEarliestFinishingTime();
    }
    
    public void setLatestFinishingTime( Date date )
    {
        ( (PlanningInterval) template ).setLatestFinishingTime( date );
    }
    
    public Date getLatestFinishingTime()
    {
        return ( (PlanningInterval) template ).getLatestFinishingTime();
    }

    public void setMinimumDuration( Long minimumDuration )
    {
        ( (PlanningInterval) template ).setMinimumDuration( minimumDuration );
    }
    
    public Long getMinimumDuration() 
    {
        return ( (PlanningInterval) template ).getMinimumDuration();
    }
    
    public void setMaximumDuration( Long maximumDuration )
    {
        ( (PlanningInterval) template ).setMaximumDuration( maximumDuration );
    }
    
    public Long getMaximumDuration() 
    {
        return ( (PlanningInterval) template ).getMaximumDuration(); 
    }
    
    public Date getEarliestBegin()
    {
        return( (PlanningInterval) template ).getEarliestBegin();
    }
    
    public Date getLatestEnd()
    {
        return( (PlanningInterval) template ).getLatestEnd();
    }
    
    public Date getMaxDuBegin()
    {
        return( (PlanningInterval) template ).getMaxDuBegin();
    }
    
    public Date getMinDuBegin()
    {        
        return( (PlanningInterval) template ).getMinDuBegin();
    }
    
}
