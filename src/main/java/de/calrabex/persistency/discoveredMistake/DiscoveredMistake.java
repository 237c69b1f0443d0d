/*
 * Persists an error found during a complaint clarification, stored under a numeric key and owned
 * by one Clarification. It links the error to its failure class, the part version, the
 * manufacturing method and the potential failure, and it owns its causes and document links. The
 * copy constructor clones an existing error into another clarification and persists deep copies of
 * its causes and links with freshly allocated ids. The JPA callbacks forward creation and removal
 * to the base bean. toXML exports the attributes and recurses into related entities down to a
 * given depth.
 */
package de.calrabex.persistency.discoveredMistake;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.failureclass.FailureClass;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.discoveredmistakedocumentlink.DiscoveredMistakeDocumentLink;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;
import de.calrabex.util.xml.XMLUtil;

import java.net.URI;
import java.util.Collection;
import java.util.LinkedList;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * getMaxId returns the highest discoveredMistakeId in use, or null when the table is empty,
 * because SQL MAX over no rows yields null.
 */
@Entity
@NamedQuery(name = "DiscoveredMistake.getMaxId",
query = "SELECT MAX(o.pk.discoveredMistakeId) FROM DiscoveredMistake o")
public class DiscoveredMistake extends AbstractCalrabex5EntityBean implements DiscoveredMistakeLocal {

    /**
     * Der Primärschlüssel der Entity-Bean.
     */
    @EmbeddedId
    private DiscoveredMistakePK pk;
    
    /* 
     * Beziehungen 
     */
    /**
     * Die Klärung, zu der die entdeckte Fehler gehören.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST})
    @JoinColumn(name = "clarificationId", referencedColumnName = "ID")
    private Clarification clarification;

    /*
     * Beziehungen zu Attributen 
     */
    /**
     * Die Fehlerklasse.
     */
    @ManyToOne
    @JoinColumn(name = "failureClassId", referencedColumnName = "ID_FEHLERKLASSE")
    private FailureClass failureClass;

    /**
     * The join uses both the part id and the part version, so the link points at one specific
     * version of a part, not at the part in general.
     */
    @ManyToOne
    @JoinColumns(value = {
        @JoinColumn(name = "actualDefectivePartId", referencedColumnName = "ID_TEIL"),
        @JoinColumn(name = "actualDefectivePartVersion", referencedColumnName = "ID_TEILEVERSION")
    })
    private Part actualDefectivePart;

    /**
     * Joined on the manufacturing method's VBFERTID column. toXML exports it as
     * manufacturingMethodId and, when the depth is above 0, as a reference.
     */
    @ManyToOne
    @JoinColumn(name = "manufacturingMethodId", referencedColumnName = "VBFERTID")
    private ManufacturingMethod manufacturingMethod;

    /**
     * Anzahl der entdeckten fehlerhaften Teile.
     */
    private Integer quantity;

    /**
     * Einheit, in dem die Anzahl der fehlerhaften Teile angegeben wird
     */
    private String unit;
    /**
     * Anteil
     */
    @Column(name = "share_")
    private Double share;
    /**
     * The six info fields are free-text columns. They are copied verbatim by the copy constructor
     * and exported under the same names by toXML.
     */
    private String info1;
    private String info2;
    private String info3;
    private String info4;
    private String info5;
    private String info6;
    private String note;

    /**
     * Stored in the mistakeId column but exposed through getPotentialFailure and
     * setPotentialFailure.
     */
    @ManyToOne
    @JoinColumn(name = "mistakeId", referencedColumnName = "ID_FEHLER")
    private PotentialFailure mistake;
    
    /**
     * Benutzer, der den Fehler bearbeitet
     */
    private String lockingUser;
    
    /**
     * Kept as a String so it can be persisted directly. getPictureURI and setPictureURI convert it
     * to and from java.net.URI.
     */
    private String pictureURI;
    /**
     * Wiederholfehler
     */
    private Boolean multiplyRecurringFailure;
    //
    // Objektbeziehungen
    //
    /**
     * Die Fehlerursachen.
     */
    @OneToMany(mappedBy = "discoveredMistake", cascade = {CascadeType.PERSIST, CascadeType.REMOVE})
    private Collection<Cause> causes;
    /**
     * Die DiscoveredMistakeDocumentLinks
     */
    @OneToMany(mappedBy = "discoveredMistake", cascade = {CascadeType.PERSIST, CascadeType.REMOVE})
    private Collection<DiscoveredMistakeDocumentLink> discoveredMistakeDocumentLinks;

    /** Creates a new instance of DiscoveredMistake */
    protected DiscoveredMistake() {
        // Every construction path passes the tag "DM" to the base entity bean, including the JPA
        // instantiation path.
        super("DM");
    }

