/*
 * Checks that an Ask returns the parameter it was given, whether through the constructor or
 * through setParameter.
 */
package selvaza.execview.test;

import selvaza.execview.asbru.Ask;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

/** Test cases for the Ask class. */
public class AskTest extends TestCase
{
    private Ask ask1;

/* Constructor for AskTest.
@param name Name of the test case
*/
    public AskTest( String name )
    {
        super( name );
    }

    public static void main( String[] args )
    {
        TestRunner.run( AskTest.class );
    }

    protected void setUp( )
    {

    }

    public void testAsk1( )
    {
        ask1 = new Ask("a");
        String parameter = "weight";
        // Replaces the constructor's value "a", so the assertion shows the setter's value wins.
        ask1.setParameter( parameter );
        Assert.assertEquals( parameter, ask1.getParameter( ) );
    }
    
    public void testAskConstructor( )
    {
        String parameter = "weight";
        // No setter is called here; the constructor alone must store the parameter.
        ask1 = new Ask( parameter );
        Assert.assertEquals( parameter, ask1.getParameter( ) );
    }
}
