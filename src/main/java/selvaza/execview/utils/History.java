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
            // Adding after stepping back drops every entry after current. The current entry is
            // found by equals, but isLast compares by identity.
            if (!isLast(current)) {
                // truncate the history
                int index = history.indexOf(current);
                for (int i = history.size()-1; i > index; i--) {
                    history.removeLast();
                }
            }
                
            history.add(object);
            current = object;
		}
	}

	/** Return if the given object resides in the first position. */
	public boolean isFirst(Object o) {	
        // An empty history counts as both first and last.
        boolean first = true;
		
		if (history.size() > 0) {
			first = (o == history.getFirst());
		}

		return first;
	}

	/** Return if the given object resides in the last position. */
	public boolean isLast(Object o) {
		boolean last = true;
		
		if (history.size() > 0) {
			last = (o == history.getLast());
		}
		
		return last;
	}

	/** Return the current object. */
	public Object getCurrent() {
		return current;
	}
	
	/** Return the previous object; return the current object if no previous exist. */
	public Object toPrevious() {
		// indexOf finds the first equal entry, so a value stored twice is always navigated from
		// its first occurrence.
		int index = history.indexOf(current);
		
		if (index > 0) {
			current = (Object) history.get(index - 1);
		}
		
		return current;
	}

	/** Return the next object; return the current object if at last position. */
	public Object toNext() {
		int index = history.indexOf(current);
		
		// Before anything is current the index is -1, so in a non-empty history this moves to the
		// first entry.
		if (index < history.size() - 1) {
			current = (Object) history.get(index + 1);
		}
		
		return current;
	}
}
