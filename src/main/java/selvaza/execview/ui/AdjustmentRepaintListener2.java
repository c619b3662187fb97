package selvaza.execview.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JComponent;

/**
 * Repaints the scrolled component; its event source must be a JComponent.
 */
class AdjustmentRepaintListener2 implements AdjustmentListener {
    public void adjustmentValueChanged(AdjustmentEvent e) {
        JComponent source = (JComponent)e.getSource();
        
        source.repaint();
    }    
}
