/*
 * Maps one sample from t_hsp. It holds the time taken, the inspecting person, the device, a nest
 * number and hidden/cancelled flags. Its measured values load lazily through the t_hm join table.
 * For XML, the inspector is reduced to an id attribute, and each instance gets a random, unstored
 * XmlID.
 */
package de.calrabex.entities.inspectionorder;

import de.calrabex.entities.person.Person;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@Entity
@Table(name = "t_hsp")
public final class Sample
{

    @EmbeddedId
    private SamplePrimaryKey primaryKey;

    /**
     * New for every instance and never persisted, so it identifies the sample only within one
     * marshalled document.
     */
    @XmlAttribute
    @XmlID
    @Transient
    private String id = UUID.randomUUID().toString();

    @XmlElementRef
    @OneToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "t_hm")
    private Collection<Value> values = new LinkedList<Value>();

    @XmlAttribute
    @Column(name = "datumzeit")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateTime;

    /**
     * Not marshalled directly; getInspectorId below puts only the person's id into XML.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pruefer", referencedColumnName = "ID_BENUTZER")
    private Person inspector;

    @XmlAttribute
    @Column(name = "id_pruefmittel")
    private String inspectionDevice;

    @XmlAttribute
    private int nest;

    @XmlAttribute
    private boolean isHidden;

    @XmlAttribute
    private boolean isCancelled;

    public Sample() {
    }

    public final Collection<Value> getValues() {
        return values;
    }

    public final Date getDateTime() {
        return dateTime;
    }

    public Person getVerifier() {
        return inspector;
    }

    /**
     * Returns null when no inspector is linked, and JAXB then omits the inspector attribute.
     */
    @XmlAttribute(name = "inspector")
    public String getInspectorId() {
        return inspector == null ? null : inspector.getId();
    }

    public final int getNest() {
        return nest;
    }

    public final boolean isHidden() {
        return isHidden;
    }

    public final boolean isCancelled() {
        return isCancelled;
    }
}