    /**
     * The clarification must already reach a complaint subject with a part. Otherwise the chained
     * getters throw a NullPointerException before the error exists. The error's own part defaults
     * to that subject part, and the recurring-failure flag starts as FALSE instead of null.
     */
    public DiscoveredMistake(int discoveredMistakeId, final Clarification clarification) {
        this();
        pk = new DiscoveredMistakePK(discoveredMistakeId);

        this.clarification = clarification;
        this.actualDefectivePart = clarification.getComplaint().getComplaintSubject().getPart();
        this.multiplyRecurringFailure = Boolean.FALSE;
    }

    /**
     * Runs after the insert, so the base bean's create processing sees the persisted key.
     */
    @PostPersist
    public void postPersist() {
        processPostCreate();
    }

    /**
     * Scalar and reference attributes are shared from the source, but the clarification is the new
     * one passed in. The source's part overrides the default that the chained constructor takes
     * from the complaint subject. Both of the source's collections are walked, so they must be
     * non-null.
     */
    public DiscoveredMistake(EntityManager em, Person user, int discoveredMistakeId, final Clarification clarification, final DiscoveredMistake other) {
        this(discoveredMistakeId, clarification);
        this.failureClass = other.failureClass;
        this.actualDefectivePart = other.actualDefectivePart;
        this.quantity = other.quantity;
        this.unit = other.unit;
        this.share = other.share;
        this.info1 = other.info1;
        this.info2 = other.info2;
        this.info3 = other.info3;
        this.info4 = other.info4;
        this.info5 = other.info5;
        this.info6 = other.info6;
        this.manufacturingMethod = other.manufacturingMethod;
        this.note = other.note;
        this.mistake = other.mistake;
        this.pictureURI = other.pictureURI;
        this.multiplyRecurringFailure = other.multiplyRecurringFailure;

        causes = new LinkedList<>();
        // New cause ids continue from the current maximum, or start at 1 on an empty table.
        // Example: with maximum 41 and three source causes, the copies get 42, 43 and 44.
        Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("Cause.getMaxId"));
        int id = maxId == null ? 0 : maxId.intValue();
        for (Cause cause : other.causes) {
            Cause created = new Cause(em, user, ++id, this, cause);
            causes.add(created);
            em.persist(created);
        }
        
