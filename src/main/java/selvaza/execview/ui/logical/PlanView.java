package selvaza.execview.ui.logical;

import org.jgraph.graph.CellHandle;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphContext;
import org.jgraph.graph.VertexView;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * This class is a custom CellView corresponding to a logical
 * plan.
 */
public class PlanView extends VertexView {

	/** How many clicks does it take to propagate selection for this cell */
    static final int PROPAGATION_CLICK_COUNT = 2;
	
	/**
	 * One renderer serves every PlanView and is reconfigured per cell in getRendererComponent.
	 */
	static PlanRenderer2 renderer = new PlanRenderer2();
	
	   

	/**
	 * Creates a cellview for the given cell.
	 */
	public PlanView(Object cell) {
		super(cell);
	}

	/**
	 * Returns the exemplary instance of the renderer
	 * to graphically represent this cell.
	 */
	public CellViewRenderer getRenderer() {
		return renderer;
	}

	/**
	 * Get the customized handle for this cell.
	 */
	public CellHandle getHandle(GraphContext context) {
		// Without a handle, neither selection propagation nor expand/collapse clicks are
		// available, so both only work on sizeable cells in a sizeable graph.
		if (GraphConstants.isSizeable(getAllAttributes())
			&& context.getGraph().isSizeable())
		{
			return new PlanHandle(this, this, context);
		} else
			return null;
	}

	/**
	 * A specialized sizehandle which propagates the selection.
	 */
	static public class PlanHandle extends SizeHandle {
		private final PlanView planView;

		public PlanHandle(PlanView planView, VertexView view,
				GraphContext context) {
			super(view, context);
			this.planView = planView;
		}

		public void mousePressed(MouseEvent event) {
			// A double click propagates selection; any other click count checks for a hit on the
			// triangle.
			if (event.getClickCount() == PROPAGATION_CLICK_COUNT) {
				((PlanGraph) graph).propagateSelection();
				event.consume();
			} else {
				// Expand the plan if the triangle was hit
				int x_on_cellview = event.getX() - (int) this.vertex.getBounds().getX();
				int y_on_cellview = event.getY() - (int) this.vertex.getBounds().getY();
				if (((PlanRenderer2) this.planView.getRenderer()).hitExpandCollapseButton(new Point(x_on_cellview, y_on_cellview))) {
					((PlanGraph) graph).expand(vertex);
					event.consume();
				}
			}
			
			// The default size-handle behaviour runs only if neither action consumed the event.
			if(!event.isConsumed()) {
				super.mousePressed(event);
			}

		}

	}

}
