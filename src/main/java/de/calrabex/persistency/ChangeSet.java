/*
 * Collects Change objects in a HashMap keyed by their target, so it holds at most one change per
 * target; adding another for the same target replaces the earlier one and returns it.
 */
package de.calrabex.persistency;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ChangeSet implements Serializable {

    private Map changes;

    public ChangeSet() {
        super();
        internalInit();
    }

    private void internalInit() {
        changes = new HashMap();
    }

    public Change addChange(Change change) {
        return (Change) changes.put(change.getTarget(), change);
    }

    public boolean hasChange(Change change) {
        // Matches by target only, so a different change with the same target also counts as
        // present.
        return changes.get(change.getTarget()) != null;
    }

    public Change removeChange(Change change) {
        return (Change) changes.remove(change == null ? null : change.getTarget());
    }

    public Collection getChanges() {
        return changes.values();
    }

    public int size() {
        return changes.size();
    }
}
