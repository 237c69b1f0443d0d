/*
 * Read-only view of t_hch rows keyed by vid_charge. It exposes the chargennummer column as
 * matchcode, which Value reports as its charge number.
 */
package de.calrabex.entities.inspectionorder;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@Entity
@Table(name = "t_hch")
public final class Charge
{

    @XmlAttribute
    @Id
    @Column(name = "vid_charge")
    private int ident;

    @XmlAttribute
    @Column(name = "chargennummer")
    private String matchcode;

    public Charge() {
    }

    public final String getMatchcode() {
        return matchcode;
    }
}
