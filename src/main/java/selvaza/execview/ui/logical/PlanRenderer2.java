package selvaza.execview.ui.logical;

import selvaza.execview.ui.Triangle;
import selvaza.execview.utils.RoundedCornerBorder;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexView;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * A panel with the expand/collapse triangle on the west and the title in the centre. PlanView
 * shares one instance across all cells, so the per-cell fields are overwritten on every
 * getRendererComponent call.
 */
public class PlanRenderer2 extends JPanel implements CellViewRenderer, Serializable {

    /** The tooltip used for expanding and collapsing logical plans */
    static final String EXPANDCOLLAPSE_TOOLTIP = "Expand / collapse plan";
    
    /**
     * Specifies whether non-leaf cells should be rendered
     * transparently.
     */
    protected boolean hideGroups = true;

    /**
     * Constructs a renderer for plan cells.
     */
    public PlanRenderer2() {
        // These Tree look-and-feel colours are used when a cell sets no foreground or background.
        defaultForeground = UIManager.getColor("Tree.textForeground");
        defaultBackground = UIManager.getColor("Tree.textBackground");

        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        
        setLayout( new BorderLayout());
        this.expandCollapseButton = new Triangle();
        // lbl_title already exists here because field initializers run before the constructor
        // body.
        this.expandCollapseButton.setSize(this.lbl_title.getHeight(), this.lbl_title.getHeight());
        this.expandCollapseButton.setForeground(Color.gray);
        this.expandCollapseButton.setOpaque(false);
        this.expandCollapseButton.setToolTipText(EXPANDCOLLAPSE_TOOLTIP);
        this.expandCollapseButton.setBorder(new EmptyBorder(7, 7, 7, 7));
        this.expandCollapseButton.setAlignmentX(1f);
        add(expandCollapseButton, BorderLayout.WEST);
        add(lbl_title);
    }

    /**
     * The point must be relative to the cell's top-left corner, as PlanHandle computes it, because
     * the button bounds are relative to this panel.
     */
    public boolean hitExpandCollapseButton(Point pointOnCellView) {
        return this.expandCollapseButton.getBounds().contains(pointOnCellView);
    }
    
    /**
     * The <code>JGraph</code> instance to paint the graph. Set by
     * <code>getRendererComponent</code>.
     */
    protected transient JGraph graph;

    /**
     * The <code>VertexView</code> instance to paint. Set by
     * <code>getRendererComponent</code>.
     */
    protected transient VertexView view;

    /**
     * Boolean value indicating whether the rendered cell has the focus.
     */
    protected transient boolean hasFocus;

    /**
     * Boolean value indicating whether the rendered cell is selected.
     */
    protected transient boolean selected;

    /**
     * Boolean value indicating whether this is a preview rendering.
     */
    protected transient boolean preview;
    
    /**
     * Opacity flag.
     */
    protected transient boolean opaque;

	/**
	 * Boolean value indicating if the associated group's children has been
	 * selected.
	 */
    protected transient boolean childrenSelected;
    
    /**
     * The color to use for the foreground.
     */
    protected transient Color defaultForeground;

    /**
     * The color to use for the background
     */	
    protected transient Color defaultBackground;

    /**
     * For drawing borders.
     */
    protected transient Color bordercolor;

    /**
     * For drawing borders.
     */
    protected transient int borderWidth;

    /**
     * Whether the graph is double buffered.
     */
    transient boolean isDoubleBuffered = false;

    /** The label containing the plan title */
    JLabel lbl_title = new JLabel(" ");

    /** The button used for expanding and collapsing plan */
    Triangle expandCollapseButton = null;
    
	/**
	 * Return a renderer component appropriate for the group.
	 * 
	 * @param graph
	 *            the graph that asks the renderer to draw
	 * @param view
	 *            the cell view to be drawn
	 * @param sel
	 *            whether the cell view is selected or not
	 * @param focus
	 *            whether the cell has the focus or not
	 * @param preview
	 *            whether this is a preview or a real view
	 */
	public Component getRendererComponent(JGraph graph, CellView view,
			boolean sel, boolean focus, boolean preview) {
		this.graph = graph;
		this.isDoubleBuffered = graph.isDoubleBuffered();
		// Only vertex views are rendered; any other view gets null.
		if (view instanceof VertexView) {
			this.view = (VertexView) view;
			this.setComponentOrientation(graph.getComponentOrientation());
			// The cell being edited shows no title, so the text does not sit under the in-place
			// editor.
			if (graph.getEditingCell() != view.getCell())
				this.lbl_title.setText(graph.convertValueToString(view));
			else
				this.lbl_title.setText(null);
			this.graph = graph;
			this.hasFocus = focus;
			this.childrenSelected = graph.getSelectionModel()
					.isChildrenSelected(view.getCell());
			this.selected = sel;
			this.preview = preview;
			// With hideGroups, the default, non-leaf cells are drawn transparent with no title,
			// border or icon.
			if (this.view.isLeaf() || !hideGroups)
				installAttributes(view);
			else {

				this.lbl_title.setText(null);
				setBorder(null);
				setOpaque(false);
				lbl_title.setIcon(null);
			}
			return this;
		}
		return null;
	}


