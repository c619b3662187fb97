/*
 * Builds and shows a demo window that puts mock clinical plans, lifelines or planning lines next
 * to a fisheye time axis and three value diagrams. main reads the mode and data choice from the
 * arguments into static fields, then setUp reads those fields to build the clock, time scale, time
 * view, logical plan view and header label. The single Clock drives both the time view and the
 * header label through action events, and it only runs in dynamic mode. The private factory
 * methods return fixed mock objects whose times all fall near the visible two-minute window.
 */
package selvaza.execview.ui;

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
import selvaza.execview.ui.logical.LogicalPlanView;
import selvaza.execview.ui.temporal.ActiveDiagram;
import selvaza.execview.ui.temporal.Diagram;
import selvaza.execview.ui.temporal.FisheyeTimeScale;
import selvaza.execview.ui.temporal.LifeLine;
import selvaza.execview.ui.temporal.PlanningLine;
import selvaza.execview.ui.temporal.TimePlanView;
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
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class ExecViewMain {
    private static final String WINDOW_NAME = "Asbru ExecView";
    /**
     * Set by main before setUp runs; setUp dereferences it, so calling setUp first would throw a
     * NullPointerException.
     */
    static GregorianCalendar clockTime = null;
    /**
     * True only when args[0] is exactly "dynamic". It starts the clock and selects the timed plan
     * for both plan views.
     */
    static boolean dynamic = false;
    /**
     * Chooses the time-view element in setUp. Any value other than "planning_line" or "life_line"
     * falls through to the plan branches.
     */
    static String data = "ventilation_plan";

    /**
     * Created in main and filled by setUp, which adds the header and split pane to its content
     * pane.
     */
    static JFrame frame = null;
  
    /**
     * Program main. Creates an example plan view displayed in a graphical
     * window.
     * 
     * @param args The program arguments. args[0] selects the static or
     *        dynamic mode, args[1] selects whether a ventilation plan,
     *        planning lines (<CODE>PlanningLine</CODE> class) or lifelines
     *        (<CODE>LifeLine</CODE> class) are displayed.
     */
    public static void main(String[] args) {    
        // Check for help
        if(args.length > 0 && args[0].equals("help")) {
            // Both arguments are optional and positional, so a data choice can only be given
            // together with a mode.
            System.out.println("ExecViewMain [(static | dynamic) (life_line | planning_line | ventilation_plan)]");
            System.exit( 0 );
        }

        // Set default look and feel (platform specific) 
        try {
            // An empty catch means a failed look-and-feel switch leaves Swing's default look and
            // feel in place.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception e) {
        }
    
        // Set up frame
        frame = new JFrame(WINDOW_NAME);
    
        frame.setSize(new Dimension(800, 650));
        // Closing the window ends the whole JVM, including any running clock.
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        } );

        // Only the exact string "dynamic" selects dynamic mode; "static", a typo or no argument
        // all give static mode.
        if(args.length > 0 && args[0].equals("dynamic")) {
            // Months in GregorianCalendar count from zero, hence 3-1. The clock starts at
            // 10:00:20, 20 s into the 10:00–10:02 view window, and then runs.
            clockTime = new GregorianCalendar(2003, 3-1, 1, 10, 0, 20);
            dynamic = true;
        }
        else {
            // The static clock time 10:01:45 is 105 s into the 120 s view window, after the
            // 10:00:45–10:01:15 focus interval.
            clockTime = new GregorianCalendar(2003, 3-1, 1, 10, 1, 45);
            dynamic = false;
        }
        
        if(args.length > 1) {
            // The value is not checked here; setUp treats any unknown value as "ventilation_plan".
            data = args[1];
        }
        
        // setUp must run after clockTime, dynamic and data are assigned, and before the frame is
        // shown, so the first paint already has all content.
        setUp();
        frame.setVisible(true);
    }

    private static void setUp() {
        // Set up a view window
        GregorianCalendar viewStart = null;
        GregorianCalendar viewEnd = null;

        // Collects the time plan view and the logical plan view built below.
        PlanViewManager pvManager = new PlanViewManager();
                
        // ----- Timescale window -----
        viewStart = new GregorianCalendar(2003, 3-1, 1, 10, 0, 0);
        // A two-minute window, 10:00:00 to 10:02:00, that every mock time below is placed around.
        viewEnd = new GregorianCalendar(2003, 3-1, 1, 10, 2, 0);
        
        TimeInterval ivView = new TimeInterval(viewStart.getTime(), viewEnd.getTime());
    
        // ----- Time Scale -----

        // Focus
        GregorianCalendar fixedStart = new GregorianCalendar(2003, 3-1, 1, 10, 0, 45);
        // The focus spans 30 s in the middle of the window, 10:00:45 to 10:01:15.
        GregorianCalendar fixedEnd = new GregorianCalendar(2003, 3-1, 1, 10, 1, 15);
        
        TimeInterval ivFishEyeFix = new TimeInterval(fixedStart.getTime(), fixedEnd.getTime());
    
        // A single clock is shared by the time scale, the time view and the header label, so they
        // all show the same time.
        Clock clock = new Clock(clockTime.getTime());
        // The time scale takes the whole view window; the focus interval is set on it in the next
        // step.
        FisheyeTimeScale timeScale = new FisheyeTimeScale(ivView, 0);

        timeScale.setFocusInterval(ivFishEyeFix);
        
        // Enable active view mode
        timeScale.setClock(clock);
        // Without start the clock keeps the fixed static time; only dynamic mode advances it.
        if(dynamic)
            clock.start();
        
        // Show time cursor
        timeScale.setTimeCursor(new GregorianCalendar(2003, 3-1, 1, 10, 0, 30).getTime());

        // Set up timescale panel
        TimeView timeView = new TimeView(timeScale);
        // The time view repaints its clock line, and with it the rows, on every tick.
        clock.addActionListener(timeView);

        // The time view scrolls inside the right-hand side of the split pane.
        JScrollPane compPane = new JScrollPane(timeView);

        // ----- Plans -----
        // Plan import 
        Plan mockTimedPlan = getTimedVentilationPlanMockup();
        // Both mock plans are always built, because the logical view below picks between them
        // independently of the time-view branch.
        Plan mockPlan = getVentilationPlanMockup();
        
        // Select the plan type to be viewed
        if(data.equals("ventilation_plan") && dynamic) {
            // In order to correctly use the cyclical plan instance for the visualization,
            // we imported a plan instance structure with properly set up timing information.
            // In the static case below we imported an abstract plan structure
            TimePlanView planView0 = PlanViewFactory.createTimePlanView(mockTimedPlan);
            // Reached only when both conditions hold. In "dynamic planning_line", for example, the
            // planning line is shown, yet the logical view still uses the timed plan.
            timeView.addElement((TimedObjectView)planView0.getViewObject());
            pvManager.addView(planView0);
        }
        else if(data.equals("planning_line")) {
            // Planning and lifeline elements are added without a view manager entry, unlike the
            // plan branches.
            timeView.addElement(getPlanningLineMockup());
        }
        else if(data.equals("life_line")) {
            timeView.addElement(getLifeLineMockup());
        }
        else {
            // Covers static "ventilation_plan", dynamic or static with an unknown data value, and
            // the default. For example, "static foo" lands here and shows the untimed plan.
            TimePlanView planView0 = PlanViewFactory.createTimePlanView(mockPlan);
            timeView.addElement((TimedObjectView)planView0.getViewObject());
            pvManager.addView(planView0);
        }

        // Diagrams
        timeView.addElement(getParameter_tcSaO2_Diagram());
        timeView.addElement(getParameter_PtcCO2_Diagram());
        timeView.addElement(getVariable_FiO2_Diagram());
        
        // Logical plan viewer
        LogicalPlanView planViewer0 = null;
        // The choice depends only on the mode, not on data. So "dynamic life_line" shows the
        // lifeline on the right and the timed plan on the left.
        if(dynamic) {
            planViewer0 = PlanViewFactory.createLogicalPlanView(mockTimedPlan);
        }
        else {
            planViewer0 = PlanViewFactory.createLogicalPlanView(mockPlan);
        }
        // Registered with the same manager as the time plan view, when that view exists.
        pvManager.addView(planViewer0);
        
        // Plan view for logical plan structure
        JScrollPane logicalViewPane = new JScrollPane(planViewer0.getViewObject());

        // Combine plan view and time view
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, logicalViewPane, compPane);
        // With weight 0.02, 2% of any extra width goes to the logical view on the left and 98% to
        // the time view.
        splitPane.setResizeWeight(0.02);
        splitPane.setOneTouchExpandable(true);

        // Header with patient data and clock display
        frame.getContentPane().setLayout(new BorderLayout());

        // The header panel: patient name in the center, bed label below, clock text on the east
        // side.
        JPanel scField = new JPanel();
        scField.setLayout(new BorderLayout());
        scField.setBorder(new EmptyBorder(5,5,5,5));
        
        JLabel patient = new JLabel("Doe, Jon");
        Font font = patient.getFont();    
        // Keeps the label's current font family and replaces only its style and size, bold at 16
        // points.
        patient.setFont(new Font(font.getName(), Font.BOLD, 16));

        JLabel bed = new JLabel("Bed #5");
        
        scField.add(patient, BorderLayout.CENTER);
        scField.add(bed, BorderLayout.SOUTH);

        TimeDisplay timeDisplay = new TimeDisplay();
        timeDisplay.setForeground(Clock.DEFAULT_COLOR);
        // Set once here, so the label shows the clock time before any tick event arrives.
        timeDisplay.setText(new SimpleDateFormat("HH:mm:ss").format(clock.getTime()));
        // Each clock tick updates the label text through TimeDisplay.actionPerformed.
        clock.addActionListener(timeDisplay);

        scField.add(timeDisplay, BorderLayout.EAST);
    
        frame.getContentPane().add(scField, BorderLayout.NORTH);

        // With no constraint, BorderLayout places the split pane in the center, so it takes all
        // space below the header.
        frame.getContentPane().add(splitPane);
    }
    
    /**
     * A label that mirrors the clock. It must only be registered on a Clock, because
     * actionPerformed casts the event source to Clock.
     */
    static class TimeDisplay extends JLabel implements ActionListener {
        String dateFormat = "HH:mm:ss";
        /**
         * Each label has its own formatter, built from dateFormat when the label is created;
         * changing dateFormat later has no effect on it.
         */
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        
        public void actionPerformed(ActionEvent e) {
            Clock clock = (Clock)e.getSource();
            setText(formatter.format(clock.getTime()));
        }    
    }
    
    /**
     * Creates a <CODE>LifeLine</CODE> from some mock-up data.
     */
    private static LifeLine getLifeLineMockup() {
        LifeLine l1 = null;
        LifeLine l2 = null;
        LifeLine l3 = null;
        LifeLine l4 = null;
        
        TimeInterval iv1 = null;
        TimeInterval iv2 = null;
        TimeInterval iv3 = null;
        TimeInterval iv4 = null;
    
        iv1 = new TimeInterval();
        // Each interval is created empty and handed to its lifeline, then given times further
        // down.
        l1 = new LifeLine(iv1);
        
        iv2 = new TimeInterval();
        l2 = new LifeLine(iv2);

        iv3 = new TimeInterval();
        l3 = new LifeLine(iv3);

        iv4 = new TimeInterval();
        l4 = new LifeLine(iv4);

        // Tree structure for lifelines
        l1.setChildOrder(1);  // indented (hierarchical) view for children
        
        // l1 gets two children, l2 and l4, and l4 gets l3, giving a three-level tree.
        l1.addChild(l2);
        l1.addChild(l4);
    
        l4.addChild(l3);
    
        // Set lifeline times
        iv1.setStart(new GregorianCalendar(2003, 3-1, 1, 10, 0, 15).getTime());
        // The root spans 10:00:15 to 10:01:45, which contains all three descendants.
        iv1.setEnd(new GregorianCalendar(2003, 3-1, 1, 10, 1, 45).getTime());
    
        iv2.setStart(new GregorianCalendar(2003, 3-1, 1, 10, 0, 15).getTime());
        // l2 covers the first 30 s of the root, 10:00:15 to 10:00:45.
        iv2.setEnd(new GregorianCalendar(2003, 3-1, 1, 10, 0, 45).getTime());
        l2.setLineColor(Color.RED);
    
        iv4.setStart(new GregorianCalendar(2003, 3-1, 1, 10, 1, 0).getTime());
        // l4 covers 10:01:00 to 10:01:30, inside the root.
        iv4.setEnd(new GregorianCalendar(2003, 3-1, 1, 10, 1, 30).getTime());    
        l4.setLineColor(Color.GREEN.darker());
    
        iv3.setStart(new GregorianCalendar(2003, 3-1, 1, 10, 1, 15).getTime());
        // l3 covers 10:01:15 to 10:01:30, inside its parent l4 and ending together with it.
        iv3.setEnd(new GregorianCalendar(2003, 3-1, 1, 10, 1, 30).getTime());
        l3.setLineColor(Color.YELLOW.darker());

        return l1;        
    }
    
    /**
     * Creates a <CODE>PlanningLine</CODE> from some mock-up data.
     */
    private static PlanningLine getPlanningLineMockup() {
        // The end of the reference interval, reused below as the earliest finishing shift.
        GregorianCalendar refIntEnd = new GregorianCalendar(2003, 3-1, 1, 10, 1, 30);
        // Start and finish shifts of the time annotation
        GregorianCalendar refSStart = new GregorianCalendar(2003, 3-1, 1, 10, 0, 15);
        GregorianCalendar refSEnd = new GregorianCalendar(2003, 3-1, 1, 10, 0, 45);
        // refFStart and refIntEnd are the same calendar object, not a copy.
        GregorianCalendar refFStart = refIntEnd;
        GregorianCalendar refFEnd = new GregorianCalendar(2003, 3-1, 1, 10, 1, 55);

        // Create a plan
        PlanningLine pl1 = null;
        Plan p1 = null;
        TimeAnnotation ta1 = null;
        
        ta1 = new TimeAnnotation();
        ta1.setRef(new ReferencePoint());
        // Each shift is stored as epoch milliseconds: getTime() gives a Date, and its getTime()
        // gives the long.
        ta1.setESS(new Long(refSStart.getTime().getTime()));
        ta1.setLSS(new Long(refSEnd.getTime().getTime()));
        ta1.setEFS(new Long(refFStart.getTime().getTime()));
        ta1.setLFS(new Long(refFEnd.getTime().getTime()));
        // Durations are in milliseconds: at least 50 s and at most 80 s between the
        // 10:00:15–10:00:45 start window and the 10:01:30–10:01:55 finish window.
        ta1.setMinDu(new Long(50000));
        ta1.setMaxDu(new Long(80000));

        p1 = new Plan("Planning Line");
        // For the root the annotation is attached before its PlanningLine is built; the subplans
        // below attach theirs after.
        p1.setTimeAnnotation(ta1);
        pl1 = new PlanningLine(p1);
        pl1.setLineColor(Color.ORANGE);

        // Create some subplans
        
        PlanningLine pl11 = null;
        Plan p11 = null;
        TimeAnnotation ta11 = null;

        // The calendar variables are reassigned with new objects for each subplan, so earlier
        // annotations keep the values they already stored.
        refSStart = new GregorianCalendar(2003, 3-1, 1, 10, 0, 15);
        refSEnd = new GregorianCalendar(2003, 3-1, 1, 10, 0, 40);
        refFStart = new GregorianCalendar(2003, 3-1, 1, 10, 1, 10);
        refFEnd = new GregorianCalendar(2003, 3-1, 1, 10, 1, 55);
        
        p11 = new Plan("Planning Line 1.1");
        pl11 = new PlanningLine(p11);
        pl11.setLineColor(Color.MAGENTA.darker());
                
        // There is a maximum duration
        ta11 = new TimeAnnotation();
        ta11.setRef(new ReferencePoint());
        ta11.setESS(new Long(refSStart.getTime().getTime()));
        ta11.setLSS(new Long(refSEnd.getTime().getTime()));
        ta11.setEFS(new Long(refFStart.getTime().getTime()));
        ta11.setLFS(new Long(refFEnd.getTime().getTime()));
        // A maximum of 85 s, within the 100 s between the earliest start at 10:00:15 and the
        // latest finish at 10:01:55.
        ta11.setMaxDu(new Long(85000));
        p11.setTimeAnnotation(ta11);

        PlanningLine pl12 = null;
        Plan p12 = null;
        TimeAnnotation ta12 = null;

        refSStart = new GregorianCalendar(2003, 3-1, 1, 10, 0, 15);
        refSEnd = new GregorianCalendar(2003, 3-1, 1, 10, 0, 20);
        refFStart = new GregorianCalendar(2003, 3-1, 1, 10, 1, 25);
        refFEnd = new GregorianCalendar(2003, 3-1, 1, 10, 1, 30);
        
        p12 = new Plan("Planning Line 1.2");
        pl12 = new PlanningLine(p12);
        pl12.setLineColor(Color.YELLOW.darker());

        // There is a minimum duration, no earliest starting shift
        ta12 = new TimeAnnotation();
        ta12.setRef(new ReferencePoint());
        // Only LSS, EFS and LFS are set. refSStart is computed above but not used for this
        // annotation.
        ta12.setLSS(new Long(refSEnd.getTime().getTime()));
        ta12.setEFS(new Long(refFStart.getTime().getTime()));
        ta12.setLFS(new Long(refFEnd.getTime().getTime()));
        // A minimum of 70 s. For example, finishing at the earliest, 10:01:25, would mean starting
        // no later than 10:00:15.
        ta12.setMinDu(new Long(70000));
        p12.setTimeAnnotation(ta12);

        // Set up yet another level of plans
        
        PlanningLine pl111 = null;
        Plan p111 = null;
        TimeAnnotation ta111 = null;

        // Plan 1.1.1 lies early: it starts between 10:00:30 and 10:00:40 and finishes between
        // 10:00:50 and 10:01:00.
        refSStart = new GregorianCalendar(2003, 3-1, 1, 10, 0, 30);
        refSEnd = new GregorianCalendar(2003, 3-1, 1, 10, 0, 40);
        refFStart = new GregorianCalendar(2003, 3-1, 1, 10, 0, 50);
        refFEnd = new GregorianCalendar(2003, 3-1, 1, 10, 1, 0);
        
        p111 = new Plan("Planning Line 1.1.1");
        pl111 = new PlanningLine(p111);
        pl111.setLineColor(Color.GREEN.darker());

        // No min/max duration for this subplan
        ta111 = new TimeAnnotation();
        ta111.setRef(new ReferencePoint());
        ta111.setESS(new Long(refSStart.getTime().getTime()));
        ta111.setLSS(new Long(refSEnd.getTime().getTime()));
        ta111.setEFS(new Long(refFStart.getTime().getTime()));
        ta111.setLFS(new Long(refFEnd.getTime().getTime()));
        p111.setTimeAnnotation(ta111);

        PlanningLine pl112 = null;
        Plan p112 = null;
        TimeAnnotation ta112 = null;

        // Plan 1.1.2 lies late: it starts between 10:01:15 and 10:01:30 and finishes between
        // 10:01:40 and 10:01:45.
        refSStart = new GregorianCalendar(2003, 3-1, 1, 10, 1, 15);
        refSEnd = new GregorianCalendar(2003, 3-1, 1, 10, 1, 30);
        refFStart = new GregorianCalendar(2003, 3-1, 1, 10, 1, 40);
        refFEnd = new GregorianCalendar(2003, 3-1, 1, 10, 1, 45);
        
        p112 = new Plan("Planning Line 1.1.2");
        pl112 = new PlanningLine(p112);
        pl112.setLineColor(Color.RED.darker());

        // No min/max duration for this subplan
        ta112 = new TimeAnnotation();
        ta112.setRef(new ReferencePoint());
        ta112.setESS(new Long(refSStart.getTime().getTime()));
        ta112.setLSS(new Long(refSEnd.getTime().getTime()));
        ta112.setEFS(new Long(refFStart.getTime().getTime()));
        ta112.setLFS(new Long(refFEnd.getTime().getTime()));
        p112.setTimeAnnotation(ta112);
        
        // Set up plan structure        
        pl11.setChildOrder(1);  // indented (hierarchical) view for children
        // Only pl11 gets the indented child order. Its children are 1.1.1 and 1.1.2, and the root
        // holds 1.1 and 1.2.
        pl11.addChild(pl111);
        pl11.addChild(pl112);

        pl1.addChild(pl11);
        pl1.addChild(pl12);

        return pl1;
    }

    /**
     * Creates a sample "timed" ventilation plan mock-up.
     * Besides the plan structure, an instance tree with timing information
     * is created to exemplify how the timing of nested plans is represented.
     * The instance structure can be directly used for plan instance rendering.
     */
    private static Plan getTimedVentilationPlanMockup() {
        // Create a ventilation plan with timing annotations
        Plan vPlan = new Plan("Ventilation Plan");

        // The plan tree is the same as in getVentilationPlanMockup; only the instance tree built
        // at the end differs.
        vPlan.setSubplanOrder(Plan.SEQUENTIALLY);
        vPlan.setAbortCondition("FiO2 > 90 OR PIP > 25 OR PCO2 > 100");
        // Conditions are plain strings handed to the plan; nothing here parses or evaluates them.
        vPlan.setCompleteCondition("FiO2 <= 40 AND PIP <= 20");
    
        // Initial plan
        Plan iPlan = new Plan("Initial Plan");
    
        iPlan.setAbortCondition("FiO2 > 90 OR PIP > 25 OR PCO2 > 100");
    
        // Add subplan
        vPlan.addPlan(iPlan);
    
        // Controlled ventilation subplan
        Plan cvPlan = new Plan("Controlled Ventilation");
        cvPlan.setAbortCondition("FiO2 > 90 OR PIP > 25 OR PCO2 > 100");
    
        // Add subplan
        vPlan.addPlan(cvPlan);
    
        // Initial plan
        iPlan.setSubplanOrder(Plan.SEQUENTIALLY);

        // Ask patient weight
        Ask ask = new Ask("patient weight");
        // Steps are added in order, and the initial plan is set to run its subplans sequentially,
        // so both asks come before the four condition checks.
        iPlan.addPlanStep(ask);

        // Ask patient state 
        ask = new Ask("patient state");
        iPlan.addPlanStep(ask);
    
        // If the patient state indicates "health", ventilate just without support
        Vector<VariableAssignment> thenItem = null;

        thenItem = new Vector<VariableAssignment>();
        // Each branch sets the same four variables (FiO2, PIP, f, PEEP), rising with the patient
        // state.
        thenItem.add(new VariableAssignment("FiO2", "1"));
        thenItem.add(new VariableAssignment("PIP", "10"));
        thenItem.add(new VariableAssignment("f", "40"));
        thenItem.add(new VariableAssignment("PEEP", "3"));
    
        // Use if-then construct
        iPlan.addPlanStep(new IfThenElse("patient_state = healthy", thenItem));

        // If the patient state indicates "slightly ill", add some support
        thenItem = new Vector<VariableAssignment>();
        thenItem.add(new VariableAssignment("FiO2", "35"));
        thenItem.add(new VariableAssignment("PIP", "15"));
        thenItem.add(new VariableAssignment("f", "40"));
        thenItem.add(new VariableAssignment("PEEP", "4"));
    
        // Use if-then construct
        iPlan.addPlanStep(new IfThenElse("patient_state = slight_ill", thenItem));

        // If the patient state indicates "ill", add more support
        thenItem = new Vector<VariableAssignment>();
        thenItem.add(new VariableAssignment("FiO2", "50"));
        thenItem.add(new VariableAssignment("PIP", "20"));
        thenItem.add(new VariableAssignment("f", "50"));
        thenItem.add(new VariableAssignment("PEEP", "5"));
    
        // Use if-then construct
        iPlan.addPlanStep(new IfThenElse("patient_state = ill", thenItem));

        // If the patient state indicates "very ill", add lots of support
        thenItem = new Vector<VariableAssignment>();
        thenItem.add(new VariableAssignment("FiO2", "100"));
        thenItem.add(new VariableAssignment("PIP", "23"));
        thenItem.add(new VariableAssignment("f", "60"));
        thenItem.add(new VariableAssignment("PEEP", "5"));
    
        // Use if-then construct
        iPlan.addPlanStep(new IfThenElse("patient_state = very_ill", thenItem));


        // Controlled ventilation subplan
        cvPlan.setSubplanOrder(Plan.PARALLEL);
    
        // The three handlers are cyclical plans under a parallel parent plan, so they are meant to
        // repeat side by side.
        Plan p1 = new CyclicalPlan("Handle PCO2");
        Plan p2 = new CyclicalPlan("Handle tcSaO2 low");
        Plan p3 = new CyclicalPlan("Handle tcSaO2 high");
    
        cvPlan.addPlan(p1);
        cvPlan.addPlan(p2);
        cvPlan.addPlan(p3);

        // Handle PCO2
        p1.setSubplanOrder(Plan.SEQUENTIALLY);
        p1.setAbortCondition("FiO2 > 90 OR PIP > 25 OR PCO2 > 100 OR PCO2 > 100");
    
        // Add plan steps
        Vector<VariableAssignment> statement = null;
    
        statement = new Vector<VariableAssignment>();
        // Scales f down when PCO2_calculated is above 60. For example, at 95 the factor is 95/100
        // = 0.95.
        statement.add(new VariableAssignment("f", "(PCO2_calculated / (PCO2_calculated + 5)) * f"));

        p1.addPlanStep(new IfThenElse("PCO2_calculated > 60", statement));
    
        statement = new Vector<VariableAssignment>();
        // Scales f up when PCO2_calculated is below 40. For example, at 30 the factor is 30/25 =
        // 1.2.
        statement.add(new VariableAssignment("f", "(PCO2_calculated / (PCO2_calculated - 5)) * f"));

        p1.addPlanStep(new IfThenElse("PCO2_calculated < 40", statement));
    
        // Handle tcSaO2 low
        p2.setSubplanOrder(Plan.SEQUENTIALLY);
        p2.setAbortCondition("FiO2 > 90 OR PIP > 25 OR PCO2 > 100 OR FiO2 > 100");
    
        // Add plan steps
        statement = new Vector<VariableAssignment>();
        // Raises FiO2 by 10 when tcSaO2 drops below 90; the high handler lowers it by 5 above 92.
        statement.add(new VariableAssignment("FiO2", "FiO2 + 10"));

        p2.addPlanStep(new IfThenElse("tcSaO2 < 90", statement));
    
        // Handle tcSaO2 high
        p3.setSubplanOrder(Plan.SEQUENTIALLY);
        p3.setAbortCondition("FiO2 > 90 OR PIP > 25 OR PCO2 > 100 OR FiO2 > 100");
    
        // Add plan steps
        statement = new Vector<VariableAssignment>();
        statement.add(new VariableAssignment("FiO2", "FiO2 - 5"));

        p3.addPlanStep(new IfThenElse("tcSaO2 > 92", statement));

        // Mock-up the plan instance tree
        PlanInstance ventPlanInst = (PlanInstance)vPlan.createInstance(new TimeInterval(new GregorianCalendar(2003, 3-1, 1, 10, 0, 17).getTime(), new GregorianCalendar(2003, 3-1, 1, 10, 1, 47).getTime()));

        // Instance times nest inside the ventilation instance (10:00:17–10:01:47): the initial
        // instance runs 10:00:17–10:00:19 and hands over to controlled ventilation at 10:00:19.
        PlanInstance initPlanInst = (PlanInstance)iPlan.createInstance(new TimeInterval(new GregorianCalendar(2003, 3-1, 1, 10, 0, 17).getTime(), new GregorianCalendar(2003, 3-1, 1, 10, 0, 19).getTime()));
        // Each cast assumes createInstance returns a PlanInstance; any other type throws a
        // ClassCastException.
        ventPlanInst.addPlanInstance(initPlanInst);

        PlanInstance controlledPlanInst = (PlanInstance)cvPlan.createInstance(new TimeInterval(new GregorianCalendar(2003, 3-1, 1, 10, 0, 19).getTime(), new GregorianCalendar(2003, 3-1, 1, 10, 1, 47).getTime()));
        ventPlanInst.addPlanInstance(controlledPlanInst);

        // The cyclical PCO2 plan gets three separate instances: 10:00:20–22, 10:00:22–24 and
        // 10:00:40–45.
        PlanInstance pco2PlanInst1 = (PlanInstance)p1.createInstance(new TimeInterval(new GregorianCalendar(2003, 3-1, 1, 10, 0, 20).getTime(), new GregorianCalendar(2003, 3-1, 1, 10, 0, 22).getTime()));
        controlledPlanInst.addPlanInstance(pco2PlanInst1);

        PlanInstance pco2PlanInst2 = (PlanInstance)p1.createInstance(new TimeInterval(new GregorianCalendar(2003, 3-1, 1, 10, 0, 22).getTime(), new GregorianCalendar(2003, 3-1, 1, 10, 0, 24).getTime()));
        controlledPlanInst.addPlanInstance(pco2PlanInst2);

        PlanInstance pco2PlanInst3 = (PlanInstance)p1.createInstance(new TimeInterval(new GregorianCalendar(2003, 3-1, 1, 10, 0, 40).getTime(), new GregorianCalendar(2003, 3-1, 1, 10, 0, 45).getTime()));
        controlledPlanInst.addPlanInstance(pco2PlanInst3);

        // The low-tcSaO2 plan runs 10:00:20–10:00:40 and then 10:00:40–10:01:20, overlapping the
        // PCO2 instances because the parent runs its subplans in parallel.
        PlanInstance spo2LowPlanInst1 = (PlanInstance)p2.createInstance(new TimeInterval(new GregorianCalendar(2003, 3-1, 1, 10, 0, 20).getTime(), new GregorianCalendar(2003, 3-1, 1, 10, 0, 40).getTime()));
        controlledPlanInst.addPlanInstance(spo2LowPlanInst1);

        PlanInstance spo2LowPlanInst2 = (PlanInstance)p2.createInstance(new TimeInterval(new GregorianCalendar(2003, 3-1, 1, 10, 0, 40).getTime(), new GregorianCalendar(2003, 3-1, 1, 10, 1, 20).getTime()));
        controlledPlanInst.addPlanInstance(spo2LowPlanInst2);

        // Only the plan is returned; the instance tree above is tied to it only through the
        // createInstance and addPlanInstance calls.
        return vPlan;
    }

    /**
     * Creates a sample ventilation plan mock-up.
     */
    private static Plan getVentilationPlanMockup() {
        // Create a ventilation plan
        Plan vPlan = new Plan("Ventilation Plan");

        // The same plan structure and conditions as the timed mock, but no instances are created,
        // so it carries no execution times.
        vPlan.setSubplanOrder(Plan.SEQUENTIALLY);
        vPlan.setAbortCondition("FiO2 > 90 OR PIP > 25 OR PCO2 > 100");
        vPlan.setCompleteCondition("FiO2 <= 40 AND PIP <= 20");
    
        // Initial plan
        Plan iPlan = new Plan("Initial Plan");
    
        iPlan.setAbortCondition("FiO2 > 90 OR PIP > 25 OR PCO2 > 100");
    
        // Add subplan
        vPlan.addPlan(iPlan);
    
        // Controlled ventilation subplan
        Plan cvPlan = new Plan("Controlled Ventilation");
        cvPlan.setAbortCondition("FiO2 > 90 OR PIP > 25 OR PCO2 > 100");
    
        // Add subplan
        vPlan.addPlan(cvPlan);
    
        // Initial plan
        iPlan.setSubplanOrder(Plan.SEQUENTIALLY);

        // Ask patient weight
        Ask ask = new Ask("patient weight");
        iPlan.addPlanStep(ask);

        // Ask patient state 
        ask = new Ask("patient state");
        iPlan.addPlanStep(ask);
    
        // If the patient state indicates "health", ventilate just without support
        Vector<VariableAssignment> thenItem = null;

        thenItem = new Vector<VariableAssignment>();
        thenItem.add(new VariableAssignment("FiO2", "1"));
        thenItem.add(new VariableAssignment("PIP", "10"));
        thenItem.add(new VariableAssignment("f", "40"));
        thenItem.add(new VariableAssignment("PEEP", "3"));
    
        // Use if-then construct
        iPlan.addPlanStep(new IfThenElse("patient_state = healthy", thenItem));

        // If the patient state indicates "slightly ill", add some support
        thenItem = new Vector<VariableAssignment>();
        thenItem.add(new VariableAssignment("FiO2", "35"));
        thenItem.add(new VariableAssignment("PIP", "15"));
        thenItem.add(new VariableAssignment("f", "40"));
        thenItem.add(new VariableAssignment("PEEP", "4"));
    
        // Use if-then construct
        iPlan.addPlanStep(new IfThenElse("patient_state = slight_ill", thenItem));

        // If the patient state indicates "ill", add more support
        thenItem = new Vector<VariableAssignment>();
        thenItem.add(new VariableAssignment("FiO2", "50"));
        thenItem.add(new VariableAssignment("PIP", "20"));
        thenItem.add(new VariableAssignment("f", "50"));
        thenItem.add(new VariableAssignment("PEEP", "5"));
    
        // Use if-then construct
        iPlan.addPlanStep(new IfThenElse("patient_state = ill", thenItem));

        // If the patient state indicates "very ill", add lots of support
        thenItem = new Vector<VariableAssignment>();
        thenItem.add(new VariableAssignment("FiO2", "100"));
        thenItem.add(new VariableAssignment("PIP", "23"));
        thenItem.add(new VariableAssignment("f", "60"));
        thenItem.add(new VariableAssignment("PEEP", "5"));
    
        // Use if-then construct
        iPlan.addPlanStep(new IfThenElse("patient_state = very_ill", thenItem));


        // Controlled ventilation subplan
        cvPlan.setSubplanOrder(Plan.PARALLEL);
    
        Plan p1 = new CyclicalPlan("Handle PCO2");
        Plan p2 = new CyclicalPlan("Handle tcSaO2 low");
        Plan p3 = new CyclicalPlan("Handle tcSaO2 high");
    
        cvPlan.addPlan(p1);
        cvPlan.addPlan(p2);
        cvPlan.addPlan(p3);

        // Handle PCO2
        p1.setSubplanOrder(Plan.SEQUENTIALLY);
        p1.setAbortCondition("FiO2 > 90 OR PIP > 25 OR PCO2 > 100 OR PCO2 > 100");
    
        // Add plan steps
        Vector<VariableAssignment> statement = null;
    
        statement = new Vector<VariableAssignment>();
        statement.add(new VariableAssignment("f", "(PCO2_calculated / (PCO2_calculated + 5)) * f"));

        p1.addPlanStep(new IfThenElse("PCO2_calculated > 60", statement));
    
        statement = new Vector<VariableAssignment>();
        statement.add(new VariableAssignment("f", "(PCO2_calculated / (PCO2_calculated - 5)) * f"));

        p1.addPlanStep(new IfThenElse("PCO2_calculated < 40", statement));
    
        // Handle tcSaO2 low
        p2.setSubplanOrder(Plan.SEQUENTIALLY);
        p2.setAbortCondition("FiO2 > 90 OR PIP > 25 OR PCO2 > 100 OR FiO2 > 100");
    
        // Add plan steps
        statement = new Vector<VariableAssignment>();
        statement.add(new VariableAssignment("FiO2", "FiO2 + 10"));

        p2.addPlanStep(new IfThenElse("tcSaO2 < 90", statement));
    
        // Handle tcSaO2 high
        p3.setSubplanOrder(Plan.SEQUENTIALLY);
        p3.setAbortCondition("FiO2 > 90 OR PIP > 25 OR PCO2 > 100 OR FiO2 > 100");
    
        // Add plan steps
        statement = new Vector<VariableAssignment>();
        statement.add(new VariableAssignment("FiO2", "FiO2 - 5"));

        p3.addPlanStep(new IfThenElse("tcSaO2 > 92", statement));

        return vPlan;
    }

    /**
     * Builds 18 tcSaO2 samples in percent, one every 10 s from 10:00:17, rising from 56 to 89.
     */
    private static Diagram getParameter_tcSaO2_Diagram() {
        Diagram diagram = null;

        DataRow data = new DataRow("tcSaO2", "%");

        // The x values are epoch milliseconds, stored as doubles in Point2D.
        long fixedMsec = new GregorianCalendar(2003, 3-1, 1, 10, 0, 17).getTime().getTime();

        // Ten seconds in milliseconds. The 18th sample lands 170 s after the first, at 10:03:07,
        // past the 10:02:00 view end.
        final long SAMPLING_INTERVAL = 10 * 1000;
        
        data.add(new Point2D.Double(fixedMsec, 56));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 59));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 62));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 65));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 69));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 72));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 75));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 78));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 81));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 85));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 85));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 86));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 86));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 87));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 88));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 88));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 89));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 89));

        fixedMsec += SAMPLING_INTERVAL;
        
        // The data row is wrapped in an ActiveDiagram, the same diagram type used by all three
        // parameter diagrams.
        diagram = new ActiveDiagram(data);

        // A light blue opaque background; the PtcCO2 diagram sets neither.
        diagram.setBackground(new Color(232, 241, 249));
        diagram.setOpaque(true);

        return diagram;
    }

    /**
     * Builds 18 PtcCO2 samples in mmHg, every 10 s from 10:00:17, drifting from 39 down to 35.
     */
    private static Diagram getParameter_PtcCO2_Diagram() {
        Diagram diagram = null;
        DataRow data = new DataRow("PtcCO2", "mmHg");

        long fixedMsec = new GregorianCalendar(2003, 3-1, 1, 10, 0, 17).getTime().getTime();

        final long SAMPLING_INTERVAL = 10 * 1000;
        
        data.add(new Point2D.Double(fixedMsec, 39));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 39));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 39));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 38));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 38));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 38));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 38));

        // This step gives the eighth sample, 70 s after the first, at 10:01:27; its value of 7 is
        // a sharp dip between readings of 38 and 37.
        fixedMsec += SAMPLING_INTERVAL;
        // Mock-up an alarm
        data.add(new Point2D.Double(fixedMsec, 7));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 37));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 37));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 37));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 36));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 36));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 36));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 36));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 35));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 35));

        fixedMsec += SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 35));

        fixedMsec += SAMPLING_INTERVAL;
        
        diagram = new ActiveDiagram(data);

        return diagram;
    }

    /**
     * Builds 18 FiO2 samples in percent, unevenly spaced, starting at 10:00:18 with value 1 and
     * rising by 10 per step from the second sample on.
     */
    private static Diagram getVariable_FiO2_Diagram() {
        Diagram diagram = null;
        DataRow data = new DataRow("FiO2", "%");

        long fixedMsec = new GregorianCalendar(2003, 3-1, 1, 10, 0, 18).getTime().getTime();
        
        // One second, used as a unit multiplied per step rather than as a fixed spacing.
        final long SAMPLING_INTERVAL = 1000;
        
        data.add(new Point2D.Double(fixedMsec, 1));

        // The second sample comes 2 s later, at 10:00:20 (value 11), and the third 19 s after
        // that, at 10:00:39 (value 31).
        fixedMsec += 2 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 11));

        fixedMsec += 19 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 31));

        // From here every step adds 10 s and 10 units, so the last sample is 181 at 10:03:09.
        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 41));

        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 51));

        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 61));

        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 71));

        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 81));

        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 91));

        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 101));

        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 111));

        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 121));

        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 131));

        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 141));

        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 151));

        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 161));

        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 171));

        fixedMsec += 10 * SAMPLING_INTERVAL;
        data.add(new Point2D.Double(fixedMsec, 181));

        fixedMsec += 10 * SAMPLING_INTERVAL;

        // The FiO2 diagram gets the same background and opacity as the tcSaO2 diagram.
        diagram = new ActiveDiagram(data);

        diagram.setBackground(new Color(232, 241, 249));
        diagram.setOpaque(true);

        return diagram;
    }

}
