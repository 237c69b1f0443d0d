/*
 * Builds an XML quality report over complaints for the calling user, as a stateless session bean
 * restricted to the User role. One entry point narrows all stored complaints through a filter
 * chain built from positional arguments; the other loads complaints by key. Both hand the
 * collection to doReport, which runs a fixed set of analyses against one shared DOM document,
 * merges their results with the caller's creation info and person data, and serialises the
 * document to a string. The relationship filters resolve entity names once in their constructors,
 * so their passes calls only read the complaint graph.
 */
package de.calrabex.sessions.qualityreport;

import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.costcentre.CostCentrePrimaryKey;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.customer.CustomerPrimaryKey;
import de.calrabex.entities.machine.Machine;
import de.calrabex.entities.machine.MachinePrimaryKey;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.part.PartPrimaryKey;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.supplier.Supplier;
import de.calrabex.entities.supplier.SupplierPrimaryKey;
import de.calrabex.entities.tool.Tool;
import de.calrabex.entities.tool.ToolPrimaryKey;
import de.calrabex.persistency.cause.CauseLocal;
import de.calrabex.persistency.clarification.ClarificationLocal;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakeLocal;
import de.calrabex.util.filter.AbstractFilter;
import de.calrabex.util.filter.ConjunctiveFilterChain;
import de.calrabex.util.filter.FilterChain;
import de.calrabex.util.filter.FilterException;
import de.calrabex.util.period.Period;
import de.calrabex.util.xml.DOMToXML;
import de.calrabex.util.xml.DOMUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJBException;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

@RemoteHome(QualityReportHome.class)
@Stateless
@RolesAllowed("User")
public class QualityReportBean {

    /**
     * Container-managed entity manager; it is also handed to the relationship filters so their
     * constructors can resolve keys to entities.
     */
    @PersistenceContext
    private EntityManager em;
    /**
     * Supplies the caller principal, whose name is recorded as the report creator and is used to
     * look up the Person.
     */
    @Resource
    private SessionContext sessionContext;

    /**
     * Empty because the container injects em and sessionContext, so no further setup is needed.
     */
    @Init
    public void create() {
    }

