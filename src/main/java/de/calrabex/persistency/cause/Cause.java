/*
 * Models the final cause of a discovered mistake as a JPA entity. It holds an integer key, links
 * to the mistake, machine, tool, cost centres, cause group, supplier, person and potential
 * failure, six free info texts, a note, a share and its seized measures. A Cause is built either
 * bare, with an id and a mistake, or as a copy of a template whose seized measures are duplicated,
 * persisted and numbered above the current maximum. Callbacks pass creation and removal to
 * inherited processing, getParentPK ties the key to the owning mistake, and toXML writes
 * attributes, references and child measures.
 */
package de.calrabex.persistency.cause;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.causegroup.CauseGroup;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.machine.Machine;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.entities.supplier.Supplier;
import de.calrabex.entities.tool.Tool;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;
import de.calrabex.util.xml.XMLUtil;

import java.util.Collection;
import java.util.LinkedList;
import java.util.logging.Logger;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.PostPersist;
import javax.persistence.PostRemove;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * finale Fehlerursache: Eine ausgesonderter Fehler mit kompletter Information für die Auswertung
 */
@Entity
@NamedQuery(name = "Cause.getMaxId", query = "SELECT MAX(o.pk.id) FROM Cause o")
public class Cause extends AbstractCalrabex5EntityBean implements CauseLocal {

    public static final Logger logger = Logger.getLogger(Cause.class.getName());

    /**
     * Embedded key object. The constructors here set only its id, and getId and toXML read through
     * it, so it must exist before either is used.
     */
    @EmbeddedId
    private CausePK pk;

    /**
     * Persisting a Cause also persists a mistake that is not yet stored; this mistake's primary
     * key is what getParentPK returns.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST})
    @JoinColumn(name = "mistakeId", referencedColumnName = "DISCOVEREDMISTAKEID")
    private DiscoveredMistake discoveredMistake;

    @ManyToOne
    @JoinColumn(name = "machineId", referencedColumnName = "ID_PRODUKTIONSEINHEIT")
    private Machine machine;

    @ManyToOne
    @JoinColumn(name = "toolId", referencedColumnName = "ID_PRODUKTIONSEINHEIT")
    private Tool tool;

    @ManyToOne
    @JoinColumn(name = "causingCostCentreId", referencedColumnName = "id_kostenstelle")
    private CostCentre causingCostCentre;

    @ManyToOne
    @JoinColumn(name = "causeGroupId", referencedColumnName = "ID_FEHLERURSACHENGRUPPE")
    private CauseGroup causeGroup;

    private String info1;
    private String info2;
    private String info3;
    private String info4;
    private String info5;
    private String info6;

    @ManyToOne
    @JoinColumn(name = "causingSupplierId", referencedColumnName = "ID_ADRESSE")
    private Supplier causingSupplier;

    @ManyToOne
    @JoinColumn(name = "causingPersonId", referencedColumnName = "ID_BENUTZER")
    private Person causingPerson;

    @ManyToOne
    @JoinColumn(name = "causingDepartmentId", referencedColumnName = "id_kostenstelle")
    private CostCentre causingDepartment;

    private String note;

    /**
     * Exposed through getCause and setCause and written under the name causeId, matching the join
     * column. Persisting cascades to a potential failure that is not yet stored.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST})
    @JoinColumn(name = "causeId", referencedColumnName = "ID_FEHLER")
    private PotentialFailure potentialFailure;

    @Column(name = "share_")
    private Double share;

    /**
     * Owned from the SeizedMeasure side through its cause field; persisting or removing a Cause
     * cascades to every measure in this collection.
     */
    @OneToMany(mappedBy = "cause", cascade = {CascadeType.PERSIST, CascadeType.REMOVE})
    private Collection<SeizedMeasure> seizedMeasures;
    private String lockingUser;

