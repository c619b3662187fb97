/*
 * Checks the time view's rows and clock. One test paints an ActiveDiagram into an off-screen image
 * through a recording Graphics, then checks the caption text and the rightmost marker against the
 * clock's time, before and after moving the clock. The other test starts the application in
 * dynamic mode and checks that the time view listens to its scale's clock.
 */
package selvaza.execview.test;

import selvaza.execview.time.Clock;
import selvaza.execview.time.TimeInterval;
import selvaza.execview.ui.ExecViewMain;
import selvaza.execview.ui.temporal.ActiveDiagram;
import selvaza.execview.ui.temporal.TimeScale;
import selvaza.execview.ui.temporal.TimeView;
import selvaza.execview.utils.DataRow;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.DebugGraphics;

import junit.framework.TestCase;

/** Tests of the rows of the time view and of the clock that drives them. */
public class TimeViewTest extends TestCase
{
    /**
     * Every time below is an offset in milliseconds from START, which anchors both the scale and
     * the data points.
     */
    static final long START = new GregorianCalendar(2003, 2, 1, 10, 0, 0).getTimeInMillis();

    public TimeViewTest( String name )
    {
        super( name );
    }

    /**
     * The caption shows the value at the clock's time, and the curve ends at the last point
     * before it.
     */
    public void testActiveDiagramFollowsClock( )
    {
        TimeScale scale = new TimeScale(new TimeInterval(new Date(START), new Date(START + 120000)));
        scale.setSize(640, 40);
        Clock clock = new Clock(new Date(START + 35000));
        scale.setClock(clock);
        DataRow row = new DataRow("tcSaO2", "%");
        // Points fall at offsets 7000, 17000, ... 117000 with values 50 to 61, so point i has
        // value 50 + i.
        for ( int i = 0; i < 12; i++ )
            row.add(new Point2D.Double(START + 7000 + 10000 * i, 50 + i));
        ActiveDiagram diagram = new ActiveDiagram(row);
        diagram.setTimeScale(scale);
        diagram.setSize(640, 100);

        RecordingGraphics g = paint(diagram);
        // At offset 35000 the last point not after the clock is offset 27000 (i = 2), so the
        // caption ends ": 52" and the curve ends at that point's x.
        assertTrue(g.text, g.text.endsWith(": 52"));
        assertEquals(scale.getXCoordinate(new Date(START + 27000), diagram), g.lastX);

        // At offset 95000 the last point is offset 87000 (i = 8), value 58.
        clock.setTime(new Date(START + 95000));
        g = paint(diagram);
        assertTrue(g.text, g.text.endsWith(": 58"));
        assertEquals(scale.getXCoordinate(new Date(START + 87000), diagram), g.lastX);
    }

    /** In dynamic mode the time view, and with it its rows, is told of every tick. */
    public void testDynamicModeRepaintsOnTick( )
    {
        ExecViewMain.main(new String[] { "dynamic", "ventilation_plan" });
        Frame frame = null;
        // The last frame with this title is kept.
        for ( Frame f : Frame.getFrames() )
            if ( f.getTitle().equals("Asbru ExecView") )
                frame = f;
        TimeView timeView = PlanViewTest.find(frame, TimeView.class);
        Clock clock = timeView.getTimeScale().getClock();
        // The clock is stopped and the frame disposed before the assertion, so both happen even
        // when it fails.
        clock.stop();
        frame.dispose();
        assertTrue(Arrays.asList(clock.getActionListeners()).contains(timeView));
    }

    static RecordingGraphics paint( ActiveDiagram diagram )
    {
        // The image matches the diagram's 640 by 100 size.
        RecordingGraphics g = new RecordingGraphics(new BufferedImage(640, 100,
            BufferedImage.TYPE_INT_RGB).getGraphics());
        diagram.paintComponent(g);
        return g;
    }

    /** Keeps the text drawn and the centre of the rightmost point marker. */
    static class RecordingGraphics extends DebugGraphics
    {
        String text = "";
        /**
         * Starting at -1 lets any marker with x of 0 or more replace it.
         */
        int lastX = -1;

        RecordingGraphics( Graphics g )
        {
            super(g);
        }

        public void drawString( String s, int x, int y )
        {
            text += s;
            super.drawString(s, x, y);
        }

        public void fillRect( int x, int y, int width, int height )
        {
            // Keeps the largest centre x, so a rectangle at x 100 with width 5 gives 102.
            lastX = Math.max(lastX, x + width / 2);
            super.fillRect(x, y, width, height);
        }
    }
}
