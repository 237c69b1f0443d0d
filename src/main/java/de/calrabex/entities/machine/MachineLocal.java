/*
 * Local view of a machine exposing only its id and designation.
 */
package de.calrabex.entities.machine;

import de.calrabex.common.CalrabexEntityLocal;

public interface MachineLocal extends CalrabexEntityLocal {
    
    public String getMachineId();
    
    public String getDesignation();
    
}
