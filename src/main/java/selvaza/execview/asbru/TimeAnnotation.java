/*
 * Holds a plan step's timing as six optional millisecond values relative to a reference time:
 * earliest and latest start, earliest and latest finish, and minimum and maximum duration, with NA
 * (null) meaning unset. Every constructor and setter passes the candidate values to
 * checkAttributes, which throws IllegalArgumentException on the first broken ordering rule; the
 * setters store a value only after that check passes. The Date-based accessors convert between
 * shifts and absolute times through the reference and return null without it. Missing durations,
 * and the overall earliest begin and latest end, are derived through fixed fallback chains over
 * whatever values are set.
 */
package selvaza.execview.asbru;

import selvaza.execview.time.PlanningInterval;

import java.text.MessageFormat;
import java.util.Date;

/**
 * This class handles all timing decisions and dependencies between absolute and
 * relative timing information.
 */
public class TimeAnnotation implements PlanningInterval
{

    /*
     * Static class members
     */

    static final String ERR_LSS_BEFORE_ESS = "The latest starting shift can not be " + 
        "before earliest starting shift. Enter a latest starting shift greater or equal " + 
        "to {0,date,medium}, {0,time,HH:mm:ss.SSS}";

    /**
     * Like the message above, filled by MessageFormat with a Date from toAbsolute, so the date and
     * time parts show the absolute limit the entered value has to reach.
     */
    static final String ERR_LFS_BEFORE_EFS = "The latest finishing shift can not be " + 
        "before earliest finishing shift. Enter a latest finishing shift greater or equal " + 
        "to {0,date,medium}, {0,time,HH:mm:ss.SSS}";

    static final String ERR_EFS_BEFORE_ESS = "The earliest finishing shift can not be " + 
        "before earliest starting shift. Enter a earliest finishing shift greater or equal " + 
        "to {0,date,medium}, {0,time,HH:mm:ss.SSS}";

    static final String ERR_LFS_BEFORE_LSS = "The latest finishing shift can not be " + 
        "before latest starting shift. Enter a latest finishing shift greater or equal " + 
        "to {0,date,medium}, {0,time,HH:mm:ss.SSS}";

    /**
     * The duration messages from here on take a Long count of milliseconds instead of a date:
     * either a computed span between two shifts or, for this one, the minimum duration itself.
     */
    static final String ERR_MAXDU_SHORTER_MINDU = "The maximum duration can not be shorter " + 
        "than the minimum duration. Enter a maximum duration longer than {0,number} ms";

    static final String ERR_MINDU_SHORTER_EFSLSS = "The minimum duration can not be shorter " + 
        "than EFS - LSS. Enter a minimum duration longer than {0,number} ms";

    static final String ERR_MINDU_LONGER_EFSESS = "The minimum duration can not be longer " + 
        "than EFS - ESS. Enter a minimum duration shorter or equal than {0,number} ms";

    static final String ERR_MINDU_LONGER_LFSLSS = "The minimum duration can not be longer " + 
        "than LFS - LSS. Enter a minimum duration shorter or equal than {0,number} ms";

    static final String ERR_MAXDU_SHORTER_EFSESS = "The maximum duration can not be shorter " + 
        "than EFS - ESS. Enter a maximum duration longer than {0,number} ms";

    static final String ERR_MAXDU_SHORTER_LFSLSS = "The maximum duration can not be shorter " + 
        "than LFS - LSS. Enter a maximum duration longer than {0,number} ms";

    static final String ERR_MAXDU_LONGER_LFSESS = "The maximum duration can not be longer " + 
        "than LFS - ESS. Enter a maximum duration shorter than {0,number} ms";
    
    // CONSTANTS

    /** The default time unit is Milliseconds (@value #MILLISECONDS). **/

    public static final String MILLISECONDS = "ms";

    /**
     * NA value represent constant an TimeAnnotationType that isn't set by the
     * user
     */

    public static final Long NA = null;
    
    /*
     * Instance variables
     */

    Long ess = NA; // earliest starting shift

    Long lss = NA; // latest starting shift

    Long efs = NA; // earliest finishing shift

    Long lfs = NA; // latest finishing shift

    Long minDu = NA; // minimum duration

    Long maxDu = NA; // maximum duration

    /**
     * Source of the absolute time that the shifts are added to. While it is null, every Date
     * getter returns null and every Date setter fails on the dereference.
     */
    TimeAnnotationReference ref = null;

    /*
     * Constructors
     */

