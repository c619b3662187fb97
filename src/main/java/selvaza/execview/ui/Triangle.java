/*
 * Paints a filled triangle inside the panel's insets, pointing right, down, left or up according
 * to orientation. Any value other than BOTTOM, LEFT or TOP draws the right-pointing shape.
 */
package selvaza.execview.ui;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;

import javax.swing.JPanel;

public class Triangle extends JPanel{
  public static final int RIGHT=0;
  public static final int BOTTOM=1;
  public static final int LEFT=2;
  public static final int TOP=3;

  int orientation=RIGHT;

  public Triangle(){
   this(RIGHT);
  }

  public Triangle(int orientation){
   this.orientation=orientation;
  }

  public void setOrientation(int orientation){
    this.orientation=orientation;
  }

  public int getOrientation(){
    return orientation;
  }

  public void paintComponent(Graphics g){
    super.paintComponent(g);
    Insets i=getInsets();
    Polygon p=new Polygon();
    switch(orientation){
        case BOTTOM: p.addPoint(i.left, i.top);
             p.addPoint(getWidth()-i.right, i.top);
             // The apex sits at the centre of the inner area. With width 20 and insets of 2 on
             // each side, x is (16/2)+2 = 10.
             p.addPoint(((getWidth()-i.left-i.right)/2)+i.left, getHeight()-i.bottom);
             break;
        case LEFT: p.addPoint(getWidth()-i.right, i.top);
             p.addPoint(getWidth()-i.right, getHeight()-i.bottom);
             p.addPoint(i.left, ((getHeight()-i.top-i.bottom)/2)+i.top);
             break;
        case TOP: p.addPoint(i.left, getHeight()-i.bottom);
             p.addPoint(getWidth()-i.right, getHeight()-i.bottom);
             p.addPoint(((getWidth()-i.left-i.right)/2)+i.left, i.top);
             break;
        default: p.addPoint(i.left, i.top);
             p.addPoint(i.left, getHeight()-i.bottom);
             p.addPoint(getWidth()-i.right, ((getHeight()-i.top-i.bottom)/2)+i.top);
             break;
    }

    // The wider stroke is set only when g is a Graphics2D.
    if(g instanceof Graphics2D){
        ((Graphics2D)g).setStroke(new BasicStroke(1.2f));
    }
    g.fillPolygon(p);
    // The outline is drawn after the fill in a brighter foreground color, so the edge stands out
    // from the fill.
    g.setColor(getForeground().brighter());
    g.drawPolygon(p);
  }
}