    /**
     * The array is read by position: index 0 must be a Period, index 1 a ComplaintTypeSelection,
     * and index 2 either a single primary key or a Collection of keys. A shorter array adds fewer
     * filters, and an empty array adds none. A wrong type at index 0 or 1 fails with
     * ClassCastException. queryPeriode is passed through untouched and is only echoed into the
     * report.
     */
    @SuppressWarnings("unchecked")
    public String report(Object[] filterObjects, Map queryPeriode) throws ReportException {
        try {
            FilterChain filterChain = new ConjunctiveFilterChain();

            if (filterObjects.length > 0) {
                filterChain.add(new ComplaintCreatedInPeriodFilter((Period) filterObjects[0]));
            }
            if (filterObjects.length > 1) {
                filterChain.add(new ComplaintTypeSelectionFilter((ComplaintTypeSelection) filterObjects[1]));
            }
            if (filterObjects.length > 2) {
                // A Collection selects the any-of-these-parts filter; anything else must be one of
                // the key types RelationshipFilter accepts, or its constructor throws.
                if (filterObjects[2] instanceof Collection) {
                    filterChain.add(new RelationshipCollectionFilter(em, filterObjects[2]));
                } else {
                    filterChain.add(new RelationshipFilter(em, filterObjects[2]));
                }
            }
            // Use NamedQuery to get all complaints from database
            Query q = em.createNamedQuery("Complaint.findAll");

            // Filtering happens in memory on the full result list after all rows are loaded, not
            // inside the query.
            return doReport(filterChain.apply(q.getResultList()), queryPeriode);
        } catch (FilterException e) {
            throw new EJBException(e);
        } catch (NamingException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Loads each complaint by primary key in iteration order and reports on exactly that set,
     * applying no filters; the LinkedList keeps the keys' order.
     */
    public String report(Collection<ComplaintPK> pks, Map queryPeriode) throws ReportException {
        Collection complaints = new LinkedList();

        for (ComplaintPK pk : pks) {
            complaints.add(em.find(Complaint.class, pk));
        }
        return doReport(complaints, queryPeriode);
    }

    /**
     * All analyses write into the same Document so their elements can be merged under one root
     * XMLResult, and the document is serialised only after every part is merged.
     */
    @SuppressWarnings("unchecked")
    private String doReport(Collection complaints, Map queryPeriode) throws ReportException {
        try {
            Document doc = DOMUtil.createDocument();
            Collection analyses = new LinkedList();

            // The analyses are merged in this list order, which fixes the section order of the
            // report; each one receives the same complaints collection.
            analyses.add(new ListAllComplaintsAnalysis());
            analyses.add(new ListOpenComplaintsAnalysis());
            analyses.add(new AmountOverCostTypeAnalysis());
            analyses.add(new AmountOverCostCentreAnalysis());
            analyses.add(new CountOverFailureAnalysis());
            analyses.add(new CountOverCauseAnalysis());
            analyses.add(new CountOverMeasureAnalysis());
            analyses.add(new AverageCostsPerComplaint());
            analyses.add(new AverageTimePerComplaint());
            analyses.add(new AverageTimePerMeasure());
            analyses.add(new ExecutionTimeAnalysis());
            analyses.add(new CountOverCustomerAssumedCause());

            XMLResult r = new XMLResult(doc);

            // The caller name feeds both the creation information and the Person lookup below.
            final String user = sessionContext.getCallerPrincipal().getName();
            r.addCreationInformation(user);

            XMLResult personXML = getPersonXML(doc, 1, user);
            // A missing Person is not an error: the report is built without the person references.
            if (personXML != null) {
                r.mergeAsRefs(personXML);
            }
            for (Iterator it = analyses.iterator(); it.hasNext();) {
                Analysis a = (Analysis) it.next();
                r.merge(a.analyze(doc, complaints));
            }
            // The query description is optional and is appended after all analyses.
            if (queryPeriode != null) {
                r.merge(queryToXML(doc, queryPeriode));
            }

            // The root element is attached to the document only now, after all merging, so the
            // serialiser sees the finished tree.
            doc.appendChild(r.getElement());

            return DOMToXML.getInstance().getXml(doc);
        } catch (ParserConfigurationException e) {
            throw new EJBException(e);
        } catch (TransformerConfigurationException e) {
            throw new EJBException(e);
        } catch (TransformerException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Looks up the Person whose name equals the principal name through a named query with
     * positional parameter 1, and renders it at the given verbosity. It returns null when there is
     * no principal or no matching person, so callers must check for null.
     */
    private final XMLResult getPersonXML(Document doc, int verbosity, String principalName) {
        assert doc != null;
        if (principalName == null) {
            return null;
        }
        try {
            Person p = (Person) em.createNamedQuery("Person.findByName").setParameter(1, principalName).getSingleResult();
            return p.toXML(doc, verbosity);
        } catch (NoResultException e) {
            return null;
        }
    }

    /**
     * Wraps the query map in an element named Query; QueryResultToXML.create decides which entries
     * are written.
     */
    private final XMLResult queryToXML(Document doc, Map queryPeriode) {
        String elementName = "Query";
        QueryResultToXML queryToXML = new QueryResultToXML(doc, elementName);
        return queryToXML.create(queryPeriode);
    }

    /**
     * Keeps complaints related to one given part, customer, supplier, cost centre, machine or
     * tool. The constructor fixes which kind from the key's class and stores the entity's name,
     * and passes then compares that name with a value read from the complaint.
     */
    private final class RelationshipFilter extends AbstractFilter {

        /**
         * Key class chosen in the constructor; passes compares against it by identity to pick the
         * branch.
         */
        private final Class filterClass;
        private final String displayName;

        /**
         * Resolves the key to its entity with em.find to read the name. An unsupported key type
         * throws EJBException wrapping IllegalArgumentException, so the report fails before any
         * filtering starts.
         */
        @SuppressWarnings("unchecked")
        public RelationshipFilter(EntityManager em, Object prim) {
            if (prim instanceof PartPrimaryKey) {
                filterClass = PartPrimaryKey.class;
                displayName = em.find(Part.class, prim).getName();
            } else if (prim instanceof CustomerPrimaryKey) {
                filterClass = CustomerPrimaryKey.class;
                displayName = em.find(Customer.class, prim).getName();
            } else if (prim instanceof SupplierPrimaryKey) {
                filterClass = SupplierPrimaryKey.class;
                displayName = em.find(Supplier.class, prim).getName();
            } else if (prim instanceof CostCentrePrimaryKey) {
                filterClass = CostCentrePrimaryKey.class;
                displayName = em.find(CostCentre.class, prim).getName();
            } else if (prim instanceof MachinePrimaryKey) {
                filterClass = MachinePrimaryKey.class;
                displayName = em.find(Machine.class, prim).getName();
            } else if (prim instanceof ToolPrimaryKey) {
                filterClass = ToolPrimaryKey.class;
                displayName = em.find(Tool.class, prim).getName();
            } else {
                throw new EJBException(new IllegalArgumentException("Provided filter type not supported."));
            }

        }

        /**
         * Requires a ComplaintLocal; any other object raises FilterException. For the
         * subject-based kinds, a missing link on the complaint subject yields false before any
         * comparison.
         */
        public final boolean passes(Object obj) throws FilterException {
            if (!(obj instanceof ComplaintLocal)) {
                throw new FilterException("Passed in object is not an instance of ComplaintLocal");
            }

            ComplaintLocal complaint = (ComplaintLocal) obj;

            if (filterClass == PartPrimaryKey.class) {
                // Example: a filter for a part named Bracket passes a complaint whose subject part
                // is named Bracket and rejects one with no part.
                return complaint.getComplaintSubject().getPart() != null && displayName.equals(complaint.getComplaintSubject().getPart().getName());
            }

            if (filterClass == CustomerPrimaryKey.class) {
                return complaint.getComplaintSubject().getSenderCustomer() != null && displayName.equals(complaint.getComplaintSubject().getSenderCustomer().getId());
            }

            if (filterClass == SupplierPrimaryKey.class) {
                return complaint.getComplaintSubject().getReceiverSupplier() != null && displayName.equals(complaint.getComplaintSubject().getReceiverSupplier().getId());
            }

            if (filterClass == CostCentrePrimaryKey.class) {
                return complaint.getComplaintSubject().getReceiverCostCentre() != null && displayName.equals(complaint.getComplaintSubject().getReceiverCostCentre().getId());
            }

            // Walks clarifications, then discovered mistakes, then causes, and returns true at the
            // first cause whose machine id equals the stored name. With no match, control falls
            // through the tool branch to the final false.
            if (filterClass == MachinePrimaryKey.class) {
                // Prüfe alle vorhandenen Ursachen auf Referenz zur Maschine
                for (Iterator iterClar = complaint.getClarifications().iterator(); iterClar.hasNext();) {
                    ClarificationLocal clar = (ClarificationLocal) iterClar.next();
                    for (Iterator iterSD = clar.getDiscoveredMistakes().iterator(); iterSD.hasNext();) {
                        DiscoveredMistakeLocal md = (DiscoveredMistakeLocal) iterSD.next();
                        for (Iterator iterCause = md.getCauses().iterator(); iterCause.hasNext();) {
                            CauseLocal cause = (CauseLocal) iterCause.next();
                            if (displayName.equals(cause.getMachineId())) {
                                return true;
                            }
                        }
                    }
                }
            }

            // Same walk as the machine branch, matched on the cause's tool id.
            if (filterClass == ToolPrimaryKey.class) {
                // Prüfe alle vorhandenen Ursachen auf Referenz zum Werkzeug
                for (Iterator iterClar = complaint.getClarifications().iterator(); iterClar.hasNext();) {
                    ClarificationLocal clar = (ClarificationLocal) iterClar.next();
                    for (Iterator iterSD = clar.getDiscoveredMistakes().iterator(); iterSD.hasNext();) {
                        DiscoveredMistakeLocal md = (DiscoveredMistakeLocal) iterSD.next();
                        for (Iterator iterCause = md.getCauses().iterator(); iterCause.hasNext();) {
                            CauseLocal cause = (CauseLocal) iterCause.next();
                            if (displayName.equals(cause.getToolId())) {
                                return true;
                            }
                        }
                    }
                }
            }

            // Reached when no branch returned true.
            return false;
        }
    }

    /**
     * Holds the filter class and display name of one relationship used by the collection filter.
     */
    private final class RelationshipCollectionFilterHelper {

        private String displayName = null;
        private Class filterClass = null;

        /**
         * With this constructor both fields stay null until the setters run.
         */
        public RelationshipCollectionFilterHelper() {
        }

        public RelationshipCollectionFilterHelper(String displayName, Class filterClass) {
            this.displayName = displayName;
            this.filterClass = filterClass;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public Class getFilterClass() {
            return filterClass;
        }

        public void setFilterClass(Class filterClass) {
            this.filterClass = filterClass;
        }
    }

    /**
     * Any-of filter over parts: a complaint passes when its subject part name equals the name of
     * at least one part key from the given collection.
     */
    private final class RelationshipCollectionFilter extends AbstractFilter {

        private final Collection relationshipCollection;

        /**
         * Only PartPrimaryKey entries produce a helper, and keys of other types are skipped. A
         * collection with no part keys therefore leaves relationshipCollection empty, and passes
         * then rejects every complaint. Each part is loaded once here with em.find.
         */
        @SuppressWarnings("unchecked")
        public RelationshipCollectionFilter(EntityManager em, Object keyCollection) throws NamingException {
            assert keyCollection instanceof Collection;
            Collection cPrimaryKeys = (Collection) keyCollection;

            relationshipCollection = new ArrayList();

            for (Iterator iterPK = cPrimaryKeys.iterator(); iterPK.hasNext();) {
                Object keyObj = iterPK.next();
                RelationshipCollectionFilterHelper r = new RelationshipCollectionFilterHelper();
                if (keyObj instanceof PartPrimaryKey) {
                    r.setFilterClass(PartPrimaryKey.class);
                    r.setDisplayName(em.find(Part.class, keyObj).getName());
                    relationshipCollection.add(r);
                }
            }
        }

        /**
         * Example: keys for parts named A and B let a complaint with part B pass and reject one
         * with part C or with no part.
         */
        public boolean passes(Object obj) throws FilterException {
            if (!(obj instanceof ComplaintLocal)) {
                throw new FilterException("Passed in object is not an instance of ComplaintLocal");
            }

            ComplaintLocal complaint = (ComplaintLocal) obj;

            // If one of the cases is true, the complaint is ok
            for (Iterator iterKeyFilter = relationshipCollection.iterator(); iterKeyFilter.hasNext();) {
                RelationshipCollectionFilterHelper r = (RelationshipCollectionFilterHelper) iterKeyFilter.next();
                if (r.getFilterClass() == PartPrimaryKey.class
                        && complaint.getComplaintSubject().getPart() != null
                        && r.getDisplayName().equals(complaint.getComplaintSubject().getPart().getName())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Filters complaints by the selected sender and receiver types.
     */
    private final class ComplaintTypeSelectionFilter extends AbstractFilter {

        private final ComplaintTypeSelection selection;

        public ComplaintTypeSelectionFilter(ComplaintTypeSelection selection) {
            this.selection = selection;
        }

        /**
         * Within each side the checked options are combined with OR, and the sender and receiver
         * sides are combined with AND; an unchecked option stays false. Example: with sender
         * customer and receiver not-selected checked, a complaint sent by a customer with neither
         * a supplier nor a cost-centre receiver passes, while the same complaint with a supplier
         * receiver fails. If no sender option or no receiver option is checked, nothing passes.
         */
        public final boolean passes(Object obj) throws FilterException {
            if (!(obj instanceof Complaint)) {
                throw new FilterException("Passed in object is not an instance of Complaint");
            }

            Complaint complaint = (Complaint) obj;

            boolean senderCustomerOK = false;
            boolean senderCostCentreOK = false;
            boolean senderNotSelectedOK = false;
            boolean receiverSupplierOK = false;
            boolean receiverCostCentreOK = false;
            boolean receiverNotSelectedOK = false;

            String senderCustomerId = null;
            String senderCostCentreId = null;
            String receiverSupplierId = null;
            String receiverCostCentreId = null;

            // Null-safe id extraction; a null id counts as no party in the checks below.
            senderCustomerId = complaint.getComplaintSubject().getSenderCustomer() == null ? null : complaint.getComplaintSubject().getSenderCustomer().getId();
            senderCostCentreId = complaint.getComplaintSubject().getSenderCostCentre() == null ? null : complaint.getComplaintSubject().getSenderCostCentre().getId();
            receiverSupplierId = complaint.getComplaintSubject().getReceiverSupplier() == null ? null : complaint.getComplaintSubject().getReceiverSupplier().getId();
            receiverCostCentreId = complaint.getComplaintSubject().getReceiverCostCentre() == null ? null : complaint.getComplaintSubject().getReceiverCostCentre().getId();


            if (selection.isSenderCustomerChecked()) {
                senderCustomerOK = senderCustomerId != null;
            }
            if (selection.isSenderCostCenterChecked()) {
                senderCostCentreOK = senderCostCentreId != null;
            }
            if (selection.isSenderNotSelectedChecked()) {
                // Not selected means neither a sender customer nor a sender cost centre is set.
                senderNotSelectedOK = senderCustomerId == null && senderCostCentreId == null;
            }

            if (selection.isReceiverSupplierChecked()) {
                receiverSupplierOK = receiverSupplierId != null;
            }
            if (selection.isReceiverCostCenterChecked()) {
                receiverCostCentreOK = receiverCostCentreId != null;
            }
            if (selection.isReceiverNotSelectedChecked()) {
                receiverNotSelectedOK = receiverSupplierId == null && receiverCostCentreId == null;
            }
            return (senderCustomerOK || senderCostCentreOK || senderNotSelectedOK) && (receiverSupplierOK || receiverCostCentreOK || receiverNotSelectedOK);
        }
    }

    /**
     * Keeps complaints whose system creation date lies in the given period, as decided by
     * Period.contains.
     */
    private final class ComplaintCreatedInPeriodFilter extends AbstractFilter {

        private final Period period;

        public ComplaintCreatedInPeriodFilter(Period period) {
            this.period = period;
        }

        @Override
        public final boolean passes(Object obj) throws FilterException {
            // A non-ComplaintLocal object surfaces here as ClassCastException and is rethrown as
            // FilterException, in line with the other filters.
            try {
                return period.contains(((ComplaintLocal) obj).getSystemCreationDate());
            } catch (ClassCastException e) {
                throw new FilterException(e);
            }
        }
    }
}
