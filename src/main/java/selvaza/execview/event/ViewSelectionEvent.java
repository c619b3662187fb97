/*
 * Carries a selection change from a view: the standard event source plus an optional user object,
 * null by default.
 */
package selvaza.execview.event;

import java.util.EventObject;

public class ViewSelectionEvent extends EventObject
{
    Object userObject = null;

    public ViewSelectionEvent( Object source, Object userObject )
    {
        super( source );
        this.userObject = userObject;
    }

    public Object getUserObject( )
    {
        return userObject;
    }
}
