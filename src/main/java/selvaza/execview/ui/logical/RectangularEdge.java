package selvaza.execview.ui.logical;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.Edge;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.PortView;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A RectangularEdge is a standard DefaultEdge, containing a "Routing" that 
 * draws right-angled paths between the two cells that it connects.
 */
public class RectangularEdge extends DefaultEdge {

    /**
     * The default routing - handles both, the case of <em>looping</em> edges,
     * that begin and end in the same vertex and the normal case of an
     * Edge that connects two different vertices. Performs routing by
     * resetting a strictly defined set of points (all other points
     * set programmatically are lost after this method).
     */
    public static class DefaultRouting implements Edge.Routing {
    	
    	/**
    	 * Edges leave and enter cells through a straight stub this many pixels long.
    	 */
    	private static final int CONNECTOR_LINE_LENGTH = 20;

		/**
         * Return a connector point just outside the side of this rectangle
         * that faces the given point p.
         * @param r - bounds of the parent view rectangle
         * @param p - the point
         * @return the connector point
         */
        Point getConnectorPoint(Rectangle2D r, Point2D p) {
        	// Above and below win over left and right. A point level with the box and not to its
        	// left counts as right. For r=(0,0,100,40) and p at y=100, the result is (50,60).
        	Point outPoint = null;
        	// Is point outside or inside the rectangle?
        	if(p.getY() > (r.getY() + r.getHeight())) {
        		// Below
        		outPoint = new Point((int)(r.getX() + ((r.getWidth())/2)), (int)(r.getY() + r.getHeight() + CONNECTOR_LINE_LENGTH));
        	}
        	else if (p.getY() < r.getY()) {
        		// Above
        		outPoint = new Point((int)(r.getX() + ((r.getWidth())/2)), (int)(r.getY() - CONNECTOR_LINE_LENGTH));
        	}
        	else {
        		// Within the y top and bottom borders, so we may be to either side
        		if(p.getX() < r.getX()) {
        			// To the left
        			outPoint = new Point((int)(r.getX() - CONNECTOR_LINE_LENGTH), (int)(r.getY() + r.getHeight()/2)); 
        		}
                else {
					// To the right
					outPoint = new Point((int) (r.getX()
							+ r.getWidth() + CONNECTOR_LINE_LENGTH),
							(int) (r.getY() + r.getHeight() / 2));
                }
        	}
        	
        	return outPoint;
        }
        
        /**
         * Returns the points of the edge with the computed pinch points
         * in place of its control points.
         */
        public List route(GraphLayoutCache cache, EdgeView edge) {
            List points = new ArrayList(edge.getPoints());
            // The list needs at least the two end points, since the last index is count - 1.
            int count = points.size();
            // Source Point
            Point2D from = edge.getPoint(0);
            // A port's location is preferred; otherwise the view's top-left corner is used.
            if (edge.getSource() instanceof PortView)
                from = ((PortView) edge.getSource()).getLocation(null);
            else if (edge.getSource() != null)
                from = edge.getSource().getBounds().getBounds().getLocation();
            // Target Point
            Point2D to = edge.getPoint(count - 1);
            if (edge.getTarget() instanceof PortView)
                to = ((PortView) edge.getTarget()).getLocation(null);
            else if (edge.getTarget() != null)
                to = edge.getTarget().getBounds().getBounds().getLocation();
            // Return All Points
            if (from != null && to != null) {
                // Compute Pinch Points
                Point[] pinch;
                // A self-loop becomes a U under the cell between a third and two thirds of its
                // width, one grid size deep. The routing cannot reach the graph, so this is
                // JGraph's default grid of 10. For width 90, it dips at x+30 and x+60, 10 px below
                // the bottom.
                if (edge.getSource() == edge.getTarget()
                    && edge.getSource() != null) 
                {
                	
                	Rectangle r = edge.getSource().getParentView().getBounds().getBounds();
                	int gridSize = 10;
                	int w3 = (int) (r.getWidth()/3.0);
                	pinch = new Point[4];

                	pinch[0] = new Point(r.x + w3, r.y + r.height);
                	pinch[1] = new Point(r.x + w3, r.y + r.height + gridSize);
                	pinch[2] = new Point(r.x + 2*w3, r.y + r.height + gridSize);
                	pinch[3] = new Point(r.x + 2*w3, r.y + r.height);
                	
                } else {
                	// Where there is no source or target view, the raw end point is used as its
                	// stub.
                	Point outLeft = new Point((int) from.getX(), (int) from.getY()), outRight = new Point((int) to.getX(), (int) to.getY());
                	if(edge.getSource() != null) {
                		Rectangle2D parentRectangle = 
                			edge.getSource().getParentView().getBounds();
                		
                		// Each stub faces the opposite raw end point.
                		outLeft = getConnectorPoint(parentRectangle, to);                		
                	}
                	if(edge.getTarget() != null) {
                		Rectangle2D parentRectangle = 
                			edge.getTarget().getParentView().getBounds();                		
                		
                		outRight = getConnectorPoint(parentRectangle, from);
                	}
                	
                	int dx = Math.abs(outLeft.x - outRight.x), dy = Math.abs(outLeft.y - outRight.y);
                	int midX = outLeft.x + (outRight.x - outLeft.x)/2, midY = outLeft.y + (outRight.y - outLeft.y)/2;
                
                	pinch = new Point[4];

                	// A mostly horizontal run takes a vertical jog at midX. From (0,0) to (100,40)
                	// it gives (0,0), (50,0), (50,40), (100,40).
                	if(dx > dy) {
                		// Pinch parallel to the y axis
                		pinch[0] = outLeft;
                		pinch[1] = new Point(midX, outLeft.y);
                		pinch[2] = new Point(midX, outRight.y);
                		pinch[3] = outRight;
                	}
                	else {
                		// Pinch parallel to the x axis
                		pinch[0] = outLeft;
                		pinch[1] = new Point(outLeft.x, midY);
                		pinch[2] = new Point(outRight.x, midY);
                		pinch[3] = outRight;                		
                	}
                }
                
                // Insert Pinch Points
                for (int i = 0; i < pinch.length; i++) {
                    // Existing interior points are overwritten and missing ones inserted, so the
                    // first and last points stay the end points.
                    if (points.size() > i + 2) {
                        points.set(i + 1, pinch[i]);
                    } else {
                        points.add(i + 1, pinch[i]);
                    }
                }
                
                /*
                 * Remove any additional points that shouldn't be shown
                 */
                while (points.size() > pinch.length + 2) {
                    points.remove(points.size() - 2);
                }
            }
            return points;
        }

        public int getPreferredLineStyle(EdgeView edge) {
            // No preference: the line style comes from the edge's attributes.
            return NO_PREFERENCE;
        }
    }

}
