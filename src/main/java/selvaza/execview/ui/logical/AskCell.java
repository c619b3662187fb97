/*
 * A JGraph DefaultGraphCell subclass with no behaviour of its own. Its four constructors chain
 * down to the base cell constructors, and the no-argument form leaves the user object null.
 */
package selvaza.execview.ui.logical;

import org.jgraph.graph.DefaultGraphCell;

import javax.swing.tree.MutableTreeNode;

public class AskCell extends DefaultGraphCell {

    public AskCell() {
        this(null);
    }

    public AskCell(Object userObject) {
        this(userObject, null);
    }

    public AskCell(Object userObject, MutableTreeNode[] children) {
        super(userObject, null, children);
    }

    /**
     * Uses the one-argument base constructor, then sets whether children are allowed.
     */
    public AskCell(Object userObject, boolean allowsChildren) {
        super(userObject);
        setAllowsChildren(allowsChildren);
    }

}
