package selvaza.execview.utils;

import java.util.LinkedList;

/**
 * Class to store, modify and retrieve a history of (navigation) steps.
 * 
 */
public class History {
	// the name of the history
	String name = null;

	// the stored steps, oldest first
	LinkedList history = null;

	// the current element in the history list
	Object current = null;

	// the position of the current element, -1 before the first step
	int index = -1;

	/**
	 * Create a new History object for the given name.
	 */
	public History(String name) {
        this.history = new LinkedList();
		this.name = name;
	}

	/**
	 * Set the name of the history (should correspond to the property for which
	 * the the history is stored).
	 */
	public void setName(String name) {
		this.name = name;
	}

	/** Return the name of the history. */
	public String getName() {
		return name;
	}

	/** Add an element to the history. */
	public void add(Object object) {
		if (object != null) {
            // Adding after stepping back drops every entry after the current position.
            if (!isLast(current)) {
                // truncate the history
                for (int i = history.size()-1; i > index; i--) {
                    history.removeLast();
                }
            }
                
            history.add(object);
            current = object;
            index = history.size() - 1;
		}
	}

	/** Return if the given object resides in the first position. */
	public boolean isFirst(Object o) {	
        // An empty history counts as both first and last. The current object is answered for its
        // own position, since the same object may be stored more than once.
        boolean first = true;
		
		if (history.size() > 0) {
			first = (o == current) ? (index == 0) : (o == history.getFirst());
		}

		return first;
	}

	/** Return if the given object resides in the last position. */
	public boolean isLast(Object o) {
		boolean last = true;
		
		if (history.size() > 0) {
			last = (o == current) ? (index == history.size() - 1) : (o == history.getLast());
		}
		
		return last;
	}

	/** Return the current object. */
	public Object getCurrent() {
		return current;
	}
	
	/** Return the previous object; return the current object if no previous exist. */
	public Object toPrevious() {
		if (index > 0) {
			current = history.get(--index);
		}
		
		return current;
	}

	/** Return the next object; return the current object if at last position. */
	public Object toNext() {
		// Before anything is current the index is -1, so in a non-empty history this moves to the
		// first entry.
		if (index < history.size() - 1) {
			current = history.get(++index);
		}
		
		return current;
	}
}