    /**
     * Creates a time annotation without a reference and without any
     * time values set.
     */
    public TimeAnnotation() throws IllegalArgumentException
    {
        // No reference is set, so the Date getters return null until setRef supplies one; with
        // every value NA, no rule applies and construction cannot fail.
        this( null, NA, NA, NA, NA, NA, NA );
    }

    /**
     * This constructor uses a default ReferencePoint with absolute zero time value, e.g., 
     * January 1st 1970 in GMT, to create all time dependencies in TimeAnnotation
     * @param earliestStartingShift
     * @param latestStartingShift
     * @param earliestFinishingShift
     * @param latestFinishingShift
     * @param minumumDuration
     * @param maximumDuration
     */

    public TimeAnnotation( Long earliestStartingShift, Long latestStartingShift, Long earliestFinishingShift, Long latestFinishingShift,
    		Long minumumDuration, Long maximumDuration ) throws IllegalArgumentException
    {
        // The default ReferencePoint has absolute value 0, so the shifts act as plain milliseconds
        // since the epoch: an ESS of 5000 reads back as 5000 ms after it.
        this( new ReferencePoint(), earliestStartingShift, latestStartingShift, earliestFinishingShift, latestFinishingShift, minumumDuration,
            maximumDuration );
    }

    /**
     * Initialises all attributes and then checks them against each other.
     * 
     * @param reference
     * @param earliestStartingShift
     * @param latestStartingShift
     * @param earliestFinishingShift
     * @param latestFinishingShift
     * @param minimumDuration
     * @param maximumDuration
     */
    public TimeAnnotation( TimeAnnotationReference reference, Long earliestStartingShift, Long latestStartingShift, Long earliestFinishingShift,
            Long latestFinishingShift, Long minimumDuration, Long maximumDuration ) throws IllegalArgumentException
    {

        // If checkAttributes below throws, the constructor fails and the caller gets no instance,
        // even though the fields were already assigned.
        ref = reference;

        ess = earliestStartingShift;
        lss = latestStartingShift;
        efs = earliestFinishingShift;
        lfs = latestFinishingShift;

        minDu = minimumDuration;
        maxDu = maximumDuration;

        // check all attributes
        checkAttributes( reference, earliestStartingShift, latestStartingShift,
                         earliestFinishingShift, latestFinishingShift, minimumDuration,
                         maximumDuration );
    }

    /*
     * Implementation
     */

    /**
     * This method checks all attributes taking care of the constraints given in
     * the TimeAnnotationType
     * 
     * @param reference
     */

