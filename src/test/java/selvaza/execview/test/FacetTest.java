package selvaza.execview.test;

import selvaza.execview.ui.Facet;
import selvaza.execview.ui.IFacet;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JPanel;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

/** Test cases for the Facet class. */
public class FacetTest extends TestCase
{

/* Constructor for FacetTest.
@param name Name of the test case
*/
    public FacetTest( String name )
    {
        super( name );
    }

    public static void main( String[] args )
    {
        TestRunner.run( FacetTest.class );
    }

    protected void setUp( )
    {

    }

    /**
     * Checked through the IFacet interface: getContent must return the panel that was passed to
     * setContent.
     */
    public void testFacet1( )
    {
        IFacet facet = new Facet();
        JPanel panel = new JPanel();
        facet.setContent(panel);
        Assert.assertEquals(panel, facet.getContent());
    }

    /**
     * Closing hides the content and leaves the handle; closing again brings the content back.
     */
    public void testCloseRestores( )
    {
        JPanel panel = new JPanel();
        Facet facet = new Facet(panel);
        facet.close();
        Assert.assertFalse(panel.isVisible());
        Assert.assertTrue(facet.getComponent(0).isVisible());
        facet.close();
        Assert.assertTrue(panel.isVisible());
    }

    /**
     * The button at the foot of the handle hides the content and shows it again.
     */
    public void testCollapseAndExpand( )
    {
        JPanel panel = new JPanel();
        Facet facet = new Facet(panel);
        JButton expandCollapse = (JButton) ((Container) facet.getComponent(0)).getComponent(2);
        expandCollapse.doClick();
        Assert.assertFalse(panel.isVisible());
        expandCollapse.doClick();
        Assert.assertTrue(panel.isVisible());
    }
}
