/*
 * Declares the local view of an inspection order: its name, its numeric order id, its article as a
 * Part, its inspection type as a short, an address, and its cost centre.
 */
package de.calrabex.entities.inspectionorder;

import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.part.Part;

public interface OrderLocal extends CalrabexEntityLocal {
    
    /**
     * @return the name
     */
    public String getName();
    
    public int getOrderId();
    
    public Part getArticle();

    public short getInspectionType();
    
    public String getAddress();
    
    public CostCentre getCostCenter();
    
}
