/*
 * Builds and shows a Swing window that displays a ventilation plan twice: as a logical tree and on
 * a shared time line with plan instances, life lines, planning lines and sampled data rows.
 * testMainWindow loads a plan file and builds the two mockup plans. It then creates a fisheye time
 * scale, a clock and the TimeView, and only after that calls the fill methods, each of which adds
 * elements to the shared timeView field. The logical view and the time view sit side by side in a
 * split pane below a header whose clock label listens to the same Clock as the time view. Every
 * time used lies on 1 March 2003 around 10:00, in the default time zone.
 */
package selvaza.execview.test;

import selvaza.execview.asbru.AsbruFile;
import selvaza.execview.asbru.Ask;
import selvaza.execview.asbru.CyclicalPlan;
import selvaza.execview.asbru.IfThenElse;
import selvaza.execview.asbru.Plan;
import selvaza.execview.asbru.PlanInstance;
import selvaza.execview.asbru.ReferencePoint;
import selvaza.execview.asbru.TimeAnnotation;
import selvaza.execview.asbru.VariableAssignment;
import selvaza.execview.time.Clock;
import selvaza.execview.time.TimeInterval;
import selvaza.execview.ui.PlanViewFactory;
import selvaza.execview.ui.PlanViewManager;
import selvaza.execview.ui.logical.LogicalPlanView;
import selvaza.execview.ui.temporal.ActiveDiagram;
import selvaza.execview.ui.temporal.FisheyeTimeScale;
import selvaza.execview.ui.temporal.LifeLine;
import selvaza.execview.ui.temporal.PlanningLine;
import selvaza.execview.ui.temporal.TimePlanView;
import selvaza.execview.ui.temporal.TimeScale;
import selvaza.execview.ui.temporal.TimeView;
import selvaza.execview.ui.temporal.TimedObjectView;
import selvaza.execview.utils.DataRow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Point2D;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * A JUnit 3 test case with one test method, testMainWindow, which builds the window. Apart from
 * the plan file load it asserts nothing, so it only checks that construction runs without
 * exceptions. The fields hold views and plans that the private helpers create and read, which is
 * why the helpers must run in the order testMainWindow calls them.
 */
public class ExecViewMainTest extends TestCase {

	/**
	 * main time line view
	 */
	TimeView timeView = null;
	
	/**
	 * asbru view
	 */
	LogicalPlanView asbruPlanLogicalMockup = null;
	
	/**
	 * main time scale
	 */
	TimeScale timeScale = null;
	
	/**
	 * manager of the plan views
	 */
	PlanViewManager pm = new PlanViewManager();	
	
	/**
	 * plan subelements
	 */
	Plan handle_PCO2_plan = null;
	
	/**
	 * artificial mock up plan
	 */
	TimePlanView asbruPlanMockup = null;
	
	/**
	 * plan loaded from xml
	 */
	Plan jaundice_plan = null;
	
	/**
	 * plan for testing
	 */
	Plan ventilation_plan = null;
	
	/**
	 * plan for simple views
	 */
	Plan ventilation_plan_mockup = null;
	
	/**
	 * plan for simple views
	 */
	Plan ventilation_plan_mockup_timed = null;
	
	/**
	 * constructor
	 * @param name
	 */
	public ExecViewMainTest(String name) {
		// JUnit 3 keeps this name and, when the test runs, calls the public no-argument method of
		// that name by reflection; TestRunner.run builds one instance per test method through this
		// constructor.
		super(name);	
	}

	/**
	 * Starts test case
	 * @param args command line argumnents
	 */
	public static void main(String[] args)
	{
		// TestRunner runs the test methods, here only testMainWindow.
		TestRunner.run(ExecViewMainTest.class);
	}

	/**
	 * Test case set up
	 */
	protected void setUp() {
		// Switches Swing to the platform look and feel before testMainWindow creates any
		// component; JUnit calls setUp before each test method.
		try {
		  // Any exception from the look-and-feel switch is swallowed, leaving the default look and
		  // feel in place, so setUp itself cannot fail the test.
		  UIManager.setLookAndFeel(
		      UIManager.getSystemLookAndFeelClassName());
		} catch (Exception ex) { 
		}
	}
	
