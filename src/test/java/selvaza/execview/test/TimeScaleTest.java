/*
 * JUnit 3 tests for the order checks in TimeInterval and for how TimeScale, FisheyeTimeScale and
 * TimeCursorController map dates to x positions. Each test builds its intervals from fixed 2003
 * calendar dates, so the results don't depend on the current time. The interval tests rely on
 * TimeInterval throwing IllegalArgumentException when an end falls before a start. Those checks
 * run only when both ends are non-null. The later scale tests give their components a size with
 * setSize before they compare x coordinates.
 */
package selvaza.execview.test;

import selvaza.execview.time.Interval;
import selvaza.execview.time.TimeInterval;
import selvaza.execview.ui.temporal.FisheyeTimeScale;
import selvaza.execview.ui.temporal.TimeCursorController;
import selvaza.execview.ui.temporal.TimeScale;

import java.awt.image.BufferedImage;
import java.util.Date;
import java.util.GregorianCalendar;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class TimeScaleTest extends TestCase {

   /**
    * Stands for the present the tests were written in, before the May 2003 dates they compare
    * it with; new Date() now lies after them.
    */
   static final Date START = new GregorianCalendar(2003, GregorianCalendar.APRIL, 1, 20, 0).getTime();

   public TimeScaleTest(String name) {
        super(name);
   }

   /**
    * Runs the test methods of this class through JUnit's text runner, which prints the results to
    * standard output.
    */
   public static void main(String args[]) {
        TestRunner.run(TimeScaleTest.class);
   }

   protected void setUp() {

   }

    public void testGetSet() {
        try {
            // The empty constructor leaves both ends null, so the setStart call below skips the
            // order check. The TimeScale is built over this still-empty interval.
            Interval cal = new TimeInterval();
            TimeScale ts = new TimeScale(cal);

            Date start = START;
            cal.setStart(start);
            assertEquals(start, cal.getStart());

            // May 1 lies after START (April 1), so setEnd's check that the start is not after the
            // end passes.
            GregorianCalendar g1 = new GregorianCalendar(2003, GregorianCalendar.MAY, 1, 20, 0);
            cal.setEnd(g1.getTime());
            assertEquals(g1.getTime(), cal.getEnd());
            ts.setDisplayGranularity(6);
            assertEquals(6, ts.getDisplayGranularity());

        } catch (IllegalArgumentException iae) {
            // An exception here would mean valid dates were rejected, so it is printed and the
            // test fails.
            System.out.println(iae);
            fail();
        }


    }

    public void testConstructor() {
        try {
            GregorianCalendar g1 = new GregorianCalendar(2003, GregorianCalendar.MAY, 1, 20, 0);
            Date start = START;


            Interval cal = new TimeInterval(start, g1.getTime());
            // The second argument is the display granularity, as the assertion below reads it
            // back.
            TimeScale ts = new TimeScale(cal, 6);
            assertEquals(start, cal.getStart());
            assertEquals(g1.getTime(), cal.getEnd());
            assertEquals(6, ts.getDisplayGranularity());

        } catch (IllegalArgumentException iae) {
            System.out.println(iae);
            fail();
        }

    }

        public void testErrorConstructor() {
        try {
            GregorianCalendar g1 = new GregorianCalendar(2003, GregorianCalendar.MAY, 1, 20, 0);
            Date start = START;

            // The constructor sets the start first (May 1, with no end yet) and then the end
            // (April 1). setEnd finds the start after the end and throws, so the TimeScale line is
            // never reached.
            TimeInterval cal = new TimeInterval(g1.getTime(), start);
            TimeScale ts = new TimeScale(cal, 6);
            // fail throws an AssertionFailedError, not an IllegalArgumentException, so it escapes
            // the catch and fails the test if no exception came.
            fail("Should raise an IllegalArgumentException");

        } catch (IllegalArgumentException iae) {
            System.out.println(iae);

        }

    }

    public void testErrorStart() {
        try {
            GregorianCalendar g1 = new GregorianCalendar(2003, GregorianCalendar.MAY, 1, 20, 0);
            Date start = START;

            Interval cal = new TimeInterval(start, g1.getTime());
            TimeScale ts = new TimeScale(cal, 6);
            GregorianCalendar g2 = new GregorianCalendar(2003, GregorianCalendar.JUNE, 1);
            // June 1 is after the current end of May 1, so setStart throws, with that end time
            // formatted into its message.
            cal.setStart(g2.getTime());
            fail("Should raise an IllegalArgumentException");

        } catch (IllegalArgumentException iae) {
            System.out.println(iae);

        }


    }

    public void testErrorEnd() {
        try {
            GregorianCalendar g1 = new GregorianCalendar(2003, GregorianCalendar.MAY, 1, 20, 0);
            GregorianCalendar g2 = new GregorianCalendar(2003, GregorianCalendar.JUNE, 1, 20, 0);

            Interval cal = new TimeInterval(g1.getTime(), g2.getTime());
            TimeScale ts = new TimeScale(cal, 6);
            GregorianCalendar g3 = new GregorianCalendar(2003, GregorianCalendar.FEBRUARY, 1);
            // February 1 is before the May 1 start, so setEnd throws.
            cal.setEnd(g3.getTime());
            fail("Should raise an IllegalArgumentException");

        } catch (IllegalArgumentException iae) {
            System.out.println(iae);

        }


    }

    public void testNoErrorShouldOccur() {
        try {
            GregorianCalendar g1 = new GregorianCalendar(2003, GregorianCalendar.MAY, 1, 20, 0);
            GregorianCalendar g2 = new GregorianCalendar(2003, GregorianCalendar.JUNE, 1, 20, 0);

            Interval cal = new TimeInterval();
            TimeScale ts = new TimeScale(cal);
            cal.setStart(g1.getTime());

            // An end equal to the start is allowed because setEnd rejects only a start strictly
            // after the end. The result is a zero-length interval, which the next call widens to
            // June 1.
            cal.setEnd(g1.getTime());
            cal.setEnd(g2.getTime());

        } catch (IllegalArgumentException iae) {
            System.out.println(iae);
            fail();
        }


    }


    public void testGetXCoordinate() {
        try {
            GregorianCalendar g1 = new GregorianCalendar(2003, GregorianCalendar.MAY, 1, 20, 0);
            GregorianCalendar g2 = new GregorianCalendar(2003, GregorianCalendar.JULY, 1, 20, 0);

            Interval cal = new TimeInterval();
            // The scale is made before the interval gets its ends, and the assertions below expect
            // it to see the later start of May 1 and end of July 1.
            TimeScale ts = new TimeScale(cal);
            cal.setStart(g1.getTime());

            cal.setEnd(g1.getTime());
            cal.setEnd(g2.getTime());
            GregorianCalendar g = new GregorianCalendar(2003, GregorianCalendar.APRIL, 1, 20, 0);
            // April 1 lies before the May 1 start, and a date left of the interval is expected to
            // give -2.
            assertEquals(-2, ts.getXCoordinate(g.getTime(), ts));


            g = new GregorianCalendar(2003, GregorianCalendar.NOVEMBER, 1, 20, 0);
            // November 1 lies after the July 1 end, and a date past the end is expected to give
            // -1.
            assertEquals(-1, ts.getXCoordinate(g.getTime(), ts));


            g = new GregorianCalendar(2003, GregorianCalendar.JUNE, 1, 20, 0);
            // June 1 falls inside the interval, so its x must lie between the x values of the two
            // ends, inclusive.
            int x = ts.getXCoordinate(g.getTime(), ts);
            System.out.println(ts.getXCoordinate(g1.getTime(), ts) + " " + x + " " + ts.getXCoordinate(g2.getTime(), ts));
            assertTrue((ts.getXCoordinate(g1.getTime(), ts) <= x) && (x <= ts.getXCoordinate(g2.getTime(), ts)));
            GregorianCalendar g3 = new GregorianCalendar(2003, GregorianCalendar.MAY, 1, 20, 0);
            // g3 and g4 are built from the same fields as g1 and g2, so they are the same instants
            // and must map to the same x.
            assertEquals(ts.getXCoordinate(g1.getTime(), ts), ts.getXCoordinate(g3.getTime(), ts));
            GregorianCalendar g4 = new GregorianCalendar(2003, GregorianCalendar.JULY, 1, 20, 0);
            assertEquals(ts.getXCoordinate(g2.getTime(), ts), ts.getXCoordinate(g4.getTime(), ts));

        } catch (IllegalArgumentException iae) {
            System.out.println(iae);
            fail();
        }


    }

    /**
     * On the main window's scale a focus second is drawn wider than a context second, and the
     * ends of the interval stay at the ends of the axis.
     */
    public void testFisheyeMapping() {
        // The view runs two minutes (120000 ms) from 10:00:00, with a focus from 45 s to 75 s into
        // it. Both scales get the same view and the same 640 by 40 size, so their x values can be
        // compared.
        long start = new GregorianCalendar(2003, GregorianCalendar.MARCH, 1, 10, 0).getTimeInMillis();
        TimeInterval view = new TimeInterval(new Date(start), new Date(start + 120000));
        FisheyeTimeScale fisheye = new FisheyeTimeScale(view, 0);
        fisheye.setFocusInterval(new TimeInterval(new Date(start + 45000), new Date(start + 75000)));
        fisheye.setSize(640, 40);
        TimeScale linear = new TimeScale(view, 0);
        linear.setSize(640, 40);

        // Both spans are 10 seconds long: 50 s to 60 s lies inside the focus, and 20 s to 30 s
        // lies before it.
        int focusSeconds = fisheye.getXCoordinate(new Date(start + 60000), fisheye)
            - fisheye.getXCoordinate(new Date(start + 50000), fisheye);
        int contextSeconds = fisheye.getXCoordinate(new Date(start + 30000), fisheye)
            - fisheye.getXCoordinate(new Date(start + 20000), fisheye);
        assertTrue(focusSeconds > contextSeconds);
        // The focus must not move the ends: the view's start and end map to the same x on both
        // scales.
        assertEquals(linear.getXCoordinate(view.getStart(), linear), fisheye.getXCoordinate(view.getStart(), fisheye));
        assertEquals(linear.getXCoordinate(view.getEnd(), linear), fisheye.getXCoordinate(view.getEnd(), fisheye));
    }

    /**
     * A new scale interval moves the cursor slider to the cursor's x, and the cursor read back
     * from there keeps its place on the axis.
     */
    public void testCursorKeptOnNewInterval() {
        long start = new GregorianCalendar(2003, GregorianCalendar.MARCH, 1, 10, 0).getTimeInMillis();
        // The scale runs from 10:00 to 120 s later, and the controller gets the same 640 width as
        // the scale.
        TimeScale scale = new TimeScale(new TimeInterval(new Date(start), new Date(start + 120000)));
        scale.setSize(640, 40);
        TimeCursorController controller = new TimeCursorController(scale);
        controller.setSize(640, 60);
        Date cursor = new Date(start + 10000);
        scale.setTimeCursor(cursor);
        // Painting onto a BufferedImage's graphics draws the controller off screen, before the
        // interval is replaced.
        controller.paintComponent(new BufferedImage(640, 60, BufferedImage.TYPE_INT_RGB).getGraphics());

        // The new interval covers 0 to 60 s, and the cursor at 10 s lies inside both the old
        // interval and the new one.
        scale.setUserObject(new TimeInterval(new Date(start), new Date(start + 60000)));
        // The assertion compares x positions rather than dates, so it holds even if the time read
        // back from the slider is not exactly 10 s.
        assertEquals(scale.getXCoordinate(cursor, scale), scale.getXCoordinate(scale.getTimeCursor(), scale));
    }

}
