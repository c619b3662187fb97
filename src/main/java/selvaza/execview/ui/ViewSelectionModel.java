package selvaza.execview.ui;

import selvaza.execview.event.ViewSelectionListener;

import java.util.EventListener;

/**
 * Operations for selecting, expanding and collapsing views, plus registration of listeners that
 * receive the resulting selection events.
 */
public interface ViewSelectionModel {

    public abstract void addViewSelectionListener(ViewSelectionListener vsl);

    public abstract void removeViewSelectionListener(ViewSelectionListener vsl);

    public abstract void expandChildren(boolean tree);

    public abstract void collapseChildren(boolean tree);

    public abstract View[] selectViews(Object obj, boolean toggle, boolean scroll);

    public abstract View selectView(Object obj, boolean toggle, boolean scroll);

    public abstract void setSelected(boolean tree, boolean force);

    public abstract void propagateSelection();
    
    public EventListener[] getListeners(Class c);
}
