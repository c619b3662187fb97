package selvaza.execview.asbru;

/**
 * Represents an ask-statement as part of an Asbru-Plan
 * 
 * 
 */
public class Ask extends DefaultPlanStep implements SingleStep {

    /**
     * Shown in the plan tree through toString, so it stays null if the step was built with null.
     */
    String parameter = null;

    /**
     * Constructor
     *
     * @param parameter name of parameter that needs to be asked
     */
    public Ask(String parameter) {
        this.parameter = parameter;
    }

    /**
     * default string representation
     *
     * @return String to be displayed in plan-tree
     */
    @Override
    public String toString() {
        return parameter;
    }

    /**
     * set name of parameter
     *
     * @param parameter name of parameter that needs to be asked
     */
    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    /**
     * get name of parameter
     *
     * @return name of parameter that needs to be asked
     */
    public String getParameter() {
        return parameter;
    }
}
