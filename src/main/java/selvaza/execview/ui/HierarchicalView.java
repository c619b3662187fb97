package selvaza.execview.ui;

import java.util.Vector;

/**
 * A view that also holds child views. getChildren returns an untyped Vector, and children are
 * added through addChild.
 */
public interface HierarchicalView extends View {

    /**
     * Returns a <code>Vector</code> of this views children
     *
     * @return a <code>Vector</code> of this views children
     */
    public Vector getChildren();

    /**
     * Adds a child to this view
     *
     * @param child the view to add as a child
     */
    public void addChild(View child);

    /**
     * Tests whether this view or any of its
     * children represents an object. In other
     * words, this method searches within this
     * element hierarchy.
     *
     * @param userObject the user object to test
     * @return <code>true</code>, if the object is represented
     *         by this view or any of its children
     */
    public boolean viewedByChild(Object userObject);

}
