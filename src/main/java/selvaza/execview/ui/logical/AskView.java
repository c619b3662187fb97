package selvaza.execview.ui.logical;

import com.jgraph.JGraph;
import com.jgraph.graph.CellMapper;
import com.jgraph.graph.CellViewRenderer;
import com.jgraph.graph.VertexView;

public class AskView extends VertexView {

    /**
     * Every AskView shares this one renderer, which getRendererComponent reconfigures for each
     * cell.
     */
    static AskRenderer renderer = new AskRenderer();

    public AskView(Object cell, JGraph tree, CellMapper mapper) {
        super(cell, tree, mapper);
    }

    public CellViewRenderer getRenderer() {
        return renderer;
    }
}
