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
        TestRunner.run( suite( ) );
    }

    /**
     * Builds the whole suite. Each test class is looked up by name only once and cached in its
     * static field, so repeated calls reuse the same Class object. A misspelled name fails with
     * NoClassDefFoundError while the suite is being built.
     */
    public static Test suite( )
    {
        TestSuite suite = new TestSuite( "Selvaza ExecView Tests" );
        suite.addTestSuite(
                asbruFileTestClass == null
                        ? ( asbruFileTestClass = classForName( "selvaza.execview.test.AsbruFileTest" ) )
                        : asbruFileTestClass );
        suite.addTestSuite(
                planTestClass == null ? ( planTestClass = classForName( "selvaza.execview.test.PlanTest" ) )
                        : planTestClass );
        suite.addTestSuite(
                timeAnnotationTestClass == null
                        ? ( timeAnnotationTestClass = classForName( "selvaza.execview.test.TimeAnnotationTest" ) )
                        : timeAnnotationTestClass );
        suite.addTestSuite(
                variableAssignmentTestClass == null
                        ? ( variableAssignmentTestClass = classForName( "selvaza.execview.test.VariableAssignmentTest" ) )
                        : variableAssignmentTestClass );
        suite.addTestSuite(
                askTestClass == null ? ( askTestClass = classForName( "selvaza.execview.test.AskTest" ) )
                        : askTestClass );
        suite.addTestSuite(
                ifThenElseTestClass == null
                        ? ( ifThenElseTestClass = classForName( "selvaza.execview.test.IfThenElseTest" ) )
                        : ifThenElseTestClass );
        suite.addTestSuite(
                planActivationTestClass == null
                        ? ( planActivationTestClass = classForName( "selvaza.execview.test.PlanActivationTest" ) )
                        : planActivationTestClass );
        suite.addTestSuite(
                facetTestClass == null ? ( facetTestClass = classForName( "selvaza.execview.test.FacetTest" ) )
                        : facetTestClass );
        suite.addTestSuite(
                lifeLineTestClass == null
                        ? ( lifeLineTestClass = classForName( "selvaza.execview.test.LifeLineTest" ) )
                        : lifeLineTestClass );
        suite.addTestSuite(
                timeScaleTestClass == null
                        ? ( timeScaleTestClass = classForName( "selvaza.execview.test.TimeScaleTest" ) )
                        : timeScaleTestClass );
        suite.addTestSuite(
                planningLineTestClass == null
                        ? ( planningLineTestClass = classForName( "selvaza.execview.test.PlanningLineTest" ) )
                        : planningLineTestClass );
        suite.addTestSuite(
                timeIntervalTestClass == null
                        ? ( timeIntervalTestClass = classForName( "selvaza.execview.test.TimeIntervalTest" ) )
                        : timeIntervalTestClass );
        return suite;
    }

    /**
     * Each stays null until suite() first resolves the matching test class.
     */
    static Class asbruFileTestClass;
    static Class planTestClass;
    static Class timeAnnotationTestClass;
    static Class variableAssignmentTestClass;
    static Class askTestClass;
    static Class ifThenElseTestClass;
    static Class planActivationTestClass;
    static Class facetTestClass;
    static Class lifeLineTestClass;
    static Class timeScaleTestClass;
    static Class planningLineTestClass;
    static Class timeIntervalTestClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers
     * such as suite() need not declare it. Only the message is kept; the exception itself is not
     * attached as the cause.
     */
    static Class classForName( String className )
    {
        try
        {
            return Class.forName( className );
        } catch ( ClassNotFoundException ex )
        {
            throw new NoClassDefFoundError( ex.getMessage( ) );
        }
    }
}
