/*
 * A graph cell that holds a plan or step as its user object. Each constructor passes to
 * DefaultGraphCell either null attributes and optional children, or a flag setting whether
 * children are allowed.
 */
package selvaza.execview.ui.logical;

import org.jgraph.graph.DefaultGraphCell;

import javax.swing.tree.MutableTreeNode;

/**
 * The cell for a <code>selvaza.execview.asbru.Plan</code>.
 * Used in <code>selvaza.execview.ui.logical.PlanGraph</code>
 *
 * @see PlanGraph
 * @see selvaza.execview.asbru.Plan
 * @see selvaza.execview.asbru.Step
 *
 */
public class PlanCell 
              extends DefaultGraphCell {

    public PlanCell() {
        this(null);
    }

    public PlanCell(Object userObject) {
        this(userObject, null);
    }

    public PlanCell(Object userObject, MutableTreeNode children[]) {
        super(userObject, null, children);
    }

    public PlanCell(Object userObject, boolean allowsChildren) {
        super(userObject);
        setAllowsChildren(allowsChildren);
    }
}
