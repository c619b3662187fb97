/*
 * Shows one plan as a column of Swing components: a caption row with an expand/collapse triangle
 * and a bold title, then the abort condition, an execution-order icon, the plan graph and the
 * complete condition. setPlan records the plan in planGraphHistory, then setPlanWithoutHistory
 * rebuilds the labels and a fresh PlanGraph through createLogicalView and swaps the graph into
 * planPanel. Title clicks, selectViews and graph selection changes all pass through setSelected or
 * valueChanged, which recolour the title or cell and notify the listeners kept by the delegate
 * selectionModel. The graph calls back through InteractionDelegate to open a subplan or to
 * propagate the current selection.
 */
package selvaza.execview.ui.logical;

import selvaza.execview.asbru.Plan;
import selvaza.execview.event.ViewSelectionEvent;
import selvaza.execview.event.ViewSelectionListener;
import selvaza.execview.ui.DefaultViewSelectionModel;
import selvaza.execview.ui.Triangle;
import selvaza.execview.ui.View;
import selvaza.execview.ui.ViewSelectionModel;
import selvaza.execview.utils.ColorManager;
import selvaza.execview.utils.History;

import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;
import org.jgraph.graph.CellView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * LogicalPlanViewPanel is a simple panel for displaying an As-Bru plan
 * (selvaza.execview.asbru.Plan). It implements the interface
 * selvaza.execview.ui.View, which allows selecting and expanding plans in
 * <code>LogicalPlanView</code>.
 * 
 * 
 * @see LogicalPlanView
 * @see selvaza.execview.asbru.Plan
 * @see selvaza.execview.asbru.Step
 *  
 */
