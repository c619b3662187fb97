/*
 * A JGraph vertex view whose getRenderer always returns the same static IfThenElseRenderer. All
 * views of this type therefore draw through one shared component.
 */
package selvaza.execview.ui.logical;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class IfThenElseView extends VertexView {
    
    /**
     * One instance for the whole class, so each draw first resets it for the current view.
     */
    static IfThenElseRenderer renderer = new IfThenElseRenderer();
    
    public IfThenElseView(Object cell) {
        super(cell);
    }
    
    public CellViewRenderer getRenderer() {
        return renderer;
    }
}
