package selvaza.execview.asbru;

import selvaza.execview.time.Interval;
import selvaza.execview.time.PlanningInterval;
import selvaza.execview.time.Timed;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents an Asbru-Plan in it's Asbru-representation
 * 
 * 
 * @see Timed
 * @see PlanningInterval
 */
public class Plan extends DefaultPlanStep implements PlanningInterval {

    /**
     * predefined value of plan suborder
     */
    public final static int SEQUENTIALLY = 1;
    /**
     * predefined value of plan suborder
     */
    public final static int PARALLEL = 2;
    /**
     * predefined value of plan suborder
     */
    public final static int ANY_ORDER = 3;
    /**
     * predefined value of plan suborder
     */
    public final static int UNORDERED = 4;
    /**
     * predefined value of plan suborder
     */
    public final static String SEQUENTIALLY_TEXT = "sequentially";
    /**
     * predefined value of plan suborder
     */
    public final static String PARALLEL_TEXT = "parallel";
    /**
     * predefined value of plan suborder
     */
    public final static String ANY_ORDER_TEXT = "any-order";
    /**
     * predefined value of plan suborder
     */
    public final static String UNORDERED_TEXT = "unordered";
    /**
     * Counts every Plan constructed, named or not, and supplies the number for generated names.
     * For example, the third plan constructed becomes plan3 if it has no name.
     */
    static int planNo = 0;
    /**
     * Name of plan
     *
     * @see String
     */
    String name;
    /**
     * Title of plan
     *
     * @see String
     */
    String title;
    /**
     * Abortcondition for the plan expressed in a string.
     *
     * @see String
     */
    String abortCondition = null;
    /**
     * Completecondition for the plan expressed in a string.
     *
     * @see String
     */
    String completeCondition = null;
    /**
     * Vector of dependent subplans
     *
     * @see Vector
     */
    Vector subplans;
    /**
     * Order in which the subplans need to get executed
     */
    int subplanOrder;
    /**
     * Timeannotation for the plan
     *
     * @see TimeAnnotation
     */
    TimeAnnotation timeAnnotation = null;

    /**
     * Constructor, the name of the plan is generated
     *
     * @param title title of plan
     */
    public Plan(String title) {
        this(null, title);
    }

    /**
     * Constructor
     *
     * @param name name of plan
     * @param title title of planstep
     */
    public Plan(String name, String title) {
        this(name, title, null, null);
    }

    /**
     * Constructor, the plan gets no title
     *
     * @param name name of plan
     * @param abortCondition Condition for aborting the plan
     * @param completeCondition Condition for completing the plan
     */
    public Plan(String name, String abortCondition, String completeCondition) {
        // Three strings mean name, abort condition and complete condition. A plan built this way
        // has a null title, so toString shows its name.
        this(name, null, abortCondition, completeCondition);
    }

    /**
     * Constructor
     *
     * @param name name of plan
     * @param title title of planstep
     * @param abortCondition Condition for aborting the plan
     * @param completeCondition Condition for completing the plan
     */
    public Plan(String name, String title, String abortCondition, String completeCondition) {
        // Incremented even when a name is given, so generated numbers skip the numbers of named
        // plans.
        planNo++;
        if (name == null) {
            this.name = "plan" + Integer.toString(planNo);
        } else {
            this.name = name;
        }
        this.title = title;
        // Default order until setSubplanOrder is called.
        this.subplanOrder = SEQUENTIALLY;
        this.abortCondition = abortCondition;
        this.completeCondition = completeCondition;
        // Each plan gets its own time annotation with a reference point, so the time accessors
        // below delegate without null checks.
        timeAnnotation = new TimeAnnotation();
        timeAnnotation.setRef(new ReferencePoint());
    }

