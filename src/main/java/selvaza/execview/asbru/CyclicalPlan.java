/*
 * Prints a plan marked as cyclical: it keeps everything from Plan and only overrides the hierarchy
 * printout to add a CYCLICAL marker, recursing into activated subplans.
 */
package selvaza.execview.asbru;

/**
 * implementation of Asbru-CyclicalPlan-class
 * 
 * 
 * @see Plan
 * 
 */
public class CyclicalPlan extends Plan {

    /**
     * Constructor
     *
     * @param title title of plan
     * @see Plan
     * @see DefaultPlanStep
     */
    public CyclicalPlan(String title) {
        // Goes through Plan(null, title), so the name is always generated as "plan" plus the
        // shared running counter, e.g. "plan3" for the third plan built.
        super(title);
    }

    /**
     * Internal method used for printing out the planhierarchy
     *
     * @param level indicates the in-depth of the tree-hierarchy
     * @see Plan
     */
    @Override
    protected void printHierarchy(int level) {
        for (int i = 0; i < level; i++) {
            System.out.print(" ");
        }
        System.out.print("[" + getName() + "] " + getTitle() + " CYCLICAL (");
        // Unknown order values print as sequentially, the same fallback setSubplanOrder uses.
        switch (getSubplanOrder()) {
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
            default:
                System.out.print("sequentially)");
        }

        System.out.print("\n");
        SingleStep step = null;
        PlanActivation pa = null;
        if (subplans != null) {
            java.util.Enumeration enumeration = subplans.elements();
            while (enumeration.hasMoreElements()) {
                step = (SingleStep) enumeration.nextElement();
                // Only plan activations recurse; other steps print inline, separated by a space
                // and without a newline.
                if (step instanceof PlanActivation) {
                    pa = (PlanActivation) step;
                    // Each nesting level adds four spaces, and nested plain Plans print without
                    // the CYCLICAL marker.
                    pa.getPlan().printHierarchy(level + 4);
                } else {
                    System.out.print(step.toString() + " ");
                }
            }
        }
    }
}
