/*
 * A JGraph vertex view that always hands back one static AskRenderer, so all views of this type
 * share a single renderer component.
 */
package selvaza.execview.ui.logical;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class AskView extends VertexView {

    /**
     * Shared by every instance, so its state holds only the view being drawn at that moment.
     */
    static AskRenderer renderer = new AskRenderer();

    public AskView(Object cell) {
        super(cell);
    }

    public CellViewRenderer getRenderer() {
        return renderer;
    }
}
