/*
 * Persists one row of PersonGroupMember, linking a Person to a PersonGroup under an embedded key
 * that carries an integer id. The constructors set the key and group, and optionally the user. The
 * persistence lifecycle hooks forward to the inherited processPostCreate and processRemove. toXML
 * renders the membership as a Member element that can pull in the user's own XML. getParentPK
 * reaches through the group, so the group must be set before the base class asks for it.
 */
package de.calrabex.entities.groupuser;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.ExternalPersonXmlAdapter;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.persongroup.PersonGroup;
import de.calrabex.util.xml.XMLUtil;

import javax.persistence.Cacheable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * With XmlAccessType.NONE, JAXB binds only the annotated user field, written through
 * ExternalPersonXmlAdapter. The getMaxId query returns the largest key id, or null when the table
 * is empty.
 */
@XmlAccessorType(value = XmlAccessType.NONE)
@Entity
@NamedQuery(name = "GroupUser.getMaxId", query = "SELECT MAX(g.pk.id) FROM GroupUser g")
@Table(name = "PersonGroupMember")
@Cacheable(false)
public class GroupUser extends AbstractCalrabex5EntityBean
        implements GroupUserLocal
{

    @EmbeddedId
    private GroupUserPK pk;

    @XmlAttribute
    @ManyToOne
    @JoinColumn(name = "userId", referencedColumnName = "ID_BENUTZER")
    @XmlJavaTypeAdapter(ExternalPersonXmlAdapter.class)
    private Person user;

    @ManyToOne
    @JoinColumn(name = "personGroupId", referencedColumnName = "ID")
    private PersonGroup personGroup;

    private String lockingUser;

    @Override
    public GroupUserPK getPrimaryKey() {
        return pk;
    }

    @Override
    public int getRecordId() {
        return pk.getId();
    }

    /**
     * Builds a fresh key object instead of changing the existing one, so any other reference to
     * the old key keeps its id.
     */
    private void setRecordId(int recordId) {
        pk = new GroupUserPK();
        pk.setId(recordId);
    }

    @Override
    public Person getUser() {
        return user;
    }

    @Override
    public void setUser(Person user) {
        this.user = user;
    }

    @Override
    public PersonGroup getGroup() {
        return personGroup;
    }

    public void setGroup(PersonGroup personGroup) {
        this.personGroup = personGroup;
    }

    @Override
    public String getLockingUser() {
        return lockingUser;
    }

    @Override
    public void setLockingUser(String userId) {
        this.lockingUser = userId;
    }

    /**
     * JPA needs a no-argument constructor; every constructor ends up here, so the "GU" tag always
     * reaches the base class.
     */
    protected GroupUser() {
        super("GU");
    }

    public GroupUser(
            final int id,
            final PersonGroup personGroup) {
        // Runs first so the base class is set up before the key and group are assigned.
        this();
        this.personGroup = personGroup;
        this.pk = new GroupUserPK();
        this.pk.setId(id);
    }

    public GroupUser(
            final int id,
            final PersonGroup personGroup,
            final Person user) {
        // Chains to the two-argument constructor, so the key and group are set the same way in
        // both, and then adds the user.
        this(id, personGroup);
        this.user = user;
    }

    /**
     * Called by the persistence provider after the entity has been made persistent.
     */
    @PostPersist
    public void ejbPostCreate() {
        processPostCreate();
    }

    /**
     * Called by the persistence provider before the entity is removed.
     */
    @PreRemove
    public void ejbRemove() {
        processRemove();
    }

    /**
     * Throws NullPointerException when no group is set, for example on an instance built with the
     * protected constructor.
     */
    @Override
    protected Object getParentPK() {
        return getGroup().getPrimaryKey();
    }

    @Override
    public final XMLResult toXML(Document document, int depth) {
        // The Member element is appended to the result that the base class has already started.
        final XMLResult result = super.toXML(document, depth);

        final Element n = result.addElement("Member");

        // Attribute
        XMLUtil.setAttribute(n, "id", pk.getId());

        // A missing user or group leaves out its attribute instead of failing.
        if (user != null) {
            XMLUtil.setAttribute(n, "userId", user.getId());
        }

        if (personGroup != null) {
            XMLUtil.setAttribute(n, "groupId", personGroup.getId());
        }

        // The user is rendered one level shallower. With depth 2 the user's toXML gets 1; with
        // depth 0 or below, only the id attributes are written.
        if (depth > 0) {
            depth--;
            if (user != null) {
                result.mergeAsRefs(user.toXML(document, depth));
            }
        }

        return result;
    }
}
