/*
 * Serializable search row whose text is stored as the base Result's name, with no fields of its
 * own.
 */
package de.calrabex.sessions.costdescriptionmanager;

import de.calrabex.common.search.Result;

import java.io.Serializable;

public class CostDescriptionResult extends Result implements Serializable {
    public CostDescriptionResult (Object pk, String text) {
        super(pk, text);
    }
}
