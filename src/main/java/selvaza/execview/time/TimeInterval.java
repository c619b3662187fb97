package selvaza.execview.time;

import java.text.MessageFormat;
import java.util.Date;

/**
 * Keeps the start no later than the end whenever both are set. Either one may be null, and then no
 * check is made. The Date references are stored as given.
 */
public class TimeInterval implements Interval {
    /**
     * {0} is the bound that was broken, shown as a date and a time to the millisecond.
     */
    static final String END_BEFORE_START = "The end can not be before the start of the interval. Enter an end time greater or equal to {0,date,medium}, {0,time,HH:mm:ss.SSS}";
    static final String START_AFTER_END = "The start can not be after the end of the interval. Enter an start time less or equal to {0,date,medium}, {0,time,HH:mm:ss.SSS}";
  public static final String MILLISECONDS = "ms";
    Date start = null;
    Date end = null;

    public TimeInterval() throws IllegalArgumentException {
        this(null, null);

    }

    public TimeInterval(Interval c) throws IllegalArgumentException {
        // Goes through the setters, so the order rule is checked again.
        this(c.getStart(), c.getEnd());
    }

    public TimeInterval(Date start, Date end) throws IllegalArgumentException {
        // The start is set first while the end is still null, so a reversed pair is rejected by
        // setEnd with END_BEFORE_START.
        setStart(start);
        setEnd(end);
    }

    // static data members and routines

    /**
     * Determines if the two Interval are the same, i.e., the times are equal.
     */
    static public boolean areEqual(Interval c1, Interval c2) {
        // A null start or end in c1 throws NullPointerException. A null in c2 only yields false.
        return ( c1.getStart().equals(c2.getStart()) && c1.getEnd().equals(c2.getEnd()) );
    }


    // Allen's interval temporal relations

    /**
     * This interval is exactly the same point in time as the interval 'i'.
     */
    public boolean equals(TimeInterval i) {
        // Takes a TimeInterval, so this is an overload. Calls made through an Object reference
        // still use Object.equals.
        return ( start.equals(i.getStart()) && end.equals(i.getEnd()) );
    }

    /**
     * Standard comparison between two intervals.
     */
    public boolean before(TimeInterval i) {
        // This is strict, so an interval that meets i is not before it.
        return ( end.before(i.getStart()) );
    }

    /**
     * The reverse of the before method.
     */
    public boolean after(TimeInterval i) {
        return (i.before(this));
    }


    // the end of this interval is exactly the start of 'i'
    public boolean meets(TimeInterval i) {
        return (end.equals(i.getStart()));
    }

    /**
     * The reverse of the meets method.
     */
    public boolean metBy(TimeInterval i) {
        return (i.meets(this));
    }

    public boolean overlaps(TimeInterval i) {
        // Every comparison is strict. A shared endpoint falls under meets, starts or finishes
        // instead.
        return (start.before(i.getStart()) && (end.after(i.getStart())) && (end.before(i.getEnd())));
    }

    public boolean overlappedBy(TimeInterval i) {
        return (i.overlaps(this));
    }

    public boolean starts(TimeInterval i) {
        return ( (start.equals(i.getStart())) && end.after(i.getStart()) && end.before(i.getEnd()) );
    }

    /**
     * The reverse of the starts method.
     */
    public boolean startedBy(TimeInterval i) {
        return (i.starts(this));
    }

    public boolean during(TimeInterval i) {
        return ( start.after(i.getStart()) && end.before(i.getEnd()) );
    }

    /**
     * The reverse of the during method.
     */
    public boolean contains(TimeInterval i) {
        return (i.during(this));
    }

    public boolean finishes(TimeInterval i) {
        return ( (end.equals(i.getEnd())) && start.after(i.getStart()) && start.before(i.getEnd()) );
    }


    /**
     * The reverse of the finishes method.
     */
    public boolean finishedBy(TimeInterval i) {
        return (i.finishes(this));
    }

    // additional helper methods

    /**
     * Determines if this interval contains the time represented by the Date 'd'.
     * It is inclusive at both end points.
     */
    public boolean contains(Date d) {
        // Inclusive at both ends: a d equal to the start or the end counts as contained.
        return !( d.before(start) || d.after(end) );
    }

    /**
     * Determines if this interval starts strictly after the Date 'd'.
     */
    public boolean after(Date d) {
        return ( d.before(start) );
    }

    /**
     * Determines if this interval ends strictly before the Date 'd'.
     */
    public boolean before(Date d) {
        return ( d.after(end) );
    }

    /**
     Represents the duration of the interval, i.e., the time between the start and end
     points, in milliseconds.
     */
    public long getDuration() {
        // Example: a start of 10:00:00.000 and an end of 10:00:01.500 give 1500. A null endpoint
        // throws NullPointerException.
        return ( end.getTime() - start.getTime() );
    }


  public static long getDuration(Interval act) {
    return act.getEnd().getTime() - act.getStart().getTime();
  }

    public void setStart(Date d) throws IllegalArgumentException {
        // A start equal to the end is allowed. Only a start strictly after the end is rejected.
        if ( (end != null) && (d != null) && (end.before(d)) ) {
            throw new IllegalArgumentException(
                    MessageFormat.format(START_AFTER_END, new Object[] { end }));
        }
        start = d;
    }

    public Date getStart() {
        return start;
    }

    public void setEnd(Date d) {
        // An end equal to the start is allowed. Only an end strictly before the start is rejected.
        if ( (start != null) &&  (d != null) && start.after(d) ) {
            throw  new IllegalArgumentException(
                    MessageFormat.format(END_BEFORE_START, new Object[] { start }));
        }
        end = d;

    }

    public Date getEnd() {
        return end;
    }
}
