/*
 * Search result row for a person group. The name given to the constructor goes to the Result
 * superclass and is read back as the group id, with a description kept beside it.
 */
package de.calrabex.sessions.persongroup;

import de.calrabex.common.search.Result;

import java.io.Serializable;

public class PersonGroupResult extends Result implements Serializable {
    private final String groupDescription;

    public PersonGroupResult(Object key, String name, String groupDescription) {
        super(key, name);
        this.groupDescription = groupDescription;
    }

    final public String getGroupId() {
        return getName();
    }

    final public String getGroupDescription() {
        return groupDescription;
    }
}
