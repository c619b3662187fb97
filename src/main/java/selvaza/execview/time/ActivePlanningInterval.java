/*
 * Joins planning bounds and an actual start and end into one type.
 */
package selvaza.execview.time;

public interface ActivePlanningInterval extends PlanningInterval, Interval {

}