public class LogicalPlanViewPanel 
                         extends JPanel
                         implements View,
                                    ViewSelectionModel,           
                                    GraphSelectionListener,
                                    InteractionDelegate {

    /**
     * setUserObject completes this prefix with "Plan" before throwing.
     */
    public static final String USER_OBJECT_TYPE_ERROR =
            "The user object has to implement ";

    /**
     * Backgrounds of the opaque abort and complete condition labels.
     */
    static final Color ABORT_CONDITION_COLOR = Color.red.brighter();
    static final Color COMPLETE_CONDITION_COLOR = Color.green.darker();

    /**
     * ImageIcon(String) loads from a file name, so these images are resolved relative to the
     * working directory.
     */
    static final ImageIcon IMG_ABORT = new ImageIcon("images/abortCondition.gif");
    static final ImageIcon IMG_COMPLETE = new ImageIcon("images/completeCondition.gif");

    static final ImageIcon IMG_SEQUENTIALLY = new ImageIcon("images/sequentially.gif");
    static final ImageIcon IMG_PARALLEL = new ImageIcon("images/parallel.gif");
    static final ImageIcon IMG_ANY_ORDER = new ImageIcon("images/any_order.gif");
    static final ImageIcon IMG_UNORDERED = new ImageIcon("images/unordered.gif");


    /**
     * BORDER_INSET pads each label; the title gets two extra pixels at the bottom.
     */
    private static final int BORDER_INSET = 2;
    private static final int HORIZONTAL_BOX_INSET = 40;
    private static final int VERTICAL_BOX_INSET = 10;
    private static final int SPACE_BETWEEN_CELLS = 80;
    private static final Color BORDER_COLOR = Color.black;
    private static final float BORDER_WIDTH = 2;

    /**
     * Built once in setUp; gc is mutated row by row while the components are added.
     */
    GridBagLayout gridbag = null;
    GridBagConstraints gc = null;

    /**
     * Holds the listener list; the add, remove, expand, collapse, selectView and getListeners
     * methods forward to it, while selectViews is implemented here.
     */
    ViewSelectionModel selectionModel = null;
    /**
     * Selection state of the title only; a single press toggles it.
     */
    boolean isSelected = false;

    /**
     * The displayed plan; setEmpty keeps it, so re-expanding can show it again.
     */
    Plan plan = null;
    /**
     * Rebuilt for each non-null plan, and left as it was when a null plan is set.
     */
    PlanGraph planGraph = null;
    /**
     * Only setPlan adds entries; collapsing walks back through them.
     */
    History planGraphHistory = null;

    JPanel planPanel = null;
    JLabel lbl_abortCondition = null;
    JLabel lbl_completeCondition = null;
    JLabel lbl_executionOrder = null;
    JLabel lbl_planTitle = null;
    Triangle expandCollapseButton = null;
    JPanel captionPanel = null;

    static final String EXPANDCOLLAPSE_TOOLTIP = "Expand / collapse plan";
    /**
     * A press with this click count selects the title and propagates; any other press toggles the
     * selection.
     */
    static final int PROPAGATION_CLICK_COUNT = 2;

    public LogicalPlanViewPanel() {
        this (null);
    }

    /**
     * setPlan runs before selectionModel exists, so nothing on that path may fire an event; setUp
     * must come first because setPlan fills the components it creates.
     */
    public LogicalPlanViewPanel(Plan plan) {
        setUp();
        planGraphHistory = new History("LogicalPlanView");
        setPlan(plan);
        selectionModel = new DefaultViewSelectionModel(this);
    }

    private void setUp() {
        this.setBackground(Color.white);

        captionPanel = new JPanel();
        captionPanel.setLayout(new BorderLayout());
        captionPanel.setOpaque(true);

        lbl_planTitle = new JLabel();
        lbl_planTitle.setOpaque(false);
        lbl_planTitle.setHorizontalAlignment(JLabel.LEFT);
        lbl_planTitle.setBorder(new EmptyBorder(
                BORDER_INSET, BORDER_INSET,
                BORDER_INSET + 2, BORDER_INSET));
        Font font = lbl_planTitle.getFont();

        lbl_planTitle.setFont(
            new Font(font.getName(), Font.BOLD, font.getSize()));

        lbl_planTitle.addMouseListener(
            new MouseAdapter() {

                public void mousePressed(MouseEvent e) {
                    // During a double click, the first press (count 1) toggles, for example from
                    // unselected to selected. The second press (count 2) forces the selected
                    // state, fires an event and then propagates.
                    if (e.getClickCount() == PROPAGATION_CLICK_COUNT) {
                        setSelected(true, true);
                        propagateSelection();
                    }
                    else {
                        setSelected(!isSelected, true);
                    }
                }
            }
        );

        // orientation BOTTOM: expanded, RIGHT: collapsed
        expandCollapseButton = new Triangle(Triangle.BOTTOM);
        expandCollapseButton.setSize(
            lbl_planTitle.getHeight(),
            lbl_planTitle.getHeight()
        );
        expandCollapseButton.setForeground(Color.gray);
        expandCollapseButton.setOpaque(false);
        expandCollapseButton.setToolTipText(
            EXPANDCOLLAPSE_TOOLTIP
        );
        expandCollapseButton.setBorder(
            new EmptyBorder(6, BORDER_INSET, 6, BORDER_INSET)
        );
        expandCollapseButton.addMouseListener(
            new MouseAdapter() {
                public void mouseClicked(MouseEvent  e) {
                    // Orientation BOTTOM means expanded. Collapsing steps back through the history
                    // without recording a new entry. Only at the first entry does it clear the
                    // view and flip the triangle to collapsed.
                    if (expandCollapseButton.getOrientation() 
                        == Triangle.BOTTOM) {
                        if (planGraphHistory
                            .isFirst(planGraphHistory.getCurrent())) {
                            
                            setEmpty();
                            expandCollapseButton.setOrientation(
                                Triangle.RIGHT);
                        }
                        else {
                            // Shows the earlier plan without adding an entry, so repeated
                            // collapses eventually reach the first entry.
                            setPlanWithoutHistory(
                                (Plan) planGraphHistory.toPrevious());
                        }
                    }
                    else {
                        // Collapsed state: the plan field survived setEmpty, so it is shown again,
                        // and setPlanWithoutHistory turns the triangle back to BOTTOM.
                        setPlanWithoutHistory(plan);
                        captionPanel.repaint();
                    }
                }
            }
        );
        
        // The title goes in the default CENTER region and takes the width left of the triangle.
        captionPanel.add(expandCollapseButton, BorderLayout.WEST);
        captionPanel.add(lbl_planTitle);

        lbl_abortCondition = new JLabel();
        lbl_abortCondition.setBackground(ABORT_CONDITION_COLOR);
        lbl_abortCondition.setOpaque(true);
        lbl_abortCondition.setIcon(IMG_ABORT);
        lbl_abortCondition.setVerticalTextPosition(JLabel.CENTER);
        lbl_abortCondition.setHorizontalTextPosition(JLabel.RIGHT);
        lbl_abortCondition.setBorder(new EmptyBorder(
                BORDER_INSET, BORDER_INSET,
                BORDER_INSET, BORDER_INSET));

        lbl_completeCondition = new JLabel();
        lbl_completeCondition.setBackground(COMPLETE_CONDITION_COLOR);
        lbl_completeCondition.setOpaque(true);
        lbl_completeCondition.setIcon(IMG_COMPLETE);
        lbl_completeCondition.setVerticalTextPosition(JLabel.CENTER);
        lbl_completeCondition.setHorizontalTextPosition(JLabel.RIGHT);
        lbl_completeCondition.setBorder(new EmptyBorder(
                BORDER_INSET, BORDER_INSET,
                BORDER_INSET, BORDER_INSET));

        lbl_executionOrder = new JLabel();
        lbl_executionOrder.setOpaque(false);
        lbl_executionOrder.setHorizontalAlignment(JLabel.LEFT);
        lbl_executionOrder.setVerticalTextPosition(JLabel.CENTER);
        lbl_executionOrder.setHorizontalTextPosition(JLabel.RIGHT);
        lbl_executionOrder.setBorder(new EmptyBorder(
                BORDER_INSET, BORDER_INSET,
                BORDER_INSET, BORDER_INSET));

        planPanel = new JPanel();
        planPanel.setLayout(new BorderLayout());

        // setting up the grid bag layout

        gridbag = new GridBagLayout();
        // Every row uses one column and full width; only gridy changes. The rows are caption 0,
        // abort 1, execution order 2, graph 3 and complete 4.
        gc = new GridBagConstraints();

        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 1.0;
        gc.weighty = 0.0;
        gc.gridwidth = 1;
        gc.gridheight = 1;

        gc.gridx = 0; gc.gridy = 0;
        this.setLayout(gridbag);
        gridbag.setConstraints(captionPanel, gc);
        this.add(captionPanel);

        gc.gridy++; //gridy = 1

        gridbag.setConstraints(lbl_abortCondition, gc);
        this.add(lbl_abortCondition);

        gc.gridy++; //gridy = 2

        gridbag.setConstraints(lbl_executionOrder, gc);
        this.add(lbl_executionOrder);

        gc.gridy++; //gridy = 3
        // Only the graph row has vertical weight, so it takes all extra height.
        gc.weighty = 1.0;

        gridbag.setConstraints(planPanel, gc);
        this.add(planPanel);

        // Reset so the complete condition row keeps its preferred height.
        gc.weighty = 0.0;
        gc.gridy++; //gridy = 4

        gridbag.setConstraints(lbl_completeCondition, gc);
        this.add(lbl_completeCondition);

    }


    /**
     * Clears only the displayed content. The title text, plan, planGraph and history stay, so the
     * panel can be re-expanded later.
     */
    final void setEmpty() {
        planPanel.removeAll();
        planPanel.revalidate();
        planPanel.repaint();
        captionPanel.repaint();
        lbl_abortCondition.setText("");
        lbl_abortCondition.repaint();
        lbl_completeCondition.setText("");
        lbl_completeCondition.repaint();
        lbl_executionOrder.setIcon(null);
        lbl_executionOrder.repaint();
    }

    // creates the real graphical logical plan view
    void createLogicalView(Plan plan) {

        // For a null plan, the labels, title and planGraph stay as they were.
        if (plan != null) {

            // set the labels
            lbl_abortCondition.setText(plan.getAbortCondition());
            lbl_completeCondition.setText(plan.getCompleteCondition());

            // Maps each known execution-order constant to its icon.
            switch (plan.getSubplanOrder()) {
                case Plan.SEQUENTIALLY :
                    lbl_executionOrder.setIcon(IMG_SEQUENTIALLY);
                    break;
                case Plan.PARALLEL :
                    lbl_executionOrder.setIcon(IMG_PARALLEL);
                    break;
                case Plan.ANY_ORDER :
                    lbl_executionOrder.setIcon(IMG_ANY_ORDER);
                    break;
                case Plan.UNORDERED :
                    lbl_executionOrder.setIcon(IMG_UNORDERED);
                    break;
                // Any other value shows no execution-order icon.
                default :
                    lbl_executionOrder.setIcon(null);
                    break;
            }

            lbl_planTitle.setText(plan.toString());
            // The caption colour comes from the plan. Resetting the title foreground drops any
            // selected look until setSelected runs again.
            captionPanel.setBackground(ColorManager.getColorFor(plan));
            lbl_planTitle.setForeground(ColorManager.getDefaultForeground());

            // create the graph
            planGraph = PlanGraphFactory.createPlanGraph(plan);
            planGraph.addGraphSelectionListener(this);
            planGraph.setInteractionDelegate(this);
        }
    }

    /**
     * Sets the <code>plan</code> (an instance of
     * <code>selvaza.execview.asbru.Plan</code>) to display.
     */
    public void setPlan(Plan plan) {
        // Recorded before display, so collapsing can step back to this plan.
        planGraphHistory.add(plan);
        setPlanWithoutHistory(plan);
    }

    /**
     * Puts in the graph without touching the history; used by setPlan and by the collapse and
     * re-expand button.
     */
    protected void setPlanWithoutHistory(Plan plan) {
        this.plan = plan;
        this.createLogicalView(plan);
        if (planGraph != null) {
            // planPanel is either empty, after construction or setEmpty, or holds the previous
            // graph at index 0, so removing that single child keeps at most one graph.
            if (planPanel.getComponentCount() > 0) {
                planPanel.remove(0);
            }
            planPanel.add(planGraph);
        }
        // Any call leaves the panel expanded, even when no graph was built.
        expandCollapseButton.setOrientation(Triangle.BOTTOM);
    }

    /**
     * @return the current <code>plan</code>
     */
    public Plan getPlan() {
        return this.plan;
    }

    // methods for ViewSelectionModel

    /**
     * Adds <code>viewSelectionListener</code> to this object
     */
    public void addViewSelectionListener(
        ViewSelectionListener viewSelectionListener) {

        selectionModel.addViewSelectionListener(viewSelectionListener);
    }

    /**
     * Removes <code>viewSelectionListener</code> from this object
     */
    public void removeViewSelectionListener(
        ViewSelectionListener viewSelectionListener) {

        selectionModel.removeViewSelectionListener(viewSelectionListener);
    }

    /**
     * Tells this object to expand children. @param recursive -
     * indicates if expansion should recurse to children of children.
     */
    public void expandChildren(boolean recursive) {
        selectionModel.expandChildren(recursive);
    }

    /**
     * Tells this object to collapse children. @param recursive -
     * indicates if collapsing should recurse to children of children.
     */
    public void collapseChildren(boolean recursive) {
        selectionModel.collapseChildren(recursive);
    }

    /**
     * Selects <code>target</code> and notifies listeners if
     * <code>fireEvent</code> is true. If <code>replacePlan</code> is
     * true, <code>target</code> becomes the displayed plan; otherwise
     * the graph cells holding <code>target</code> are selected.
     */
    public View[] selectViews(Object target,
                              boolean replacePlan,
                              boolean fireEvent) {

        // The graph cell and the panel title are always deselected first. When fireEvent is true
        // and the target is shown or replaced, listeners therefore get a deselect event followed
        // by a select event. A panel without a plan has no graph yet.
        if (planGraph != null) {
            planGraph.removeSelectionCell(planGraph.getSelectionCell());
        }
        setSelected(false, fireEvent);

        // Identity comparison: an equal but distinct object falls through to the other branches.
        if (target == plan) {
            setSelected(true, fireEvent);
        }
        else if (!replacePlan) {
            // Only root PlanCells whose user object is the target itself get selected. If nothing
            // matches, or there is no graph, the graph and title are both left unselected.
            for (int i = 0; planGraph != null && i < planGraph.getModel().getRootCount(); i++) {
                Object obj = planGraph.getModel().getRootAt(i);
                if (obj instanceof PlanCell) {
                    if (((PlanCell) obj).getUserObject() == target) {
                        planGraph.addSelectionCell(obj);
                    }
                }
            }
        }
        else {
            // Goes through setPlan, so the new plan is recorded and collapsing returns to the
            // previous one.
            setPlan((Plan) target);
            setSelected(true, fireEvent);
        }

        // The result is always this single panel, whichever branch ran and whether or not anything
        // matched.
        View views[] = new View[1];
        views[0] = this;

        return views;
    }

    /**
     * Selects <code>userObject</code> through the selection model and
     * notifies listeners iff <code>fireEvent</code> is true.
     */
    public View selectView(Object userObject,
                           boolean replacePlan,
                           boolean fireEvent) {

        return selectionModel.selectView(userObject, replacePlan, fireEvent);
    }


    /**
     * Selecting the title clears any graph cell selection, so the title and a cell are not both
     * shown selected. The event is only delivered when fireEvent is set.
     */
    public void setSelected(boolean isSelected, boolean fireEvent) {
        if (isSelected) {
            lbl_planTitle.setForeground(ColorManager.getSelectedForeground());
            if (planGraph != null) {
                planGraph.removeSelectionCell(planGraph.getSelectionCell());
            }
        }
        else {
            lbl_planTitle.setForeground(ColorManager.getDefaultForeground());
        }

        this.isSelected = isSelected;

        if (fireEvent) {
            // The event carries the displayed plan, which is null for an empty panel, whether the
            // title was selected or deselected.
            fireSelectEvent(new ViewSelectionEvent(this, this.plan));
        }
    }

    /**
     * Chooses the plan to propagate. A selected PlanCell gives its user object, a selected cell of
     * another type gives null, and no selection gives the displayed plan.
     */
    public void propagateSelection() {
        Object planObj = null;
        Object selectedObj = (planGraph != null) ? planGraph.getSelectionCell() : null;
        if (selectedObj != null) {
            if (selectedObj instanceof PlanCell) {
                planObj = ((PlanCell) selectedObj).getUserObject();
            }
        }
        else {
            planObj = plan;
        }
        fireSelectionPropagationEvent(new ViewSelectionEvent(this, (Plan) planObj));
    }

    /**
     * This method is implemented due to the ViewSelectionModel interface
     * implementation.
     *
     * @see selvaza.execview.ui.ViewSelectionModel#getListeners(Class)
     */
    public EventListener[] getListeners(Class listenerType) {
        return selectionModel.getListeners(listenerType);
    }

    // methods for InteractionDelegate

    public void expand(Object plan) {
        // Reached when PlanGraph.expand finds a PlanCell. The subplan replaces the view and is
        // recorded in history, and the title is selected with an event.
        setPlan((Plan) plan);
        setSelected(true, true);
    }

    // implementation of selvaza.execview.ui.View

    public void setUserObject(Object object) {
        // Non-Plan objects, including null, are rejected with an IllegalArgumentException.
        if (object instanceof Plan) {
            setPlan((Plan) object);
        }
        else {
            throw new IllegalArgumentException(
                USER_OBJECT_TYPE_ERROR
                + "Plan");
        }
    }

    public Object getUserObject() {
        return plan;
    }

    /**
     * Notify all listeners that have registered interest for
     * notification on this event type. @see
     * #addViewSelectionListener @see ViewSelectionEvent @see
     * selvaza.execview.event.ViewSelectionListener
     */
    protected void fireSelectEvent(ViewSelectionEvent viewSelectionEvent) {
        // Listeners are notified from last to first.
        Object listeners[] = selectionModel
            .getListeners(ViewSelectionListener.class);
        // The listeners come from selectionModel and are called from last to first.
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((ViewSelectionListener) listeners[i])
                .viewSelected(viewSelectionEvent);
        }
    }

    /**
     * Same traversal as fireSelectEvent, but calls selectionPropagated.
     */
    protected void fireSelectionPropagationEvent(ViewSelectionEvent viewSelectionEvent) {
        Object listeners[] = selectionModel
            .getListeners(ViewSelectionListener.class);
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((ViewSelectionListener) listeners[i])
                .selectionPropagated(viewSelectionEvent);
        }
    }


    /**
     * Sets the style of the graph cell (PlanView) that the marker
     * <code>cellView</code> refers to
     */
    private void setSelection(CellView cellView,
                              boolean isSelected) {

        // Changes the view's attribute map in place; update then re-reads it against the graph's
        // layout cache so the new foreground shows.
        java.util.Map attr = cellView.getAttributes();

        if (isSelected) {
            org.jgraph.graph.GraphConstants.setForeground(
                attr,
                ColorManager.getSelectedForeground()
            );
        }
        else {
            org.jgraph.graph.GraphConstants.setForeground(
                attr,
                ColorManager.getDefaultForeground()
            );
        }

        cellView.update(planGraph.getGraphLayoutCache());
    }

    /**
     * Graph selection changes arrive here because createLogicalView registers this panel on each
     * new graph.
     */
    public void valueChanged(GraphSelectionEvent e) {
        Object cells[] = e.getCells();

        for (int i = 0; i < cells.length; i++) {
            if (cells[i] instanceof PlanCell) {

                // The colour follows the cell's current selection state, so removed cells get the
                // default foreground back.
                setSelection(
                    planGraph.getGraphLayoutCache()
                        .getMapping(cells[i], false),
                    planGraph.isCellSelected(cells[i])
                );

                // Only newly added cells fire a select event; deselected cells fire none.
                if (e.isAddedCell(cells[i])) {
                    fireSelectEvent(
                        new ViewSelectionEvent(
                            this,
                            (Plan) ((PlanCell) cells[i]).getUserObject()
                        )
                    );
                }
            }
        }

        // Any cell selected in the graph clears the title selection without an event, keeping the
        // two exclusive.
        if (planGraph.getSelectionCount() > 0) {
            setSelected(false, false);
        }
    }

}
