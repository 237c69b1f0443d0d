/*
 * Serializable search row for a person. The id passed to the constructor is stored as the Result
 * name and read back by getId, alongside designation, e-mail and locale strings.
 */
package de.calrabex.sessions.personmanager;

import de.calrabex.common.search.Result;

import java.io.Serializable;

public class PersonResult extends Result implements Serializable {

    private final String designation;
    private final String eMail;
    private final String locale;

    public PersonResult(Object key, String id, String designation, String eMail, String locale) {
        super(key, id);
        this.designation = designation;
        this.eMail = eMail;
        this.locale = locale;
    }

    /**
     * Returns the same value as getName, since no separate id field exists.
     */
    final public String getId() {
        return getName();
    }

    final public String getDesignation() {
        return designation;
    }

    final public String getEMail() {
        return eMail;
    }

    final public String getLocale() {
        return locale;
    }
}
