/*
 * Checks that IfThenElse keeps its condition and its then and else branches, each a Vector of
 * steps such as an Ask or a PlanActivation, when they are given through setters, through the
 * element adders or through the three-argument constructor.
 */
package selvaza.execview.test;

import selvaza.execview.asbru.Ask;
import selvaza.execview.asbru.IfThenElse;
import selvaza.execview.asbru.Plan;
import selvaza.execview.asbru.PlanActivation;

import java.util.Vector;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

/** Test cases for the IfThenElse class. */
public class IfThenElseTest extends TestCase
{
    private IfThenElse ite = null;
    private Ask ask1 = null;
    private PlanActivation activation1 = null;
    private Vector thenBranch = null;
    private Vector elseBranch = null;
    
/* Constructor for IfThenElseTest.
@param name Name of the test case
*/
    public IfThenElseTest( String name )
    {
        super( name );
    }

    public static void main( String[] args )
    {
        TestRunner.run( IfThenElseTest.class );
    }

    /**
     * Runs before every test, so each test gets fresh step objects to place in the branches.
     */
    protected void setUp( )
    {
        ask1 = new Ask("test");
        activation1 = new PlanActivation(new Plan("plan"));
    }

    public void testIfThenElse1( )
    {
        // The constructor's arguments are overwritten by the setters below, so only the setter
        // values are checked.
        ite = new IfThenElse("a", new Ask("x"));
        String condition = "weight > 5";
        thenBranch = new Vector();
        thenBranch.add(ask1);
        elseBranch = new Vector();
        elseBranch.add(activation1);
        ite.setCondition(condition);
        ite.setThenBranch(thenBranch);
        ite.setElseBranch(elseBranch);
        Assert.assertEquals(condition, ite.getCondition());
        // Vector.equals compares element by element, so this passes for the same list or an equal
        // one.
        Assert.assertEquals(thenBranch, ite.getThenBranch());
        Assert.assertEquals(elseBranch, ite.getElseBranch());
    }

    public void testIfThenElse2( )
    {
        // The cast selects the constructor taking a Vector; an uncast null would be ambiguous
        // beside the one taking an Ask.
        ite = new IfThenElse("a", (Vector) null);
        String condition = "weight > 5";
        ite.setCondition(condition);
        // The branches start from null here, so the checks on element 0 need each adder to leave
        // its branch holding the added step.
        ite.addThenBranchElement(ask1);
        ite.addElseBranchElement(activation1);
        Assert.assertEquals(condition, ite.getCondition());
        Assert.assertEquals(ask1, (Ask)(ite.getThenBranch().elementAt(0)));
        Assert.assertEquals(activation1, (PlanActivation)(ite.getElseBranch().
                                                          elementAt(0)));
    }
    
    public void testIfThenElseConstructor( )
    {
        String condition = "weight > 5";
        thenBranch = new Vector();
        thenBranch.add(ask1);
        elseBranch = new Vector();
        elseBranch.add(activation1);
        ite = new IfThenElse(condition, thenBranch, elseBranch);
        Assert.assertEquals(condition, ite.getCondition());
        Assert.assertEquals(thenBranch, ite.getThenBranch());
        Assert.assertEquals(elseBranch, ite.getElseBranch());
    }
}
