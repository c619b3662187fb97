package selvaza.execview.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel with a narrow handle column on the left holding the close and expand/collapse buttons, and
 * a content panel filling the rest.
 */
public class Facet extends JPanel implements IFacet, ActionListener {
    /* Constants */
    public static final Color HANDLE_BORDER_COLOR = Color.black;
    public static final Color HANDLE_BACKGROUND_COLOR = Color.lightGray;
    public static final Color DEFAULT_BACKGROUND_COLOR = Color.white;
    /**
     * These file names are resolved against the working directory, and the icons are shared by all
     * facets.
     */
    public static final ImageIcon IMG_CLOSE = new ImageIcon("images/close.gif");
    public static final ImageIcon IMG_EXPANDED = new ImageIcon("images/expanded.gif");
    public static final ImageIcon IMG_COLLAPSED = new ImageIcon("images/collapsed.gif");


    /* Attributes */
    JComponent content = null;
    JPanel contentPanel = null;
    boolean expanded = true;
    private GridBagLayout gridbag = null;
    private GridBagConstraints gc = null;

    private JButton btn_expandCollapse, btn_close;

    /* Private Constants */
    private static final String CLOSE_TOOLTIP = "Close facet";
    private static final String EXPANDCOLLAPSE_TOOLTIP = "Expand / collapse facet";
    private static final String ACTION_COMMAND_CLOSE = "close";
    private static final String ACTION_COMMAND_EXPAND = "expand";
    private static final String ACTION_COMMAND_COLLAPSE = "collapse";

    /**
     * Creates a facet that is empty
     */
    public Facet() {
        this(null, true);
    }

    /**
     * Creates a facet that displays content. The facet is expanded.
     *
     * @param content the component that should be displayed within this facet
     */
    public Facet(JComponent content) {
        this(content, true);
    }

    /**
     * Creates a facet that displays content.
     *
     * @param content the component that should be displayed within this facet
     * @param expand  whether the facet should be expanded
     */
    public Facet(JComponent content, boolean expand) {
        super();
        // setUp must run before setContent, because setContent adds into contentPanel, which setUp
        // creates.
        setUp();
        setContent(content);
        if (!expand) {
            collapse();
        }
    }

    private void setUp() {

        /* 1 Set up general Look */
        setBackground(DEFAULT_BACKGROUND_COLOR);

        /* Set up the grid bag */
        gridbag = new GridBagLayout();
        // One constraints object is reused for both cells. GridBagLayout.setConstraints stores a
        // copy, so changing gc for the next cell leaves the handle's constraints unchanged.
        gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.weightx = 0d;
        // A weighty of 1 lets both cells take the full extra height of the facet.
        gc.weighty = 1d;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.gridx = 0;
        gc.gridy = 0;

        setLayout(gridbag);
        setAlignmentX(0f);
        setAlignmentY(0f);

        /* 2 Build the facet handle */
        JPanel handle = constructHandle();
        // The width of 20 holds because the handle's weightx is 0. The height of 100 is only
        // preferred, since vertical fill stretches it to the row height.
        handle.setPreferredSize(new Dimension(20, 100));
        gc.fill = GridBagConstraints.VERTICAL;
        gridbag.setConstraints(handle, gc);
        add(handle);

        /* 3 Build the content panel */
        contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        // The content panel goes in column 1, and its weightx of 1 gives it all the extra width.
        gc.gridx++;
        gc.weightx = 1d;
        gc.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(contentPanel, gc);
        contentPanel.setLayout(new BorderLayout());
        add(contentPanel);
    }


    private JPanel constructHandle() {
        JPanel res = new JPanel();
        res.setLayout(new BoxLayout(res, BoxLayout.Y_AXIS));

        btn_close = new JButton(IMG_CLOSE);
        btn_close.setToolTipText(CLOSE_TOOLTIP);
        btn_close.setActionCommand(ACTION_COMMAND_CLOSE);
        btn_close.addActionListener(this);
        btn_close.setBorderPainted(false);
        btn_close.setBackground(HANDLE_BACKGROUND_COLOR);
        res.add(btn_close);
        // The glue pushes the expand/collapse button to the bottom, leaving close at the top.
        res.add(Box.createVerticalGlue());

        btn_expandCollapse = new JButton(IMG_EXPANDED);
        btn_expandCollapse.setToolTipText(EXPANDCOLLAPSE_TOOLTIP);
        // The command names what the next click will do: while expanded, it collapses. expand()
        // and collapse() swap the icon and command together.
        btn_expandCollapse.setActionCommand(ACTION_COMMAND_COLLAPSE);
        btn_expandCollapse.addActionListener(this);
        btn_expandCollapse.setBorderPainted(false);
        btn_expandCollapse.setBackground(HANDLE_BACKGROUND_COLOR);
        res.add(btn_expandCollapse);
        res.setBorder(BorderFactory.createLineBorder(HANDLE_BORDER_COLOR));

        res.setBackground(HANDLE_BACKGROUND_COLOR);
        return res;
    }

    /**
     * Hides the content, leaving the handle; called again, the same button brings it back.
     */
    public void close() {
        if (content != null) {
            content.setVisible(!content.isVisible());
        }
    }


    /**
     * Shows the content again and turns the button into the collapse button.
     */
    public void expand() {
        expanded = true;
        if (content != null) {
            content.setVisible(true);
        }
        btn_expandCollapse.setIcon(IMG_EXPANDED);
        btn_expandCollapse.setActionCommand(ACTION_COMMAND_COLLAPSE);
    }

    /**
     * Hides the content, leaving the handle, and turns the button into the expand button.
     */
    public void collapse() {
        expanded = false;
        if (content != null) {
            content.setVisible(false);
        }
        btn_expandCollapse.setIcon(IMG_COLLAPSED);
        btn_expandCollapse.setActionCommand(ACTION_COMMAND_EXPAND);
    }

    public void actionPerformed(ActionEvent ae) {
        if (ae.getActionCommand().equals(ACTION_COMMAND_COLLAPSE)) {
            collapse();
        } else if (ae.getActionCommand().equals(ACTION_COMMAND_EXPAND)) {
            expand();
        } else if (ae.getActionCommand().equals(ACTION_COMMAND_CLOSE)) {
            close();
        }
    }

    /**
     * Sets the component that should be displayed within this facet, in place of the one before.
     * If this is null, nothing is added.
     *
     * @param content the component that should be displayed within this facet.
     */
    public void setContent(JComponent content) {
        if (this.content != null) {
            contentPanel.remove(this.content);
        }
        this.content = content;
        if (this.content != null) {
            // Added without a constraint, so BorderLayout places it in the centre. A null content
            // is stored, and nothing is added.
            contentPanel.add(this.content, 0);
        }
    }

    /**
     * Returns the component that is displayed within this facet
     *
     * @return the component that is displayed within this facet
     */
    public JComponent getContent() {
        return content;
    }


}
