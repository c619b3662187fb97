/*
 * Opens a window holding a PlanRenderer2 for inspection by eye; it makes no assertions, so it
 * passes unless building the frame throws.
 */
package selvaza.execview.test;

import selvaza.execview.ui.logical.PlanRenderer2;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.UIManager;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/** Test cases for the PlanRenderer class. */
public class PlanRendererTest extends TestCase
{

/* Constructor for PlanRendererTest.
@param name Name of the test case
*/
    public PlanRendererTest( String name )
    {
        super( name );
    }

    public static void main( String[] args )
    {
        TestRunner.run( PlanRendererTest.class );
    }

    protected void setUp( )
    {
        // Any failure to set the platform look and feel is ignored, leaving Swing's default in
        // place.
        try
        {
        UIManager.setLookAndFeel(
            UIManager.getSystemLookAndFeelClassName());
        }
        catch ( Exception ex )
        {
        }
    }

    public void testMainWindow( )
    {
        JFrame mainFrame = new JFrame("Test");
        PlanRenderer2 pr = new PlanRenderer2();
        mainFrame.getContentPane().add(pr);
        mainFrame.setSize(new Dimension(600, 400));
        mainFrame.addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    // Closing the window ends the whole JVM, the test runner included.
                    System.exit(0);
                }
            });
        // Returns at once; the window stays open after the test method ends.
        mainFrame.setVisible(true);
    }
}
