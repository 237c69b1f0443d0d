/*
 * Maps inspection order characteristics from t_atmk as a single-table hierarchy. The integer
 * isVariable column picks the subclass: 0 for attributive, 1 for variable. Each characteristic
 * carries a nominal value, upper and lower limits, a sample size and a variation zone. Its samples
 * load lazily through the t_hsp join table and are marshalled as nested elements.
 */
package de.calrabex.entities.inspectionorder;

import java.util.Collection;
import java.util.LinkedList;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlID;

@Entity
@Table(name = "t_atmk")

@Inheritance
@DiscriminatorColumn(name = "isVariable", discriminatorType = DiscriminatorType.INTEGER)
public abstract class InspectionOrderCharacteristic
{

    @EmbeddedId
    private InspectionOrderCharacteristicPrimaryKey primaryKey;

    /**
     * A new random UUID for each instance, never stored, used only as the JAXB XmlID. It differs
     * on every load, so references to it only hold inside one marshalled document.
     */
    @XmlAttribute
    @XmlID
    @Transient
    private String id = UUID.randomUUID().toString();

    @XmlElementRef
    @OneToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "t_hsp")
    private Collection<Sample> samples = new LinkedList<Sample>();

    /**
     * Boxed types here and below keep a NULL column as null instead of turning it into 0.
     */
    @XmlAttribute
    @Column(name = "nennmass")
    private Double nominalValue;

    @XmlAttribute
    @Column(name = "otol")
    private Double upperLimit;

    @XmlAttribute
    @Column(name = "utol")
    private Double lowerLimit;

    @XmlAttribute
    @Column(name = "stichprobenumfang")
    private Integer sampleSize;

    @XmlAttribute
    @Column(name = "gleitbereich")
    private Integer variationZone;

    public InspectionOrderCharacteristic() {
    }

    public final InspectionOrderCharacteristicPrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public Collection<Sample> getSamples() {
        return samples;
    }

    /**
     * Throws NullPointerException when no primary key is set, so marshalling such an instance
     * fails at this attribute.
     */
    @XmlAttribute
    public final int getQualityCharacteristicIdent() {
        return primaryKey.getQualityCharacteristicIdent();
    }
}