    private static void checkAttributes( TimeAnnotationReference reference, Long earliestStartingShift, Long latestStartingShift,
            Long earliestFinishingShift, Long latestFinishingShift, Long minimumDuration, Long maximumDuration )
            throws IllegalArgumentException
    {

        // case (1)
        if ( ( latestStartingShift != NA ) && ( earliestStartingShift != NA ) )
        {
            // Case 1, LSS must not be before ESS: with ESS 1000 and LSS 500 this throws, and the
            // message gives ESS as the lowest allowed LSS. Each rule runs only when all of its
            // values are set, so an NA value switches off every rule that mentions it.
            if ( latestStartingShift.compareTo( earliestStartingShift ) < 0 )
                throw new IllegalArgumentException( MessageFormat.format( ERR_LSS_BEFORE_ESS, new Object[]
                { toAbsolute( reference, earliestStartingShift ) } ) );
        }

        // case (2)
        if ( ( latestFinishingShift != NA ) && ( earliestFinishingShift != NA ) )
        {
            // Case 2, LFS must not be before EFS; the message gives EFS as the lowest allowed LFS.
            if ( latestFinishingShift.compareTo( earliestFinishingShift ) < 0 )
                throw new IllegalArgumentException( MessageFormat.format( ERR_LFS_BEFORE_EFS, new Object[]
                { toAbsolute( reference, earliestFinishingShift ) } ) );
        }

        // case (3)
        if ( ( earliestFinishingShift != NA ) && ( earliestStartingShift != NA ) )
        {
            // Case 3, EFS must not be before ESS: ESS 1000 with EFS 800 throws and reports ESS.
            if ( earliestFinishingShift.compareTo( earliestStartingShift ) < 0 )
                throw new IllegalArgumentException( MessageFormat.format( ERR_EFS_BEFORE_ESS, new Object[]
                { toAbsolute( reference, earliestStartingShift ) } ) );
        }

        // case (4)
        if ( ( latestFinishingShift != NA ) && ( latestStartingShift != NA ) )
        {
            // Case 4, LFS must not be before LSS, so the latest finish never precedes the latest
            // start.
            if ( latestFinishingShift.compareTo( latestStartingShift ) < 0 )
                throw new IllegalArgumentException( MessageFormat.format( ERR_LFS_BEFORE_LSS, new Object[]
                { toAbsolute( reference, latestStartingShift ) } ) );
        }

        // case (5)
        if ( ( minimumDuration != NA ) && ( earliestFinishingShift != NA ) && ( latestStartingShift != NA ) )
        {
            // Case 5, the minimum duration must cover EFS minus LSS: with LSS 100 and EFS 400, a
            // minimum of 250 throws and the message reports 300.
            if ( minimumDuration < ( earliestFinishingShift - latestStartingShift ) )
                throw new IllegalArgumentException( MessageFormat.format( ERR_MINDU_SHORTER_EFSLSS, new Object[]
                { new Long( earliestFinishingShift.longValue() - latestStartingShift.longValue() ) } ) );
        }

        // case (6)
        if ( ( minimumDuration != NA ) && ( earliestFinishingShift != NA ) && ( earliestStartingShift != NA ) )
        {
            // Case 6, the minimum duration may not exceed EFS minus ESS: ESS 0 and EFS 500 reject
            // a minimum of 600 and report 500.
            if ( minimumDuration > ( earliestFinishingShift - earliestStartingShift ) )
                throw new IllegalArgumentException( MessageFormat.format( ERR_MINDU_LONGER_EFSESS, new Object[]
                { new Long( earliestFinishingShift.longValue() - earliestStartingShift.longValue() ) } ) );
        }

        // case (7)
        if ( ( minimumDuration != NA ) && ( latestFinishingShift != NA ) && ( latestStartingShift != NA ) )
        {
            // Case 7, the minimum duration may not exceed LFS minus LSS, the span between the
            // latest start and the latest finish.
            if ( minimumDuration > ( latestFinishingShift - latestStartingShift ) )
                throw new IllegalArgumentException( MessageFormat.format( ERR_MINDU_LONGER_LFSLSS, new Object[]
                { new Long( latestFinishingShift.longValue() - latestStartingShift.longValue() ) } ) );
        }

        // case (8)
        if ( ( maximumDuration != NA ) && ( earliestFinishingShift != NA ) && ( earliestStartingShift != NA ) )
        {
            // Case 8, the maximum duration must reach EFS minus ESS: ESS 0 and EFS 500 reject a
            // maximum of 400.
            if ( maximumDuration < ( earliestFinishingShift - earliestStartingShift ) )
                throw new IllegalArgumentException( MessageFormat.format( ERR_MAXDU_SHORTER_EFSESS, new Object[]
                { new Long( earliestFinishingShift.longValue() - earliestStartingShift.longValue() ) } ) );
        }

        // case (9)
        if ( ( maximumDuration != NA ) && ( latestFinishingShift != NA ) && ( latestStartingShift != NA ) )
        {
            // Case 9, the maximum duration must reach LFS minus LSS.
            if ( maximumDuration < ( latestFinishingShift - latestStartingShift ) )
                throw new IllegalArgumentException( MessageFormat.format( ERR_MAXDU_SHORTER_LFSLSS, new Object[]
                { new Long( latestFinishingShift.longValue() - latestStartingShift.longValue() ) } ) );
        }

        // case (10)
        if ( ( maximumDuration != NA ) && ( latestFinishingShift != NA ) && ( earliestStartingShift != NA ) )
        {
            // Case 10, the maximum duration may not exceed LFS minus ESS, the widest span the
            // shifts allow: ESS 0 and LFS 1000 reject a maximum of 1200 and report 1000.
            if ( maximumDuration > ( latestFinishingShift - earliestStartingShift ) )
                throw new IllegalArgumentException( MessageFormat.format( ERR_MAXDU_LONGER_LFSESS, new Object[]
                { new Long( latestFinishingShift.longValue() - earliestStartingShift.longValue() ) } ) );
        }

        // case (11)
        if ( ( maximumDuration != NA ) && ( minimumDuration != NA ) )
        {
            // Case 11, a maximum below the minimum throws, while equal values pass. The rules run
            // in this order and the first failure wins, so a value that breaks several rules
            // reports only the earliest case.
            if ( maximumDuration < minimumDuration )
                throw new IllegalArgumentException( MessageFormat.format( ERR_MAXDU_SHORTER_MINDU, new Object[]
                { minimumDuration } ) );
        }

    }

