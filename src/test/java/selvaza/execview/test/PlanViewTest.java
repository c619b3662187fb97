package selvaza.execview.test;

import selvaza.execview.asbru.Ask;
import selvaza.execview.asbru.Plan;
import selvaza.execview.time.TimeInterval;
import selvaza.execview.ui.PlanViewFactory;
import selvaza.execview.ui.PlanViewManager;
import selvaza.execview.ui.Triangle;
import selvaza.execview.ui.logical.AskCell;
import selvaza.execview.ui.logical.AskView;
import selvaza.execview.ui.logical.LogicalPlanView;
import selvaza.execview.ui.logical.LogicalPlanViewPanel;
import selvaza.execview.ui.logical.PlanCell;
import selvaza.execview.ui.logical.PlanGraph;
import selvaza.execview.ui.temporal.LifeLine;
import selvaza.execview.ui.temporal.TimePlanView;
import selvaza.execview.ui.temporal.TimeScale;
import selvaza.execview.ui.temporal.TimeView;
import selvaza.execview.ui.temporal.TimedObjectView;

import org.jgraph.graph.VertexView;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.RepaintManager;

import junit.framework.TestCase;

/** The logical plan view and the time view of a plan, and how they are kept in step. */
public class PlanViewTest extends TestCase
{
    public void testExpandPlanCellAndStepBack( )
    {
        Plan root = new Plan( "Ventilation Plan" );
        root.setSubplanOrder( Plan.SEQUENTIALLY );
        Plan initial = new Plan( "Initial Plan" );
        initial.setSubplanOrder( Plan.SEQUENTIALLY );
        initial.addPlanStep( new Ask( "patient weight" ) );
        root.addPlan( initial );
        LogicalPlanViewPanel panel = (LogicalPlanViewPanel)
                PlanViewFactory.createLogicalPlanView( root ).getViewObject( );

        // What a click on the triangle of the Initial Plan cell runs (PlanView.PlanHandle)
        PlanGraph graph = find( panel, PlanGraph.class );
        Object cell = graph.getModel( ).getRootAt( 0 );
        assertTrue( cell instanceof PlanCell );
        graph.expand( (VertexView) graph.getGraphLayoutCache( ).getMapping( cell, false ) );

        assertSame( initial, panel.getPlan( ) );
        PlanGraph subGraph = find( panel, PlanGraph.class );
        assertNotSame( graph, subGraph );
        Object step = subGraph.getModel( ).getRootAt( 0 );
        assertTrue( step instanceof AskCell );
        assertTrue( subGraph.getGraphLayoutCache( ).getMapping( step, false ) instanceof AskView );

        // A click on the caption triangle steps back to the parent plan
        Triangle caption = find( panel, Triangle.class );
        caption.dispatchEvent( new MouseEvent( caption, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis( ), 0, 1, 1, 1, false ) );

        assertSame( root, panel.getPlan( ) );
        Object back = find( panel, PlanGraph.class ).getModel( ).getRootAt( 0 );
        assertTrue( back instanceof PlanCell );
        assertSame( initial, ( (PlanCell) back ).getUserObject( ) );
    }

    /**
     * Stepping back passes over a plan shown twice, here the root shown again by a double click
     * in the time view, to the plans shown between, also after a step added part way back.
     */
    public void testStepBackOverPlanShownTwice( )
    {
        Plan root = new Plan( "Ventilation Plan" );
        Plan initial = new Plan( "Initial Plan" );
        Plan controlled = new Plan( "Controlled Ventilation" );
        root.addPlan( initial );
        root.addPlan( controlled );
        LogicalPlanViewPanel panel = (LogicalPlanViewPanel)
                PlanViewFactory.createLogicalPlanView( root ).getViewObject( );

        panel.expand( initial );
        panel.selectViews( root, true, false );
        clickCaption( panel );
        assertSame( initial, panel.getPlan( ) );

        panel.selectViews( root, true, false );
        panel.expand( controlled );
        clickCaption( panel );
        panel.expand( initial );
        clickCaption( panel );
        clickCaption( panel );
        assertSame( initial, panel.getPlan( ) );
        clickCaption( panel );
        assertSame( root, panel.getPlan( ) );
    }

