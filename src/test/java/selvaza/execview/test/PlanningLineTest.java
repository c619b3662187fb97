/*
 * Checks that a PlanningLine wraps a TimeAnnotation and derives durations that were never set from
 * the shift values. setUp rebuilds a time scale and the same calendar values before every test,
 * with the four shifts one hour apart and the duration instants set in GMT.
 */
package selvaza.execview.test;

import selvaza.execview.asbru.TimeAnnotation;
import selvaza.execview.time.PlanningInterval;
import selvaza.execview.time.TimeInterval;
import selvaza.execview.ui.temporal.PlanningLine;
import selvaza.execview.ui.temporal.TimeScale;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Tests planning lines.
 */
public class PlanningLineTest extends TestCase {

    TimeScale ts = null;
    GregorianCalendar ess, lss, efs, lfs, minDu, maxDu;

    public PlanningLineTest(String name) {
		super(name);
    }

    public static void main(String args[]) {
		TestRunner.run(PlanningLineTest.class);
    }

    protected void setUp() {
    	// TimeScale covering the test period
    	GregorianCalendar c1 = new GregorianCalendar(2003, 1, 1, 20, 0);
    	// The scale runs from the earliest start time to a point months later, so every shift used
    	// here lies inside it.
    	GregorianCalendar c2 = new GregorianCalendar(2003, 10, 1, 20, 0);
    	TimeInterval ti = new TimeInterval(c1.getTime(), c2.getTime());
    	ts = new TimeScale(ti);
    	
		ess = new GregorianCalendar(2003, 1, 1, 20, 0); // ests
		lss = new GregorianCalendar(2003, 1, 1, 21, 0); // lsts
		efs = new GregorianCalendar(2003, 1, 1, 22, 0); // efts
		lfs = new GregorianCalendar(2003, 1, 1, 23, 0); // lfts
		// GMT is set before getTime is first called, so these give one hour and three hours after
		// the epoch, in milliseconds.
		minDu = new GregorianCalendar(1970, 0, 1, 1, 0);
		minDu.setTimeZone(TimeZone.getTimeZone("GMT"));
		maxDu = new GregorianCalendar(1970, 0, 1, 3, 0);
		maxDu.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public void testPlanningLineTimeAnnotationAll() {
    	TimeAnnotation ta = new TimeAnnotation();
		ta.setEFS(new Long(efs.getTime().getTime()));
		ta.setLFS(new Long(lfs.getTime().getTime()));
		ta.setESS(new Long(ess.getTime().getTime()));
		ta.setLSS(new Long(lss.getTime().getTime()));
		ta.setMinDu(new Long(minDu.getTime().getTime()));
		ta.setMaxDu(new Long(maxDu.getTime().getTime()));
		
		PlanningLine pl = new PlanningLine(ta);
		// The line keeps the very annotation it was given as its user object.
		assertEquals((TimeAnnotation)pl.getUserObject(), ta);
    }
    
    public void testCalculatedMinMaxDu1() {
		TimeAnnotation ta = new TimeAnnotation();
		// The line is built before any shift is set, yet the test expects the asserts below to see
		// values from the later setters, so the line must read the annotation when asked rather
		// than at construction.
		PlanningLine pl = new PlanningLine(ta);
		ta.setEFS(new Long(efs.getTime().getTime()));
		ta.setLFS(new Long(lfs.getTime().getTime()));
		ta.setESS(new Long(ess.getTime().getTime()));
		ta.setLSS(new Long(lss.getTime().getTime()));
		
		// With no durations set, the minimum is EFS minus LSS, 22:00 - 21:00 = 3,600,000 ms. The
		// maximum is LFS minus ESS, 23:00 - 20:00 = 10,800,000 ms.
		assertEquals(efs.getTime().getTime() - lss.getTime().getTime(), ((PlanningInterval)pl.getUserObject()).getMinimumDuration().longValue());
		assertEquals(lfs.getTime().getTime() - ess.getTime().getTime(), ((PlanningInterval)pl.getUserObject()).getMaximumDuration().longValue());
    }

    public void testCalculatedMinMaxDu2() {
    	TimeAnnotation ta = new TimeAnnotation();
    	PlanningLine pl = new PlanningLine(ta); 
		// Only ESS and LFS are given, so both bounds collapse to the same span, LFS minus ESS,
		// which is three hours.
		ta.setLFS(new Long(lfs.getTime().getTime()));
		ta.setESS(new Long(ess.getTime().getTime()));
		
		assertEquals(lfs.getTime().getTime() - ess.getTime().getTime(), ((PlanningInterval)pl.getUserObject()).getMinimumDuration().longValue());
		assertEquals(lfs.getTime().getTime() - ess.getTime().getTime(), ((PlanningInterval)pl.getUserObject()).getMaximumDuration().longValue());
    }
    
}
