/*
 * Tests LifeLine, a line built over a TimeInterval: it returns that interval as its user object,
 * keeps line and text colours, lists added children in insertion order, and tolerates edits to its
 * interval after being bound to a TimeScale.
 */
package selvaza.execview.test;

import selvaza.execview.time.TimeInterval;
import selvaza.execview.ui.temporal.LifeLine;
import selvaza.execview.ui.temporal.TimeScale;

import java.awt.Color;
import java.util.GregorianCalendar;
import java.util.Vector;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

/** Test cases for the LifeLine class. */
public class LifeLineTest extends TestCase
{
    /**
     * Scale used by the binding test, rebuilt in setUp before each test.
     */
    TimeScale ts = null;
    
/* Constructor for LifeLineTest.
@param name Name of the test case
*/
    public LifeLineTest( String name )
    {
        super( name );
    }

    public static void main( String[] args )
    {
        TestRunner.run( LifeLineTest.class );
    }

    protected void setUp( )
    {
        // GregorianCalendar months count from zero; the scale's span encloses the intervals used
        // by the tests below.
        GregorianCalendar then = new GregorianCalendar(2003, 1, 1, 20, 0);
        GregorianCalendar after = new GregorianCalendar(2003, 10, 1, 20, 0);
        TimeInterval tst = new TimeInterval(then.getTime(), after.getTime());
        ts = new TimeScale(tst);
    }

    public void testLifeLine1( )
    {
        GregorianCalendar start = new GregorianCalendar(2003, 4, 1, 20, 0);
        GregorianCalendar end = new GregorianCalendar(2003, 5, 1, 20, 0);
        TimeInterval ti = new TimeInterval(start.getTime(), end.getTime());
        // The two-argument constructor sets the colour directly, so no setter is needed before the
        // check.
        LifeLine l1 = new LifeLine(ti, Color.red);
        Assert.assertEquals(ti, l1.getUserObject());
        Assert.assertEquals(Color.red, l1.getLineColor());
    }

    public void testLifeLine2( )
    {
        GregorianCalendar start = new GregorianCalendar(2003, 4, 1, 20, 0);
        GregorianCalendar end = new GregorianCalendar(2003, 5, 1, 20, 0);
        TimeInterval ti = new TimeInterval(start.getTime(), end.getTime());
        // No colour argument here; the setters then supply both colours.
        LifeLine l1 = new LifeLine(ti);
        l1.setLineColor(Color.blue);
        Assert.assertEquals(Color.blue, l1.getLineColor());
        l1.setTextColor(Color.black);
        Assert.assertEquals(Color.black, l1.getTextColor());
    }
    
    public void testLifeLineSublines( )
    {
        // Default-constructed intervals suffice, since only the parent and child order are
        // checked.
        LifeLine line1 = new LifeLine(new TimeInterval());
        LifeLine l2 = new LifeLine(new TimeInterval());
        LifeLine l3 = new LifeLine(new TimeInterval());
        line1.addChild(l2);
        line1.addChild(l3);
        // Children must come back in the order they were added: l2 at index 0, l3 at index 1.
        Vector tmp = line1.getChildren();
        Assert.assertEquals(l2, tmp.elementAt(0));
        Assert.assertEquals(l3, tmp.elementAt(1));
    }
    
    public void testUserObject( )
    {
        GregorianCalendar start = new GregorianCalendar(2003, 4, 1, 20, 0);
        GregorianCalendar end = new GregorianCalendar(2003, 5, 1, 20, 0);
        TimeInterval ti = new TimeInterval(start.getTime(), end.getTime());
        Assert.assertEquals(ti, new LifeLine(ti).getUserObject());
    }
    
    public void testBoundTimeScale( )
    {
        try
        {
            GregorianCalendar start = new GregorianCalendar(2003, 4, 1, 20, 0);
            GregorianCalendar end = new GregorianCalendar(2003, 5, 1, 20, 0);
            TimeInterval ti = new TimeInterval(start.getTime(), end.getTime());
            LifeLine l1 = new LifeLine(ti);
            // Binds the line to the scale before the interval changes, so the changes below happen
            // while bound.
            l1.setTimeScale(ts);
            ti.setStart(start.getTime());
            // Sets the end equal to the start, a zero-length interval, before restoring the
            // original end; an IllegalArgumentException from any step fails the test.
            ti.setEnd(start.getTime());
            ti.setEnd(end.getTime());
        }
        catch (IllegalArgumentException e)
        {
            System.out.println(e);
            Assert.fail();
        }
    }
}