    /** Collapsing at the first plan clears the graph area on the screen too. */
    public void testCollapseRepaintsGraphArea( )
    {
        Plan root = new Plan( "Ventilation Plan" );
        root.addPlan( new Plan( "Initial Plan" ) );
        LogicalPlanViewPanel panel = (LogicalPlanViewPanel)
                PlanViewFactory.createLogicalPlanView( root ).getViewObject( );
        Container graphArea = find( panel, PlanGraph.class ).getParent( );

        final List<Component> repainted = new ArrayList<Component>( );
        RepaintManager manager = RepaintManager.currentManager( panel );
        RepaintManager.setCurrentManager( new RepaintManager( )
        {
            public void addDirtyRegion( JComponent c, int x, int y, int w, int h )
            {
                repainted.add( c );
            }
        } );
        try
        {
            clickCaption( panel );
        }
        finally
        {
            RepaintManager.setCurrentManager( manager );
        }
        assertEquals( 0, graphArea.getComponentCount( ) );
        assertTrue( repainted.contains( graphArea ) );
    }

    /** A panel made without a plan takes clicks on its title, and then a plan to show. */
    public void testPanelWithoutPlan( )
    {
        LogicalPlanViewPanel panel = new LogicalPlanViewPanel( );
        JLabel title = find( panel, JLabel.class );
        press( title, 1 );
        press( title, 2 );

        Plan root = new Plan( "Ventilation Plan" );
        panel.selectViews( root, true, false );
        assertSame( root, panel.getPlan( ) );
        assertNotNull( find( panel, PlanGraph.class ) );
    }

    /**
     * Joined as ExecViewMain joins them: a click on a line selects its plan's cell in the
     * logical view, a cell selected there selects its line, and a double click on a line shows
     * its plan in the logical view.
     */
    public void testSelectionBetweenTimeAndLogicalView( )
    {
        Plan root = new Plan( "Ventilation Plan" );
        Plan initial = new Plan( "Initial Plan" );
        Plan controlled = new Plan( "Controlled Ventilation" );
        root.addPlan( initial );
        root.addPlan( controlled );
        PlanViewManager manager = new PlanViewManager( );
        TimePlanView timePlanView = PlanViewFactory.createTimePlanView( root );
        new TimeView( new TimeScale( new TimeInterval( new Date( 0 ), new Date( 60000 ) ) ) )
                .addElement( (TimedObjectView) timePlanView.getViewObject( ) );
        manager.addView( timePlanView );
        LogicalPlanView logicalView = PlanViewFactory.createLogicalPlanView( root );
        manager.addView( logicalView );
        LogicalPlanViewPanel panel = (LogicalPlanViewPanel) logicalView.getViewObject( );
        PlanGraph graph = find( panel, PlanGraph.class );

        LifeLine line = (LifeLine) timePlanView.getViewObject( );
        Triangle expand = find( line, Triangle.class );
        expand.dispatchEvent( new MouseEvent( expand, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis( ), 0, 1, 1, 1, false ) );
        LifeLine initialLine = (LifeLine) line.getChildren( ).elementAt( 0 );
        press( initialLine, 1 );
        assertSame( initial, ( (PlanCell) graph.getSelectionCell( ) ).getUserObject( ) );

        for ( int i = 0; i < graph.getModel( ).getRootCount( ); i++ )
        {
            Object cell = graph.getModel( ).getRootAt( i );
            if ( cell instanceof PlanCell && ( (PlanCell) cell ).getUserObject( ) == controlled )
                graph.setSelectionCell( cell );
        }
        LifeLine controlledLine = (LifeLine) line.getChildren( ).elementAt( 1 );
        assertSame( controlledLine, timePlanView.getSelectedViews( )[ 0 ] );

        press( initialLine, 2 );
        assertSame( initial, panel.getPlan( ) );
    }

    /** A click on the caption triangle of the logical view */
    static void clickCaption( LogicalPlanViewPanel panel )
    {
        Triangle caption = find( panel, Triangle.class );
        caption.dispatchEvent( new MouseEvent( caption, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis( ), 0, 1, 1, 1, false ) );
    }

    static void press( Component component, int clickCount )
    {
        component.dispatchEvent( new MouseEvent( component, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis( ), 0, 5, 5, clickCount, false ) );
    }

    /** Returns the first component of the given type below container, depth first. */
    static <T> T find( Container container, Class<T> type )
    {
        for ( Component c : container.getComponents( ) )
        {
            if ( type.isInstance( c ) )
            {
                return type.cast( c );
            }
            if ( c instanceof Container )
            {
                T found = find( (Container) c, type );
                if ( found != null )
                {
                    return found;
                }
            }
        }
        return null;
    }
}
