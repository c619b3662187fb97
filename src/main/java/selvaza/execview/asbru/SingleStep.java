package selvaza.execview.asbru;

/**
 * Single step <p>
 * 
 * Single step of a task's implementation, either an action (external or internal) or 
 * a question (wait condition). The most basic step of a task's implementation. 
 * Take&nbsp;[the plants]&nbsp;out of liquid manure and proceed to Ca CAN step. 
 * Transfer&nbsp;[the loaded sample rack]&nbsp;to incubator. Wait for 
 * [the bait to be ready]. Determine [CAS number 2335]. Check [whether plant shows 
 * symptom 'f'].
 */
public interface SingleStep extends PlanStep
{
	
}