	/**
	 * main program for detailed testings
	 */
	public void testMainWindow() {	
		
		// If the AsbruFile constructor below throws, fail() ends the method with an
		// AssertionFailedError, so file is not null by the time it is read.
		AsbruFile file = null; 
		// A load failure fails the test with its cause. The next line expects jaundice.xml to hold
		// at least one plan.
		try {		
		    file = new AsbruFile("jaundice.xml"); 
		    
	    } 
		catch (Exception e)
	    {
	      fail("jaundice.xml could not be loaded: " + e);
	    }			
		
		// Only the first element is used, cast to Plan; an empty plan vector throws
		// ArrayIndexOutOfBoundsException here instead of a JUnit failure message.
		jaundice_plan = (Plan) file.getPlans().elementAt(0);
		
		// Both mockup builders must run before fillTimeView and fillLogicalView, which read
		// ventilation_plan_mockup and ventilation_plan_mockup_timed. Each builder also assigns
		// handle_PCO2_plan, so after these two calls that field holds the timed plan's Handle PCO2
		// subplan.
		createVentilationPlanMockup();
		createTimedVentilationPlanMockup();
		
		//
		// TODO this is only to test time view
		//		
		
		GregorianCalendar gc = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 0);
		// gc is 10:00:00 and gc2 is 10:02:00, so the scale interval ti spans 120 seconds.
		GregorianCalendar gc2 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 2, 0);
		
		TimeInterval ti = new TimeInterval(gc.getTime(), gc2.getTime());
		
		// Focus interval 10:00:45 to 10:01:15: 30 seconds centred on 10:01:00, the midpoint of the
		// 120-second scale.
		GregorianCalendar gc3 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 45);
		GregorianCalendar gc4 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 15);
		
		TimeInterval fti = new TimeInterval(gc3.getTime(), gc4.getTime());
		
		// The clock starts at 10:01:45, inside the scale, 30 seconds after the focus interval ends
		// and 2 seconds before the plan instances and life lines end at 10:01:47.
		GregorianCalendar gc5 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 45);		
		
		Clock clock = new Clock(gc5.getTime());
		
		// The field is typed TimeScale but holds a FisheyeTimeScale, so the cast on the next line
		// is needed to set the focus interval.
		timeScale = new FisheyeTimeScale(ti, 0);
		((FisheyeTimeScale)timeScale).setFocusInterval(fti);
		// timeView must exist before fillTimeView and the fill methods below, because each of them
		// calls addElement on this field.
		timeView = new TimeView(timeScale);
		// The same Clock goes to the scale and registers timeView as a listener; the header label
		// is registered on it later, so one clock drives both displays.
		timeScale.setClock(clock);
		clock.addActionListener(timeView);
		// This scroll pane around the time view becomes the right half of the split pane.
		JScrollPane sct = new JScrollPane(timeView);
		
		fillTimeView();
		
		// Only three data rows are added here; they go into timeView after the plan, life-line and
		// planning-line elements that fillTimeView added.
		fillParameter_tcSaO2();
		fillParameter_PtcCO2();
		fillVariable_FiO2();
		
		// Creates asbruPlanLogicalMockup, which the next line reads, so this call has to stay
		// before the split pane is built.
		fillLogicalView();			
		
		JScrollPane pps2 = new JScrollPane(asbruPlanLogicalMockup.getViewObject());
		// Left side: the logical plan tree; right side: the time view.
		JSplitPane sps = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, pps2, sct);
		
		
		sps.setResizeWeight(0); // all extra space on right side
		sps.setOneTouchExpandable(true);
	    
	    JFrame f = new JFrame("Test");
	    f.getContentPane().setLayout(new BorderLayout());
	    
	    // Header panel with the patient name in the centre, the bed label below it and the running
	    // clock on the right, inside a 5-pixel empty margin on every side.
	    JPanel topPanel = new JPanel();
	    topPanel.setLayout(new BorderLayout());
	    topPanel.setBorder(
	        new EmptyBorder(5, 5, 5, 5));
        
	    JLabel patientLabel = new JLabel("Doe, Jon");
	    // The name keeps the label's default font family but is made bold at 16 points.
	    Font lf = patientLabel.getFont();
	    patientLabel.setFont(
	        new Font(lf.getName(), Font.BOLD, 16));
        
	    JLabel bedLabel = new JLabel("Bed #5");
        
	    // BorderLayout accepts the plain strings "Center", "South" and "East" as position
	    // constraints.
	    topPanel.add(patientLabel, "Center");
	    topPanel.add(bedLabel, "South");
        
	    // TimeDisplay changes its text only when the clock fires, so the text is set once here
	    // from the clock's current time (10:01:45) with the same HH:mm:ss pattern; without this
	    // the label stays empty until the first clock event.
	    TimeDisplay time = new TimeDisplay();
	    time.setForeground(Color.blue);
	    time.setText(new SimpleDateFormat("HH:mm:ss").format(clock.getTime()));
	    clock.addActionListener(time);
	    topPanel.add(time, "East");
        
	    // The header goes to the north of the content pane; the split pane on the next line is
	    // added without a constraint, which BorderLayout places in the centre.
	    f.getContentPane().add(topPanel, "North");
	    f.getContentPane().add(sps);
	    
	    // Initial frame size is 600 by 400 pixels.
	    f.setSize(new Dimension(600, 400));
	    // Closing the window calls System.exit(0), which ends the whole JVM, including the test
	    // runner, not just the frame.
	    f.addWindowListener(new WindowAdapter() {
	      public void windowClosing(WindowEvent event) {
	        System.exit(0);
	      }
	    });
	    
	    // testMainWindow returns right after showing the frame, so the test passes once the window
	    // is up; the window then stays open until the user closes it.
	    f.setVisible(true);
	    
	}
	
	
	
	/**
	 * 
	 * helper class for time display in upper panel
	 */
	static class TimeDisplay extends JLabel implements ActionListener {	  
	  
	  /**
	   * The pattern string sits beside the formatter built from it in the constructor; changing
	   * this field later does not rebuild the formatter.
	   */
	  String dateFormat;
	  SimpleDateFormat formatter;
	  
	  TimeDisplay() {	    
	    dateFormat = "HH:mm:ss";	    
	    formatter = new SimpleDateFormat(dateFormat);	    
	  }
	  
	  /**
	   * Runs for each event the Clock fires. The event source is cast to Clock, so this label can
	   * only be registered on Clock instances; any other source throws ClassCastException on its
	   * first event.
	   */
	  public void actionPerformed(ActionEvent e) {	    
	    setText(formatter.format(((Clock)e.getSource()).getTime()));	 	    
	  }
	  
	}
	
	// --------------------------------------------------------
	//
	//					private
	//
	// --------------------------------------------------------		
	
	
	/**
	 * fills Logical view with mockup plan
	 */
	private void fillLogicalView() {
		// Uses the timed mockup, the plan that carries a PlanInstance tree, so the logical view
		// and the second time plan view show the same Plan object.
		asbruPlanLogicalMockup = PlanViewFactory.createLogicalPlanView(ventilation_plan_mockup_timed);
		// pm ends up with two views of that same plan, this one and the timed time plan view from
		// fillTimeView.
		pm.addView(asbruPlanLogicalMockup);
	}
	
	/**
	 * fill mockup plan to timeView
	 */
	private void fillTimeView() {
		
		// for the time plan view
		asbruPlanMockup = PlanViewFactory.createTimePlanView(ventilation_plan_mockup);
		//TODO why we cast here?
		timeView.addElement((TimedObjectView)asbruPlanMockup.getViewObject());
		
		//TODO remove (here as an example)
		TimePlanView asbruPlanMockupTimed = PlanViewFactory.createTimePlanView(ventilation_plan_mockup_timed);
		// A second time plan view is stacked in timeView for the timed plan, whose instance tree
		// comes from createTimedVentilationPlanMockup.
		timeView.addElement((TimedObjectView)asbruPlanMockupTimed.getViewObject());	
		// Only the timed view is registered with pm; the untimed asbruPlanMockup view is kept in a
		// field only.
		pm.addView(asbruPlanMockupTimed);
		
		//
		// main test code for lifeline testing
		//
		
		//
		// TODO this is only to test time view
		//
		
		TimeInterval lti1 = new TimeInterval();
		// Each life line receives an empty TimeInterval; start and end are set further down on the
		// same TimeInterval objects, after the tree is linked.
		LifeLine ll1 = new LifeLine(lti1);
		
		TimeInterval lti2 = new TimeInterval();
		LifeLine ll2 = new LifeLine(lti2);
		
		TimeInterval lti3 = new TimeInterval();
		LifeLine ll3 = new LifeLine(lti3);
		
		TimeInterval lti4 = new TimeInterval();
		LifeLine ll4 = new LifeLine(lti4);
		
		// Life-line tree: ll1 has children ll2 and ll3, and ll3 has child ll4. Its times mirror
		// the plan instance tree: whole plan, initial plan, controlled ventilation, then one
		// nested run.
		ll1.setChildOrder(1);
		ll1.addChild(ll2);
		ll1.addChild(ll3);
		ll3.addChild(ll4);
		
		// ll1 spans 10:00:17 to 10:01:47 (90 s), the same interval as the timed ventilation plan
		// instance.
		GregorianCalendar gc1_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 17);
		GregorianCalendar gc1_2 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 47);
		
		lti1.setStart(gc1_1.getTime());
		lti1.setEnd(gc1_2.getTime());
		
		// ll2 spans 10:00:17 to 10:00:19 and ll3 spans 10:00:19 to 10:01:47, matching the initial
		// and controlled plan instances; ll2 ends exactly where ll3 starts.
		GregorianCalendar gc2_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 17);
		GregorianCalendar gc2_2 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 19);
		
		lti2.setStart(gc2_1.getTime());
		lti2.setEnd(gc2_2.getTime());
		ll2.setLineColor(Color.red);
		
		GregorianCalendar gc3_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 19);
		GregorianCalendar gc3_2 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 47);
		
		lti3.setStart(gc3_1.getTime());
		lti3.setEnd(gc3_2.getTime());
		ll3.setLineColor(Color.green.darker());
		
		// ll4 spans 10:00:30 to 10:01:15, inside its parent ll3.
		GregorianCalendar gc4_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 30);
		GregorianCalendar gc4_2 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 15);
		
		lti4.setStart(gc4_1.getTime());
		lti4.setEnd(gc4_2.getTime());
		ll4.setLineColor(Color.yellow.darker());
		
		// Only the root ll1 is added to the time view; ll2 to ll4 are attached to it through
		// addChild.
		timeView.addElement(ll1);
		
		//
		// TODO testing planning line
		//
		
		GregorianCalendar gc_ess_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 15);
	    // Top planning line: ESS 10:00:15, LSS 10:00:45, EFS 10:01:00, LFS 10:01:55.
	    GregorianCalendar gc_lss_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 45);
		GregorianCalendar gc_efs_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 00);
		GregorianCalendar gc_lfs_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 55);
		
		TimeAnnotation taPager = new TimeAnnotation();
		taPager.setRef(new ReferencePoint());
		// Annotation values are epoch milliseconds boxed as Long, taken Calendar to Date to long.
		taPager.setESS(new Long(gc_ess_1.getTime().getTime()));
		taPager.setLSS(new Long(gc_lss_1.getTime().getTime()));
		taPager.setEFS(new Long(gc_efs_1.getTime().getTime()));
		taPager.setLFS(new Long(gc_lfs_1.getTime().getTime()));
		// MinDu is in milliseconds as well: 20000 ms is 20 seconds. It is the only annotation in
		// this method with MinDu set.
		taPager.setMinDu(new Long(20000));
		
		Plan planPaged = new Plan("Planning Line");
		planPaged.setTimeAnnotation(taPager);		
		PlanningLine pl = new PlanningLine(planPaged);
		pl.setLineColor(Color.orange);
		
		GregorianCalendar gc_ess_2 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 15);
	    GregorianCalendar gc_lss_2 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 40);
		GregorianCalendar gc_efs_2 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 10);
		GregorianCalendar gc_lfs_2 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 55);
		
		Plan planPaged1_1 = new Plan("Planning Line 1.1");
		PlanningLine pl1_1 = new PlanningLine(planPaged1_1);	
		pl1_1.setLineColor(Color.blue);
		TimeAnnotation taPager1_1 = new TimeAnnotation();
		taPager1_1.setRef(new ReferencePoint());
		taPager1_1.setESS(new Long(gc_ess_2.getTime().getTime()));
		taPager1_1.setLSS(new Long(gc_lss_2.getTime().getTime()));
		taPager1_1.setEFS(new Long(gc_efs_2.getTime().getTime()));
		taPager1_1.setLFS(new Long(gc_lfs_2.getTime().getTime()));
		planPaged1_1.setTimeAnnotation(taPager1_1);
		
		GregorianCalendar gc5_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 15);
		
		GregorianCalendar gc6_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 20);
		GregorianCalendar gc6_2 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 27);
		
		GregorianCalendar gc7_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 30);
		
		Plan planPaged2 = new Plan("Planning Line 1.2");
		PlanningLine pl2 = new PlanningLine(planPaged2);	
		pl2.setLineColor(Color.yellow.darker());
		TimeAnnotation taPager2 = new TimeAnnotation();
		taPager2.setRef(new ReferencePoint());
		taPager2.setLSS(new Long(gc6_1.getTime().getTime()));
		taPager2.setEFS(new Long(gc6_2.getTime().getTime()));
		taPager2.setLFS(new Long(gc7_1.getTime().getTime()));
		planPaged2.setTimeAnnotation(taPager2);
		
		GregorianCalendar gc_ess_3_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 30);
	    GregorianCalendar gc_lss_3_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 40);
		GregorianCalendar gc_efs_3_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 50);
		GregorianCalendar gc_lfs_3_1 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 00);
		
		Plan planPaged1_2 = new Plan("Planning Line 1.1.1");
		PlanningLine pl1_2 = new PlanningLine(planPaged1_2);	
		pl1_2.setLineColor(Color.green.darker());
		TimeAnnotation taPager1_2 = new TimeAnnotation();
		taPager1_2.setRef(new ReferencePoint());
		taPager1_2.setESS(new Long(gc_ess_3_1.getTime().getTime()));
		taPager1_2.setLSS(new Long(gc_lss_3_1.getTime().getTime()));
		taPager1_2.setEFS(new Long(gc_efs_3_1.getTime().getTime()));
		taPager1_2.setLFS(new Long(gc_lfs_3_1.getTime().getTime()));
		planPaged1_2.setTimeAnnotation(taPager1_2);
		
		GregorianCalendar gc_ess_3_2 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 15);
	    GregorianCalendar gc_lss_3_2 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 30);
		GregorianCalendar gc_efs_3_2 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 40);
		GregorianCalendar gc_lfs_3_2 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 1, 45);
		
		Plan planPaged1_3 = new Plan("Planning Line 1.1.2");
		PlanningLine pl1_3 = new PlanningLine(planPaged1_3);	
		pl1_3.setLineColor(Color.red.darker());
		TimeAnnotation taPager1_3 = new TimeAnnotation();
		taPager1_3.setRef(new ReferencePoint());
		taPager1_3.setESS(new Long(gc_ess_3_2.getTime().getTime()));
		taPager1_3.setLSS(new Long(gc_lss_3_2.getTime().getTime()));
		taPager1_3.setEFS(new Long(gc_efs_3_2.getTime().getTime()));
		taPager1_3.setLFS(new Long(gc_lfs_3_2.getTime().getTime()));
		planPaged1_3.setTimeAnnotation(taPager1_3);
		
		// Planning-line tree: pl has children pl1_1 and pl2, and pl1_1 has children pl1_2 and
		// pl1_3; the labels 1.1, 1.2, 1.1.1 and 1.1.2 follow this nesting.
		pl1_1.setChildOrder(1);
		pl1_1.addChild(pl1_2);
		pl1_1.addChild(pl1_3);
		pl.addChild(pl1_1);
		pl.addChild(pl2);
		
		// As with the life lines, only the root planning line is added to the time view.
		timeView.addElement(pl);
				
	}
	
	/** 
	 * fills time view mockup plan for the simple views
	 */
	private void createTimedVentilationPlanMockup() {
				
		// Builds the same plan tree as createVentilationPlanMockup, then a PlanInstance tree on
		// top of it; a change to one structure has to be repeated in the other for both views to
		// show the same plan. Conditions and assignments are plain strings stored in the plan
		// objects and are not evaluated in this class.
		ventilation_plan_mockup_timed = new Plan("Ventilation Plan");
		ventilation_plan_mockup_timed.setSubplanOrder( Plan.SEQUENTIALLY );
		ventilation_plan_mockup_timed.setAbortCondition("FiO2 > 90 OR PIP > 25 OR PCO2 > 100"); 
		ventilation_plan_mockup_timed.setCompleteCondition("FiO2 <= 40 AND PIP <= 20");
		
		// The top level runs sequentially: Initial Plan, then Controlled Ventilation.
		Plan initial_plan = new Plan("Initial Plan");	
		ventilation_plan_mockup_timed.addPlan(initial_plan);				
		
		Plan controlled_plan = new Plan("Controlled Ventilation");	
		ventilation_plan_mockup_timed.addPlan(controlled_plan);						
		
		initial_plan.setSubplanOrder( Plan.SEQUENTIALLY );		
		
		// Initial Plan asks two questions, then holds four IfThenElse steps, one per patient_state
		// value, each setting FiO2, PIP, f and PEEP.
		Ask askWeight = new Ask("patient weight");
		
		initial_plan.addPlanStep(askWeight);
		
		Ask askState = new Ask("patient state");
		
		initial_plan.addPlanStep(askState);
		
		IfThenElse healthyIfThen;
		
		Vector healthyStep = new Vector();
		healthyStep.add(new VariableAssignment("FiO2", "1"));
		healthyStep.add(new VariableAssignment("PIP", "10"));
		healthyStep.add(new VariableAssignment("f", "40"));
		healthyStep.add(new VariableAssignment("PEEP", "3"));
		
		healthyIfThen = new IfThenElse("patient_state = healthy", healthyStep);
		
		initial_plan.addPlanStep(healthyIfThen);
		
		IfThenElse litlleIllIfThen;
		
		Vector littleIllStep = new Vector();
		littleIllStep.add(new VariableAssignment("FiO2", "35"));
		littleIllStep.add(new VariableAssignment("PIP", "15"));
		littleIllStep.add(new VariableAssignment("f", "40"));
		littleIllStep.add(new VariableAssignment("PEEP", "4"));
		
		litlleIllIfThen = new IfThenElse("patient_state = slight_ill", littleIllStep);
		
		initial_plan.addPlanStep(litlleIllIfThen);
		
		IfThenElse illIfThen;
		
		Vector illStep = new Vector();
		illStep.add(new VariableAssignment("FiO2", "50"));
		illStep.add(new VariableAssignment("PIP", "20"));
		illStep.add(new VariableAssignment("f", "50"));
		illStep.add(new VariableAssignment("PEEP", "5"));
		
		illIfThen = new IfThenElse("patient_state = ill", illStep);
		
		initial_plan.addPlanStep(illIfThen);
		
		IfThenElse veryillIfThen;
		
		Vector veryillStep = new Vector();
		veryillStep.add(new VariableAssignment("FiO2", "100"));
		veryillStep.add(new VariableAssignment("PIP", "23"));
		veryillStep.add(new VariableAssignment("f", "60"));
		veryillStep.add(new VariableAssignment("PEEP", "5"));
		
		veryillIfThen = new IfThenElse("patient_state = very_ill", veryillStep);
		
		initial_plan.addPlanStep(veryillIfThen);	
		
		// Controlled Ventilation runs its two cyclical subplans in parallel, and their instances
		// below overlap in time accordingly.
		controlled_plan.setSubplanOrder( Plan.PARALLEL );	
		
		// Assigns the handle_PCO2_plan field, replacing the subplan that
		// createVentilationPlanMockup stored there.
		handle_PCO2_plan = new CyclicalPlan("Handle PCO2");
		Plan handle_tcSaO2_low_plan = new CyclicalPlan("Handle tcSaO2 low");
		
		controlled_plan.addPlan(handle_PCO2_plan);
		controlled_plan.addPlan(handle_tcSaO2_low_plan);
		
		handle_PCO2_plan.setSubplanOrder(Plan.SEQUENTIALLY);
		handle_PCO2_plan.setAbortCondition("PCO2 > 100");
		
		IfThenElse handle_PCO2_if1;
		
		Vector handle_PCO2_if1_step = new Vector();
		// For PCO2_calculated > 60 the expression scales f down: with PCO2_calculated = 65 the
		// factor is 65 / 70 ≈ 0.93.
		handle_PCO2_if1_step.add(new VariableAssignment("f", "(PCO2_calculated / (PCO2_calculated + 5)) * f"));
		
		handle_PCO2_if1 = new IfThenElse("PCO2_calculated > 60", handle_PCO2_if1_step);
		
		handle_PCO2_plan.addPlanStep(handle_PCO2_if1);
		
		IfThenElse handle_PCO2_if2;
		
		Vector handle_PCO2_if2_step = new Vector();
		// For PCO2_calculated < 40 it scales f up: with 30.42, the value in
		// fillParameter_PCO2calculated, the factor is 30.42 / 25.42 ≈ 1.197, turning f = 40 into
		// about 47.87, the second sample in fillVariable_f.
		handle_PCO2_if2_step.add(new VariableAssignment("f", "(PCO2_calculated / (PCO2_calculated - 5)) * f"));
		
		handle_PCO2_if2 = new IfThenElse("PCO2_calculated < 40", handle_PCO2_if2_step);
		
		handle_PCO2_plan.addPlanStep(handle_PCO2_if2);			
		
		handle_tcSaO2_low_plan.setSubplanOrder(Plan.SEQUENTIALLY);
		handle_tcSaO2_low_plan.setAbortCondition("FiO2 > 100");
		
		IfThenElse handle_tcSaO2_low_if;
		
		Vector handle_tcSaO2_low_if_step = new Vector();
		// Each run with tcSaO2 < 90 raises FiO2 by 10, the step between most FiO2 samples in
		// fillVariable_FiO2; this subplan aborts on FiO2 > 100.
		handle_tcSaO2_low_if_step.add(new VariableAssignment("FiO2", "FiO2 + 10"));
		
		handle_tcSaO2_low_if = new IfThenElse("tcSaO2 < 90", handle_tcSaO2_low_if_step);
		
	    handle_tcSaO2_low_plan.addPlanStep(handle_tcSaO2_low_if);
	    
	    // create instance tree for time view
	    
	    TimeInterval ventilation_plan_mockup_timed_interval = new TimeInterval(new GregorianCalendar(2003, 2, 1, 10, 0, 17).getTime(), new GregorianCalendar(2003, 2, 1, 10, 1, 47).getTime());
	    // Month 2 here is March, because Calendar months count from 0, so these intervals agree
	    // with the Calendar.MARCH times used elsewhere.
	    TimeInterval initial_plan_interval = new TimeInterval(new GregorianCalendar(2003, 2, 1, 10, 0, 17).getTime(), new GregorianCalendar(2003, 2, 1, 10, 0, 19).getTime());
	    TimeInterval controlled_plan_interval = new TimeInterval(new GregorianCalendar(2003, 2, 1, 10, 0, 19).getTime(), new GregorianCalendar(2003, 2, 1, 10, 1, 47).getTime());
	    // Handle PCO2 gets three runs (10:00:20–22, 10:00:22–24, 10:00:40–45) and Handle tcSaO2
	    // low gets two (10:00:20–40, 10:00:40–10:01:20); the first runs of both start together
	    // under their PARALLEL parent.
	    TimeInterval handle_PCO2_plan_interval1 = new TimeInterval(new GregorianCalendar(2003, 2, 1, 10, 0, 20).getTime(), new GregorianCalendar(2003, 2, 1, 10, 0, 22).getTime());
	    TimeInterval handle_PCO2_plan_interval2 = new TimeInterval(new GregorianCalendar(2003, 2, 1, 10, 0, 22).getTime(), new GregorianCalendar(2003, 2, 1, 10, 0, 24).getTime());
	    TimeInterval handle_PCO2_plan_interval3 = new TimeInterval(new GregorianCalendar(2003, 2, 1, 10, 0, 40).getTime(), new GregorianCalendar(2003, 2, 1, 10, 0, 45).getTime());
	    TimeInterval handle_tcSaO2_low_plan_interval1 = new TimeInterval(new GregorianCalendar(2003, 2, 1, 10, 0, 20).getTime(), new GregorianCalendar(2003, 2, 1, 10, 0, 40).getTime());
	    TimeInterval handle_tcSaO2_low_plan_interval2 = new TimeInterval(new GregorianCalendar(2003, 2, 1, 10, 0, 40).getTime(), new GregorianCalendar(2003, 2, 1, 10, 1, 20).getTime());
	    
	    // createInstance results are cast to PlanInstance and attached to the parent instance,
	    // giving the whole plan, then initial and controlled, then the five cyclical runs under
	    // controlled.
	    PlanInstance ventilation_plan_mockup_timed_inst = (PlanInstance)ventilation_plan_mockup_timed.createInstance(ventilation_plan_mockup_timed_interval);
		
	    PlanInstance initial_plan_inst = (PlanInstance)initial_plan.createInstance(initial_plan_interval);
	    ventilation_plan_mockup_timed_inst.addPlanInstance(initial_plan_inst);
	    
	    PlanInstance controlled_plan_inst = (PlanInstance)controlled_plan.createInstance(controlled_plan_interval);
	    ventilation_plan_mockup_timed_inst.addPlanInstance(controlled_plan_inst);
	    
	    // One Plan object yields three separate instances, one per run of the cyclical plan.
	    PlanInstance handle_PCO2_plan_inst1 = (PlanInstance)handle_PCO2_plan.createInstance(handle_PCO2_plan_interval1);
	    controlled_plan_inst.addPlanInstance(handle_PCO2_plan_inst1);
	    
	    PlanInstance handle_PCO2_plan_inst2 = (PlanInstance)handle_PCO2_plan.createInstance(handle_PCO2_plan_interval2);
	    controlled_plan_inst.addPlanInstance(handle_PCO2_plan_inst2);
	    
	    PlanInstance handle_PCO2_plan_inst3 = (PlanInstance)handle_PCO2_plan.createInstance(handle_PCO2_plan_interval3);
	    controlled_plan_inst.addPlanInstance(handle_PCO2_plan_inst3);
	    
	    PlanInstance handle_tcSaO2_low_plan_inst1 = (PlanInstance)handle_tcSaO2_low_plan.createInstance(handle_tcSaO2_low_plan_interval1);
	    controlled_plan_inst.addPlanInstance(handle_tcSaO2_low_plan_inst1);	    
	    
	    PlanInstance handle_tcSaO2_low_plan_inst2 = (PlanInstance)handle_tcSaO2_low_plan.createInstance(handle_tcSaO2_low_plan_interval2);
	    controlled_plan_inst.addPlanInstance(handle_tcSaO2_low_plan_inst2);	    
	}
	
	
	/**
	 * creates the ventilation mockup plan without instances
	 */
	private void createVentilationPlanMockup() {
		
		// Same structure as in createTimedVentilationPlanMockup, but with new objects and no
		// instances; the untimed time plan view shows this plan.
		ventilation_plan_mockup = new Plan("Ventilation Plan");
		ventilation_plan_mockup.setSubplanOrder( Plan.SEQUENTIALLY );
		ventilation_plan_mockup.setAbortCondition("FiO2 > 90 OR PIP > 25 OR PCO2 > 100"); 
		ventilation_plan_mockup.setCompleteCondition("FiO2 <= 40 AND PIP <= 20");
		
		Plan initial_plan = new Plan("Initial Plan");	
		ventilation_plan_mockup.addPlan(initial_plan);				
		
		Plan controlled_plan = new Plan("Controlled Ventilation");	
		ventilation_plan_mockup.addPlan(controlled_plan);						
		
		initial_plan.setSubplanOrder( Plan.SEQUENTIALLY );		
		
		Ask askWeight = new Ask("patient weight");
		
		initial_plan.addPlanStep(askWeight);
		
		Ask askState = new Ask("patient state");
		
		initial_plan.addPlanStep(askState);
		
		IfThenElse healthyIfThen;
		
		Vector healthyStep = new Vector();
		healthyStep.add(new VariableAssignment("FiO2", "1"));
		healthyStep.add(new VariableAssignment("PIP", "10"));
		healthyStep.add(new VariableAssignment("f", "40"));
		healthyStep.add(new VariableAssignment("PEEP", "3"));
		
		healthyIfThen = new IfThenElse("patient_state = healthy", healthyStep);
		
		initial_plan.addPlanStep(healthyIfThen);
		
		IfThenElse litlleIllIfThen;
		
		Vector littleIllStep = new Vector();
		littleIllStep.add(new VariableAssignment("FiO2", "35"));
		littleIllStep.add(new VariableAssignment("PIP", "15"));
		littleIllStep.add(new VariableAssignment("f", "40"));
		littleIllStep.add(new VariableAssignment("PEEP", "4"));
		
		litlleIllIfThen = new IfThenElse("patient_state = slight_ill", littleIllStep);
		
		initial_plan.addPlanStep(litlleIllIfThen);
		
		IfThenElse illIfThen;
		
		Vector illStep = new Vector();
		illStep.add(new VariableAssignment("FiO2", "50"));
		illStep.add(new VariableAssignment("PIP", "20"));
		illStep.add(new VariableAssignment("f", "50"));
		illStep.add(new VariableAssignment("PEEP", "5"));
		
		illIfThen = new IfThenElse("patient_state = ill", illStep);
		
		initial_plan.addPlanStep(illIfThen);
		
		IfThenElse veryillIfThen;
		
		Vector veryillStep = new Vector();
		veryillStep.add(new VariableAssignment("FiO2", "100"));
		veryillStep.add(new VariableAssignment("PIP", "23"));
		veryillStep.add(new VariableAssignment("f", "60"));
		veryillStep.add(new VariableAssignment("PEEP", "5"));
		
		veryillIfThen = new IfThenElse("patient_state = very_ill", veryillStep);
		
		initial_plan.addPlanStep(veryillIfThen);	
		
		controlled_plan.setSubplanOrder( Plan.PARALLEL );	
		
		// handle_PCO2_plan is set here first; createTimedVentilationPlanMockup, called after this
		// method, replaces it.
		handle_PCO2_plan = new CyclicalPlan("Handle PCO2");
		Plan handle_tcSaO2_low_plan = new CyclicalPlan("Handle tcSaO2 low");
		
		controlled_plan.addPlan(handle_PCO2_plan);
		controlled_plan.addPlan(handle_tcSaO2_low_plan);
		
		handle_PCO2_plan.setSubplanOrder(Plan.SEQUENTIALLY);
		handle_PCO2_plan.setAbortCondition("PCO2 > 100");
		
		IfThenElse handle_PCO2_if1;
		
		Vector handle_PCO2_if1_step = new Vector();
		handle_PCO2_if1_step.add(new VariableAssignment("f", "(PCO2_calculated / (PCO2_calculated + 5)) * f"));
		
		handle_PCO2_if1 = new IfThenElse("PCO2_calculated > 60", handle_PCO2_if1_step);
		
		handle_PCO2_plan.addPlanStep(handle_PCO2_if1);
		
		IfThenElse handle_PCO2_if2;
		
		Vector handle_PCO2_if2_step = new Vector();
		handle_PCO2_if2_step.add(new VariableAssignment("f", "(PCO2_calculated / (PCO2_calculated - 5)) * f"));
		
		handle_PCO2_if2 = new IfThenElse("PCO2_calculated < 40", handle_PCO2_if2_step);
		
		handle_PCO2_plan.addPlanStep(handle_PCO2_if2);			
		
		handle_tcSaO2_low_plan.setSubplanOrder(Plan.SEQUENTIALLY);
		handle_tcSaO2_low_plan.setAbortCondition("FiO2 > 100");
		
		IfThenElse handle_tcSaO2_low_if;
		
		Vector handle_tcSaO2_low_if_step = new Vector();
		handle_tcSaO2_low_if_step.add(new VariableAssignment("FiO2", "FiO2 + 10"));
		
		handle_tcSaO2_low_if = new IfThenElse("tcSaO2 < 90", handle_tcSaO2_low_if_step);
		
	    handle_tcSaO2_low_plan.addPlanStep(handle_tcSaO2_low_if);
	    
	}
	
	// ------------------------------------
	//
	//			filling timeview
	//
	// ------------------------------------
	
	/**
	 * tcSaO2 parameter
	 */
	private void fillParameter_tcSaO2() {
		
		// Eighteen samples, one every 10 s from 10:00:17, so the last lies at 10:03:07, past the
		// 10:02:00 end of the time scale. x is epoch milliseconds as a double, y the percentage.
		DataRow parameter_tcSaO2 = new DataRow("tcSaO2", "%");
		long t10 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 17).getTime().getTime();
		parameter_tcSaO2.add(new Point2D.Double(t10, 56.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 59.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 62.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 65.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 69.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 72.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 75.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 78.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 81.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 85.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 85.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 86.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 86.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 87.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 88.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 88.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 89.0));
		
		t10 += 10000;
		parameter_tcSaO2.add(new Point2D.Double(t10, 89.0));
		
		// This increment comes after the final add, so it changes no sample.
		t10 += 10000;
		
		// The tint (232, 241, 249) with setOpaque(true) is applied to this row and to the FiO2,
		// PCO2 calc and f rows; the PtcCO2, PCO2, weight, PIP and PEEP rows keep the default
		// background.
		ActiveDiagram fioCalculatedParameter_parameter4 = new ActiveDiagram(parameter_tcSaO2);
		fioCalculatedParameter_parameter4.setBackground(new Color(232, 241, 249));
		fioCalculatedParameter_parameter4.setOpaque(true);
		timeView.addElement(fioCalculatedParameter_parameter4);		
		
	}
	
	/**
	 * PtcCO2 parameter
	 */
	private void fillParameter_PtcCO2() {		
		
		// Eighteen samples every 10 s from 10:00:17, falling from 39 to 35 mmHg, except the eighth
		// sample, at 10:01:27, which holds 7.0.
		DataRow parameter_PtcCO2 = new DataRow("PtcCO2", "mmHg");	
		long t10 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 17).getTime().getTime();
		parameter_PtcCO2.add(new Point2D.Double(t10, 39.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 39.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 39.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 38.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 38.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 38.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 38.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 7.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 37.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 37.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 37.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 36.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 36.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 36.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 36.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 35.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 35.0));
		
		t10 += 10000;
		parameter_PtcCO2.add(new Point2D.Double(t10, 35.0));
		
		t10 += 10000;				
		
		ActiveDiagram calculatedFioParameter_parameter5 = new ActiveDiagram(parameter_PtcCO2);
		timeView.addElement(calculatedFioParameter_parameter5);					
		
	}
	
	/**
	 * PCO2 parameter
	 */
	private void fillParameter_PCO2() {
		// Two nearly equal samples one second apart, at 10:00:17 and 10:00:18, so the row is
		// almost flat.
		DataRow parameter_PCO2 = new DataRow("PCO2", "mmHg");	
		long t10 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 17).getTime().getTime();
		parameter_PCO2.add(new Point2D.Double(t10, 50.0));
		
		t10 += 1000;
		parameter_PCO2.add(new Point2D.Double(t10, 50.0001));
		
		t10 += 1000;
		
		ActiveDiagram calculatedFioParameter_parameter1 = new ActiveDiagram(parameter_PCO2);
		timeView.addElement(calculatedFioParameter_parameter1);
	}
	
	/**
	 * PCO2calculated parameter
	 */
	private void fillParameter_PCO2calculated() {
		// Four samples every 0.5 s from 10:00:17 to 10:00:18.5, all about 30.42, which is below
		// 40, the threshold of the second Handle PCO2 step.
		DataRow parameter_PCO2calculated = new DataRow("PCO2 calc", "% / mmHg");
		
		long t10 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 17).getTime().getTime();
		parameter_PCO2calculated.add(new Point2D.Double(t10, 30.419998));
		
		t10 += 500;
		parameter_PCO2calculated.add(new Point2D.Double(t10, 30.419998));
		
		t10 += 500;
		parameter_PCO2calculated.add(new Point2D.Double(t10, 30.419999));
		
		t10 += 500;
		parameter_PCO2calculated.add(new Point2D.Double(t10, 30.419999));
		
		t10 += 500;		
		
		ActiveDiagram oxy2_parameter2 = new ActiveDiagram(parameter_PCO2calculated);
		oxy2_parameter2.setBackground(new Color(232, 241, 249));
		oxy2_parameter2.setOpaque(true);
		timeView.addElement(oxy2_parameter2);
	}
	
	/**
	 * patient weight parameter
	 */
	private void fillParameter_patient_weight() {
		// A single sample, 12 kg at 10:00:17; the increment after it adds nothing.
		DataRow parameter_patient_weight = new DataRow("weight", "kg");		
		
		long t10 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 17).getTime().getTime();
		parameter_patient_weight.add(new Point2D.Double(t10, 12.0));
		
		t10 += 500;		
		
		ActiveDiagram fioCalculatedParameter_parameter1 = new ActiveDiagram(parameter_patient_weight);
		timeView.addElement(fioCalculatedParameter_parameter1);
		
	}
	
	/**
	 * variable f
	 */
	private void fillVariable_f() {
		
		// Two samples: 40 at 10:00:18, the f that the healthy branch sets, and 47.86782 at
		// 10:00:20, which equals 40 × 30.42 / 25.42 from the Handle PCO2 rule.
		DataRow variable_f = new DataRow("f", "beats");
		
		long t10 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 18).getTime().getTime();
		variable_f.add(new Point2D.Double(t10, 40.0));
		
		t10 += 2000;
		variable_f.add(new Point2D.Double(t10, 47.86782));		
		
		ActiveDiagram oxy2_variable_f = new ActiveDiagram(variable_f);
		oxy2_variable_f.setBackground(new Color(232, 241, 249));
		oxy2_variable_f.setOpaque(true);
		timeView.addElement(oxy2_variable_f);
		
	}
	
	
	/**
	 * variable PIP
	 */
	private void fillVariable_PIP() {
		
		DataRow variable_PIP = new DataRow("f", "beats");
		
		// One sample of 10 at 10:00:18, the PIP that the healthy branch sets.
		long t10 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 18).getTime().getTime();
		variable_PIP.add(new Point2D.Double(t10, 10.0));
		
		t10 += 2000;		
		
		ActiveDiagram oxy2_variable_PIP = new ActiveDiagram(variable_PIP);
		timeView.addElement(oxy2_variable_PIP);
	}
	
	
	/**
	 * variable FiO2
	 */
	private void fillVariable_FiO2() {
		// FiO2 starts at 1 at 10:00:18 (the healthy branch value), reaches 11 two seconds later
		// and 31 nineteen seconds after that at 10:00:39, then climbs 10 every 10 s to 181 at
		// 10:03:09. It passes 90 at 10:01:39 and 100 at 10:01:49, the thresholds in the top-level
		// and tcSaO2 abort conditions.
		DataRow variable_FiO2 = new DataRow("FiO2", "%");
		long t10 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 18).getTime().getTime();
		variable_FiO2.add(new Point2D.Double(t10, 1.0));
		
		t10 += 2000;
		variable_FiO2.add(new Point2D.Double(t10, 11.0));
		
		t10 += 19000;
		variable_FiO2.add(new Point2D.Double(t10, 31.0));
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 41.0));		
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 51.0));		
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 61.0));		
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 71.0));		
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 81.0));		
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 91.0));		
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 101.0));		
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 111.0));		
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 121.0));		
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 131.0));		
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 141.0));		
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 151.0));		
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 161.0));		
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 171.0));		
		
		t10 += 10000;
		variable_FiO2.add(new Point2D.Double(t10, 181.0));		
		
		t10 += 10000;		
		
		ActiveDiagram fioCalculatedParameter_variable_FiO2 = new ActiveDiagram(variable_FiO2);
		fioCalculatedParameter_variable_FiO2.setBackground(new Color(232, 241, 249));
		fioCalculatedParameter_variable_FiO2.setOpaque(true);
		timeView.addElement(fioCalculatedParameter_variable_FiO2);		
	}
	
	/**
	 * variable PEEP
	 */
	private void fillVariable_PEEP() {
		// One PEEP sample of 3 at 10:00:18, the value the healthy branch assigns.
		DataRow variable_PEEP = new DataRow("PEEP", "mmHg");	
		long t10 = new GregorianCalendar(2003, Calendar.MARCH, 1, 10, 0, 18).getTime().getTime();
		variable_PEEP.add(new Point2D.Double(t10, 3.0));
		
		t10 += 2000;		
		
		ActiveDiagram fioCalculatedParameter_variable_PEEP = new ActiveDiagram(variable_PEEP);
		timeView.addElement(fioCalculatedParameter_variable_PEEP);
	}	
}