    /**
     * No-argument constructor for JPA. It passes the prefix CA to the base and leaves pk null.
     */
    protected Cause() {
        super("CA");
    }

    /**
     * Builds a fresh key with the given id; every other field stays null, seizedMeasures included.
     */
    public Cause(final int id, final DiscoveredMistake discoveredMistake) {
        this();
        pk = new CausePK();
        pk.setId(id);
        this.discoveredMistake = discoveredMistake;
    }

    /**
     * manager is used to read the current maximum measure id and to persist the copies, and user
     * is handed to each copied measure. templ and its seized measures collection must be non-null.
     * Linked entities are shared with the template by reference, not cloned, and lockingUser is
     * not copied.
     */
    public Cause(final EntityManager manager, final Person user, final int id, final DiscoveredMistake discoveredMistake, final Cause templ) {
        this(id, discoveredMistake);
        // copy all data of the template, its seized measures get copied under new ids
        this.machine = templ.machine;
        this.tool = templ.tool;
        this.causingCostCentre = templ.causingCostCentre;
        this.causeGroup = templ.causeGroup;
        this.info1 = templ.info1;
        this.info2 = templ.info2;
        this.info3 = templ.info3;
        this.info4 = templ.info4;
        this.info5 = templ.info5;
        this.info6 = templ.info6;
        this.causingSupplier = templ.causingSupplier;
        this.causingPerson = templ.causingPerson;
        this.causingDepartment = templ.causingDepartment;
        this.note = templ.note;
        this.potentialFailure = templ.potentialFailure;
        this.share = templ.share;
        this.seizedMeasures = new LinkedList<SeizedMeasure>();
        // The highest stored SeizedMeasure id is read once, before the loop. When no measure
        // exists yet the result is null, so numbering starts at 1.
        Integer max = ((Integer) IdAllocation.maxId(manager.createNamedQuery("SeizedMeasure.getMaxId")));
        int maxId = max == null ? 0 : max.intValue();
        // Ids are handed out from the current maximum plus one. Example: with a maximum of 7 and
        // three template measures, the copies get 8, 9 and 10.
        for (final SeizedMeasure templSeizedMeasure : templ.getSeizedMeasures()) {
            // The pre-increment takes the next id before the copy is built. Each copy is added to
            // this cause and persisted through the manager at once.
            final SeizedMeasure seizedMeasure = new SeizedMeasure(manager, ++maxId, user, this, templSeizedMeasure);
            this.seizedMeasures.add(seizedMeasure);
            manager.persist(seizedMeasure);
        }
    }

    /**
     * JPA calls this after the insert, and it delegates to the inherited post-create processing.
     */
    @PostPersist
    public void postCreate() {
        processPostCreate();
    }

    /**
     * JPA calls this after the delete operation for this entity, later than the PreRemove hook
     * that AbstractOccuredCost uses.
     */
    @PostRemove
    public void ejbRemove() {
        processRemove();
    }

    @Override
    public CausePK getPrimaryKey() {
        return pk;
    }

    /**
     * Requires pk to be set, as the two constructors that take an id do.
     */
    public int getId() {
        return pk.getId();
    }

    @Override
    public DiscoveredMistake getDiscoveredMistake() {
        return discoveredMistake;
    }

    @Override
    public void setDiscoveredMistake(DiscoveredMistake discoveredMistake) {
        // Changing the mistake also changes the parent key returned by getParentPK.
        this.discoveredMistake = discoveredMistake;
    }

    /**
     * Like the other id getters here, this returns null for an unset link instead of failing, and
     * otherwise the linked entity's own id.
     */
    @Override
    public String getMachineId() {
        return machine == null ? null : machine.getMachineId();
    }

    public Machine getMachine() {
        return machine;
    }

    @Override
    public void setMachine(final Machine machine) {
        this.machine = machine;
    }

    @Override
    public String getToolId() {
        return tool == null ? null : tool.getToolId();
    }

