/*
 * Maps a cost description with an integer id inside an embedded key, a description text and a
 * locking user, and renders it as XML. Named queries look rows up by exact description or id,
 * filter by a description pattern, list description and key pairs, and return the largest id in
 * use. The public constructor sets the key from the given id and a timestamp text as the
 * description. After insert, a null description is replaced by the id as text.
 */
package de.calrabex.entities.costdescription;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.util.xml.XMLUtil;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@Entity
@NamedQueries({
    @NamedQuery(
        name = "CostDescription.listBindings",
        query = "SELECT DISTINCT o.description, NEW de.calrabex.entities.costdescription.CostDescriptionPrimaryKey(o.pk.id) FROM CostDescription o"
    ),
    @NamedQuery(
        name = "CostDescription.findAll",
        query = "SELECT DISTINCT o FROM CostDescription o"
    ),
    @NamedQuery(
        name = "CostDescription.findByName",
        query = "SELECT DISTINCT o FROM CostDescription o"
        + " WHERE o.description = ?1"
    ),
    @NamedQuery(
        name = "CostDescription.findById",
        query = "SELECT DISTINCT o FROM CostDescription o"
        + " WHERE o.pk.id = ?1"
    ),
    @NamedQuery(
        name = "CostDescription.ejbSelectFiltered",
        query = "SELECT DISTINCT o FROM CostDescription o WHERE"
        + " (?1 IS NULL OR o.description LIKE ?1)"
    ),
    @NamedQuery(
        name = "CostDescription.getMaxId",
        query = "SELECT MAX(o.pk.id) FROM CostDescription o"
    )
})
public class CostDescription
        extends AbstractCalrabex5EntityBean
        implements CostDescriptionLocal {

    @EmbeddedId
    private CostDescriptionPrimaryKey pk;
    private String description;
    // Only stored and returned here; no method in this class reads it for any decision.
    private String lockingUser;

    @Override
    public CostDescriptionPrimaryKey getPrimaryKey() {
        return pk;
    }

    public int getId() {
        return pk.getId();
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getLockingUser() {
        return lockingUser;
    }

    @Override
    public void setLockingUser(String lockingUser) {
        this.lockingUser = lockingUser;
    }

    @Override
    public final void setDescription(final String description) {
        this.description = description;
    }


    // Passes "CD" to the parent; the public constructor reaches the parent through this call, and
    // it leaves pk and description unset.
    protected CostDescription() {
        super("CD");
    }

    // The description starts as the current time in milliseconds written in decimal, so a newly
    // built entity never starts with a null description.
    public CostDescription(final int id) {
        this();
        this.pk = new CostDescriptionPrimaryKey();
        this.pk.setId(id);
        this.description = Long.toString(System.currentTimeMillis());
    }

    // Only acts when the description was set to null before the insert; for id 7 it then becomes
    // "7".
    @PostPersist
    public void postPersist() {
        if (getDescription() == null) {
            setDescription(Integer.toString(pk.getId()));
        }
    }

    @PreRemove
    public void preRemove() {
    }

    // Adds one CostDescription element with the id and the description to the result that the
    // parent builds.
    @Override
    public final XMLResult toXML(Document document, int depth) {
        XMLResult result = super.toXML(document, depth);
        Element element = result.addElement("CostDescription");
        XMLUtil.setAttribute(element, "id", pk.getId());
        XMLUtil.setAttribute(element, "description", description);
        return result;
    }

    @Override
    public final String toString() {
        return String.format("%s(pk=%s)", super.toString(), pk);
    }

}
