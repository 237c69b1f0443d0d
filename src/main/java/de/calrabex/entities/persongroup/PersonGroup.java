/*
 * Represents a group of persons as a JPA entity that can also be mapped to and from XML with JAXB.
 * Its key is an embedded integer id, and its members are GroupUser rows that are persisted and
 * removed together with the group. The copy constructor builds a new group from an existing one
 * and gives each copied member a fresh record id, counting up from the current maximum. view()
 * turns the entity into a PersonGroupDTO, and toXML() writes a DistributionList element followed
 * by each member's own XML.
 */
package de.calrabex.entities.persongroup;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.common.util.idgen.IdAllocation;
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

@Entity
@XmlRootElement()
@XmlAccessorType(XmlAccessType.NONE)
@NamedQueries({
    // Each row pairs a group name with a key built from its id.
    @NamedQuery(name = "PersonGroup.listBindings",
    query = "SELECT DISTINCT g.name, NEW de.calrabex.entities.persongroup.PersonGroupPrimaryKey(g.pk.id) FROM PersonGroup g"),
    @NamedQuery(name = "PersonGroup.findAll",
    query = "SELECT DISTINCT g FROM PersonGroup g"),
    @NamedQuery(name = "PersonGroup.findByName",
    query = "SELECT DISTINCT g FROM PersonGroup g "
            + "WHERE g.name = ?1"),
    @NamedQuery(name = "PersonGroup.ejbSelectFiltered",
    query = "SELECT DISTINCT g FROM PersonGroup g "
            + "WHERE (?1 IS NULL OR g.name LIKE ?1) "
            + "AND (?2 IS NULL OR g.description LIKE ?2)"),
    @NamedQuery(name = "PersonGroup.getMaxId",
    query = "SELECT MAX(g.pk.id) FROM PersonGroup g")
})
public class PersonGroup extends AbstractCalrabex5EntityBean {

    @EmbeddedId
    private PersonGroupPrimaryKey pk;
    @XmlAttribute
    private String name = Long.toString(System.currentTimeMillis());
    @XmlAttribute
    private String description;
    // Saving or deleting the group also saves or deletes its members; the GroupUser side owns the
    // link through its personGroup field.
    @XmlElement
    @OneToMany(mappedBy = "personGroup", cascade = {CascadeType.PERSIST, CascadeType.REMOVE})
    private Collection<GroupUser> groupUsers;
    private String lockingUser;

    @Override
    public PersonGroupPrimaryKey getPrimaryKey() {
        return pk;
    }

    // Exposed to JAXB as an attribute; on unmarshal the private setId writes into pk, so pk must
    // already exist (see beforeUnmarshal).
    @XmlAttribute
    public int getId() {
        return pk.getId();
    }

    private void setId(int id) {
        pk.setId(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (name != null) {
            // a null name keeps the current one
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
        return lockingUser;
    }

    @Override
    public void setLockingUser(String lockingUser) {
        this.lockingUser = lockingUser;
    }

    protected PersonGroup() {
        // Leaves pk null; JPA or beforeUnmarshal fills it in later.
        super("PG");
    }

    public PersonGroup(int id) {
        this();
        this.pk = new PersonGroupPrimaryKey(id);
    }

    // The copy starts from the default timestamp name, so copying "Sales" gives "<millis> copy of
    // Sales". Members get ids after the current GroupUser maximum: with max 7 and two source
    // members, they get 8 and 9, or 1 and 2 when the table is empty. With a null toCopy, only the
    // id is set.
    public PersonGroup(EntityManager em, PersonGroup toCopy, int id) {
        this(id);
        if (toCopy != null) {
            name = name + " copy of " + toCopy.getName();
            description = toCopy.getDescription();
            //FIXME may cause duplicate group users in case of parallel copies
            groupUsers = new LinkedList<>();
            Integer max = (Integer) IdAllocation.maxId(em.createNamedQuery("GroupUser.getMaxId"));
            int nextId = max == null ? 0 : max;
            for (GroupUser toCopyGU : toCopy.getGroupUsers()) {
                groupUsers.add(new GroupUser(++nextId, this, toCopyGU.getUser()));
            }
        }
    }

    // JPA lifecycle callback that hands removal to the base class's processRemove.
    @PreRemove
    public void preRemove() {
        processRemove();
    }

    // Runs after the insert, so the id and members are already persistent when processPostCreate
    // runs.
    @PostPersist
    public void ejbPostCreate() {
        processPostCreate();
    }

    // A key that is present with a null value keeps the name, because setName ignores null, but
    // clears the description. A value that is not a String throws ClassCastException.
    public void edit(Map m) {
        if (m.containsKey("name")) {
            setName((String) m.get("name"));
        }
        if (m.containsKey("description")) {
            setDescription((String) m.get("description"));
        }
    }

    public PersonGroupDTO view() {
        return new PersonGroupDTO(getId(), getName(), getDescription(), getGroupUsers());
    }

    @Override
    public final XMLResult toXML(Document doc, int depth) {

        XMLResult result = super.toXML(doc, depth);
        Element dl = result.addElement("DistributionList");

        XMLUtil.setAttribute(dl, "id", pk.getId());
        XMLUtil.setAttribute(dl, "name", name);
        XMLUtil.setAttribute(dl, "description", description);

        for (GroupUser groupUser : groupUsers) {
            result.mergeAsChildren(groupUser.toXML(doc, depth));
        }
        return result;
    }

    // JAXB calls this hook before it fills any fields, so setId has a key object to write into.
    private final void beforeUnmarshal(Unmarshaller unmarshaller, Object parent) {
        pk = new PersonGroupPrimaryKey();
    }

}
