/*
 * A Swing Timer that listens to its own ticks and on each one moves a stored Date forward by the
 * timer's delay. It keeps its own simulated time instead of reading the system clock.
 */
package selvaza.execview.time;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.Timer;

public class Clock extends Timer implements ActionListener {
   static final int DEFAULT_NOTIFICATION_INTERVAL = 1000; // in milliseconds
    Date time = null;


   public static final Color DEFAULT_COLOR = Color.red;

    public Clock() {
        this(new Date(), DEFAULT_NOTIFICATION_INTERVAL);
    }

    public Clock(Date startTime) {
        this(startTime, DEFAULT_NOTIFICATION_INTERVAL);
    }

    public Clock(Date startTime, int notificationInterval) {
        super(notificationInterval, null);
        time = startTime;
        addActionListener(this);

    }


    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == this) {
            // Ticks come only after the inherited start() is called. With the default 1000 ms
            // delay, three ticks move 20:00:00 to 20:00:03.
            time = new Date(time.getTime() + getDelay());
        }
    }


    public void setTime(Date time) {
        this.time = time;
    }


    public Date getTime() {
        return time;
    }
}
