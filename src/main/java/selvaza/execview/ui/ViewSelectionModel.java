/*
 * Declares a view that keeps selection listeners and can expand, collapse, select and propagate
 * selection. In five of its methods a fireEvent flag decides whether listeners hear of the change.
 */
package selvaza.execview.ui;

import selvaza.execview.event.ViewSelectionListener;

import java.util.EventListener;

public interface ViewSelectionModel {

    public abstract void addViewSelectionListener(ViewSelectionListener listener);

    public abstract void removeViewSelectionListener(ViewSelectionListener listener);

    public abstract void expandChildren(boolean fireEvent);

    public abstract void collapseChildren(boolean fireEvent);

    /**
     * Returns every matching view as an array, where selectView returns a single view.
     */
    public abstract View[] selectViews(Object userObject, boolean recursive, boolean fireEvent);

    public abstract View selectView(Object userObject, boolean recursive, boolean fireEvent);

    public abstract void setSelected(boolean selected, boolean fireEvent);

    public abstract void propagateSelection();
    
    /**
     * Takes a raw Class, so callers get back a plain EventListener array to cast themselves.
     */
    public EventListener[] getListeners(Class listenerType);
}
