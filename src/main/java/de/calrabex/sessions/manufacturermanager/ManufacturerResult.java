/*
 * Carries one manufacturer's address and audit data as a serializable result object, reusing the
 * address result superclass for storage and access. The single constructor forwards every
 * argument, in the same order, to the superclass constructor and adds nothing of its own. The
 * parameter order here must therefore track that constructor's order exactly. Because most
 * neighbouring parameters share type String, a swapped pair would still compile and would only
 * show up as misplaced data.
 */
package de.calrabex.sessions.manufacturermanager;

import de.calrabex.sessions.addressmanager.AddressResult;

public class ManufacturerResult extends AddressResult
                                implements java.io.Serializable {
    /**
     * No state is added here: lastAuditedOn arrives as a String while lastCertifiedOn is a Date,
     * so the audit date must already be text when passed in.
     */
    public ManufacturerResult(final Object primaryKey,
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
                              final java.lang.String auditeedByName,
                              final java.lang.String lastAuditedOn,
                              final String memo,
                              final boolean locked,
                              final String languageDesignation,
                              final String uri, 
                              final String lastCertifiedByName,
                              final java.util.Date lastCertifiedOn) {
        // Super must be the first statement of a Java constructor; with no extra fields to set,
        // nothing follows it.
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
    }
}
