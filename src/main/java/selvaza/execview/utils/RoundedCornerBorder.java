package selvaza.execview.utils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Border of rectangular shape with rounded corners.
 * 
 */
public class RoundedCornerBorder extends AbstractBorder {
	// default values
    static final Color DEFAULT_COLOR = Color.black;
    static final int DEFAULT_RADIUS = 18;
    static final int DEFAULT_THICKNESS = 1;
    static final int DEFAULT_INSET = 1;

    // the colour of the border lines (e.g. green, red, blue, ...)
    Color lineColor = null;

    // the thickness to use for painting the lines
    int thickness = 0;

    // the radius of the rounded corners
    int cornerRadius = 0;

    public RoundedCornerBorder() {
        this(DEFAULT_COLOR, DEFAULT_THICKNESS, DEFAULT_RADIUS);
    }

    public RoundedCornerBorder(Color c) {
        this(c, DEFAULT_THICKNESS, DEFAULT_RADIUS);
    }

    public RoundedCornerBorder(Color c, int thickness) {
        this(c, thickness, DEFAULT_RADIUS);
    }

    public RoundedCornerBorder(Color lineColor, int thickness, int cornerRadius) {
        this.lineColor = lineColor;
        this.thickness = thickness;
        this.cornerRadius = cornerRadius;
    }

    /**
     * The insets for rectangles with rounded corners are symmetric and just
     * one pixel.
     * 
     * @param c the component which will have this border
     */
    public Insets getBorderInsets(Component c) {
        // One pixel on every side regardless of cornerRadius, the same as the two-argument form.
        return new Insets(DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET);
    }
    
    /**
     * Reinitializes a given insets object with the same one-pixel insets.
     * 
     * @param c the component which will have this border
     * @param insets which will be reinitialized and returned
     */
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.top = DEFAULT_INSET;
        insets.left = DEFAULT_INSET;        
        insets.bottom = DEFAULT_INSET;
        insets.right = DEFAULT_INSET;
        
        return insets;
    }
    
	/**
	 * Paint the rounded border.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width,
			int height) {

		Graphics2D g2 = (Graphics2D) g;
		g2.setStroke(new BasicStroke(thickness));
		g2.setColor(lineColor);

        // drawRoundRect covers width+1 by height+1 pixels. Taking one off keeps the right and
        // bottom edges inside the bounds.
        width = width - 1;
        height = height - 1;
        
        // cornerRadius is passed as the arc width and height, which are diameters, so the visible
        // corner radius is half of it.
        g2.drawRoundRect(x, y, width, height, cornerRadius, cornerRadius);
    }
        
}
