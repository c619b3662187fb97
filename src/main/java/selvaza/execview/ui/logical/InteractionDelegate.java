/*
 * A callback for expanding a given state object and for propagating selection.
 */
package selvaza.execview.ui.logical;

public interface InteractionDelegate {
    
    public void expand(Object state);
    
    public void propagateSelection();
    
}
