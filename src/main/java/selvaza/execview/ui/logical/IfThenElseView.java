package selvaza.execview.ui.logical;

import com.jgraph.JGraph;
import com.jgraph.graph.CellMapper;
import com.jgraph.graph.CellViewRenderer;
import com.jgraph.graph.VertexView;

public class IfThenElseView extends VertexView {
    
    /**
     * Every IfThenElseView shares this one renderer, which getRendererComponent reconfigures for
     * each cell it draws.
     */
    static IfThenElseRenderer renderer = new IfThenElseRenderer();
    
    public IfThenElseView(Object cell, JGraph tree, CellMapper mapper) {
        super(cell, tree, mapper);
    }
    
    public CellViewRenderer getRenderer() {
        return renderer;
    }
}