    /**
     * The absolute time a shift stands for, as the ordering messages show it: the reference's time
     * plus the shift, or the shift alone without a reference.
     */
    private static Date toAbsolute( TimeAnnotationReference reference, Long shift )
    {
        // Without a reference, the shift itself is treated as milliseconds since the epoch. The
        // shift must be non-null, which each caller's guard in checkAttributes ensures.
        long refTime = ( reference == null ) ? 0 : reference.getAbsoluteValue().getTime();
        return new Date( refTime + shift.longValue() );
    }

    public void setEarliestStartingTime( Date time )
    {
        // Converts the absolute date to a shift by subtracting the reference time, then goes
        // through setESS so the same checks apply: a reference at 1000 ms and a date at 1500 ms
        // store an ESS of 500. A null reference makes this throw NullPointerException.
        setESS( new Long( time.getTime() - ref.getAbsoluteValue().getTime() ) );
    }
    
    public Date getEarliestStartingTime()
    {
        Date date = null;
        // Returns null when either the reference or the shift is missing; otherwise adds the shift
        // back to the reference time, the inverse of the setter above.
        if ( ( ref != null ) && ( ess != NA ) )
            date = new Date( ref.getAbsoluteValue().getTime() + ess.longValue() );
        return date;
    }
    
    public void setLatestStartingTime( Date time )
    {
        // Same conversion as setEarliestStartingTime, routed through setLSS and its checks.
        setLSS( new Long( time.getTime() - ref.getAbsoluteValue().getTime() ) );
    }

    public Date getLatestStartingTime()
    {
        Date date = null;
        if ( ( ref != null ) && ( lss != NA ) )
            date = new Date( ref.getAbsoluteValue().getTime() + lss.longValue() );
        return date;
    }
    
    public void setEarliestFinishingTime( Date time )
    {
        setEFS( new Long( time.getTime() - ref.getAbsoluteValue().getTime() ) );
    }

    public Date getEarliestFinishingTime()
    {
        Date date = null;
        if ( ( ref != null ) && ( efs != NA ) )
            date = new Date( ref.getAbsoluteValue().getTime() + efs.longValue() );
        return date;
    }
    
    public void setLatestFinishingTime( Date time )
    {
        setLFS( new Long( time.getTime() - ref.getAbsoluteValue().getTime() ) );
    }

    public Date getLatestFinishingTime()
    {
        Date date = null;
        if ( ( ref != null ) && ( lfs != NA ) )
            date = new Date( ref.getAbsoluteValue().getTime() + lfs.longValue() );
        return date;
    }
    
    public Long getMinimumDuration()
    {
        Long toReturn = null;
        // An explicit minimum duration always takes precedence over a derived one.
        if ( minDu != NA )
        {
            // minimum duration is set delivre it
            toReturn = minDu;            
        }
        else
        {
            // try to calculate min duration
            Long startPoint = null;
            // Without an explicit value, derive the shortest span: prefer the latest start and the
            // earliest finish, falling back to the other bound on each side. LSS 200 and EFS 500
            // give 300, while only ESS 100 and LFS 900 give 800.
            if ( lss != NA )
                startPoint = lss;
            else if ( ess != NA )
                startPoint = ess;
            Long endPoint = null;
            if ( efs != NA )
                endPoint = efs;
            else if ( lfs != NA )
                endPoint = lfs;
            // If either side has no value at all, the result stays null.
            if ( ( startPoint != NA ) && ( endPoint != NA ) )
                toReturn = new Long( endPoint.longValue() - startPoint.longValue() );
        }
        return toReturn;
    }
    
    public Long getMaximumDuration()
    {
        Long toReturn = null;
        if ( maxDu != NA )
        {
            // maximum duration is set deliver it
            toReturn = maxDu;
        }
        else
            
        {
            // try to calculate max duration
            Long startPoint = null;
            // The mirror of the minimum: prefer the earliest start and the latest finish to get
            // the widest span, so ESS 100 and LFS 900 give 800. With only LSS 200 and EFS 500, it
            // falls back to 300.
            if ( ess != NA )
                startPoint = ess;
            else if ( lss != NA )
                startPoint = lss;
            Long endPoint = null;
            if ( lfs != NA )
                endPoint = lfs;
            else if ( efs != NA )
                endPoint = efs;
            if ( ( startPoint != NA ) && ( endPoint != NA ) )
                toReturn = new Long( endPoint.longValue() - startPoint.longValue() );
        }
        return toReturn;
    }
    
