/*
 * Carries one supplier's address and audit data, plus two flags telling whether it supplies wares
 * and resources, as a serializable result object. The constructor passes its first 25 arguments,
 * in order, to the address result superclass, then stores the two flags. The final getters return
 * those flags unchanged. No setters exist, so a result stays as built.
 */
package de.calrabex.sessions.suppliermanager;

import de.calrabex.sessions.addressmanager.AddressResult;

import java.io.Serializable;
import java.util.Date;

public class SupplierResult extends AddressResult 
                            implements Serializable {
    
    /**
     * These fields are final, so the flags are fixed once the constructor sets them.
     */
    private final boolean suppliesWares;
    private final boolean suppliesResources;
    
    /**
     * The last two booleans share a type, so swapping suppliesWares and suppliesResources at a
     * call site compiles silently; keep this order.
     */
    public SupplierResult(final Object primaryKey,
                          final String id, 
                          final String name1,
                          final String name2,
                          final String name3,
                          final String street,
                          final String zipCode,
                          final String city,
                          final String country,
                          final String phoneNumber,
                          final String faxNumber,
                          final String eMail,
                          final String information1,
                          final String information2,
                          final String information3,
                          final String information4,
                          final String number,
                          final String auditeedByName,
                          final String lastAuditedOn,
                          final String memo,
                          final boolean locked,
                          final String languageDesignation,
                          final String uri, 
                          final String lastCertifiedByName,
                          final Date lastCertifiedOn,
                          final boolean suppliesWares,
                          final boolean suppliesResources) {
        // Argument order must match the superclass constructor exactly, since most neighbours are
        // Strings and a swap would not fail to compile.
        super(primaryKey, 
              id,
              name1,
              name2,
              name3,
              street,
              zipCode,
              city,
              country,
              phoneNumber,
              faxNumber, 
              eMail,
              information1,
              information2,
              information3,
              information4,
              number,
              auditeedByName,
              lastAuditedOn,
              memo, 
              locked,
              languageDesignation,
              uri,
              lastCertifiedByName,
              lastCertifiedOn);
        // The flags are assigned after super because Java requires the superclass call to come
        // first.
        this.suppliesWares = suppliesWares;
        this.suppliesResources = suppliesResources;
    }
    
    /**
     * Final getters stop subclasses from changing what these flags report.
     */
    public final boolean getSuppliesWares() {
        return suppliesWares;
    }

    public final boolean getSuppliesResources() {
        return suppliesResources;
    }

}
