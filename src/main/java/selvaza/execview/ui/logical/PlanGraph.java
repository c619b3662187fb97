package selvaza.execview.ui.logical;

import org.jgraph.JGraph;
import org.jgraph.graph.BasicMarqueeHandler;
import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.GraphSelectionModel;
import org.jgraph.graph.VertexView;

/**
 * PlanGraph is a <code>org.jgraph.JGraph</code> extension for the visualisation of
 * As-Bru specification.
 *
 * @see selvaza.execview.asbru.Plan
 * @see selvaza.execview.asbru.Step
 *
 */
public class PlanGraph extends JGraph {

    /**
     * Set by LogicalPlanViewPanel after the graph is created. While it is null, expand and
     * propagateSelection do nothing.
     */
    InteractionDelegate interactionDelegate = null;

    /** 
     * Constructs a blank graph.  The model is set to 
     * an instance of <code>DefaultGraphModel</code>.
     */
    public PlanGraph() {
        this(null);
    }

    /**
     * Constructs a graph with the specified model.  The layout cache
     * is created from an instance of <code>GraphLayoutCache</code>.
     *
     * @param model an instance of <code>GraphModel</code>
     */
    public PlanGraph(GraphModel model) {
        this(model, (GraphLayoutCache) null);
    }

    /**
     * Constructs an graph with the specified model and layout cache
     * object.
     *
     * @param model the model for the graph
     * @param layout the layout for the graph
     */
    public PlanGraph(GraphModel model, GraphLayoutCache layout) {
        this(model, layout, new BasicMarqueeHandler());
    }

    /**
     * Constructs a graph with the specified model and marquee handler.
     *
     * @param model the model for the graph
     * @param mh an instance of <code>BasicMarqueeHandler</code>
     */
    public PlanGraph(GraphModel model, BasicMarqueeHandler mh) {
        this(model, null, mh);
    }

    /**
     * Constructs an graph with the specified model, layout cache
     * object and marquee handler.
     *
     * @param model the model for the graph
     * @param layout the layout for the graph
     * @param mh an instance of <code>BasicMarqueeHandler</code>
     */
    public PlanGraph(GraphModel model, GraphLayoutCache layout, BasicMarqueeHandler mh) {
        // The selection mode can only be set after super has created selectionModel.
        // LogicalPlanViewPanel relies on getSelectionCell returning the one selected cell.
        super(model, layout, mh);
        selectionModel.setSelectionMode(GraphSelectionModel.SINGLE_GRAPH_SELECTION);
        // The layout cache's factory leaves each vertex view to createVertexView.
        getGraphLayoutCache().setFactory(new DefaultCellViewFactory() {
            protected VertexView createVertexView(Object v) {
                return PlanGraph.this.createVertexView(v);
            }
        });
    }

    public void setInteractionDelegate(InteractionDelegate delegate) {
        interactionDelegate = delegate;
    }

    /**
     * Only PlanCell vertices are forwarded, and the delegate receives the cell's user object
     * rather than the cell. Other vertices are ignored.
     */
    public void expand(VertexView vertexView) {

        Object cell = vertexView.getCell();

        if (cell != null) {
            if (cell instanceof PlanCell) {
                if (interactionDelegate != null) {
                    interactionDelegate.expand(((PlanCell) cell).getUserObject());
                }
            }
        }
    }

    public void propagateSelection() {
        if (interactionDelegate != null) {
            interactionDelegate.propagateSelection();
        }
    }

    /**
     * Returns a new instance or a subclass instance of VertexView.
     * Override this to create a customized vertex view.
     */
    protected VertexView createVertexView(Object v) {
        // Cell types without a dedicated view fall back to JGraph's default vertex view.
        if (v instanceof PlanCell) {
            return new PlanView(v);
        }
        else if (v instanceof AskCell) {
            return new AskView(v);
        }
        else if (v instanceof IfThenElseCell) {
            return new IfThenElseView(v);
        }
        return new VertexView(v);
    }
}