    /**
     * Finds the plan with a specified name in a vector of
     * Asbruplans
     *
     * @param plans Vector of Plans in which the named plan is to be found
     * @param name Name of plan to be found
     * @return the plan if available, otherwise null
     * @see AsbruFile
     */
    public static Plan findPlan(Vector plans, String name) {
        Plan p = null;
        Object obj = null;

        // A null vector yields null. Entries may be Plans or PlanActivations, and anything else is
        // skipped. The first match in vector order is returned.
        if (plans != null) {
            Enumeration enumeration = plans.elements();
            while (enumeration.hasMoreElements() == true) {
                obj = enumeration.nextElement();
                if (obj instanceof PlanActivation) {
                    p = ((PlanActivation) obj).getPlan();
                } else if (obj instanceof Plan) {
                    p = (Plan) obj;
                } else {
                    p = null;
                }
                if (p != null) {
                    // An entry whose plan has a null name throws NullPointerException here, and a
                    // null search name never matches.
                    if (p.getName().equals(name) == true) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    /**
     * add a subplanstep to this plan
     *
     * @param step subplanstep
     * @see DefaultPlanStep
     */
    public void addPlanStep(SingleStep step) {
        // subplans stays null until the first step is added.
        if (subplans == null) {
            subplans = new Vector();
        }
        subplans.addElement(step);
    }

    /**
     * add a subplan to this plan
     *
     * @param plan subplan
     */
    public void addPlan(Plan plan) {
        if (subplans == null) {
            subplans = new Vector();
        }
        // The plan is wrapped in a PlanActivation so that every entry in subplans is a SingleStep.
        subplans.addElement(new PlanActivation(plan));
    }

    /**
     * Method checks if the plan has subplans
     *
     * @return true if subplans are available otherwise false
     */
    public boolean hasSubplans() {
        // Covers both a null vector and an empty one.
        return ((subplans != null) && (subplans.size() > 0));
    }

    /**
     * print the plan hierarchy to standard output
     *
     */
    public void printHierarchy() {
        printHierarchy(0);
    }

    /**
     * Internal method used for printing out the planhierarchy
     *
     * @param level indicates the in-depth of the tree-hierarchy
     */
    protected void printHierarchy(int level) {
        // Indents by level spaces, and each nested plan is printed four spaces deeper. Non-plan
        // steps are printed inline after the header line, without a newline.
        for (int i = 0; i < level; i++) {
            System.out.print(" ");
        }
        System.out.print("[" + name + "] " + title + " (");
        switch (subplanOrder) {
            case SEQUENTIALLY:
                System.out.print("sequentially)");
                break;
            case PARALLEL:
                System.out.print("parallel)");
                break;
            case ANY_ORDER:
                System.out.print("any order)");
                break;
            case UNORDERED:
                System.out.print("unordered)");
                break;
            // Any other order value prints as sequentially.
            default:
                System.out.print("sequentially)");
        }

        System.out.print("\n");
        SingleStep step = null;
        PlanActivation pa = null;
        if (subplans != null) {
            Enumeration enumeration = subplans.elements();
            while (enumeration.hasMoreElements()) {
                step = (SingleStep) enumeration.nextElement();
                if (step instanceof PlanActivation) {
                    pa = (PlanActivation) step;
                    pa.getPlan().printHierarchy(level + 4);
                } else {
                    System.out.print(step.toString() + " ");
                }
            }
        }
    }

    /**
     * interface method, implemented to return a &lt;plan&gt;PlanInstance&lt;/plan&gt;
     *
     * @param time Timespan in which the instance is valid
     * @return the newly created PlanInstance
     */
    @Override
    public PlanStepInstance createInstance(Timed time) {
        noInstances++;
        // time must be an Interval; any other Timed throws ClassCastException.
        PlanInstance instance = new PlanInstance(this, (Interval) time, noInstances);
        instances.add(instance);
        return instance;
    }

    /**
     * set the plan name
     *
     * @param name name of plan
     */
    public void setName(String name) {
        // Renaming changes what findPlan matches, including reference resolution in AsbruFile.
        this.name = name;
    }

    /**
     * get the plan name
     *
     * @return name of plan
     */
    public String getName() {
        return name;
    }

    /**
     * set the plan title
     *
     * @param title title of plan
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * get the plan title
     *
     * @return title of plan
     */
    public String getTitle() {
        return title;
    }

    /**
     * set the abort condition
     *
     * @param abortCondition abort condition of plan
     */
    public void setAbortCondition(String abortCondition) {
        this.abortCondition = abortCondition;
    }

    /**
     * get the abort condition
     *
     * @return abort condition of plan
     */
    public String getAbortCondition() {
        return abortCondition;
    }

    /**
     * set the complete condition
     *
     * @param completeCondition complete condition of plan
     */
    public void setCompleteCondition(String completeCondition) {
        this.completeCondition = completeCondition;
    }

    /**
     * get the complete condition
     *
     * @return complete condition of plan
     */
    public String getCompleteCondition() {
        return completeCondition;
    }

    /**
     * set the suborder in which subplans need to be executed
     *
     * @param suborder suborder of plan
     * @see #SEQUENTIALLY
     * @see #PARALLEL
     * @see #ANY_ORDER
     * @see #UNORDERED
     */
    public void setSubplanOrder(int suborder) {
        // The value is not checked. Anything outside the four constants prints as sequentially.
        this.subplanOrder = suborder;
    }

    /**
     * set the suborder in which subplans need to be executed
     *
     * @param suborder suborder of plan
     * @see #SEQUENTIALLY_TEXT
     * @see #PARALLEL_TEXT
     * @see #ANY_ORDER_TEXT
     * @see #UNORDERED_TEXT
     */
    public void setSubplanOrder(String suborder) {
        // Matching ignores case. A null argument throws NullPointerException, and unrecognised
        // text falls back to SEQUENTIALLY; for example "any order" with a space gives
        // SEQUENTIALLY, not ANY_ORDER.
        if (suborder.equalsIgnoreCase(SEQUENTIALLY_TEXT) == true) {
            setSubplanOrder(SEQUENTIALLY);
        } else if (suborder.equalsIgnoreCase(PARALLEL_TEXT) == true) {
            setSubplanOrder(PARALLEL);
        } else if (suborder.equalsIgnoreCase(ANY_ORDER_TEXT) == true) {
            setSubplanOrder(ANY_ORDER);
        } else if (suborder.equalsIgnoreCase(UNORDERED_TEXT) == true) {
            setSubplanOrder(UNORDERED);
        } else {
            setSubplanOrder(SEQUENTIALLY);
        }
    }

    /**
     * get the suborder in which subplans need to be executed
     *
     * @return suborder of plan
     * @see #SEQUENTIALLY
     * @see #PARALLEL
     * @see #ANY_ORDER
     * @see #UNORDERED
     */
    public int getSubplanOrder() {
        return subplanOrder;
    }

    /**
     * set the list of subplans
     *
     * @param subplans list of subplans belonging to this plan
     */
    public void setSubplans(Vector subplans) {
        // Stored by reference. A null list means the plan has no subplans.
        this.subplans = subplans;
    }

    /**
     * get the list of subplans
     *
     * @return list of subplans belonging to this plan
     */
    public Vector getSubplans() {
        return subplans;
    }

    /**
     * returns a default string representation
     *
     * @return name (title) of plan
     */
    @Override
    public String toString() {
        String result = null;
        // A null or empty title falls back to the name.
        if ((title != null) && (title.equals("") == false)) {
            result = title;
        } else {
            result = name;
        }
        return result;
    }

    /**
     * Set all time annotation for the plan
     *
     * @param timeAnnotation Asbru plans's time annotation
     * @see TimeAnnotation
     */
    public void setTimeAnnotation(TimeAnnotation timeAnnotation) {
        // Setting null makes all the time accessors below throw NullPointerException.
        this.timeAnnotation = timeAnnotation;
    }

    /**
     * Get all time annotation for the plan
     *
     * @return Asbru plans's time annotation
     * @see TimeAnnotation
     */
    public TimeAnnotation getTimeAnnotation() {
        return timeAnnotation;
    }

    /**
     * Sets the earliest starting time for the planstep
     *
     * @see TimeAnnotation
     */
    public void setEarliestStartingTime(Date earliest) {
        // All time getters and setters below delegate to timeAnnotation.
        timeAnnotation.setEarliestStartingTime(earliest);
    }

    /**
     * Gets the earliest starting time for the planstep
     *
     * @return earliest starting time of the planstep
     * @see TimeAnnotation
     */
    public Date getEarliestStartingTime() {
        return timeAnnotation.getEarliestStartingTime();
    }

    /**
     * Sets the latest starting time of the planstep
     *
     * @param latest latest starting time of the planstep
     * @see TimeAnnotation
     */
    public void setLatestStartingTime(Date latest) {
        timeAnnotation.setLatestStartingTime(latest);
    }

    /**
     * Gets the latest starting time of the planstep
     *
     * @return latest starting time of the planstep
     * @see TimeAnnotation
     */
    public Date getLatestStartingTime() {
        return timeAnnotation.getLatestStartingTime();
    }

    /**
     * Sets the earliest finishing time for the planstep
     *
     * @param earliest earliest finishing time of the planstep
     * @see TimeAnnotation
     */
    public void setEarliestFinishingTime(Date earliest) {
        timeAnnotation.setEarliestFinishingTime(earliest);
    }

    /**
     * Gets the earliest finishing time for the planstep
     *
     * @return earliest finishing time of the planstep
     * @see TimeAnnotation
     */
    public Date getEarliestFinishingTime() {
        return timeAnnotation.getEarliestFinishingTime();
    }

    /**
     * Sets the latest finishing time of the planstep
     *
     * @param latest latest finishing time of the planstep
     * @see TimeAnnotation
     */
    public void setLatestFinishingTime(Date latest) {
        timeAnnotation.setLatestFinishingTime(latest);
    }

    /**
     * Gets the latest finishing time of the planstep
     *
     * @return latest finishing time of the planstep
     * @see TimeAnnotation
     */
    public Date getLatestFinishingTime() {
        return timeAnnotation.getLatestFinishingTime();
    }

    /**
     * Sets the minimum duration time necessary for the planstep
     *
     * @param minimum minimum duration time necessary for the planstep
     * @see TimeAnnotation
     */
    public void setMinimumDuration(Long minimum) {
        timeAnnotation.setMinimumDuration(minimum);
    }

    /**
     * Gets the minimum duration time necessary for the planstep
     *
     * @return minimum duration time necessary for the planstep
     * @see TimeAnnotation
     */
    public Long getMinimumDuration() {
        return timeAnnotation.getMinimumDuration();
    }

    /**
     * Sets the maximum duration time approved for the planstep
     *
     * @param maximum maximum duration time approved for the planstep
     * @see TimeAnnotation
     */
    public void setMaximumDuration(Long maximum) {
        timeAnnotation.setMaximumDuration(maximum);
    }

    /**
     * Gets the maximum duration time approved for the planstep
     *
     * @return maximum duration time approved for the planstep
     * @see TimeAnnotation
     */
    public Long getMaximumDuration() {
        return timeAnnotation.getMaximumDuration();
    }

    /**
     * Gets the earliest begin-time for the planstep (calculated by time
     * annotation including duration)
     *
     * @return the earliest begin-date for the planstep
     * @see TimeAnnotation
     */
    public Date getEarliestBegin() {
        return timeAnnotation.getEarliestBegin();
    }

    /**
     * Gets the latest end-time for the planstep (calculated by time annotation
     * including duration)
     *
     * @return the latest end-date for the planstep
     * @see TimeAnnotation
     */
    public Date getLatestEnd() {
        return timeAnnotation.getLatestEnd();
    }

    /**
     * Gets the begin-time for the planstep (calculated by time annotation
     * including maximum duration)
     *
     * @return the begin-date for the planstep (without buffer)
     * @see TimeAnnotation
     */
    public Date getMaxDuBegin() {
        return timeAnnotation.getMaxDuBegin();
    }

    /**
     * Gets the begin-time for the planstep (calculated by time annotation
     * including minimum duration)
     *
     * @return the begin-date for the planstep (without buffer)
     * @see TimeAnnotation
     */
    public Date getMinDuBegin() {
        return timeAnnotation.getMinDuBegin();
    }
}
