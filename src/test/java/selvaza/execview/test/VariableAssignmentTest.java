/*
 * JUnit tests that VariableAssignment keeps a variable name and an expression string as given,
 * whether they are set through the setters or through the constructor.
 */
package selvaza.execview.test;

import selvaza.execview.asbru.VariableAssignment;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class VariableAssignmentTest extends TestCase {
    private VariableAssignment va;

    public VariableAssignmentTest(String name) {
        super(name);
    }

    public static void main(String args[]) {
        TestRunner.run(VariableAssignmentTest.class);
    }

    protected void setUp() {
        //no setup yet
    }

    public void testVA1() {
        // The setters replace the constructor's "a" and "b", so the assertions pass only if
        // setting overwrites the constructor values.
        va = new VariableAssignment("a", "b");
        String var = "x";
        String expr = "12 * b + 17";

        va.setVariable(var);
        va.setExpression(expr);
        assertEquals(var, va.getVariable());
        assertEquals(expr, va.getExpression());
    }


    public void testVAConstructor() {
        String var = "x";
        String expr = "12 * b + 17";
        va = new VariableAssignment(var, expr);
        assertEquals(var, va.getVariable());
        assertEquals(expr, va.getExpression());
    }
}
