/*
 * Draws vertex views as labels with a question mark after the cell's text. getRendererComponent
 * loads selection, focus and colour state from the graph. Leaf views are then styled by
 * installAttributes, which reads the view's attribute map and uses a HexagonalBorder when only a
 * border colour is given.
 */
package selvaza.execview.ui.logical;

import selvaza.execview.utils.HexagonalBorder;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.Map;

public class IfThenElseRenderer extends VertexRenderer {

    /* (non-Javadoc)
     * @see org.jgraph.graph.VertexRenderer#installAttributes(org.jgraph.graph.CellView)
     */
    protected void installAttributes(CellView view) {
        // The complete attribute map of the view, so every setting below is taken from this one
        // source.
        Map attributes = view.getAllAttributes();

        setIcon(GraphConstants.getIcon(attributes));
        setOpaque(GraphConstants.isOpaque(attributes));
        setBorder(GraphConstants.getBorder(attributes));
        setVerticalAlignment(GraphConstants.getVerticalAlignment(attributes));
        setHorizontalAlignment(GraphConstants
                .getHorizontalAlignment(attributes));
        setVerticalTextPosition(GraphConstants
                .getVerticalTextPosition(attributes));
        setHorizontalTextPosition(GraphConstants
                .getHorizontalTextPosition(attributes));

        bordercolor = GraphConstants.getBorderColor(attributes);
        // Rounded width with a floor of one: a line width of 0.3 gives 1, and 1.7 gives 2.
        borderWidth = Math.max(1, Math.round(GraphConstants
                .getLineWidth(attributes)));

        // NOTE: This will limit the border functionality
        if (getBorder() == null && bordercolor != null) {
            // A hexagonal border is created only if no border object was given but a colour was.
            setBorder(new HexagonalBorder(bordercolor, borderWidth));
        }

        Color foreground = GraphConstants.getForeground(attributes);
        // Attribute colours take priority, and the inherited defaults cover views that set none.
        setForeground((foreground != null) ? foreground : defaultForeground);

        Color background = GraphConstants.getBackground(attributes);
        setBackground((background != null) ? background : defaultBackground);

        setFont(GraphConstants.getFont(attributes));
    }

    public Component getRendererComponent(JGraph tree, CellView view,
            boolean sel, boolean focus, boolean preview) {
        // Views of other types are not handled, and null is returned for them.
        if (view instanceof IfThenElseView) {
            this.view = ((IfThenElseView) view);
            setComponentOrientation(tree.getComponentOrientation());

            // Retrieve the string representation of the cell view
            // and update the renderer's label property
            if (tree.getEditingCell() != view.getCell()) {
                String label = tree.convertValueToString(view);
                if (label != null) {
                    // A cell with the text "valid" is shown as "valid?".
                    setText(label + "?");
                } else {
                    setText(null);
                }
            } else {
                setText(null);
            }

            this.gridColor = tree.getGridColor();
            this.highlightColor = tree.getHighlightColor();
            this.lockedHandleColor = tree.getLockedHandleColor();
            this.hasFocus = focus;
            // Asks the graph's selection model whether any child of the cell is selected, for use
            // in painting.
            this.childrenSelected = tree.getSelectionModel()
                    .isChildrenSelected(view.getCell());
            this.selected = sel;
            this.preview = preview;

            // Non-leaf views are drawn with no text, border or icon and are not opaque.
            if (this.view.isLeaf()) {
                installAttributes(view);
            } else {
                setText(null);
                setBorder(null);
                setOpaque(false);
                setIcon(null);
            }

            return this;
        }
        return null;
    }
    
}
