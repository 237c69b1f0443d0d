package de.calrabex.sessions.machinemanager;

import de.calrabex.common.search.Result;

import java.io.Serializable;

/**
 * <p>this class encloses a search result for a machine. A machine is
 * an entity which has only a name (Id) and a designation.
 */
public class MachineResult extends Result implements Serializable {

    /**
     * <p>the designation of the machine.
     */
    private final String designation;

    /**
     * <p>creates a new instance.
     * @param pk the primary key of the machine are we searching for.
     * @param name the name (Id) of the machine we are looking for.
     * @param designation the designation of the machine.
     */
    public MachineResult(Object pk,
                         String name,
                         String designation) {

        // The name is stored by Result and returned from getId through getName.
        super(pk,
              name);

        // Immutable, like the inherited key and name, once the result is built.
        this.designation = designation;
    }

    /**
     * <p>gets the name(Id) of the machine.
     * @return the name of the machine.
     */
    public final String getId() {

        // The id and the name are the same value, so both getters always agree.
        return getName();
    }

    /**
     * <p>gets the designation of the machine.
     * @return the designation of the machine.
     */
    public final String getDesignation() {

        return designation;
    }
}
