package selvaza.execview.time;

import java.util.Date;

/**
 * A single point in time, unlike Interval, which has a start and an end.
 */
public interface Event extends Timed {

    /**
     Sets the time for the event to occur.
     */
    public void setTime(Date input);

    /**
     Returns the time of the event.
     */
    public Date getTime();
}
