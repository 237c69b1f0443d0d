/*
 * Stores a named group of users and offers it as a JPA entity, a JAXB root element, a DTO and a
 * DOM fragment. The group owns its GroupUser links through a cascade-persist one-to-many, so
 * persisting the group also persists the new links added to it. The key object pk must exist
 * before getId or toXML run: the int constructor creates it, and JAXB gets one from
 * beforeUnmarshal. The copy constructor needs an EntityManager so it can number the new links
 * after the current highest GroupUser id.
 */
package de.calrabex.entities.persongroup;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.groupuser.GroupUser;
import de.calrabex.util.xml.XMLUtil;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * In PersonGroup.ejbSelectFiltered a null parameter switches its condition off, so passing null
 * for both returns every group, while non-null values act as LIKE patterns.
 */
@Entity
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@NamedQueries(value = {
        @NamedQuery(
                name = "PersonGroup.listBindings",
                query = "SELECT DISTINCT g.name, NEW de.calrabex.entities.persongroup.PersonGroupPrimaryKey(g.pk.id) FROM PersonGroup g"
        ),
        @NamedQuery(
                name = "PersonGroup.findAll",
                query = "SELECT DISTINCT g FROM PersonGroup g"
        ),
        @NamedQuery(
                name = "PersonGroup.findByName",
                query = "SELECT DISTINCT g FROM PersonGroup g WHERE g.name = ?1"
        ),
        @NamedQuery(
                name = "PersonGroup.ejbSelectFiltered",
                query = "SELECT DISTINCT g FROM PersonGroup g WHERE (?1 IS NULL OR g.name LIKE ?1) AND (?2 IS NULL OR g.description LIKE ?2)"
        ),
        @NamedQuery(
                name = "PersonGroup.getMaxId",
                query = "SELECT MAX(g.pk.id) FROM PersonGroup g"
        )
})
public class PersonGroup extends AbstractCalrabex5EntityBean {

    @EmbeddedId
    private PersonGroupPrimaryKey pk;

    @XmlAttribute
    private String name = Long.toString(System.currentTimeMillis());

    @XmlAttribute
    private String description;

    // Inverse side of the relation: the personGroup field of GroupUser holds the join, so each
    // link must point at this group itself to be stored with it.
    @XmlElement
    @OneToMany(cascade = CascadeType.PERSIST, mappedBy = "personGroup")
    private Collection<GroupUser> groupUsers;

    private String lockingUser;

    @Override
    public PersonGroupPrimaryKey getPrimaryKey() {
        return pk;
    }

    @XmlAttribute
    public int getId() {
        // Throws NullPointerException while pk is unset, as after the protected no-arg constructor
        // alone.
        return pk.getId();
    }

    private void setId(int id) {
        pk.setId(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // A null argument is ignored, so neither this setter nor edit can make the name null.
        if (name != null) {
            this.name = name;
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Collection<GroupUser> getGroupUsers() {
        return groupUsers;
    }

    public void setGroupUsers(Collection<GroupUser> groupUsers) {
        this.groupUsers = groupUsers;
    }

    @Override
    public String getLockingUser() {
        return this.lockingUser;
    }

    @Override
    public void setLockingUser(String lockingUser) {
        this.lockingUser = lockingUser;
    }

    protected PersonGroup() {
        super("PG");
    }

    public PersonGroup(int id) {
        this();
        pk = new PersonGroupPrimaryKey(id);
    }

    public PersonGroup(EntityManager em, PersonGroup source, int id) {
        this(id);
        if (source != null) {
            // The new name is this group's default timestamp plus the source name, e.g.
            // "1700000000000 copy of Sales".
            this.name = this.name + " copy of " + source.getName();
            this.description = source.getDescription();
            this.groupUsers = new LinkedList<>();
            // Link ids continue from the highest existing GroupUser id, and MAX over no rows gives
            // null, which is treated as 0; e.g. a maximum of 7 with three source links gives new
            // ids 8, 9 and 10, each for the same user.
            Integer maxId = (Integer) em.createNamedQuery("GroupUser.getMaxId").getSingleResult();
            if (maxId == null) {
                maxId = 0;
            }
            for (GroupUser gu : source.getGroupUsers()) {
                this.groupUsers.add(new GroupUser(++maxId, this, gu.getUser()));
            }
        }
    }

    @PreRemove
    public void preRemove() {
        processRemove();
    }

    @PostPersist
    public void ejbPostCreate() {
        processPostCreate();
    }

    public void edit(final Map source) {
        // Only keys present in the map are applied: a "name" key mapped to null leaves the name
        // unchanged, while a "description" key mapped to null clears it. The values must be
        // Strings or the cast fails.
        if (source.containsKey("name")) {
            setName((String) source.get("name"));
        }
        if (source.containsKey("description")) {
            setDescription((String) source.get("description"));
        }
    }

    public PersonGroupDTO view() {
        return new PersonGroupDTO(getId(), getName(), getDescription(), getGroupUsers());
    }

    @Override
    public final XMLResult toXML(final Document document, final int depth) {
        final XMLResult result = super.toXML(document, depth);
        // The element is named DistributionList, and the XML of each group user is merged in as
        // its children at the same depth.
        final Element element = result.addElement("DistributionList");

        XMLUtil.setAttribute(element, "id", pk.getId());
        XMLUtil.setAttribute(element, "name", name);
        XMLUtil.setAttribute(element, "description", description);

        for (GroupUser groupUser : groupUsers) {
            result.mergeAsChildren(groupUser.toXML(document, depth));
        }

        return result;
    }

    /**
     * XML Unmarshalling: JAXB method called before a corresponding object is read in.
     * Instantiates a primary key so the following getters and setters do not fail with NPE
     *
     * @param u     JAXB unmarshaller
     * @param event the parent object
     */
    private final void beforeUnmarshal(Unmarshaller u, Object event) {
        pk = new PersonGroupPrimaryKey();
    }

}
