/*
 * Declares the bounds a planned activity may move within: earliest and latest start and finish
 * times, and minimum and maximum durations, each with a getter and a setter.
 */
package selvaza.execview.time;

import java.util.Date;

public interface PlanningInterval extends Timed {

    public void setEarliestStartingTime(Date input);

    public Date getEarliestStartingTime();

    public void setLatestStartingTime(Date input);

    public Date getLatestStartingTime();

    public void setEarliestFinishingTime(Date input);

    public Date getEarliestFinishingTime();

    public void setLatestFinishingTime(Date input);

    public Date getLatestFinishingTime();

    public void setMinimumDuration(Long input);

    public Long getMinimumDuration();

    public void setMaximumDuration(Long input);

    public Long getMaximumDuration();

    /**
     * Unlike the bounds above, these four values have no setter in this interface.
     */
    public Date getEarliestBegin();

    public Date getLatestEnd();

    public Date getMaxDuBegin();

    public Date getMinDuBegin();
}
