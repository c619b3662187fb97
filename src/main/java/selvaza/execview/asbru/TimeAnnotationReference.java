package selvaza.execview.asbru;

import java.util.Date;

/**
 * Interface for objects to represent TimeAnnotation's reference.
 */
public interface TimeAnnotationReference
{
    
    /**
     * Get the absolute reference time for a TimeAnnotation. 
     * @return a Date time specification of the reference.
     */
    
    Date getAbsoluteValue();
    
}
