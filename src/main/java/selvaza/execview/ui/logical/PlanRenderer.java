/*
 * Renders a plan vertex as a label whose icon, alignment, colors and font come from the cell
 * view's attributes, adding a rounded-corner border in the border color when the attributes give
 * no border of their own.
 */
package selvaza.execview.ui.logical;

import selvaza.execview.utils.RoundedCornerBorder;

import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexRenderer;

import java.awt.Color;
import java.util.Map;

public class PlanRenderer extends VertexRenderer {

    
	protected void installAttributes(CellView view) {
        Map attributes = view.getAllAttributes();
        setIcon(GraphConstants.getIcon(attributes));
        setOpaque(GraphConstants.isOpaque(attributes));
        setBorder(GraphConstants.getBorder(attributes));
        setVerticalAlignment(GraphConstants.getVerticalAlignment(attributes));
        setHorizontalAlignment(GraphConstants.getHorizontalAlignment(attributes));
        setVerticalTextPosition(GraphConstants.getVerticalTextPosition(attributes));
        setHorizontalTextPosition(GraphConstants.getHorizontalTextPosition(attributes));
        bordercolor = GraphConstants.getBorderColor(attributes);
        // Rounded and clamped to at least one pixel: a width of 2f gives 2, while 0.3f rounds to 0
        // and becomes 1.
        borderWidth = Math.max(1, Math.round(GraphConstants.getLineWidth(attributes)));
        if (getBorder() == null && bordercolor != null)
            setBorder(new RoundedCornerBorder(bordercolor, borderWidth));
        
        // Foreground
        Color fg = GraphConstants.getForeground(attributes);
        // A missing color falls back to the renderer's default, so a color set for one cell is not
        // kept for the next cell drawn.
        setForeground((fg != null) ? fg : defaultForeground);
        Color bg = GraphConstants.getBackground(attributes);
        setBackground((bg != null) ? bg : defaultBackground);
        setFont(GraphConstants.getFont(attributes));
    }
    
}
