/*
 * Marks characteristics stored in t_atmk with isVariable 1 and adds nothing to the abstract base.
 */
package de.calrabex.entities.inspectionorder;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@Entity
@DiscriminatorValue(value = "1")
public final class VariableInspectionOrderCharacteristic
        extends InspectionOrderCharacteristic
{

}
