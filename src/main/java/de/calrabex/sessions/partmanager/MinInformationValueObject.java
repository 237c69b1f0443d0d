/*
 * Holds a name, version and designation as an immutable, serializable triple; the constructor
 * stores the three values as given, null included, and the getters return them unchanged.
 */
package de.calrabex.sessions.partmanager;

import java.io.Serializable;

/**
 * The final class and final fields keep each instance fixed after construction.
 */
public final class MinInformationValueObject implements Serializable {
    private final String name;
    private final String version;
    private final String designation;
    
    public MinInformationValueObject(String name,
                                     String version,
                                     String designation) {
        super();
        this.name = name;
        this.version = version;
        this.designation = designation;
    }
    public final String getName() {
        return name;
    }
    public final String getVersion() {
        return version;
    }
    public final String getDesignation() {
        return designation;
    }
}
