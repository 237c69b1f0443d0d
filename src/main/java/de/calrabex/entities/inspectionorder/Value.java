/*
 * Maps one measured value from t_hm with its reading, timestamp, shot and lazy links to a charge
 * and a series. For XML, the charge and series are flattened to their matchcodes through getter
 * attributes. Each instance gets a random, unstored XmlID.
 */
package de.calrabex.entities.inspectionorder;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@Entity
@Table(name = "t_hm")
public final class Value
{

    @EmbeddedId
    private ValuePrimaryKey primaryKey;

    @XmlAttribute
    @XmlID
    @Transient
    private String id = UUID.randomUUID().toString();

    /**
     * Boxed so a NULL reading stays null instead of becoming 0.
     */
    @XmlAttribute
    @Column(name = "messwert")
    private Double value;

    @XmlAttribute
    @Column(name = "datumzeit")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateTime;

    /**
     * Not bound to XML itself; getChargeNumber reports its matchcode. When no charge is linked it
     * returns null, and the attribute is left out.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "vid_charge", referencedColumnName = "vid_charge")
    private Charge charge;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "vid_serie", referencedColumnName = "vid_serie")
    private Series series;

    @XmlAttribute
    @Column(name = "schuss")
    private Integer shot;

    public Value() {
    }

    public final Date getDateTime() {
        return dateTime;
    }

    @XmlAttribute
    public final String getChargeNumber() {
        return charge == null ? null : charge.getMatchcode();
    }

    /**
     * Same as getChargeNumber, for the linked series.
     */
    @XmlAttribute
    public final String getSerialNumber() {
        return series == null ? null : series.getMatchcode();
    }

    public final Integer getShot() {
        return shot;
    }
}