	protected void installAttributes(CellView view) {
        Map attributes = view.getAllAttributes();
        lbl_title.setIcon(GraphConstants.getIcon(attributes));
        setOpaque(GraphConstants.isOpaque(attributes));
        setBorder(GraphConstants.getBorder(attributes));
        lbl_title.setVerticalAlignment(GraphConstants.getVerticalAlignment(attributes));
        lbl_title.setHorizontalAlignment(GraphConstants.getHorizontalAlignment(attributes));
        lbl_title.setVerticalTextPosition(GraphConstants.getVerticalTextPosition(attributes));
        lbl_title.setHorizontalTextPosition(GraphConstants.getHorizontalTextPosition(attributes));
        bordercolor = GraphConstants.getBorderColor(attributes);
        // The same rounding rule as in PlanRenderer applies: at least 1 px.
        borderWidth = Math.max(1, Math.round(GraphConstants.getLineWidth(attributes)));
        if (getBorder() == null && bordercolor != null)
            setBorder(new RoundedCornerBorder(bordercolor, borderWidth));
        
        // Foreground
        Color fg = GraphConstants.getForeground(attributes);
        lbl_title.setForeground((fg != null) ? fg : defaultForeground);
        Color bg = GraphConstants.getBackground(attributes);
        setBackground((bg != null) ? bg : defaultBackground);
        lbl_title.setFont(GraphConstants.getFont(attributes));
    }

    /**
	 * Paints the component and its selection border.
	 */
	public void paint(Graphics g) {
        // An IllegalArgumentException while painting is dropped, and no selection border is drawn
        // for that cell.
        try {
        	super.paint(g);
        	paintSelectionBorder(g);
		} catch (IllegalArgumentException e) {
			// ignored
		}
    }

    /**
	 * Paints the selection border of the cell if it or its children
	 * are selected.
	 */
    protected void paintSelectionBorder(Graphics g) {
		((Graphics2D) g).setStroke(GraphConstants.SELECTION_STROKE);
		// Colour precedence is children selected, then focused and selected, then selected.
		if (childrenSelected)
			g.setColor(graph.getGridColor());
		else if (hasFocus && selected)
			g.setColor(graph.getLockedHandleColor());
		else if (selected)
			g.setColor(graph.getHighlightColor());

		if (childrenSelected || selected) {
			Dimension d = getSize();
			// Subtracting 1 keeps the right and bottom lines inside the component.
			g.drawRect(0, 0, d.width - 1, d.height - 1);
		}

	}
    
	/**
	 * @param view
	 *            the {@link org.jgraph.graph.VertexView VertexView} representing the source.
	 * @param p
	 *            the current point of the relative traversal.
	 * @param next
	 *            the point of the next control point, or the other end point if
	 *            no more control points exist.
	 * @return the point where the edge connects to the vertex.
	 */
	public Point2D getPerimeterPoint(VertexView view, Point2D p, Point2D next) {
		// Returns where the line from the box centre toward next leaves the box. Theta is the
		// angle of the diagonal, and screen y grows downward, so negative alpha means the top
		// edge. For a 100x50 box at (0,0) with next at (150,25), alpha is 0 and the point is
		// (100,25).
		Rectangle b = view.getBounds().getBounds();
		int x = b.x;
		int y = b.y;
		int width = b.width;
		int height = b.height;
		int xCenter = x + width / 2;
		int yCenter = y + height / 2;

		int dx = (int) next.getX() - xCenter;
		int dy = (int) next.getY() - yCenter;

		double alpha = Math.atan2(dy, dx);
		int xOut = 0, yOut = 0;
		double pi = Math.PI;
		// Tan(beta) equals dx/dy, which gives the x offset along the top and bottom edges.
		double beta = (pi / 2) - alpha;
		// Compute angle of diagonal
		double theta = Math.atan2(height, width);

		if ((alpha < -pi + theta) || (alpha > pi - theta)) {
			// Left edge
			xOut = x;
			yOut = yCenter - (int) ((width * Math.tan(alpha)) / 2);
		} else if (alpha < -theta) {
			// Top Edge
			yOut = y;
			xOut = xCenter - (int) ((height * Math.tan(beta)) / 2);
		} else if (alpha < theta) {
			// Right Edge
			xOut = x + width;
			yOut = yCenter + (int) ((width * Math.tan(alpha)) / 2);
		} else {
			// Bottom edge
			yOut = y + height;
			xOut = xCenter + (int) ((height * Math.tan(beta)) / 2);
		}
		return new Point(xOut, yOut);
	}

	/**
	 * Overrides <code>JComponent.firePropertyChange</code>. Only changes
	 * of the "text" property are fired.
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) { 
		// Strings get interned...
		if (propertyName == "text")
			super.firePropertyChange(propertyName, oldValue, newValue);
	}

	public boolean isHideGroups() {
		return hideGroups;
	}

	public void setHideGroups(boolean hideGroups) {
		this.hideGroups = hideGroups;
	}
}
