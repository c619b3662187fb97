/*
 * Exercises TimeAnnotation's setters, getters and constructors, and the ordering rules its setters
 * enforce. setUp rebuilds shifts one hour apart (ESS 20:00, LSS 21:00, EFS 22:00, LFS 23:00 in the
 * default zone) and durations of one and three hours, stored as milliseconds after the epoch in
 * GMT. It also builds a ReferencePoint at the epoch. Each error test sets values that break one
 * rule and passes only if an IllegalArgumentException is thrown, whose message it prints.
 */
package selvaza.execview.test;

import selvaza.execview.asbru.ReferencePoint;
import selvaza.execview.asbru.TimeAnnotation;
import selvaza.execview.asbru.TimeAnnotationReference;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Tests time annotations.
 */
public class TimeAnnotationTest extends TestCase {

    GregorianCalendar ess, lss, efs, lfs, minDu, maxDu, ref;
    /**
     * Held through the general reference type, so a ReferencePoint is passed wherever a reference
     * is taken.
     */
    TimeAnnotationReference tr;

    public TimeAnnotationTest(String name) {
	super(name);
    }

    public static void main(String args[]) {
		TestRunner.run(TimeAnnotationTest.class);
    }

    protected void setUp() {
		ess = new GregorianCalendar(2003, 1, 1, 20, 0); // ests
		lss = new GregorianCalendar(2003, 1, 1, 21, 0); // lsts
		efs = new GregorianCalendar(2003, 1, 1, 22, 0); // efts
		lfs = new GregorianCalendar(2003, 1, 1, 23, 0); // lfts
		// GMT is set before getTime is first called, so the fields are read as GMT: minDu is
		// 3,600,000 ms and maxDu is 10,800,000 ms.
		minDu = new GregorianCalendar(1970, 0, 1, 1, 0);
		minDu.setTimeZone(TimeZone.getTimeZone("GMT"));
		maxDu = new GregorianCalendar(1970, 0, 1, 3, 0);
		maxDu.setTimeZone(TimeZone.getTimeZone("GMT"));
		ref = new GregorianCalendar(1970, 0, 1, 0, 0);
		ref.setTimeZone(TimeZone.getTimeZone("GMT"));
		
		tr = new ReferencePoint(ref.getTime());
    }

    public void testGetSet() {
		TimeAnnotation ta = new TimeAnnotation();
		// Each value in this order agrees with those set before it. EFS 22:00 precedes LFS 23:00,
		// ESS 20:00 and LSS 21:00 precede both finishes, and the durations of one and three hours
		// fall within the shift gaps.
		ta.setEFS(new Long(efs.getTime().getTime()));
		ta.setLFS(new Long(lfs.getTime().getTime()));
		ta.setESS(new Long(ess.getTime().getTime()));
		ta.setLSS(new Long(lss.getTime().getTime()));
		ta.setMinDu(new Long(minDu.getTime().getTime()));
		ta.setMaxDu(new Long(maxDu.getTime().getTime()));
		ta.setRef(tr);
		
		assertEquals(efs.getTime().getTime(), ta.getEFS().longValue());
		assertEquals(lfs.getTime().getTime(), ta.getLFS().longValue());
		assertEquals(ess.getTime().getTime(), ta.getESS().longValue());
		assertEquals(lss.getTime().getTime(), ta.getLSS().longValue());
		assertEquals(minDu.getTime().getTime(), ta.getMinDu().longValue());
		assertEquals(maxDu.getTime().getTime(), ta.getMaxDu().longValue());
		assertEquals(tr, ta.getRef());
    }

    public void testConstructor1() {
		// The argument order is reference, ESS, LSS, EFS, LFS, minDu, maxDu, unlike the setter
		// order used above.
		TimeAnnotation ta =
			new TimeAnnotation(
				tr,
				new Long(ess.getTime().getTime()),
				new Long(lss.getTime().getTime()),
				new Long(efs.getTime().getTime()),
				new Long(lfs.getTime().getTime()),
				new Long(minDu.getTime().getTime()),
				new Long(maxDu.getTime().getTime()));
				
		assertEquals(efs.getTime().getTime(), ta.getEFS().longValue());
		assertEquals(lfs.getTime().getTime(), ta.getLFS().longValue());
		assertEquals(ess.getTime().getTime(), ta.getESS().longValue());
		assertEquals(lss.getTime().getTime(), ta.getLSS().longValue());
		assertEquals(minDu.getTime().getTime(), ta.getMinDu().longValue());
		assertEquals(maxDu.getTime().getTime(), ta.getMaxDu().longValue());
		assertEquals(tr, ta.getRef());
    }
    
