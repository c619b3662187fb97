package selvaza.execview.time;

/**
 * An interface to represent a general concept of time.
 *
 * Calendar.getTime() returns a Java Date object, which can be converted to
 * milliseconds since January 1, 1970 using getTime().
 */
public interface Timed {

}
