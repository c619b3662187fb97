/*
 * Checks that a PlanActivation returns the Plan it holds, whether given to the constructor or set
 * later.
 */
package selvaza.execview.test;

import selvaza.execview.asbru.Plan;
import selvaza.execview.asbru.PlanActivation;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

/** Test cases for the PlanActivation class. */
public class PlanActivationTest extends TestCase
{
    private PlanActivation pa;

/* Constructor for PlanActivationTest.
@param name Name of the test case
*/
    public PlanActivationTest( String name )
    {
        super( name );
    }

    public static void main( String[] args )
    {
        TestRunner.run( PlanActivationTest.class );
    }

    protected void setUp( )
    {

    }

    public void testPlanActivation1( )
    {
        pa = new PlanActivation(new Plan("a"));
        Plan plan = new Plan("test");
        // Replaces the plan "a" passed at construction; the assertion checks that the new one is
        // returned.
        pa.setPlan(plan);
        Assert.assertEquals(plan, pa.getPlan());
    }
    
    public void testPlanActivationConstructor( )
    {
        Plan plan = new Plan("test");
        // The same Plan object is used for construction and for the comparison.
        pa = new PlanActivation(plan);
        Assert.assertEquals(plan, pa.getPlan());
    }
}