    public Date getEarliestBegin()
    {
        Date toReturn = null;
        
        // Takes the first available of: earliest start, the maximum-duration begin, the
        // minimum-duration begin, latest start, earliest finish, latest finish. It returns null if
        // none exists, as happens without a reference.
        if ( getEarliestStartingTime() != null )
        {
            toReturn = getEarliestStartingTime();
        }
        else if ( getMaxDuBegin() != null )
        {
            toReturn = getMaxDuBegin();
        }
        else if ( getMinDuBegin() != null )
        {
            toReturn = getMinDuBegin();
        }
        else if ( getLatestStartingTime() != null )
        {
            toReturn = getLatestStartingTime();
        }
        else if ( getEarliestFinishingTime() != null )
        {
            toReturn = getEarliestFinishingTime();
        }
        else if ( getLatestFinishingTime() != null )
        {
            toReturn = getLatestFinishingTime();
        }
        
        return toReturn;
    }

    public Date getLatestEnd()
    {
        Date toReturn = null;
        
        // The latest finish comes first. Otherwise the end is projected from a duration-based
        // begin, and only then do the plain finish and start times serve, ending with the earliest
        // start.
        if ( getLatestFinishingTime() != null )
        {
            toReturn = getLatestFinishingTime();
        }
        else if ( getMaxDuBegin() != null )
        {
            toReturn = new Date();
            // getMaximumDuration is non-null here because getMaxDuBegin only returns a date when
            // it has a maximum duration; a begin of 0 with a maximum of 4000 ends at 4000.
            toReturn.setTime( getMaxDuBegin().getTime() + getMaximumDuration().longValue() );
        }
        else if ( getMinDuBegin() != null )
        {
            toReturn = new Date();
            // Likewise, a minimum duration exists whenever getMinDuBegin returned a date.
            toReturn.setTime( getMinDuBegin().getTime() + getMinimumDuration().longValue() );
        }
        else if ( getEarliestFinishingTime() != null )
        {
            toReturn = getEarliestFinishingTime();
        }
        else if ( getLatestStartingTime() != null )
        {
            toReturn = getLatestStartingTime();
        }
        else if ( getEarliestStartingTime() != null )
        {
            toReturn = getEarliestStartingTime();
        }
        
        return toReturn;
    }
    
    /**
     * Begin derived from the maximum duration: the start point shifted back by
     * half of the surplus of the maximum duration over the start/end span.
     */
    
    public Date getMaxDuBegin()
    {
        Date startPoint = null;
        Date endPoint = null;
        Date toReturn = null;
        
        // Picks the widest pair, earliest start and latest finish, each falling back to its
        // counterpart. Both come from the Date getters, so nothing is found without a reference.
        if ( getEarliestStartingTime() != null )
            startPoint = getEarliestStartingTime();
        else if ( getLatestStartingTime() != null )
            startPoint = getLatestStartingTime();
        if ( getLatestFinishingTime() != null )
            endPoint = getLatestFinishingTime();
        else if ( getEarliestFinishingTime() != null )
            endPoint = getEarliestFinishingTime();
        
        if ( ( startPoint != null ) && ( endPoint != null ) )
        {
            if ( getMaximumDuration() != null )
            {
                // Surplus is the maximum duration minus the chosen span, and half of it moves the
                // begin earlier: start 1000 and end 3000 with a maximum of 4000 give a surplus of
                // 2000 and a begin of 0. A maximum shorter than the span gives a negative surplus
                // and moves the begin later. Long division truncates, so a surplus of 3 moves the
                // begin by 1 ms. A derived maximum uses the same points and equals the span, so
                // the begin is then the start point itself.
                Long surplus = new Long( getMaximumDuration().longValue() - 
                        ( endPoint.getTime() - startPoint.getTime() ) );
                toReturn = new Date();
                toReturn.setTime( startPoint.getTime() - ( surplus.longValue() / 2 ) );
            }
        }
        
        return toReturn;
    }
    
    /**
     * Begin derived from the minimum duration: the start point shifted back by
     * half of the surplus of the minimum duration over the start/end span.
     */
    
