/*
 * Builds Plan hierarchies by hand and from parsed Asbru XML files, then checks names, conditions,
 * subplan ordering and time values. Each test creates its own plans, so the p1 field carries
 * nothing between tests and setUp has nothing to prepare. The XML tests open files by bare name,
 * so they need those files in the working directory.
 */
package selvaza.execview.test;

import selvaza.execview.asbru.AsbruFile;
import selvaza.execview.asbru.Plan;
import selvaza.execview.asbru.PlanActivation;
import selvaza.execview.asbru.ReferencePoint;
import selvaza.execview.asbru.TimeAnnotation;

import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.parsers.ParserConfigurationException;

import junit.framework.TestCase;
import junit.textui.TestRunner;

import org.xml.sax.SAXException;

/**
 * Tests the plan class and its subplan hierarchies.
 */
public class PlanTest extends TestCase {

	/**
	 * Reassigned by testPlan1 and testTime; the testPlanFromAsbru methods shadow it with a local
	 * of the same name.
	 */
	private Plan p1;
	private String abortCondition = "abort";
	private String completeCondition = "complete";

	public PlanTest(String name) {
		super(name);
	}

	public static void main(String args[]) {
		TestRunner.run(PlanTest.class);
	}

	protected void setUp() {
	}

	public void testPlan1() {
		Plan p3;

		// A new plan reports no subplans until addPlan is called, as the first asserts below
		// check.
		p1 = new Plan("plan1", "Plan 1", abortCondition, completeCondition);
		
		assertEquals("plan1", p1.getName());
		assertEquals(false, p1.hasSubplans());
		assertEquals(abortCondition, p1.getAbortCondition());
		assertEquals(completeCondition, p1.getCompleteCondition());
		
		p1.setSubplanOrder(Plan.SEQUENTIALLY);
		p1.addPlan(new Plan("Plan 1.1"));
		assertEquals(true, p1.hasSubplans());
		
		p3 = new Plan("Plan 1.2");
		p3.setAbortCondition(abortCondition);
		p3.setCompleteCondition(completeCondition);
		assertEquals(abortCondition, p3.getAbortCondition());
		assertEquals(completeCondition, p3.getCompleteCondition());
		p1.addPlan(p3);
		// The ordering and the child are set on p3 after it was added to p1. p1 still counts two
		// subplans below, so getSubplans lists direct children only, not the grandchild Plan
		// 1.2.1.
		p3.setSubplanOrder(Plan.PARALLEL);
		p3.addPlan(new Plan("Plan 1.2.1"));
		assertEquals(2, p1.getSubplans().size());

		// Prints a three-level tree: plan1, its two children, and Plan 1.2.1 under Plan 1.2.
		p1.printHierarchy();
	}
	
	public void testPlanFromAsbru() throws ParserConfigurationException, IOException, SAXException {
		AsbruFile af = new AsbruFile("test.xml");

		// The cast is needed because the elements come back untyped.
		Plan p1 = (Plan)af.getPlans().elementAt(0);
		p1.printHierarchy();
		assertEquals("ventilation_plan", p1.getName());
		
		// Subplans read from XML are PlanActivation wrappers, so the child Plan is reached through
		// getPlan.
		Plan initial = ((PlanActivation)p1.getSubplans().elementAt(0)).getPlan();
		Plan controlled = ((PlanActivation)p1.getSubplans().elementAt(1)).getPlan();
		assertEquals("initial_plan", initial.getName());
		assertEquals("controlled_ventilation_plan", controlled.getName());
		assertEquals("Initial Plan", initial.getTitle());
		// Each level keeps its own ordering: the root and the initial plan are sequential, while
		// the controlled ventilation plan runs its children in parallel.
		assertEquals(Plan.SEQUENTIALLY, p1.getSubplanOrder());
		assertEquals(Plan.SEQUENTIALLY, initial.getSubplanOrder());
		assertEquals(Plan.PARALLEL, controlled.getSubplanOrder());
	}
	
	public void testPlanFromAsbru2() throws ParserConfigurationException, IOException, SAXException {
		AsbruFile af = new AsbruFile("jaundice.xml");

		Plan p1 = (Plan)af.getPlans().elementAt(0);
		p1.printHierarchy();
		// A second file checks that the unordered case is read as well.
		assertEquals(Plan.UNORDERED, p1.getSubplanOrder());
	}

	public void testTime() {
		p1 = new Plan("plan1", "Plan 1");
		p1.setSubplanOrder(Plan.SEQUENTIALLY);

		Plan p3 = new Plan("Plan 1.1");
		p1.addPlan(p3);

		Plan p2 = new Plan("Plan 1.2");
		p1.addPlan(p2);
		p2.setSubplanOrder(Plan.PARALLEL);
		p2.addPlan(new Plan("Plan 1.2.1"));

		// Set time annotation for a plan
		GregorianCalendar ess = new GregorianCalendar(2003, 1, 1, 20, 0);
		// The four shifts lie one hour apart in the default zone: the start falls between 20:00
		// and 21:00 and the finish between 22:00 and 23:00.
		GregorianCalendar lss = new GregorianCalendar(2003, 1, 1, 21, 0);
		GregorianCalendar efs = new GregorianCalendar(2003, 1, 1, 22, 0);
		GregorianCalendar lfs = new GregorianCalendar(2003, 1, 1, 23, 0);
		// Durations are written as instants after the epoch. GMT is set before getTime is first
		// called, so the fields are read as GMT: minDu is 3,600,000 ms (one hour) and maxDu is
		// 10,800,000 ms (three hours).
		GregorianCalendar minDu = new GregorianCalendar(1970, 0, 1, 1, 0);
		minDu.setTimeZone(TimeZone.getTimeZone("GMT"));
		GregorianCalendar maxDu = new GregorianCalendar(1970, 0, 1, 3, 0);
		maxDu.setTimeZone(TimeZone.getTimeZone("GMT"));
		// The reference point is the epoch itself, in GMT.
		GregorianCalendar ref = new GregorianCalendar(1970, 0, 1, 0, 0);
		ref.setTimeZone(TimeZone.getTimeZone("GMT"));

		ReferencePoint rp = new ReferencePoint(ref.getTime());
		TimeAnnotation ta = new TimeAnnotation();
		ta.setEFS(new Long(efs.getTime().getTime()));
		ta.setLFS(new Long(lfs.getTime().getTime()));
		ta.setESS(new Long(ess.getTime().getTime()));
		ta.setLSS(new Long(lss.getTime().getTime()));
		ta.setMinDu(new Long(minDu.getTime().getTime()));
		ta.setMaxDu(new Long(maxDu.getTime().getTime()));
		ta.setRef(rp);

		p2.setTimeAnnotation(ta);
		assertEquals(p2.getTimeAnnotation(), ta);
		// Each time getter on the plan must return exactly what the attached annotation returns,
		// so Plan takes these values from its annotation.
		assertEquals(p2.getEarliestStartingTime(), ta.getEarliestStartingTime());
		assertEquals(p2.getLatestStartingTime(), ta.getLatestStartingTime());
		assertEquals(p2.getEarliestFinishingTime(), ta.getEarliestFinishingTime());
		assertEquals(p2.getLatestFinishingTime(), ta.getLatestFinishingTime());
		assertEquals(p2.getMinimumDuration(), ta.getMinimumDuration());
		assertEquals(p2.getMaximumDuration(), ta.getMaximumDuration());
	}
}
