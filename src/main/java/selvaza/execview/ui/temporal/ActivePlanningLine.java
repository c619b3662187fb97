/*
 * Draws one timeline row for an interval that may be running or still planned: the part already
 * run, the maximum and minimum duration bars ahead of the clock time, an end cap, and arrows where
 * the span runs past the visible time scale. setUserObject stores a single ActivePlanningInterval
 * in three fields (userObject and the inherited planningInterval and interval), which the sizing
 * and painting code then reads. getActiveInterval and paintComponent derive the same span from the
 * run start, the clock time and the latest end. When expanded, the row shows a summary line and a
 * child panel built by insertChildren. selectViews and viewedByChild walk the children to select
 * and expand the views that show a given object.
 */
package selvaza.execview.ui.temporal;

import selvaza.execview.asbru.PlanInstance;
import selvaza.execview.time.ActivePlanningInterval;
import selvaza.execview.time.Interval;
import selvaza.execview.time.PlanningInterval;
import selvaza.execview.time.TimeInterval;
import selvaza.execview.ui.HierarchicalView;
import selvaza.execview.ui.View;
import selvaza.execview.ui.ViewSelectionModel;
import selvaza.execview.utils.ColorManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ActivePlanningLine extends PlanningLine
{
	/**
	 * Typed copy of the object that is also held in the inherited planningInterval and interval
	 * fields; it is assigned only through setUserObject.
	 */
	ActivePlanningInterval userObject = null;
	
	public ActivePlanningLine(ActivePlanningInterval userObject)
	{
		this(userObject, DEFAULTCOLOR, null, 0);
	}
	
	public ActivePlanningLine(ActivePlanningInterval userObject, Color color)
	{
		this(userObject, color, null, 0);
	}
	
	public ActivePlanningLine(ActivePlanningInterval userObject, Color color, Vector children, int childOrder)
	{
		// The superclass gets null, and the object is set afterwards so that all three fields are
		// assigned together; a null userObject fails the instanceof check there and throws
		// IllegalArgumentException.
		super(null, color, children, childOrder);

		setUserObject(userObject);
	}

	public void insertChildren()
	{
		// The child panel takes the next row of this line's own grid, spans two columns and
		// stretches both ways.
		gc.gridy++;
		gc.gridx = 0;
		gc.gridwidth = 2;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		
		childPanel = new JPanel();
		childPanel.setOpaque(false);
		
		gridbag.setConstraints(childPanel, gc);
		add(childPanel);


		// This local layout shadows the gridbag field and arranges only the rows inside
		// childPanel; every child is cast to TimedObjectView, so any other element type throws
		// ClassCastException.
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor=GridBagConstraints.NORTHWEST;
		constraints.weightx=1;
		constraints.weighty=1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth=1;
		constraints.gridheight=1;
		constraints.gridx = 0;
		constraints.gridy = 0;

		childPanel.setLayout(gridbag);
		
		JComponent currentElement = null;
		if(children != null)
		{
			Enumeration enumer = children.elements();
			while(enumer.hasMoreElements())
			{
				currentElement = (JComponent) enumer.nextElement();
				JComponent container = new TimeViewContainer((TimedObjectView) currentElement);
				gridbag.setConstraints(container, constraints);
				childPanel.add(container);
				// Both branches move to the next row, so the children stack vertically in their
				// vector order.
				if(getChildOrder() == 0)
					constraints.gridy ++;
				else
					constraints.gridy ++;
			}
		}
		// Setting this flag makes paintComponent show the summary line instead of the bars.
		isExpanded = true;
		revalidate();
		repaint();
	}
	
	private void drawMaxDuBar(Graphics g)
	{
		Interval activeInterval = null;
		// The bar runs from the clock time to start plus maximum duration, that is, the remaining
		// allowance; e.g. start 10:00, now 10:20, maximum 60 min gives a bar from 10:20 to 11:00.
		// An IllegalArgumentException while building or mapping the interval is caught, and then
		// no bar is drawn.
		if(planningInterval.getMaximumDuration() != null)
		{
			Insets insets = getInsets();
			Date currentTime = timeScale.getClock().getTime();
			Date finalTime = new Date();
			TimeInterval i = new TimeInterval(interval.getStart(), timeScale.getClock().getTime());
			long elapsedTime = i.getDuration();
			finalTime.setTime(currentTime.getTime()+planningInterval.getMaximumDuration()-elapsedTime);
			try
			{
				activeInterval	= new TimeInterval(currentTime, finalTime);
				int[] coords = timeScale.getXCoordsCorrected(activeInterval, this);
				int x = coords[0];
				int width = coords[1]-coords[0];

				// Lighter gray than the minimum bar; paintComponent draws this bar first, so where
				// the two overlap the darker minimum bar lies on top.
				g.setColor(ColorManager.brighter(ColorManager.getGrayColor(getLineColor())));
				g.fillRect(x, insets.top+1,
						width,
						getHeight()-insets.top-insets.bottom-2);

			}
			catch(IllegalArgumentException iae)
			{
			}
		}
	}
	
	private void drawMinDuBar(Graphics g)
	{
		Interval activeInterval = null;
		if(planningInterval.getMinimumDuration() != null)
		{
			Insets insets = getInsets();
			Date currentTime = timeScale.getClock().getTime();
			TimeInterval i = new TimeInterval(interval.getStart(), timeScale.getClock().getTime());
			long elapsedTime = i.getDuration();
			Date finalTime = new Date();
			// Same arithmetic with the minimum duration: start 10:00, now 10:20, minimum 30 min
			// gives 10:20 to 10:30.
			finalTime.setTime(currentTime.getTime()+planningInterval.getMinimumDuration()-elapsedTime);
			try
			{
				activeInterval = new TimeInterval(currentTime, finalTime);
				int[] coords = timeScale.getXCoordsCorrected(activeInterval, this);
				int x = coords[0];
				int width = coords[1]-coords[0];

				g.setColor(ColorManager.getGrayColor(getLineColor()));
				g.fillRect(x, insets.top+1,
						width,
						getHeight()-insets.top-insets.bottom-2);
	
			}
			catch(IllegalArgumentException iae)
			{
			}
		}
	}
	
	private void drawRunInterval(Graphics g, Interval i)
	{
		Insets insets = getInsets();
		// The coordinates come back as left and right pixel x values; the bar fills the height
		// inside the insets, less one pixel at the top and bottom.
		int[] coords = timeScale.getXCoordsCorrected(i, this);
		int x = coords[0];
		int width = coords[1]-coords[0];
		g.setColor(getLineColor());
		g.fillRect(x, insets.top+1,
				width,
				getHeight()-insets.top-insets.bottom-2);
	}
	
	public Dimension getPreferredSize()
	{
		// Keeps the superclass height but replaces the width with the pixel width of the active
		// interval plus the side insets, so the preferred width follows the clock.
		int width = (int) super.getPreferredSize().getWidth();
		int height = (int) super.getPreferredSize().getHeight();
		Insets insets = getInsets();
		width = timeScale.getPixelWidth(this.getActiveInterval()) + insets.left + insets.right;
		return new Dimension(width, height);
	}
	
	/**
	 * Combines two parts. The run part goes from the start to the run end if that has already
	 * passed, otherwise to now, but never earlier than the start. The deadline part goes from now
	 * to the latest end, only while that end is still ahead. E.g. start 9:00, no end, now 10:00,
	 * latest end 12:00 gives 9:00–12:00. If neither part applies, both ends stay null.
	 */
	public Interval getActiveInterval()
	{
		Interval activeInterval = null;
		Date currentTime = timeScale.getClock().getTime();
		Date startTime = null;
		Date endTime = null;
		Interval runInterval = null;
		Interval deadlineInterval = null;
		if(interval != null && interval.getStart() != null)
		{
			startTime = interval.getStart();
			Date currentTimeOrRunEnd = null;
			if(interval.getEnd() != null
					&& interval.getEnd().before(currentTime))
			{
				currentTimeOrRunEnd = interval.getEnd();
			}
			else if(currentTime.after(startTime))
			{
				currentTimeOrRunEnd = currentTime;
			}
			else
				currentTimeOrRunEnd = startTime;

			runInterval = new TimeInterval(startTime, currentTimeOrRunEnd);
			endTime = currentTimeOrRunEnd;
		}
		if(planningInterval != null && planningInterval.getLatestEnd() != null && planningInterval.getLatestEnd().after(currentTime))
		{
			Date currentTimeOrRunEnd = currentTime;
			Date latestEnd = planningInterval.getLatestEnd();
			deadlineInterval = new TimeInterval(currentTimeOrRunEnd, latestEnd);
			if(startTime == null || currentTimeOrRunEnd.before(startTime))
				startTime = currentTimeOrRunEnd;
				
			if(endTime == null || latestEnd.after(endTime))
				endTime = latestEnd;
		}
		activeInterval = new TimeInterval(startTime, endTime);
		return activeInterval;
	}
	
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		TimeInterval activeInterval = null;
		Date currentTime = timeScale.getClock().getTime();
		// Only the base component is painted when no interval is set, when the run has no start,
		// or when the earliest begin is still after the clock time.
		if(planningInterval != null || interval != null)
		{
			if(interval != null && interval.getStart() == null
				|| planningInterval != null && planningInterval.getEarliestBegin() != null && planningInterval.getEarliestBegin().after(currentTime))
			{
				super.paintComponent(g);
				return;
			}
		}
		else
		{
			super.paintComponent(g);
			return;
		}
		if(getUserObject() != null)
		{
			// The title is refreshed from the object's string on every paint.
			setTitle(getUserObject().toString());
		}
		Insets insets = getInsets();
		//	present active interval
		Date startTime = null;
		Date endTime = null;
		Interval runInterval = null;
		Interval deadlineInterval = null;
		if(interval != null && interval.getStart() != null)
		{
			startTime = interval.getStart();
			Date currentTimeOrRunEnd = null;
			if(interval.getEnd() != null
					&& interval.getEnd().before(currentTime))
			{
				currentTimeOrRunEnd = interval.getEnd();
			}
			else if(currentTime.after(startTime))
			{
				currentTimeOrRunEnd = currentTime;
			}
			else
				currentTimeOrRunEnd = startTime;

			runInterval = new TimeInterval(startTime, currentTimeOrRunEnd);
			endTime = currentTimeOrRunEnd;
		}
		if(planningInterval != null && planningInterval.getLatestEnd() != null && planningInterval.getLatestEnd().after(currentTime))
		{
			Date currentTimeOrRunEnd = currentTime;
			Date latestEnd = planningInterval.getLatestEnd();
			deadlineInterval = new TimeInterval(currentTimeOrRunEnd, latestEnd);
			if(startTime == null || currentTimeOrRunEnd.before(startTime))
				startTime = currentTimeOrRunEnd;
				
			if(endTime == null || latestEnd.after(endTime))
				endTime = latestEnd;
		}
		TimeInterval scaleInterval = new TimeInterval(timeScale.getInterval().getStart(), timeScale.getInterval().getEnd());
		activeInterval = new TimeInterval(startTime, endTime);
		
		
		// The line shrinks to zero size and draws nothing when the span lacks an end, lies wholly
		// before or after the visible scale, or, with no run interval, the latest end has passed.
		if(startTime == null || endTime == null
				|| activeInterval.before(scaleInterval)
				|| activeInterval.after(scaleInterval)
				|| interval == null && planningInterval.getLatestEnd().before(timeScale.getClock().getTime()))
		{
			setSize(0, 0);
			return;
		}

		// A left arrow marks a span starting before the scale start, and a right arrow marks one
		// ending after the scale end.
		boolean leftArrow = scaleInterval.after(startTime);
		boolean rightArrow = endTime.after(scaleInterval.getEnd());

		// When expanded, the title and button are hidden and the summary line carries the arrow
		// flags. When collapsed, the button shows only if there are children, and the run bar is
		// drawn first, then the max bar, min bar and end cap while a deadline remains.
		if(isExpanded)
		{
			lb_title.setVisible(false);
			expandCollapseButton.setVisible(false);
			summaryLine.setStartBefore(leftArrow);
			summaryLine.setEndAfter(rightArrow);
			summaryLine.setVisible(true);
		}
		else
		{
			summaryLine.setVisible(false);
			lb_title.setVisible(true);
			if(children != null && children.size() > 0)
				expandCollapseButton.setVisible(true);
			if(runInterval != null)
			{
				drawRunInterval(g, runInterval);
			}
			if(deadlineInterval != null)
			{
				drawMaxDuBar(g);
				drawMinDuBar(g);
				drawEndCap(g);
			}
		}


		// The left arrow sits two pixels right of the scale start and hides the title and button
		// even when the line is collapsed.
		if(leftArrow)
		{
			expandCollapseButton.setVisible(false);
			lb_title.setVisible(false);
			g.drawImage(img_arrowLeft,
					timeScale.getXCoordinate(timeScale.getInterval().getStart(), this)+2,
					4,
					this);
		}
		if(rightArrow)
		{
			// The right arrow sits two pixels inside the right edge of the component.
			g.drawImage(img_arrowRight,
					getWidth()-img_arrowRight.getWidth(this)-2,
					4,
					this);
		}
	}

	public Object getUserObject()
	{
		return userObject;
	}

	/**
	 * The object is also cast to PlanningInterval and Interval, so it must implement both or a
	 * ClassCastException follows; any other type throws before a field changes.
	 */
	public void setUserObject(Object userObject) throws IllegalArgumentException
	{
		if(userObject instanceof ActivePlanningInterval)
		{
			this.userObject = (ActivePlanningInterval) userObject;
			super.planningInterval = (PlanningInterval) userObject;
			super.interval = (Interval) userObject;
		}
		else
			throw new IllegalArgumentException("The user object has to implement ActivePlanningInterval");
	}

	/**
	 * Matches are by identity, with a PlanInstance compared through its template. When a
	 * descendant views the object, modifySelection expands the children (recursively if asked);
	 * children are queried only while expanded. The result is an empty array when nothing matches.
	 */
	public View[] selectViews(Object selectedObject, boolean modifySelection, boolean recursive)
	{
		Vector selected = new Vector();
		Object userObject = getUserObject();
		if(userObject instanceof PlanInstance)
			userObject = ((PlanInstance)getUserObject()).getTemplate();
		if(selectedObject == userObject)
		{
			switchSelection(true);
			selected.add(this);
		}
		if(viewedByChild(selectedObject))
		{
			if(modifySelection)
				expandChildren(recursive);
			if(isExpanded)
			{
				Enumeration enumer = null;
				View singleResult[] = null;
				if(children != null)
				{
					enumer = children.elements();
					while(enumer.hasMoreElements())
					{
						singleResult = ((ViewSelectionModel) enumer.nextElement()).selectViews(selectedObject, modifySelection, recursive);
						if(singleResult != null)
							selected.addAll(Arrays.asList(singleResult));
					}
				}
			}
		}
		return (View[]) selected.toArray(new View[0]);
	}
	
	/**
	 * A depth-first search that stops at the first match: each child's object, or its template, is
	 * compared by identity, and HierarchicalView children are searched further down.
	 */
	public boolean viewedByChild(Object object)
	{
		Enumeration enumer = null;
		boolean viewedByChild = false;
		if(children != null)
		{
			enumer = children.elements();
			while(enumer.hasMoreElements() && !viewedByChild)
			{
				View curElement = (View) enumer.nextElement();
				Object userObject = curElement.getUserObject();
				if(userObject instanceof PlanInstance)
					userObject = ((PlanInstance)curElement.getUserObject()).getTemplate();
				viewedByChild = userObject == object;
				if(!viewedByChild
						&& curElement instanceof HierarchicalView)
				{
					viewedByChild = ((HierarchicalView)curElement).viewedByChild(object);
				}
			}
		}
		return viewedByChild;
	}
}
