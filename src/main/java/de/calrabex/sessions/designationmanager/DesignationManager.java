/*
 * Local lookups that turn an identifier into display text for persons, potential actions,
 * potential failures, parts, customers, suppliers and cost centres.
 */
package de.calrabex.sessions.designationmanager;

import javax.ejb.Local;

@Local
public interface DesignationManager {

    public String getDesignationForPerson(String designationForPersonId);
    public String getDesignationForPotentialAction(String idPotentialAction);
    public String getDesignationForPotentialFailure(String idPotentialFailure);
    public String getDesignationForPart(String testVehicleNo);
    public String getDesignationForCustomer(final String idCustomer);
    public String getDesignationForSupplier(final String idSupplier);
    public String getDesignationForCostCentre(final String idCostCentre);

    
}