    public Tool getTool() {
        return tool;
    }

    @Override
    public void setTool(final Tool tool) {
        this.tool = tool;
    }

    @Override
    public String getCausingCostCentreId() {
        return causingCostCentre == null ? null : causingCostCentre.getId();
    }

    public CostCentre getCausingCostCentre() {
        return causingCostCentre;
    }

    @Override
    public void setCausingCostCentre(final CostCentre causingCostCentre) {
        this.causingCostCentre = causingCostCentre;
    }

    @Override
    public String getCauseGroupId() {
        return causeGroup == null ? null : causeGroup.getCauseGroupId();
    }

    public CauseGroup getCauseGroup() {
        return causeGroup;
    }

    @Override
    public void setCauseGroup(final CauseGroup causeGroup) {
        this.causeGroup = causeGroup;
    }

    /**
     * Six free-text fields with no further logic in this class. The template constructor copies
     * each one, and toXML writes each under its own name.
     */
    @Override
    public String getInfo1() {
        return info1;
    }

    @Override
    public void setInfo1(final String info1) {
        this.info1 = info1;
    }

    @Override
    public String getInfo2() {
        return info2;
    }

    @Override
    public void setInfo2(final String info2) {
        this.info2 = info2;
    }

    @Override
    public String getInfo3() {
        return info3;
    }

    @Override
    public void setInfo3(final String info3) {
        this.info3 = info3;
    }

    @Override
    public String getInfo4() {
        return info4;
    }

    @Override
    public void setInfo4(final String info4) {
        this.info4 = info4;
    }

    @Override
    public String getInfo5() {
        return info5;
    }

    @Override
    public void setInfo5(final String info5) {
        this.info5 = info5;
    }

    @Override
    public String getInfo6() {
        return info6;
    }

    @Override
    public void setInfo6(final String info6) {
        this.info6 = info6;
    }

    @Override
    public String getCausingSupplierId() {
        return causingSupplier == null ? null : causingSupplier.getId();
    }

    public Supplier getCausingSupplier() {
        return causingSupplier;
    }

    @Override
    public void setCausingSupplier(final Supplier causingSupplier) {
        this.causingSupplier = causingSupplier;
    }

    @Override
    public String getCausingPersonId() {
        return causingPerson == null ? null : causingPerson.getId();
    }

    public Person getCausingPerson() {
        return causingPerson;
    }

    @Override
    public void setCausingPerson(final Person causingPerson) {
        this.causingPerson = causingPerson;
    }

    @Override
    public String getCausingDepartmentId() {
        return causingDepartment == null ? null : causingDepartment.getId();
    }

    public CostCentre getCausingDepartment() {
        return causingDepartment;
    }

