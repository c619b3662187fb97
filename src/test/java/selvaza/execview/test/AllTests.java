/*
 * Collects twelve JUnit 3 test classes into one named suite that main runs with the text runner,
 * and holds the XML file names those tests read.
 */
package selvaza.execview.test;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class AllTests
{
    /**
     * File names shared by the tests; AsbruFileTest expects ASBRU_TESTFILE to yield exactly six
     * plans.
     */
    public final static String ASBRU_TESTFILE = "test.xml";
    public final static String ASBRU_JAUNDICE = "jaundice.xml";

    public AllTests( )
    {
        super( );
    }

    public static void main( String[] args )
    {
        // The text runner prints each failure and a summary to standard output, then main returns.
        TestRunner.run( suite( ) );
    }

    /**
     * Builds the whole suite.
     */
    public static Test suite( )
    {
        TestSuite suite = new TestSuite( "Selvaza ExecView Tests" );
        // addTestSuite makes one instance per public test method, so every method gets its own
        // setUp; classes run in the order added.
        suite.addTestSuite( AsbruFileTest.class );
        suite.addTestSuite( PlanTest.class );
        suite.addTestSuite( TimeAnnotationTest.class );
        suite.addTestSuite( VariableAssignmentTest.class );
        suite.addTestSuite( AskTest.class );
        suite.addTestSuite( IfThenElseTest.class );
        suite.addTestSuite( PlanActivationTest.class );
        suite.addTestSuite( FacetTest.class );
        suite.addTestSuite( LifeLineTest.class );
        suite.addTestSuite( TimeScaleTest.class );
        suite.addTestSuite( PlanningLineTest.class );
        suite.addTestSuite( TimeIntervalTest.class );
        return suite;
    }
}
