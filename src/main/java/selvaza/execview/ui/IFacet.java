package selvaza.execview.ui;

import javax.swing.JComponent;

/**
 * The interface <code>IFacet</code> is to be implemented by all classes that represent a graphical
 * facet. A facet is a sigularity of visual representation, that wraps objects, in order to provide additional
 * information. Facets can be closed temporarily, leaving just a bar that can be used to restore the hidden component.
 */
public interface IFacet {
    public void close();

    public void expand();

    public void collapse();

    /**
     * Facet accepts null here, showing nothing, and getContent then returns null.
     */
    public void setContent(JComponent content);

    public JComponent getContent();
}
