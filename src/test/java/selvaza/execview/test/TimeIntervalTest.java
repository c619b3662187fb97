/*
 * Unit tests for TimeInterval cover its accessors, its rule that start may not be later than end,
 * and its predicates that relate it to another interval or to a single instant. setUp builds a
 * fixed one-hour reference interval from 20:00 to 21:00. Each relation test pairs that interval
 * with a second one whose bounds make exactly one of the twelve relation predicates true. It then
 * asserts that equals and the other eleven predicates are false. The last test checks contains,
 * after and before against single instants, including the interval's own endpoints.
 */
package selvaza.execview.test;

import selvaza.execview.time.TimeInterval;

import java.util.GregorianCalendar;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class TimeIntervalTest extends TestCase {
	
	/**
	 * Reference bounds, rebuilt by setUp before each test: t1 is 20:00 and t2 is 21:00 on the same
	 * day, so every interval named b in the tests spans exactly that hour.
	 */
	GregorianCalendar t1,t2;
	/**
	 * Bounds of the comparison interval named a; setUp never touches them, so each test that reads
	 * them assigns both first and no value carries over between tests.
	 */
	GregorianCalendar t3,t4;
	
    /**
     * JUnit 3 style constructor that takes the test method name and passes it unchanged to
     * TestCase.
     */
    public TimeIntervalTest(String name) {
		super(name);
	}

    /**
     * Runs every test method of this class through the text runner, so the suite can be started
     * directly from the command line.
     */
    public static void main (String[] args) {
        TestRunner.run (TimeIntervalTest.class);
    }
    
    /**
     * JUnit calls this before each test method, so t1 and t2 are fresh calendars every time. The
     * month argument 1 is the second month, because Calendar months count from zero. Every
     * calendar in this class uses the same day, so only the hour and minute arguments differ.
     */
    protected void setUp() {
    	t1 = new GregorianCalendar(2003,1,1,20,0);
    	t2 = new GregorianCalendar(2003,1,1,21,0);
    }
    
    /**
     * Setting start to 20:00 and then end to 21:00 must not throw, and each getter must return a
     * Date equal to the one passed in.
     */
    public void testGetSet() {
    	TimeInterval t = new TimeInterval();
    	t.setStart(t1.getTime());
    	t.setEnd(t2.getTime());
    	assertEquals(t1.getTime(),t.getStart());
    	assertEquals(t2.getTime(),t.getEnd());
    }
    
    public void testConstructor1() {
    	// Same check as testGetSet, but the two-argument constructor supplies both bounds at once.
    	TimeInterval t = new TimeInterval(t1.getTime(),t2.getTime());
    	assertEquals(t1.getTime(),t.getStart());
    	assertEquals(t2.getTime(),t.getEnd());
    }
    
    /**
     * Start 21:00 followed by end 20:00 leaves end before start. The test passes if either setter
     * throws IllegalArgumentException, and fails only if both calls return normally and fail is
     * reached.
     */
    public void testErrorBeginEnd1() {
    	try {
        	TimeInterval t = new TimeInterval();
        	t.setStart(t2.getTime());
        	t.setEnd(t1.getTime());
        	fail("Should raise an IllegalArgumentException");
        } catch(IllegalArgumentException e) {
        	// Printing the caught exception only shows its message on the console; reaching this
        	// catch is what makes the test pass.
        	System.out.println(e);
        }
    }
    
    public void testErrorBeginEndConstructor() {
    	try {
        	// The constructor must apply the same ordering check as the setters and reject 21:00
        	// to 20:00.
        	new TimeInterval(t2.getTime(),t1.getTime());
        	fail("Should raise an IllegalArgumentException");
        } catch(IllegalArgumentException e) {
        	System.out.println(e);
        }
    }

    /**
     * The reversed call order, end 20:00 first and then start 21:00, checks that validation also
     * runs when start is set after end is already in place.
     */
    public void testErrorBeginEnd2() {
    	try {
        	TimeInterval t = new TimeInterval();
        	t.setEnd(t1.getTime());
        	t.setStart(t2.getTime());
        	fail("Should raise an IllegalArgumentException");
        } catch(IllegalArgumentException e) {
        	System.out.println(e);
        }
    }
    
    /**
     * Builds a from new calendars holding the same times as b, so equals must compare bounds by
     * value rather than by object identity. Equality is asserted in both directions, and every one
     * of the twelve relations must be false for two identical intervals.
     */
    public void testEquals() {
        t3 = new GregorianCalendar(2003,1,1,20,0);
        t4 = new GregorianCalendar(2003,1,1,21,0);
        TimeInterval a = new TimeInterval(t3.getTime(),t4.getTime());
        TimeInterval b = new TimeInterval(t1.getTime(),t2.getTime());

        assertEquals(true,b.equals(a));
        assertEquals(true,a.equals(b));

        assertEquals(false,b.before(a));
        assertEquals(false,b.after(a));
        assertEquals(false,b.meets(a));
        assertEquals(false,b.metBy(a));
        assertEquals(false,b.overlaps(a));
        assertEquals(false,b.overlappedBy(a));
        assertEquals(false,b.starts(a));
        assertEquals(false,b.startedBy(a));
        assertEquals(false,b.during(a));
        assertEquals(false,b.contains(a));
        assertEquals(false,b.finishes(a));
        assertEquals(false,b.finishedBy(a));
    }
    
    /**
     * a runs 22:00 to 23:00, leaving a one-hour gap after b ends at 21:00, so only b.before(a) is
     * true.
     */
    public void testBefore() {
        t3 = new GregorianCalendar(2003,1,1,22,0);
        t4 = new GregorianCalendar(2003,1,1,23,0);
        TimeInterval a = new TimeInterval(t3.getTime(),t4.getTime());
        TimeInterval b = new TimeInterval(t1.getTime(),t2.getTime());

        assertEquals(false,b.equals(a));
        assertEquals(false,a.equals(b));

        assertEquals(true,b.before(a));
        assertEquals(false,b.after(a));
        assertEquals(false,b.meets(a));
        assertEquals(false,b.metBy(a));
        assertEquals(false,b.overlaps(a));
        assertEquals(false,b.overlappedBy(a));
        assertEquals(false,b.starts(a));
        assertEquals(false,b.startedBy(a));
        assertEquals(false,b.during(a));
        assertEquals(false,b.contains(a));
        assertEquals(false,b.finishes(a));
        assertEquals(false,b.finishedBy(a));
    }
    
    /**
     * a runs 18:00 to 19:00 and ends an hour before b starts at 20:00, so only b.after(a) is true.
     */
    public void testAfter() {
        t3 = new GregorianCalendar(2003,1,1,18,0);
        t4 = new GregorianCalendar(2003,1,1,19,0);
        TimeInterval a = new TimeInterval(t3.getTime(),t4.getTime());
        TimeInterval b = new TimeInterval(t1.getTime(),t2.getTime());

        assertEquals(false,b.equals(a));
        assertEquals(false,a.equals(b));

        assertEquals(false,b.before(a));
        assertEquals(true,b.after(a));
        assertEquals(false,b.meets(a));
        assertEquals(false,b.metBy(a));
        assertEquals(false,b.overlaps(a));
        assertEquals(false,b.overlappedBy(a));
        assertEquals(false,b.starts(a));
        assertEquals(false,b.startedBy(a));
        assertEquals(false,b.during(a));
        assertEquals(false,b.contains(a));
        assertEquals(false,b.finishes(a));
        assertEquals(false,b.finishedBy(a));
    }
    
    /**
     * a starts at 21:00, exactly where b ends. meets is true while before stays false, which shows
     * that before requires a gap and meets requires a shared endpoint.
     */
    public void testMeets() {
        t3 = new GregorianCalendar(2003,1,1,21,0);
        t4 = new GregorianCalendar(2003,1,1,22,0);
        TimeInterval a = new TimeInterval(t3.getTime(),t4.getTime());
        TimeInterval b = new TimeInterval(t1.getTime(),t2.getTime());

        assertEquals(false,b.equals(a));
        assertEquals(false,a.equals(b));

        assertEquals(false,b.before(a));
        assertEquals(false,b.after(a));
        assertEquals(true,b.meets(a));
        assertEquals(false,b.metBy(a));
        assertEquals(false,b.overlaps(a));
        assertEquals(false,b.overlappedBy(a));
        assertEquals(false,b.starts(a));
        assertEquals(false,b.startedBy(a));
        assertEquals(false,b.during(a));
        assertEquals(false,b.contains(a));
        assertEquals(false,b.finishes(a));
        assertEquals(false,b.finishedBy(a));
    }
    
    /**
     * a runs 19:00 to 20:00 and ends exactly where b starts, so metBy is true and after stays
     * false.
     */
    public void testMetBy() {
        t3 = new GregorianCalendar(2003,1,1,19,0);
        t4 = new GregorianCalendar(2003,1,1,20,0);
        TimeInterval a = new TimeInterval(t3.getTime(),t4.getTime());
        TimeInterval b = new TimeInterval(t1.getTime(),t2.getTime());

        assertEquals(false,b.equals(a));
        assertEquals(false,a.equals(b));

        assertEquals(false,b.before(a));
        assertEquals(false,b.after(a));
        assertEquals(false,b.meets(a));
        assertEquals(true,b.metBy(a));
        assertEquals(false,b.overlaps(a));
        assertEquals(false,b.overlappedBy(a));
        assertEquals(false,b.starts(a));
        assertEquals(false,b.startedBy(a));
        assertEquals(false,b.during(a));
        assertEquals(false,b.contains(a));
        assertEquals(false,b.finishes(a));
        assertEquals(false,b.finishedBy(a));
    }
    
    /**
     * b starts first at 20:00, a starts inside b at 20:30, and a ends after b at 22:00, so only
     * overlaps holds.
     */
    public void testOverlaps() {
        t3 = new GregorianCalendar(2003,1,1,20,30);
        t4 = new GregorianCalendar(2003,1,1,22,0);
        TimeInterval a = new TimeInterval(t3.getTime(),t4.getTime());
        TimeInterval b = new TimeInterval(t1.getTime(),t2.getTime());

        assertEquals(false,b.equals(a));
        assertEquals(false,a.equals(b));

        assertEquals(false,b.before(a));
        assertEquals(false,b.after(a));
        assertEquals(false,b.meets(a));
        assertEquals(false,b.metBy(a));
        assertEquals(true,b.overlaps(a));
        assertEquals(false,b.overlappedBy(a));
        assertEquals(false,b.starts(a));
        assertEquals(false,b.startedBy(a));
        assertEquals(false,b.during(a));
        assertEquals(false,b.contains(a));
        assertEquals(false,b.finishes(a));
        assertEquals(false,b.finishedBy(a));
    }
    
    /**
     * a starts earlier at 19:00 and ends inside b at 20:30, the mirror of the overlaps case, so
     * only overlappedBy holds.
     */
    public void testOverlappedBy() {
        t3 = new GregorianCalendar(2003,1,1,19,0);
        t4 = new GregorianCalendar(2003,1,1,20,30);
        TimeInterval a = new TimeInterval(t3.getTime(),t4.getTime());
        TimeInterval b = new TimeInterval(t1.getTime(),t2.getTime());

        assertEquals(false,b.equals(a));
        assertEquals(false,a.equals(b));

        assertEquals(false,b.before(a));
        assertEquals(false,b.after(a));
        assertEquals(false,b.meets(a));
        assertEquals(false,b.metBy(a));
        assertEquals(false,b.overlaps(a));
        assertEquals(true,b.overlappedBy(a));
        assertEquals(false,b.starts(a));
        assertEquals(false,b.startedBy(a));
        assertEquals(false,b.during(a));
        assertEquals(false,b.contains(a));
        assertEquals(false,b.finishes(a));
        assertEquals(false,b.finishedBy(a));
    }
    
    /**
     * Both intervals start at 20:00, and b ends first at 21:00 against a's 22:00, so b.starts(a)
     * is true.
     */
    public void testStarts() {
        t3 = new GregorianCalendar(2003,1,1,20,0);
        t4 = new GregorianCalendar(2003,1,1,22,0);
        TimeInterval a = new TimeInterval(t3.getTime(),t4.getTime());
        TimeInterval b = new TimeInterval(t1.getTime(),t2.getTime());

        assertEquals(false,b.equals(a));
        assertEquals(false,a.equals(b));

        assertEquals(false,b.before(a));
        assertEquals(false,b.after(a));
        assertEquals(false,b.meets(a));
        assertEquals(false,b.metBy(a));
        assertEquals(false,b.overlaps(a));
        assertEquals(false,b.overlappedBy(a));
        assertEquals(true,b.starts(a));
        assertEquals(false,b.startedBy(a));
        assertEquals(false,b.during(a));
        assertEquals(false,b.contains(a));
        assertEquals(false,b.finishes(a));
        assertEquals(false,b.finishedBy(a));
    }
    
    /**
     * Both start at 20:00, but a ends first at 20:30, so b.startedBy(a) is true and starts is
     * false.
     */
    public void testStartedBy() {
        t3 = new GregorianCalendar(2003,1,1,20,0);
        t4 = new GregorianCalendar(2003,1,1,20,30);
        TimeInterval a = new TimeInterval(t3.getTime(),t4.getTime());
        TimeInterval b = new TimeInterval(t1.getTime(),t2.getTime());

        assertEquals(false,b.equals(a));
        assertEquals(false,a.equals(b));

        assertEquals(false,b.before(a));
        assertEquals(false,b.after(a));
        assertEquals(false,b.meets(a));
        assertEquals(false,b.metBy(a));
        assertEquals(false,b.overlaps(a));
        assertEquals(false,b.overlappedBy(a));
        assertEquals(false,b.starts(a));
        assertEquals(true,b.startedBy(a));
        assertEquals(false,b.during(a));
        assertEquals(false,b.contains(a));
        assertEquals(false,b.finishes(a));
        assertEquals(false,b.finishedBy(a));
    }
    
    /**
     * a runs 19:00 to 22:00 and extends past b on both sides, so only b.during(a) is true.
     */
    public void testDuring() {
        t3 = new GregorianCalendar(2003,1,1,19,0);
        t4 = new GregorianCalendar(2003,1,1,22,0);
        TimeInterval a = new TimeInterval(t3.getTime(),t4.getTime());
        TimeInterval b = new TimeInterval(t1.getTime(),t2.getTime());

        assertEquals(false,b.equals(a));
        assertEquals(false,a.equals(b));

        assertEquals(false,b.before(a));
        assertEquals(false,b.after(a));
        assertEquals(false,b.meets(a));
        assertEquals(false,b.metBy(a));
        assertEquals(false,b.overlaps(a));
        assertEquals(false,b.overlappedBy(a));
        assertEquals(false,b.starts(a));
        assertEquals(false,b.startedBy(a));
        assertEquals(true,b.during(a));
        assertEquals(false,b.contains(a));
        assertEquals(false,b.finishes(a));
        assertEquals(false,b.finishedBy(a));
    }
    
    /**
     * a runs 20:15 to 20:45 and lies strictly inside b with no shared endpoint. This calls the
     * interval overload of contains, not the Date overload tested below.
     */
    public void testContains() {
        t3 = new GregorianCalendar(2003,1,1,20,15);
        t4 = new GregorianCalendar(2003,1,1,20,45);
        TimeInterval a = new TimeInterval(t3.getTime(),t4.getTime());
        TimeInterval b = new TimeInterval(t1.getTime(),t2.getTime());

        assertEquals(false,b.equals(a));
        assertEquals(false,a.equals(b));

        assertEquals(false,b.before(a));
        assertEquals(false,b.after(a));
        assertEquals(false,b.meets(a));
        assertEquals(false,b.metBy(a));
        assertEquals(false,b.overlaps(a));
        assertEquals(false,b.overlappedBy(a));
        assertEquals(false,b.starts(a));
        assertEquals(false,b.startedBy(a));
        assertEquals(false,b.during(a));
        assertEquals(true,b.contains(a));
        assertEquals(false,b.finishes(a));
        assertEquals(false,b.finishedBy(a));
    }
    
    /**
     * Both end at 21:00, and a starts earlier at 19:00, so b.finishes(a) is true.
     */
    public void testFinishes() {
        t3 = new GregorianCalendar(2003,1,1,19,0);
        t4 = new GregorianCalendar(2003,1,1,21,0);
        TimeInterval a = new TimeInterval(t3.getTime(),t4.getTime());
        TimeInterval b = new TimeInterval(t1.getTime(),t2.getTime());

        assertEquals(false,b.equals(a));
        assertEquals(false,a.equals(b));

        assertEquals(false,b.before(a));
        assertEquals(false,b.after(a));
        assertEquals(false,b.meets(a));
        assertEquals(false,b.metBy(a));
        assertEquals(false,b.overlaps(a));
        assertEquals(false,b.overlappedBy(a));
        assertEquals(false,b.starts(a));
        assertEquals(false,b.startedBy(a));
        assertEquals(false,b.during(a));
        assertEquals(false,b.contains(a));
        assertEquals(true,b.finishes(a));
        assertEquals(false,b.finishedBy(a));
    }
    
    /**
     * Both end at 21:00, and a starts later at 20:30, so b.finishedBy(a) is true.
     */
    public void testFinishedBy() {
        t3 = new GregorianCalendar(2003,1,1,20,30);
        t4 = new GregorianCalendar(2003,1,1,21,0);
        TimeInterval a = new TimeInterval(t3.getTime(),t4.getTime());
        TimeInterval b = new TimeInterval(t1.getTime(),t2.getTime());

        assertEquals(false,b.equals(a));
        assertEquals(false,a.equals(b));

        assertEquals(false,b.before(a));
        assertEquals(false,b.after(a));
        assertEquals(false,b.meets(a));
        assertEquals(false,b.metBy(a));
        assertEquals(false,b.overlaps(a));
        assertEquals(false,b.overlappedBy(a));
        assertEquals(false,b.starts(a));
        assertEquals(false,b.startedBy(a));
        assertEquals(false,b.during(a));
        assertEquals(false,b.contains(a));
        assertEquals(false,b.finishes(a));
        assertEquals(true,b.finishedBy(a));
    }
    
    /**
     * Checks the Date overloads of contains, after and before against a, which here is the 20:00
     * to 21:00 interval. Instants are taken just before it, inside it, just after it, and at both
     * endpoints.
     */
    public void testIntervalInstantRelations() {
    	
       // t3 lies before the interval, t4 inside it
       t3 = new GregorianCalendar(2003,1,1,19,30);
       t4 = new GregorianCalendar(2003,1,1,20,30);
       // 21:30 lies half an hour past the interval's end.
       GregorianCalendar afterInterval = new GregorianCalendar(2003,1,1,21,30);
       // These instants equal the interval's bounds and fix how each predicate treats the
       // endpoints.
       GregorianCalendar intStart = new GregorianCalendar(2003,1,1,20,0);
       GregorianCalendar intEnd = new GregorianCalendar(2003,1,1,21,0);
       
       TimeInterval a = new TimeInterval(t1.getTime(),t2.getTime());
       // Only the 20:30 instant lies between 20:00 and 21:00, so contains is true only for it
       // among these three.
       assertEquals(true,a.contains(t4.getTime()));
       assertEquals(false,a.contains(t3.getTime()));
       assertEquals(false,a.contains(afterInterval.getTime()));
       
       // the beginning and end of the interval are included
       assertEquals(true,a.contains(intStart.getTime()));
       assertEquals(true,a.contains(intEnd.getTime()));
       
       // tests for after
       assertEquals(true,a.after(t3.getTime()));
       // after(instant) is true only for an instant earlier than the start: 19:30 gives true,
       // while the start instant 20:00 itself gives false, so the comparison is strict.
       assertEquals(false,a.after(t4.getTime()));
       assertEquals(false,a.after(afterInterval.getTime()));
       assertEquals(false,a.after(intStart.getTime()));
       assertEquals(false,a.after(intEnd.getTime()));
       
       // tests for before
       assertEquals(false,a.before(t3.getTime()));
       // Mirror of after: only 21:30, later than the end, gives true, and the end instant 21:00
       // gives false.
       assertEquals(false,a.before(t4.getTime()));
       assertEquals(true,a.before(afterInterval.getTime()));
       assertEquals(false,a.before(intStart.getTime()));  
       assertEquals(false,a.before(intEnd.getTime()));    	
    }
}
