package selvaza.execview.time;

import java.util.Date;

/**
 * A span given by a start date and an end date. TimeInterval rejects an end before the start.
 */
public interface Interval extends Timed {
    /**
     Sets the start of the interval to occur.
     */
    public void setStart(Date input);

    /**
     Returns the start of the interval.
     */
    public Date getStart();

    /**
     Sets the end of the interval to occur.
     */
    public void setEnd(Date input);

    /**
     Returns the end of the interval.
     */
    public Date getEnd();


}
