package selvaza.execview.ui.logical;

import org.jgraph.graph.DefaultGraphCell;

import javax.swing.tree.MutableTreeNode;

/**
 * A graph cell representing a variable assignment step.
 */
public class VariableAssignmentCell extends DefaultGraphCell {
	
	/**
     * Creates an empty cell.
     */
    public VariableAssignmentCell() { 
        // No user object and no children.
        this(null);
    }

    /**
     * Constructs a cell containing <code>userObject</code>.
     */
    public VariableAssignmentCell(Object userObject) {
        this(userObject, null);
    }

    /**
     * Constructs a cell containing <code>userObject</code> and
     * the children specified in <code>children</code>.
     */
    public VariableAssignmentCell(Object userObject, MutableTreeNode[] children) {
        super(userObject, null, children);
    }

    /**
     * Constructs a cell containing <code>userObject</code> and
     * allows children if specified by <code>allowChildren</code>.
     */
    public VariableAssignmentCell(Object userObject, boolean allowChildren) {
        super(userObject);
        setAllowsChildren(allowChildren);
    }

    
    
}