    @Override
    public void setCausingDepartment(final CostCentre causingDepartment) {
        this.causingDepartment = causingDepartment;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public void setNote(final String note) {
        this.note = note;
    }

    /**
     * Returns the potential failure's id, which matches the causeId join column and XML attribute.
     */
    @Override
    public String getCauseId() {
        return potentialFailure == null ? null : potentialFailure.getId();
    }

    public PotentialFailure getCause() {
        return potentialFailure;
    }

    @Override
    public void setCause(final PotentialFailure cause) {
        this.potentialFailure = cause;
    }

    @Override
    public Double getShare() {
        return share;
    }

    @Override
    public void setShare(final Double share) {
        this.share = share;
    }

    /**
     * Returns the mapped collection itself, so changes made by callers act on the relation
     * directly.
     */
    @Override
    public Collection<SeizedMeasure> getSeizedMeasures() {
        return seizedMeasures;
    }

    @Override
    public void setSeizedMeasures(final Collection<SeizedMeasure> seizedMeasures) {
        this.seizedMeasures = seizedMeasures;
    }

    @Override
    public String getLockingUser() {
        return lockingUser;
    }

    @Override
    public void setLockingUser(final String lockingUser) {
        this.lockingUser = lockingUser;
    }

    /**
     * Requires a discovered mistake, because the parent key is that mistake's primary key; without
     * one this call fails.
     */
    @Override
    protected final Object getParentPK() {
        return getDiscoveredMistake().getPrimaryKey();
    }

    /**
     * Final, so subclasses keep this layout: a Cause element with its id, each link's id only when
     * that link is set, and the info texts, note and share always passed to setAttribute.
     */
    @Override
    public final XMLResult toXML(final Document doc, final int depth) {
        final XMLResult result = super.toXML(doc, depth);
        final Element element = result.addElement("Cause");
        XMLUtil.setAttribute(element, "id", pk.getId());
        if (machine != null) {
            XMLUtil.setAttribute(element, "machineId", machine.getMachineId());
        }
        if (tool != null) {
            XMLUtil.setAttribute(element, "toolId", tool.getToolId());
        }
        if (causingCostCentre != null) {
            XMLUtil.setAttribute(element, "causingCostCentreId", causingCostCentre.getId());
        }
        if (causeGroup != null) {
            XMLUtil.setAttribute(element, "causeGroupId", causeGroup.getCauseGroupId());
        }
        XMLUtil.setAttribute(element, "info1", info1);
        XMLUtil.setAttribute(element, "info2", info2);
        XMLUtil.setAttribute(element, "info3", info3);
        XMLUtil.setAttribute(element, "info4", info4);
        XMLUtil.setAttribute(element, "info5", info5);
        XMLUtil.setAttribute(element, "info6", info6);
        if (causingSupplier != null) {
            XMLUtil.setAttribute(element, "causingSupplierId", causingSupplier.getId());
        }
        if (causingPerson != null) {
            XMLUtil.setAttribute(element, "causingPersonId", causingPerson.getId());
        }
        if (causingDepartment != null) {
            XMLUtil.setAttribute(element, "causingDepartmentId", causingDepartment.getId());
        }
        if (potentialFailure != null) {
            XMLUtil.setAttribute(element, "causeId", potentialFailure.getId());
        }
        XMLUtil.setAttribute(element, "note", note);
        XMLUtil.setAttribute(element, "share", share);
        // With depth 2, each set link is serialized at depth 1 and merged as a reference; at depth
        // 0 only the ids written above appear.
        if (depth > 0) {
            final int nextDepth = depth - 1;
            if (machine != null) {
                result.mergeAsRefs(machine.toXML(doc, nextDepth));
            }
            if (tool != null) {
                result.mergeAsRefs(tool.toXML(doc, nextDepth));
            }
            if (causingCostCentre != null) {
                result.mergeAsRefs(causingCostCentre.toXML(doc, nextDepth));
            }
            if (causeGroup != null) {
                result.mergeAsRefs(causeGroup.toXML(doc, nextDepth));
            }
            if (causingSupplier != null) {
                result.mergeAsRefs(causingSupplier.toXML(doc, nextDepth));
            }
            if (causingPerson != null) {
                result.mergeAsRefs(causingPerson.toXML(doc, nextDepth));
            }
            if (causingDepartment != null) {
                result.mergeAsRefs(causingDepartment.toXML(doc, nextDepth));
            }
            if (potentialFailure != null) {
                result.mergeAsRefs(potentialFailure.toXML(doc, nextDepth));
            }
        }
        // Seized measures are merged as children and get the same depth as this cause, not depth -
        // 1. The loop expects the collection to be non-null.
        for (final SeizedMeasure seizedMeasure : seizedMeasures) {
            result.mergeAsChildren(seizedMeasure.toXML(doc, depth));
        }
        return result;
    }

    private final boolean notEquals(final String s1, final String s2) {
        if (s1 == null && s2 == null) {
            return false;
        } else if (s1 == null || s2 == null) {
            return true;
        }
        return !s1.equals(s2);
    }
}
