/*
 * JUnit 3 tests for AsbruFile: a default instance has no plans and no file name, and reading a
 * plan file yields six plans, whether the file is named in the constructor or set afterwards and
 * read explicitly, while a missing file raises IOException.
 */
package selvaza.execview.test;

import selvaza.execview.asbru.AsbruFile;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

import org.xml.sax.SAXException;

/** Test cases for the AsbruFile class. */
public class AsbruFileTest extends TestCase
{
    /**
     * JUnit 3 builds a fresh instance for each test method, so these fields never carry state from
     * one test to another.
     */
    private AsbruFile empty;
    private AsbruFile af1;
    private AsbruFile af2;

/* Constructor for AsbruFileTest.
@param name Name of the test case
*/
    public AsbruFileTest( String name )
    {
        super( name );
    }

    public static void main( String[] args )
    {
        TestRunner.run( AsbruFileTest.class );
    }

    protected void setUp( )
    {

    }

    public void testEmptyAsbruFile( )
            throws ParserConfigurationException, IOException, SAXException
    {
        empty = new AsbruFile( );
        Assert.assertEquals( null, empty.getPlans( ) ); // plan list should be null
        Assert.assertEquals( null, empty.getXMLFilename( ) );
    }

    public void testAsbruFile1( )
            throws ParserConfigurationException, IOException, SAXException
    {
        af1 = new AsbruFile( AllTests.ASBRU_TESTFILE );
        Assert.assertEquals( AllTests.ASBRU_TESTFILE, af1.getXMLFilename( ) );
        Assert.assertEquals( af1.getPlans( ).size( ), 6 );
    }

    public void testAsbruFile2( )
            throws ParserConfigurationException, IOException, SAXException
    {
        af2 = new AsbruFile( );
        // A bare relative name; the test depends on test2.xml being reachable under that name
        // where the tests run.
        af2.setXMLFilename( "test2.xml" );
        af2.readFromXMLFile( );
        Assert.assertEquals( 6, af2.getPlans( ).size( ) );
    }
    
    public void testAsbruFileNotExists( )
            throws ParserConfigurationException, IOException, SAXException
    {
        af2 = new AsbruFile( );
        try
        {
            af2.setXMLFilename( "not exists" );
            af2.readFromXMLFile( );
            // Reached only if reading did not throw; any exception other than IOException
            // propagates and errors the test.
            Assert.fail( "Should raise an IOException" );
        }
        catch ( IOException ex )
        {
            // expected
        }
    }
}