    public void testConstructor2() {
		// Same order without the reference; the test then expects a default ReferencePoint at time
		// zero.
		TimeAnnotation ta =
			new TimeAnnotation(
				new Long(ess.getTime().getTime()),
				new Long(lss.getTime().getTime()),
				new Long(efs.getTime().getTime()),
				new Long(lfs.getTime().getTime()),
				new Long(minDu.getTime().getTime()),
				new Long(maxDu.getTime().getTime()));
				
		assertEquals(efs.getTime().getTime(), ta.getEFS().longValue());
		assertEquals(lfs.getTime().getTime(), ta.getLFS().longValue());
		assertEquals(ess.getTime().getTime(), ta.getESS().longValue());
		assertEquals(lss.getTime().getTime(), ta.getLSS().longValue());
		assertEquals(minDu.getTime().getTime(), ta.getMinDu().longValue());
		assertEquals(maxDu.getTime().getTime(), ta.getMaxDu().longValue());
		Date d = new Date(0);
		// setTime has already fixed the instant, so changing the zone afterwards leaves getTime at
		// the epoch.
		GregorianCalendar ref = new GregorianCalendar();
		ref.setTime(d);
		ref.setTimeZone(TimeZone.getTimeZone("GMT"));
		assertEquals(ref.getTime(), ((ReferencePoint)ta.getRef()).getTime());
    }

    public void testErrorESSLSS() {
		try {
	    	TimeAnnotation ta = new TimeAnnotation();
	    	// ESS gets the 22:00 value while LSS is 21:00, so the earliest start would follow the
	    	// latest start.
	    	ta.setESS(new Long(efs.getTime().getTime()));
	    	ta.setLSS(new Long(lss.getTime().getTime()));
	    	fail("Should raise an IllegalArgumentException");
		} catch (IllegalArgumentException e) {
	    	System.out.println(e);
		}
    }

    public void testErrorEFSLFS() {
		try {
	    	TimeAnnotation ta = new TimeAnnotation();
	    	// EFS 23:00 and LFS 22:00 put the earliest finish after the latest finish.
	    	ta.setEFS(new Long(lfs.getTime().getTime()));
	    	ta.setLFS(new Long(efs.getTime().getTime()));
	    	fail("Should raise an IllegalArgumentException");
		} catch (IllegalArgumentException e) {
	    	System.out.println(e);
		}
    }

    public void testErrorESSEFS() {
		try {
	    	TimeAnnotation ta = new TimeAnnotation();
	    	// ESS 22:00 and EFS 20:00 put the earliest start after the earliest finish.
	    	ta.setESS(new Long(efs.getTime().getTime()));
	    	ta.setEFS(new Long(ess.getTime().getTime()));
	    	fail("Should raise an IllegalArgumentException");
		} catch (IllegalArgumentException e) {
	    	System.out.println(e);
		}
    }

    public void testErrorLSSLFS() {
		try {
	    	TimeAnnotation ta = new TimeAnnotation();
	    	// LSS 23:00 and LFS 21:00 put the latest start after the latest finish.
	    	ta.setLSS(new Long(lfs.getTime().getTime()));
	    	ta.setLFS(new Long(lss.getTime().getTime()));
	    	fail("Should raise an IllegalArgumentException");
		} catch (IllegalArgumentException e) {
	    	System.out.println(e);
		}
    }
 
    public void testErrorMinDuShort() {
		try {
	    	TimeAnnotation ta = new TimeAnnotation(
				    new Long(ess.getTime().getTime()),
				    new Long(lss.getTime().getTime()),
				    new Long(efs.getTime().getTime()),
				    new Long(lfs.getTime().getTime()),
				    new Long(minDu.getTime().getTime()),
				    new Long(maxDu.getTime().getTime())
			);

	    	// minDu shorter than EFS - LSS
	    	GregorianCalendar x = new GregorianCalendar();
	    	// EFS minus LSS is one hour, 3,600,000 ms; minus 10 ms gives 3,599,990 ms, below the
	    	// shortest span the shifts allow. Setting GMT after setTime does not move the instant.
	    	x.setTime(new Date(efs.getTime().getTime() - lss.getTime().getTime()));
			x.setTimeZone(TimeZone.getTimeZone("GMT"));
			x.add(GregorianCalendar.MILLISECOND, -10);
	    	ta.setMinDu(new Long(x.getTime().getTime()));
	    	fail("Should raise an IllegalArgumentException");
		} catch (IllegalArgumentException e) {
	    	System.out.println(e);
		}
    }
    
