package selvaza.execview.utils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

import javax.swing.border.AbstractBorder;

/**
 * Border of hexagonal shape. Used to encircle the comments.
 * 
 *  
 */
public class HexagonalBorder extends AbstractBorder {
    // orientations
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    // default values
    static final Color DEFAULT_COLOR = Color.black;
    /**
     * The tip height is in pixels, measured along the orientation axis.
     */
    static final int DEFAULT_TIP_HEIGHT = 18;
    static final int DEFAULT_THICKNESS = 1;

    // the colour of the border (e.g. green, red, blue, ...)
    Color lineColor = null;

    // the thickness to use for painting the lines
    int thickness = 0;

    // the height of the tip
    int tipHeight = 0;

    /**
     * Only HORIZONTAL is tested. Any other value draws the tips at top and bottom.
     */
    int orientation = 0;

    public HexagonalBorder() {
        this(DEFAULT_COLOR, DEFAULT_THICKNESS, DEFAULT_TIP_HEIGHT, HORIZONTAL);
    }

    public HexagonalBorder(Color c) {
        this(c, DEFAULT_THICKNESS, DEFAULT_TIP_HEIGHT, HORIZONTAL);
    }

    public HexagonalBorder(Color c, int thk, int orientation) {
        this(c, thk, DEFAULT_TIP_HEIGHT, orientation);
    }

    public HexagonalBorder(Color c, int thk) {
        this(c, thk, DEFAULT_TIP_HEIGHT, HORIZONTAL);
    }

    public HexagonalBorder(Color lineColor, int thk, int tipHeight,
            int orientation) {
        this.lineColor = lineColor;
        this.thickness = thk;
        this.tipHeight = tipHeight;
        this.orientation = orientation;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width,
            int height ) {

        Graphics2D g2 = (Graphics2D) g;
        g2.setStroke(new BasicStroke(thickness));
        g2.setColor(lineColor);

        // x and y move in by one pixel and the width shrinks by one. Height is unchanged, and both
        // shapes lift their lowest points by the thickness instead.
        width = width - 1;
        y = y + 1;
        x = x + 1;

        Polygon pgon = new Polygon();
        
        // add the six points of the hexagon
        if (orientation == HORIZONTAL) {
            // Example: width 100, height 40 and tip 18 give left and right tips at y+20, and a top
            // edge from x+18 to x+82.
            pgon.addPoint(x, y + height / 2);
            pgon.addPoint(x + tipHeight, y);
            pgon.addPoint(x + width - tipHeight, y);
            pgon.addPoint(x + width, y + height / 2);
            pgon.addPoint(x + width - tipHeight, y + height - thickness);
            pgon.addPoint(x + tipHeight, y + height - thickness);
        } else {
            pgon.addPoint(x, y + tipHeight);
            pgon.addPoint(x + width / 2, y);
            pgon.addPoint(x + width, y + tipHeight);
            pgon.addPoint(x + width, y + height - tipHeight);
            pgon.addPoint(x + width / 2, y + height - thickness);
            pgon.addPoint(x, y + height - tipHeight);
        }
        
        g2.draw(pgon);
    }
}
