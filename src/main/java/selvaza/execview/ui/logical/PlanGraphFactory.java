package selvaza.execview.ui.logical;

import selvaza.execview.asbru.Ask;
import selvaza.execview.asbru.CyclicalPlan;
import selvaza.execview.asbru.IfThenElse;
import selvaza.execview.asbru.Plan;
import selvaza.execview.asbru.PlanActivation;
import selvaza.execview.asbru.SingleStep;
import selvaza.execview.asbru.VariableAssignment;
import selvaza.execview.utils.ColorManager;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.Port;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Builds the JGraph for one plan. Steps are stacked top to bottom, 80 px apart. The then-branch of
 * an if-then-else goes 300 px to the right, and the else-branch stays in the same column.
 */
public class PlanGraphFactory {
	

	static ImageIcon img_cyclical = new ImageIcon("images/cyclical_small.gif");
	
	private static final int BORDER_INSET = 2;
	private static final int HORIZONTAL_BOX_INSET = 40;
	private static final int VERTICAL_BOX_INSET = 10;
	private static final int SPACE_BETWEEN_CELLS = 80;
	
	private static final Color BORDER_COLOR = Color.black;
	private static final float BORDER_WIDTH = 2f;
	
	
	
	/**
	 * Creates a PlanGraph for the specified plan.
	 */
	public static PlanGraph createPlanGraph(Plan p) {
		int xInset = 10, yInset = 10;	// How far to inset first box (from the corner)
		
		DefaultGraphModel model = new DefaultGraphModel();
		PlanGraph graph = new PlanGraph(model);
		// Editing needs three clicks, so the double click that PlanHandle uses to propagate
		// selection never starts an edit.
		graph.setEditClickCount(3);
		Hashtable attributesMap = new Hashtable();
		
		// Get the single steps, if any, that belong to this plan.
		if(p.getSubplans() != null) {		
			// Only sequential and any-order subplans draw edges between consecutive plain steps.
			// For any other order they are stacked unconnected, but if-then-else steps and their
			// branches are connected regardless.
			addSingleSteps(p.getSubplans(), graph, attributesMap, null, (p.getSubplanOrder() == Plan.SEQUENTIALLY) || (p.getSubplanOrder() == Plan.ANY_ORDER), new Point(xInset, yInset));
		}
		
		return graph;
	}
	
	
	/**
	 * 
	 * @param attributesMap The Map instance to use for the storage of 
	 * cell renderers and handlers.
	 * @param incomingPorts The Vector containing the ports from which edges lead to this cell
	 * @param connectIncoming Should the incoming ports be linked to this cell
	 * @param position Where the single step should be located; moved down for the next cell
	 * @return the Vector of port(s) exposed by the cell.
	 */
	static Vector addSingleStep(SingleStep s, PlanGraph graph, Map attributesMap, Vector incomingPorts, boolean connectIncoming, Point position) {
		DefaultGraphCell vertex = null;
		Vector exposedPorts = new Vector();
		DefaultPort inPort = null;
		Vector cellsToAdd = new Vector();		
		
		// The cell class follows the step type. Unknown step types fall back to a plain
		// DefaultGraphCell.
		if(s instanceof PlanActivation) {
			Plan plan = ((PlanActivation)s).getPlan();
			vertex = new PlanCell(plan);
			
			// Special case: cyclical plan
			// First, fix up the rendering
			if(plan instanceof CyclicalPlan) {
				// Horizontal text position LEFT puts the plan name to the left of the cyclical
				// icon.
				AttributeMap m = vertex.getAttributes();
				GraphConstants.setIcon(m, img_cyclical);
				GraphConstants.setHorizontalTextPosition(m, SwingConstants.LEFT);
				GraphConstants.setVerticalTextPosition(m, SwingConstants.CENTER);
				vertex.setAttributes(m);
			}
				
		}
		else if(s instanceof Ask) {
			vertex = new AskCell(s);
		}
		else if(s instanceof IfThenElse) {
			vertex = new IfThenElseCell(s);
		}
		else if(s instanceof VariableAssignment) {
			vertex = new VariableAssignmentCell(s);
		}
		else {
			vertex = new DefaultGraphCell(s);
		}
		
		// This map is shared by every call for one graph and passed to each insert, so it keeps
		// entries for all cells and edges created so far.
		Map m = new AttributeMap();
		attributesMap.put(vertex, m);

		// Set the bounds of the cell
		JLabel label = new JLabel(vertex.getUserObject().toString());
		// The box is the label's preferred size plus the insets; a 60x16 label gives a 100x26 box
		// at the current position.
		GraphConstants.setBounds(m, new Rectangle((int)position.getX(), (int)position.getY(), (int)label.getPreferredSize().getWidth() + HORIZONTAL_BOX_INSET, (int)label.getPreferredSize().getHeight() + VERTICAL_BOX_INSET));
		
		if(s instanceof PlanActivation) {
			GraphConstants.setBackground(m, ColorManager.getColorFor(((PlanActivation)s).getPlan()));
		}
		
		GraphConstants.setOpaque(m, true); 
		GraphConstants.setBorderColor(m, BORDER_COLOR);
		GraphConstants.setLineWidth(m, BORDER_WIDTH);
		
		// Finally, set the property of the cell to be non-editable.
		GraphConstants.setEditable(m, false);
		
		// Add the incoming port and the outgoing port
		inPort = new DefaultPort();
		// Child order matters: the incoming port is added first, then the outgoing port. For
		// if-then-else, the "yes" port is exposed first and the "no" port second, and
		// addSingleSteps relies on these indices.
		vertex.add(inPort);
		DefaultPort outPort = new DefaultPort();
		vertex.add(outPort);
		exposedPorts.add(outPort);		// Port to which a child should be linked		
		
		// Special case: if-then-else
		if(s instanceof IfThenElse) {			
			// The edge loop below copies a port's value onto edges leaving it, so these labels
			// name the two exits.
			outPort.setUserObject("yes");
			DefaultPort noPort = new DefaultPort();
			noPort.setUserObject("no");
			vertex.add(noPort);
			exposedPorts.add(noPort);
		}
		
		// Create Edges
		ConnectionSet cs = new ConnectionSet();
		// The first step of a chain has no incoming ports, so it gets no edge.
		if((incomingPorts != null) && connectIncoming) {			
			for(Enumeration e = incomingPorts.elements(); e.hasMoreElements();) {
				// One edge is made per incoming port. After an if-then-else several ports converge
				// here.
				Port p = (Port)e.nextElement();

				// Create an Edge and a Map that holds its attributes
				RectangularEdge edge = new RectangularEdge();	// Connector
				
				// If the port has a value associated with it, then use this value as the edge's userObject
				Object value = graph.getModel().getValue(p);
				if(value != null)
					edge.setUserObject(value);
				
				// Reusing the variable is fine because the vertex's map is already stored under
				// the vertex.
				m = new AttributeMap();
				attributesMap.put(edge, m);
				GraphConstants.setLineEnd(m, GraphConstants.ARROW_CLASSIC);
				GraphConstants.setEndFill(m, true);
				GraphConstants.setEditable(m, false);

				// Connect the Edge and the Port
				cs.connect(edge, p, inPort);
				
				// Set the "routing": the edge will "push off" from this cell, and "point out" to the other cell
				GraphConstants.setRouting(m, new RectangularEdge.DefaultRouting());
				cellsToAdd.add(edge);
			}
		}
		
		// Add this cell
		cellsToAdd.add(vertex);
		
		// Insert the Vertex and its Edges, using the Map, ConnectionSet and Ports
		graph.getModel().insert(cellsToAdd.toArray(), attributesMap, cs, null, null);
		
		// Update the location of the next cell
		position.translate(0, SPACE_BETWEEN_CELLS);
		
		return exposedPorts;
	}	

	
	/**
	 * Chains the steps so each step's exposed ports become the next step's incoming ports. Returns
	 * the ports of the last step, or null when s is empty. Every element must be a SingleStep.
	 */
	static Vector addSingleSteps(Vector s, PlanGraph graph, Map attributesMap, Vector incomingPorts, boolean connectIncoming, Point position) {
		Vector exposedPorts = null;
		Vector currentIncomingPorts = incomingPorts;
		boolean connect = connectIncoming;
		
		for(Enumeration e = s.elements(); e.hasMoreElements();) {
			SingleStep step = (SingleStep)e.nextElement(); 
			
			if(step instanceof IfThenElse) {				
				
				// This holds the row of the if-cell itself, so the then-branch starts level with
				// it. With the if-cell at y=10, the then-branch starts at (x+300, 10) and the
				// else-branch at y=170.
				Point ifCellPosition = (Point)position.clone();
				
				// First of all, add the node corresponding to the If-Then-Else step
				exposedPorts = new Vector();
				// The if-cell is always connected, whatever the connect flag says.
				Vector ifCellPorts = addSingleStep(step, graph, attributesMap, currentIncomingPorts, true, position);
				
				// Then, add both branches
				Vector thenBranchIncomingPorts = new Vector();
				// Port 0, the "yes" port, feeds the then-branch.
				thenBranchIncomingPorts.add(ifCellPorts.elementAt(0));
				Point thenPosition = new Point((int)(ifCellPosition.getX() + 300), (int)ifCellPosition.getY());
				// The recursive call moves thenPosition down to just below the last then-branch
				// cell.
				exposedPorts.addAll(addSingleSteps(((IfThenElse)step).getThenBranch(), graph, attributesMap, thenBranchIncomingPorts, true, thenPosition));
				
				// Add the else-branch, if any
				Vector elseBranch = ((IfThenElse)step).getElseBranch();			
				Vector elseBranchIncomingPorts = new Vector();
				elseBranchIncomingPorts.add(ifCellPorts.elementAt(1));
				
				// An extra 80 px gap separates the if-cell from the first else-branch cell.
				if(elseBranch != null) {
					// Update position of next cell, here, to keep a nice, compact look
					position.translate(0, SPACE_BETWEEN_CELLS);
					exposedPorts.addAll(addSingleSteps(elseBranch, graph, attributesMap, elseBranchIncomingPorts, true, position));
				}
				else {
					// The next step then receives an edge straight from the "no" port.
					exposedPorts.add(ifCellPorts.elementAt(1));		// No else-branch: just expose the port
				}
				
				// Update the new point
				position.setLocation(position.getX(), Math.max(thenPosition.getY(), position.getY()));
			}
			else {
				exposedPorts = addSingleStep(step, graph, attributesMap, currentIncomingPorts, connect, position);
			}
			// After an if-then-else these are the ends of both branches, so the following step
			// gets one edge from each.
			currentIncomingPorts = exposedPorts;
		}
		
		return exposedPorts;
	}
	

	
}
