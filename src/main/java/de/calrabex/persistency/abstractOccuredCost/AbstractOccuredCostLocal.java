/*
 * Local entity view of a recorded cost: a cost description, an amount and a cost centre. The
 * related entities are set as objects but read back only as ids, and a locking user can be stored.
 */
package de.calrabex.persistency.abstractOccuredCost;

import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.costdescription.CostDescription;

public interface AbstractOccuredCostLocal extends CalrabexEntityLocal {

    void edit(CostDescription subject, Double amount, CostCentre costCentre);

    String getSubjectId();
    
    void setSubject(CostDescription subject);

    String getCostCentreId();
    
    void setCostCentre(CostCentre costCentre);
    
    Double getAmount();
    
    void setAmount(Double amount);

    public String getLockingUser();

    public void setLockingUser(String lockingUser);
}
