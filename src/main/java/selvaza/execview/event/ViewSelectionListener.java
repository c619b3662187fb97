/*
 * Callback set for view selection changes: expansion, collapse, selection and propagation each
 * arrive as a ViewSelectionEvent.
 */
package selvaza.execview.event;

import java.util.EventListener;

public interface ViewSelectionListener extends EventListener
{
    public void viewExpanded( ViewSelectionEvent e );

    public void viewCollapsed( ViewSelectionEvent e );

    public void viewSelected( ViewSelectionEvent e );

    public void selectionPropagated( ViewSelectionEvent e );
}
