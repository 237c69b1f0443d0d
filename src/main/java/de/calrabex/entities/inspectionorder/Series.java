/*
 * Read-only view of t_hse rows keyed by vid_serie. It exposes the seriennummer column as
 * matchcode, which Value reports as its serial number.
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
@Table(name = "t_hse")
public final class Series
{

    @XmlAttribute
    @Id
    @Column(name = "vid_serie")
    private int ident;

    @XmlAttribute
    @Column(name = "seriennummer")
    private String matchcode;

    public Series() {
    }

    public final String getMatchcode() {
        return matchcode;
    }
}
