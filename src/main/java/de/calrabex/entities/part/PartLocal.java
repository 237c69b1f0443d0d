/*
 * Read-only local view of a part: identifier, version, designation, name, family and composite
 * primary key, on top of CalrabexEntityLocal.
 */
package de.calrabex.entities.part;

import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.partfamily.PartFamily;

/**
 * The local interface for <code>PartEntity</code>.
 *
 */
public interface PartLocal extends CalrabexEntityLocal
{
    String getId();

    String getVersion();

    String getDesignation();

    String getName();

    PartFamily getFamily();

    PartPrimaryKey getPrimaryKey();
}