    public void testErrorMinDuLong() {
		try {
	    	TimeAnnotation ta = new TimeAnnotation(
				    new Long(ess.getTime().getTime()),
				    new Long(lss.getTime().getTime()),
				    new Long(efs.getTime().getTime()),
				    new Long(lfs.getTime().getTime()),
				    new Long(minDu.getTime().getTime()),
				    new Long(maxDu.getTime().getTime())
					);

	    	// minDu longer than LFS - ESS
	    	GregorianCalendar x = new GregorianCalendar();
	    	// LFS minus ESS is three hours, 10,800,000 ms; plus 10 ms gives 10,800,010 ms, more
	    	// than the widest span between the shifts.
	    	x.setTime(new Date(lfs.getTime().getTime() - ess.getTime().getTime()));
			x.setTimeZone(TimeZone.getTimeZone("GMT"));
			x.add(GregorianCalendar.MILLISECOND, 10);
	    	ta.setMinDu(new Long(x.getTime().getTime()));
	    	fail("Should raise an IllegalArgumentException");
		} catch (IllegalArgumentException e) {
	    	System.out.println(e);
		}
    }

    public void testErrorMaxDuShort() {
		try {
	    	TimeAnnotation ta = new TimeAnnotation(
	    		new Long(ess.getTime().getTime()),
	    		new Long(lss.getTime().getTime()),
	    		new Long(efs.getTime().getTime()),
	    		new Long(lfs.getTime().getTime()),
	    		new Long(minDu.getTime().getTime()),
	    		new Long(maxDu.getTime().getTime())
			);

	    	// maxDu shorter than LFS - LSS
	    	GregorianCalendar x = new GregorianCalendar();
	    	// LFS minus LSS is two hours, 7,200,000 ms; minus 1000 ms gives 7,199,000 ms. That is
	    	// too short to go from the latest start to the latest finish.
	    	x.setTime(new Date(lfs.getTime().getTime() - lss.getTime().getTime()));
			x.setTimeZone(TimeZone.getTimeZone("GMT"));
			x.add(GregorianCalendar.MILLISECOND, -1000);
	    	ta.setMaxDu(new Long(x.getTime().getTime()));
	    	fail("Should raise an IllegalArgumentException");
		} catch (IllegalArgumentException e) {
	    	System.out.println(e);
		}
    }
    
    public void testErrorMaxDuLong() {
		try {
	    	TimeAnnotation ta = new TimeAnnotation(
				    new Long(ess.getTime().getTime()),
				    new Long(lss.getTime().getTime()),
				    new Long(efs.getTime().getTime()),
				    new Long(lfs.getTime().getTime()),
				    new Long(minDu.getTime().getTime()),
				    new Long(maxDu.getTime().getTime())
					);

	    	// maxDu longer than LFS - ESS
	    	GregorianCalendar x = new GregorianCalendar();
	    	// The same 10,800,010 ms, now given as a maximum longer than the whole span from
	    	// earliest start to latest finish.
	    	x.setTime(new Date(lfs.getTime().getTime() - ess.getTime().getTime()));
			x.setTimeZone(TimeZone.getTimeZone("GMT"));
			x.add(GregorianCalendar.MILLISECOND, 10);
	    	ta.setMaxDu(new Long(x.getTime().getTime()));
	    	fail("Should raise an IllegalArgumentException");
		} catch (IllegalArgumentException e) {
	    	System.out.println(e);
		}
    }
    
    public void testErrorMaxDuShorterThanMinDu() {
		TimeAnnotation ta = new TimeAnnotation();
		// Stores the three-hour value as the minimum duration.
		ta.setMinDu(new Long(maxDu.getTime().getTime()));
		try {
	    	// No shifts are set, so only the two durations are compared: one hour against three.
	    	ta.setMaxDu(new Long(minDu.getTime().getTime()));
	    	fail("Should raise an IllegalArgumentException");
		} catch (IllegalArgumentException e) {
	    	System.out.println(e);
		}
		// The rejected maximum must not be stored, so the getter still returns null.
		assertNull(ta.getMaxDu());
    }
    
}
