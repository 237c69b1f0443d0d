/*
 * Represents one customer hit in a search by forwarding every value to AddressResult, adding no
 * fields or behaviour of its own.
 */
package de.calrabex.sessions.customermanager;

import de.calrabex.sessions.addressmanager.AddressResult;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is used for the search facility for customers.
 **/
public class CustomerResult extends AddressResult implements Serializable {
    /**
     * Most parameters are Strings passed on by position, so swapping two of them still compiles
     * but stores values in the wrong fields.
     */
    public CustomerResult(Object boundObject, String id, String aname1, String aname2, String aname3, String astreet, String azip, String acity, String acountry, String aphoneNumber, String afaxNumber, String aemail, String ainformation1, String ainformation2, String ainformation3, String ainformation4, String anumber, String aauditeedBy, String aauditeedOn, String amemo, boolean aisLocked, String languageId, String website, String certifiedById, Date certifiedTo) {
        // All state lives in AddressResult.
        super(boundObject, id, aname1, aname2, aname3, astreet, azip, acity, acountry, aphoneNumber, afaxNumber, aemail, ainformation1, ainformation2, ainformation3, ainformation4, anumber, aauditeedBy, aauditeedOn, amemo, aisLocked, languageId, website, certifiedById, certifiedTo);
    }
}
