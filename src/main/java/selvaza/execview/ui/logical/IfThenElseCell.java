/*
 * A JGraph DefaultGraphCell subclass that only adds constructors. Each one chains to a base cell
 * constructor, and the no-argument form passes a null user object down the chain.
 */
package selvaza.execview.ui.logical;

import org.jgraph.graph.DefaultGraphCell;

import javax.swing.tree.MutableTreeNode;

public class IfThenElseCell extends DefaultGraphCell {

    public IfThenElseCell() {
        this(null);
    }

    public IfThenElseCell(Object userObject) {
        this(userObject, null);
    }

    public IfThenElseCell(Object userObject, MutableTreeNode[] children) {
        super(userObject, null, children);
    }

    /**
     * Calls the one-argument base constructor, then overrides whether the node may hold children.
     */
    public IfThenElseCell(Object userObject, boolean allowsChildren) {
        super(userObject);
        setAllowsChildren(allowsChildren);
    }

}
