/*
 * Serializable search hit for manufacturing methods that only passes its bound object and display
 * name on to Result.
 */
package de.calrabex.application.complaint.manufacturingMethodManager;

import de.calrabex.common.search.Result;

import java.io.Serializable;

public class ManufacturingMethodResult extends Result implements Serializable
{
    public ManufacturingMethodResult( Object boundObject, String name ) {
        super( boundObject, name );
    }
}
