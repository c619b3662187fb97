package selvaza.execview.asbru;

import java.util.Vector;

/**
 * This class represents an if-then-else statement in an Asbruplan
 * 
 * 
 * @see Plan
 */
public class IfThenElse extends DefaultPlanStep implements SingleStep {

    /**
     * condition to be checked in this case
     */
    String condition = null;
    /**
     * dependent subplans / statements
     */
    Vector thenBranch = null;
    /**
     * dependent subplans / statements
     */
    Vector elseBranch = null;

    /**
     * Constructor
     *
     * @param condition condition to be checked
     * @param thenStep "then"-statements
     * @see SingleStep
     */
    public IfThenElse(String condition, SingleStep thenStep) {
        // The casts select the Vector constructor, because a bare null would be ambiguous between
        // the Vector and SingleStep overloads. Both branches start null and are created by the add
        // calls.
        this(condition, (Vector) null, (Vector) null);
        addThenBranchElement(thenStep);
    }

    /**
     * Constructor
     *
     * @param condition condition to be checked
     * @param thenStep "then"-statements
     * @param elseStep "else"-statements
     * @see SingleStep
     */
    public IfThenElse(String condition, SingleStep thenStep, SingleStep elseStep) {
        // Each branch gets a one-element vector. A null step is still added, as a null element.
        this(condition, (Vector) null, (Vector) null);
        addThenBranchElement(thenStep);
        addElseBranchElement(elseStep);
    }

    /**
     * Constructor
     *
     * @param condition condition to be checked
     * @param thenBranch "then"-statements
     */
    public IfThenElse(String condition, Vector thenBranch) {
        this(condition, thenBranch, null);
    }

    /**
     * Constructor
     *
     * @param condition condition to be checked
     * @param thenBranch "then"-statements
     * @param elseBranch "else"-statements
     */
    public IfThenElse(String condition, Vector thenBranch, Vector elseBranch) {
        // The given vectors are kept by reference, so later changes made by the caller show up
        // here. Either branch may stay null.
        this.condition = condition;
        this.thenBranch = thenBranch;
        this.elseBranch = elseBranch;
    }

    /**
     * default string representation
     *
     * @return String to be displayed in plan-tree
     */
    @Override
    public String toString() {
        // Null if no condition was given.
        return condition;
    }

    /**
     * Add a SingleStep to the then-branch of this statement
     *
     * @param step statement to be added
     * @see SingleStep
     */
    public void addThenBranchElement(SingleStep step) {
        // A branch is created on its first add, so getThenBranch and getElseBranch return null
        // while nothing has been added.
        if (thenBranch == null) {
            thenBranch = new Vector();
        }
        thenBranch.add(step);
    }

    /**
     * Add a SingleStep to the else-branch of this statement
     *
     * @param step statement to be added
     * @see SingleStep
     */
    public void addElseBranchElement(SingleStep step) {
        if (elseBranch == null) {
            elseBranch = new Vector();
        }
        elseBranch.add(step);
    }

    /**
     * set "then"-branch of if-statement
     *
     * @param thenBranch "then"-statements
     */
    public void setThenBranch(Vector thenBranch) {
        this.thenBranch = thenBranch;
    }

    /**
     * get "then"-branch of if-statement
     *
     * @return current "then"-statements
     */
    public Vector getThenBranch() {
        return thenBranch;
    }

    /**
     * set "else"-branch of if-statement
     *
     * @param elseBranch "else"-statements
     */
    public void setElseBranch(Vector elseBranch) {
        this.elseBranch = elseBranch;
    }

    /**
     * get "else"-branch of if-statement
     *
     * @return current "else"-statements
     */
    public Vector getElseBranch() {
        return elseBranch;
    }

    /**
     * set "condition" of if-statement
     *
     * @param condition condition to be checked in statement
     */
    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * get "condition" of if-statement
     *
     * @return current "condition" of if-statement
     */
    public String getCondition() {
        return condition;
    }
}