        // Document links get their ids in the same way as the causes, from their own maximum. The
        // id counter restarts from that maximum, so the two sequences are independent. Each copy
        // is persisted as soon as it is built.
        discoveredMistakeDocumentLinks = new LinkedList<>();
        maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("DiscoveredMistakeDocumentLink.getMaxId"));
        id = maxId == null ? 0 : maxId.intValue();
        for (DiscoveredMistakeDocumentLink link : other.discoveredMistakeDocumentLinks) {
            DiscoveredMistakeDocumentLink created = new DiscoveredMistakeDocumentLink(++id, this, link);
            discoveredMistakeDocumentLinks.add(created);
            em.persist(created);
        }
    }

    /**
     * Runs before the delete, together with the REMOVE cascade on causes and document links, which
     * deletes those children with this error.
     */
    @PreRemove
    protected void preRemove() {
        super.processRemove();
    }

    /**
     * Liefert den Primärschlüssel der Entity-Bean zurück.
     *
     * @return die ID der Entity-Bean.
     */
    @Override
    public DiscoveredMistakePK getPrimaryKey() {
        return pk;
    }

    @Override
    public int getDiscoveredMistakeId() {
        // The numeric id is held only inside the embedded key, so pk must be set, which both
        // public constructors do.
        return pk.getDiscoveredMistakeId();
    }

    @Override
    public Clarification getClarification() {
        return clarification;
    }

    @Override
    public void setClarification(final Clarification clarification) {
        this.clarification = clarification;
    }

    @Override
    public Collection<Cause> getCauses() {
        return causes;
    }

    @Override
    public void setCauses(Collection<Cause> causes) {
        this.causes = causes;
    }

    @Override
    public Collection<DiscoveredMistakeDocumentLink> getDiscoveredMistakeDocumentLinks() {
        return discoveredMistakeDocumentLinks;
    }

    @Override
    public void setDiscoveredMistakeDocumentLinks(Collection<DiscoveredMistakeDocumentLink> discoveredMistakeDocumentLinks) {
        this.discoveredMistakeDocumentLinks = discoveredMistakeDocumentLinks;
    }

    @Override
    public FailureClass getFailureClass() {
        return failureClass;
    }

    @Override
    public void setFailureClass(FailureClass failureClass) {
        this.failureClass = failureClass;
    }

    @Override
    public Part getActualDefectivePart() {
        return actualDefectivePart;
    }

    @Override
    public void setActualDefectivePart(Part actualDefectivePart) {
        this.actualDefectivePart = actualDefectivePart;
    }

    @Override
    public ManufacturingMethod getManufacturingMethod() {
        return manufacturingMethod;
    }

    @Override
    public void setManufacturingMethod(ManufacturingMethod manufacturingMethod) {
        this.manufacturingMethod = manufacturingMethod;
    }

    @Override
    public Integer getQuantity() {
        return quantity;
    }

    @Override
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public Double getShare() {
        return share;
    }

    @Override
    public void setShare(Double share) {
        this.share = share;
    }

    @Override
    public String getInfo1() {
        return info1;
    }

    @Override
    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    @Override
    public String getInfo2() {
        return info2;
    }

    @Override
    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    @Override
    public String getInfo3() {
        return info3;
    }

    @Override
    public void setInfo3(String info3) {
        this.info3 = info3;
    }

    @Override
    public String getInfo4() {
        return info4;
    }

    @Override
    public void setInfo4(String info4) {
        this.info4 = info4;
    }

    @Override
    public String getInfo5() {
        return info5;
    }

    @Override
    public void setInfo5(String info5) {
        this.info5 = info5;
    }

    @Override
    public String getInfo6() {
        return info6;
    }

    @Override
    public void setInfo6(String info6) {
        this.info6 = info6;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public PotentialFailure getPotentialFailure() {
        return mistake;
    }

    @Override
    public void setPotentialFailure(PotentialFailure mistake) {
        this.mistake = mistake;
    }

    @Override
    public URI getPictureURI() {
        // A null column gives null. URI.create throws IllegalArgumentException if the stored text
        // is not a valid URI.
        return pictureURI == null ? null : URI.create(pictureURI);
    }

    @Override
    public void setPictureURI(URI pictureURI) {
        // Stores the URI's string form, so a URI read back through the getter equals the one set.
        this.pictureURI = pictureURI == null ? null : pictureURI.toString();
    }

    @Override
    public Boolean getMultiplyRecurringFailure() {
        return multiplyRecurringFailure;
    }

    @Override
    public void setMultiplyRecurringFailure(Boolean multiplyRecurringFailure) {
        this.multiplyRecurringFailure = multiplyRecurringFailure;
    }

    @Override
    protected final Object getParentPK() {
        // The parent key is the owning clarification's key, so this needs a non-null
        // clarification.
        return clarification.getPrimaryKey();
    }

    @Override
    public final XMLResult toXML(final Document document, final int depth) {
        // Builds on the base bean's result and adds one DiscoveredMistake element whose attributes
        // hold the scalar values and the ids of the related entities.
        XMLResult result = super.toXML(document, depth);
        Element root = result.addElement("DiscoveredMistake");
        XMLUtil.setAttribute(root, "id", Integer.toString(pk.getDiscoveredMistakeId()));

        if (failureClass != null) {
            XMLUtil.setAttribute(root, "failureClassId", failureClass.getId());
        }
        // The attribute named actualDefectivePartId carries the part's name, not its id or
        // version.
        if (actualDefectivePart != null) {
            XMLUtil.setAttribute(root, "actualDefectivePartId", actualDefectivePart.getName());
        }
        XMLUtil.setAttribute(root, "quantity", quantity);
        XMLUtil.setAttribute(root, "unit", unit);
        XMLUtil.setAttribute(root, "share", share);
        XMLUtil.setAttribute(root, "info1", info1);
        XMLUtil.setAttribute(root, "info2", info2);
        XMLUtil.setAttribute(root, "info3", info3);
        XMLUtil.setAttribute(root, "info4", info4);
        XMLUtil.setAttribute(root, "info5", info5);
        XMLUtil.setAttribute(root, "info6", info6);
        XMLUtil.setAttribute(root, "manufacturingMethodId", manufacturingMethod == null ? null : manufacturingMethod.getManufacturingMethodId());
        XMLUtil.setAttribute(root, "note", note);
        XMLUtil.setAttribute(root, "mistakeId", mistake == null ? null : mistake.getId());
        XMLUtil.setAttribute(root, "pictureURI", pictureURI);
        XMLUtil.setAttribute(root, "multiplyRecurringFailure", multiplyRecurringFailure);

        // Related entities are added as references only while depth is positive, each exported one
        // level shallower. For example, depth 1 adds the failure class and the other related
        // entities at depth 0, and depth 0 adds none of them.
        if (depth > 0) {
            final int newDepth = depth - 1;
            if (failureClass != null) {
                result.mergeAsRefs(failureClass.toXML(document, newDepth));
            }
            if (actualDefectivePart != null) {
                result.mergeAsRefs(actualDefectivePart.toXML(document, newDepth));
            }
            if (manufacturingMethod != null) {
                result.mergeAsRefs(manufacturingMethod.toXML(document, newDepth));
            }
            if (mistake != null) {
                result.mergeAsRefs(mistake.toXML(document, newDepth));
            }
        }
        // Causes and document links are always merged as children, at the same depth and not a
        // decremented one, so the depth limit does not cut them off.
        for (Cause cause : causes) {
            result.mergeAsChildren(cause.toXML(document, depth));
        }
        for (DiscoveredMistakeDocumentLink link : discoveredMistakeDocumentLinks) {
            result.mergeAsChildren(link.toXML(document, depth));
        }
        return result;
    }

    @Override
    public String getLockingUser() {
        return lockingUser;
    }

    /**
     * Stores the user name as given, with no check against a current lock.
     */
    @Override
    public void setLockingUser(String lockingUser) {
        this.lockingUser = lockingUser;
    }
}
