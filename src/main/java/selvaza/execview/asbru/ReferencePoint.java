package selvaza.execview.asbru;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * ReferencePoint is the fixed reference point in time, used in a
 * TimeAnnotation to relate to if the TimeAnnotationType is relative.
 */
public class ReferencePoint implements TimeAnnotationReference
{

    /*
     * Instance members
     */

    Date ref = null;

    /*
     * Constructors
     */

    public ReferencePoint()
    {
        // initialise with absolute zero time value, e.g., January 1st 1970 in GMT.
        Date myRef = new Date( 0 );
        // The instant stays at 0 ms since the epoch; setting GMT only changes how the calendar
        // fields read, not the resulting Date.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime( myRef );
        gc.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
        ref = gc.getTime();
    }

    public ReferencePoint( Date ref )
    {
        // Keeps the caller's Date object, so later changes to it move the reference.
        this.ref = ref;
    }

    /*
     * Implementation
     */

    public Date getAbsoluteValue()
    {
        return ref;
    }
    
    public void setTime( Date d )
    {
        ref = d;
    }
    
    public Date getTime()
    {
        return ref;
    }
}
