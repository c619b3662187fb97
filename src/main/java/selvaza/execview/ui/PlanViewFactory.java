/*
 * Builds the view objects for a plan: a time view around a tree of planning lines, or a logical
 * view around a panel. createPlanningLine walks the plan's subplans recursively and adds one child
 * line per nested plan activation. As soon as a plan has an instance, it hands that plan to
 * createActivePlanningLine, which walks the instance tree in the same way. Both builders color
 * each line from the plan, or from the instance's template, and set the child order from that
 * plan's subplan order.
 */
package selvaza.execview.ui;

import selvaza.execview.asbru.CyclicalPlan;
import selvaza.execview.asbru.Plan;
import selvaza.execview.asbru.PlanActivation;
import selvaza.execview.asbru.PlanActivationInstance;
import selvaza.execview.asbru.PlanInstance;
import selvaza.execview.asbru.PlanStepInstance;
import selvaza.execview.asbru.SingleStep;
import selvaza.execview.ui.logical.LogicalPlanView;
import selvaza.execview.ui.logical.LogicalPlanViewPanel;
import selvaza.execview.ui.temporal.ActivePlanningLine;
import selvaza.execview.ui.temporal.PlanningLine;
import selvaza.execview.ui.temporal.TimePlanView;
import selvaza.execview.utils.ColorManager;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
* This is a factory for creating PlanViews from data objects of the type <code>Plan</code>.
**/

public class PlanViewFactory{
  /**
   * Loaded once and shared by every line; its image becomes the symbol of static lines for
   * cyclical plans only.
   */
  static ImageIcon cyclicalImage=new ImageIcon("images/cyclical_small.gif");

  public static TimePlanView createTimePlanView(Plan targetPlan){
    return new TimePlanView(createPlanningLine(targetPlan));
  }

  public static PlanningLine createPlanningLine(Plan targetPlan){
    // Once a plan has instances, the first instance alone is drawn, with its whole subtree. Later
    // instances are left out, and no cyclical symbol is set on that branch.
    if(targetPlan.getInstanceCount()>0){
        // The cast requires the element at index 0 to be a PlanInstance.
        return createActivePlanningLine((PlanInstance)targetPlan.getInstances().elementAt(0));
    }
    PlanningLine currentPlanningLine=null;
    currentPlanningLine=new PlanningLine(targetPlan, ColorManager.getColorFor(targetPlan));
    if(targetPlan instanceof CyclicalPlan){
       currentPlanningLine.setSymbol(cyclicalImage.getImage());
    }
    Vector v=targetPlan.getSubplans();
    SingleStep ss=null;
    PlanningLine subLine=null;
    // Sequential and any-order subplans map to child order 1. Parallel and unordered ones, and any
    // other value, map to 0.
    if(v!=null){
        // Pushing the sub plans' data into this planning line
        switch(targetPlan.getSubplanOrder()){
            case Plan.SEQUENTIALLY:
                currentPlanningLine.setChildOrder(1);
                break;
            case Plan.PARALLEL:
                currentPlanningLine.setChildOrder(0);
                break;
            case Plan.ANY_ORDER:
                currentPlanningLine.setChildOrder(1);
                break;
            case Plan.UNORDERED:
                currentPlanningLine.setChildOrder(0);
                break;
            default:
                currentPlanningLine.setChildOrder(0);
            }

        // Each element is cast to SingleStep, and only PlanActivation steps make a child. For
        // example, subplans [activation A, plain step, activation B] give two children, A and then
        // B.
        Enumeration en = v.elements();
        while(en.hasMoreElements()){
            ss=(SingleStep)en.nextElement();
            if(ss instanceof PlanActivation){
                subLine=createPlanningLine(((PlanActivation)ss).getPlan());
                currentPlanningLine.addChild(subLine);
            }
        }
    }

    return currentPlanningLine;
  }

  public static ActivePlanningLine createActivePlanningLine(PlanInstance targetPlan){
    ActivePlanningLine currentPlanningLine=null;
    // Color and subplan order come from the template, so an instance line gets the same color as
    // the static line of its plan.
    Plan template=(Plan)targetPlan.getTemplate();
    currentPlanningLine=new ActivePlanningLine(targetPlan, ColorManager.getColorFor(template));
    Vector v=targetPlan.getSubplans();
    PlanStepInstance ss=null;
    ActivePlanningLine subLine=null;
    if(v!=null){
        // Pushing the sub plans' data into this planning line
        switch(template.getSubplanOrder()){
            case Plan.SEQUENTIALLY:
                currentPlanningLine.setChildOrder(1);
                break;
            case Plan.PARALLEL:
                currentPlanningLine.setChildOrder(0);
                break;
            case Plan.ANY_ORDER:
                currentPlanningLine.setChildOrder(1);
                break;
            case Plan.UNORDERED:
                currentPlanningLine.setChildOrder(0);
                break;
            default:
                currentPlanningLine.setChildOrder(0);
            }

        Enumeration en = v.elements();
        while(en.hasMoreElements()){
            // Each element is cast to PlanStepInstance, and only activation instances add a child
            // line, built from the plan instance they point to.
            ss=(PlanStepInstance)en.nextElement();
            if(ss instanceof PlanActivationInstance){
                subLine=createActivePlanningLine(((PlanActivationInstance)ss).getPlan());
                currentPlanningLine.addChild(subLine);
            }
        }
    }

    return currentPlanningLine;
  }

  public static LogicalPlanView createLogicalPlanView(Plan targetPlan){
    // The logical view is built from the plan itself and ignores its instances.
    LogicalPlanViewPanel viewPanel=new LogicalPlanViewPanel(targetPlan);
    return new LogicalPlanView(viewPanel);
  }
}