    public Date getMinDuBegin()
    {
        Date startPoint = null;
        Date endPoint = null;
        Date toReturn = null;
        
        // Picks the narrowest pair, latest start and earliest finish, each falling back to its
        // counterpart; this matches the choice getMinimumDuration makes when deriving.
        if ( getLatestStartingTime() != null )
            startPoint = getLatestStartingTime();
        else if ( getEarliestStartingTime() != null )
            startPoint = getEarliestStartingTime();
        if ( getEarliestFinishingTime() != null )
            endPoint = getEarliestFinishingTime();
        else if ( getLatestFinishingTime() != null )
            endPoint = getLatestFinishingTime();
        
        if ( ( startPoint != null ) && ( endPoint != null ) )
        {
            if ( getMinimumDuration() != null )
            {                
                // Same shift as in getMaxDuBegin: LSS at 2000 and EFS at 2500 with a minimum of
                // 1500 give a surplus of 1000 and a begin of 1500. A derived minimum equals the
                // span, so the begin stays at the start point.
                Long surplus = new Long ( getMinimumDuration().longValue() - 
                        ( endPoint.getTime() - startPoint.getTime() ) );
                toReturn = new Date();
                toReturn.setTime( startPoint.getTime() - ( surplus.longValue() / 2 ) );
            }
        }
        
        return toReturn;
    }

    /**
     * Setter method to initialise reference
     * 
     * @param reference
     */

    public void setRef( TimeAnnotationReference reference ) throws IllegalArgumentException
    {
        // The rules compare only shifts and durations, so the new reference changes nothing but
        // the dates shown in an error message. The stored values are rechecked before the
        // reference is replaced.
        checkAttributes( reference, ess, lss, efs, lfs, minDu, maxDu );
        ref = reference;
    }

    /**
     * Getter method to return the current reference
     */

    public TimeAnnotationReference getRef()
    {
        return ref;
    }

    /**
     * Setter method for the earliest starting shift
     */

    public void setESS( Long value ) 
    	throws IllegalArgumentException
    {
        // Checks the candidate in place of the current ESS and stores it only if no rule fails, so
        // a rejected value leaves the object unchanged. Passing NA clears the shift and switches
        // off its rules.
        checkAttributes( ref, value, lss, efs, lfs, minDu, maxDu );
        ess = value;
    }

    /**
     * Getter method for the earliest starting shift
     */

    public Long getESS()
    {
        return ess;
    }

    /**
     * Setter method for the latest starting shift
     */

    public void setLSS( Long value ) 
    	throws IllegalArgumentException
    {
        // Same check-then-store pattern as setESS, with the candidate in the LSS position.
        checkAttributes( ref, ess, value, efs, lfs, minDu, maxDu );
        lss = value;
    }

    /**
     * Getter method for the latest starting shift
     */

    public Long getLSS()
    {
        return lss;
    }

    /**
     * Setter method for the earliest finishing shift
     */

    public void setEFS( Long value ) 
    	throws IllegalArgumentException
    {
        checkAttributes( ref, ess, lss, value, lfs, minDu, maxDu );
        efs = value;
    }

    /**
     * Getter method for the earliest finishing shift
     */

    public Long getEFS()
    {
        return efs;
    }

    /**
     * Setter method for the latest finishing shift
     */

    public void setLFS( Long value )
    	throws IllegalArgumentException
    {
        checkAttributes( ref, ess, lss, efs, value, minDu, maxDu );
        lfs = value;
    }

    /**
     * Getter method for the latest finishing shift
     */

    public Long getLFS()
    {
        return lfs;
    }

    /**
     * Setter method for the minimum duration
     */

    public void setMinDu( Long value )
    	throws IllegalArgumentException
    {
        checkAttributes( ref, ess, lss, efs, lfs, value, maxDu );
        minDu = value;
    }
    
    public void setMinimumDuration( Long value ) 
    	throws IllegalArgumentException
    {
        // The PlanningInterval name for the same operation; the check stays in setMinDu.
        setMinDu( value );
    }
    
    /**
     * Getter method for the minimum duration
     */

    public Long getMinDu()
    {
        return minDu;
    }
    
    public void setMaximumDuration( Long value ) 
    	throws IllegalArgumentException
    {
        // The PlanningInterval name for setMaxDu, with the same check.
        setMaxDu( value );
    }
    
    /**
     * Setter method for the maximum duration
     */

    public void setMaxDu( Long value )
    	throws IllegalArgumentException
    {
        // The candidate maximum takes the last position, so cases 8 to 11 decide whether it is
        // stored.
        checkAttributes( ref, ess, lss, efs, lfs, minDu, value );
        maxDu = value;
    }

    /**
     * Getter method for the maximum duration
     */

    public Long getMaxDu()
    {
        return maxDu;
    }
}
