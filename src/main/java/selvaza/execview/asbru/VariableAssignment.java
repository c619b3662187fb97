package selvaza.execview.asbru;

/**
 * Variable assignment <p>
 * 
 * The act of assigning a value, e.g., a string or number, to a vari-able. Note: use set 
 * FLOW_VAR TO 0 or set ALLOC_VAR TO CAMERA to assign constant value(s). Use random 
 * FLOW_VAR from {1=high,2=low} or random ALLOC_VAR from list {price=low, price=high} 
 * to assign value according to some probability. Use a similar expression if further 
 * subtlety is required, e.g., set FLOW_VAR=-1.345.
 */
public class VariableAssignment extends DefaultPlanStep implements SingleStep
{
	/*
	 * Instance members
	 */
	
	String variable = null;
	/**
	 * Both fields start null and hold raw text; nothing in this class parses or evaluates the
	 * expression.
	 */
	String expression = null;
	
	/*
	 * Constructor
	 */
	
    /**
     * This will assign the value of the expression to a variable.
     */
	
    public VariableAssignment(String variable, String expression)	
    {
    	super();
		this.variable = variable;
    	this.expression = expression;
    }
    
    /*
     * Implementation 
     */

    /**
     * This creates a string representation for the object in the form
     * "variable = expression".
     */
    public String toString()
    {
    	// A null field prints as the text null, e.g. variable x with no expression gives "x =
    	// null".
    	StringBuffer buffer = new StringBuffer();
    	buffer.append(variable);
    	buffer.append(" = ");
    	buffer.append(expression);
    	
        return buffer.toString();
    }
    
    /**
     * Set the variable to be assigned.
     */
    
    public void setVariable(String variable)
    {
    	// No validation here; null or empty names are stored as given.
    	this.variable = variable;
    }
    
    /**
     * Get the variable to be assigned.
     */
    
    public String getVariable()
    {
    	return variable;
    }
        
    /**
     * Set the expression.
     */
    
    public void setExpression(String expression)
    {
    	this.expression = expression;
    }
    
    /**
     * Get the expression that represents the value to be
     * assigned to the variable.
     */
    
    public String getExpression()
    {
    	return expression;
    }

}
