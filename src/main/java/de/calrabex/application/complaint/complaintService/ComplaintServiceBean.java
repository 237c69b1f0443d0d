/*
 * Exposes complaint handling and monthly part-amount bookkeeping as a stateless web service.
 * Complaint calls get a new complaint key from ComplaintManager, point ComplaintEditor at a
 * complaint with create, and then have it add and edit child records. Each create method returns
 * the new record's key, which the client passes back as the parent of the next level: complaint,
 * clarification, discovered mistake, cause, seized measure, cost. Amount calls work on the
 * EntityManager directly, converting between entities and XML transfer objects, creating missing
 * rows on update and padding listings with empty entries. Checked editor failures are rethrown as
 * EJBException, which makes the container roll the transaction back.
 */
package de.calrabex.application.complaint.complaintService;

import de.calrabex.application.complaint.complaintEditor.ComplaintEditor;
import de.calrabex.application.complaint.complaintManager.ComplaintManager;
import de.calrabex.application.complaint.complaintService.xml.ManufacturedAmountXML;
import de.calrabex.application.complaint.complaintService.xml.SuppliedPartAmountXML;
import de.calrabex.common.NameExistsException;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.customer.CustomerPrimaryKey;
import de.calrabex.entities.inspectionorder.Order;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.part.PartPrimaryKey;
import de.calrabex.persistency.cause.CausePK;
import de.calrabex.persistency.clarification.ClarificationLocal;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCostPrimaryKey;
import de.calrabex.persistency.manufacturedAmount.ManufacturedAmount;
import de.calrabex.persistency.manufacturedAmount.ManufacturedAmountPk;
import de.calrabex.persistency.occuredCost.OccuredCostPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasureLocal;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;
import de.calrabex.persistency.suppliedAmount.SuppliedPartAmount;
import de.calrabex.persistency.suppliedAmount.SuppliedPartAmountPk;
import de.calrabex.persistency.suppliedPart.SuppliedPart;
import de.calrabex.persistency.suppliedPart.SuppliedPartPk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import javax.annotation.security.RunAs;
import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

/**
 * Because of RunAs, calls this bean makes to other beans carry the role "User", whatever the web
 * service caller's own identity is.
 */
@Stateless
@WebService
@RunAs("User")
@RemoteHome(ComplaintServiceHome.class)
public class ComplaintServiceBean implements ComplaintService {

  /**
   * Used only to record lookups that found nothing; those cases are logged and then skipped rather
   * than failing the call.
   */
  private static final Logger LOGGER = Logger.getLogger(ComplaintServiceBean.class.getName());
  /**
   * Container-managed persistence context that every amount and lookup query in this bean runs
   * through.
   */
  @PersistenceContext
  private EntityManager em;
  /**
   * Only used to allocate a new complaint key in createComplaint.
   */
  @EJB
  private ComplaintManager manager;
  /**
   * Holds the complaint selected by create(ComplaintPK), and its addNew and edit calls work on
   * that complaint. The methods that take only values or no parent key therefore depend on create
   * having been called first in the same method.
   */
  @EJB
  private ComplaintEditor editor;

  /**
   * Empty initializer required for the RemoteHome view; the bean keeps no state of its own to set
   * up.
   */
  @Init
  public void create() {
  }

  @Override
  public ComplaintPK createComplaint(final HashMap<String, Object> values) {
    // The complaint is created before any of its values are applied. If the edit below fails, an
    // EJBException is thrown, so the transaction is rolled back and no key is returned.
    final ComplaintPK complaintPK = this.manager.addNewComplaint();
    // Must come before editComplaint, which takes no key and edits whichever complaint the editor
    // was pointed at here.
    this.editor.create(complaintPK);
    try {
      if (values.containsKey("partIdMaxVersion")) {
        final Part part = getPartWithMaxVersion(values.get("partIdMaxVersion"));
        // When no part version is found, partIdMaxVersion stays in the map and is passed through
        // to editComplaint unchanged.
        if (part != null) {
          values.remove("partIdMaxVersion");
          values.put("partId", part.getName());
        }
      }

      if (values.containsKey("affectedOrderId")) {
        try {
          // Looks the order up by its name with a positional parameter; more than one match throws
          // NonUniqueResultException, which is not caught here.
          final Order order = (Order) this.em.createNamedQuery("Order.findByName").setParameter(1, values.get("affectedOrderId")).getSingleResult();
          values.put("affectedOrderId", Integer.toString(order.getOrderId()));
        } catch (NoResultException ex) {
          LOGGER.severe("Could not found affectedOrderId: " + values.get("affectedOrderId"));
          values.remove("affectedOrderId");
        }
      }

      this.editor.editComplaint(values);
    } catch (OwnNoSuchObjectLocalException e) {
      throw new EJBException(e);
    } catch (NameExistsException e) {
      throw new EJBException(e);
    } catch (ComplaintLocal.MissingReasonsForLeavingOpenException e) {
      throw new EJBException(e);
    } catch (NullNotAllowedException e) {
      throw new EJBException(e);
    } catch (ComplaintLocal.State.UnknownStateException e) {
      throw new EJBException(e);
    }
    return complaintPK;
  }

  @Override
  public ImmediateMeasurePrimaryKey createImmediateMeasure(final Object complaintPK, final HashMap<String, Object> values) throws OwnNoSuchObjectLocalException {
    this.editor.create((ComplaintPK) complaintPK);
    // Takes no parent key, so the measure is attached to the complaint selected on the line above.
    final ImmediateMeasurePrimaryKey immediateMeasurePrimaryKey = this.editor.addNewImmediateMeasure();

    try {
      this.editor.editImmediateMeasure(immediateMeasurePrimaryKey, values);
    } catch (NullNotAllowedException e) {
      throw new EJBException(e);
    }
    return immediateMeasurePrimaryKey;
  }

  @Override
  public ImmediateMeasureOccuredCostPrimaryKey createImmediateMeasureCost(final Object immediateMeasurePk, final HashMap<String, Object> values) throws OwnNoSuchObjectLocalException {
    final ImmediateMeasureOccuredCostPrimaryKey immediateMeasureOccuredCostPrimaryKey = this.editor.addNewImmediateMeasureOccuredCost((ImmediateMeasurePrimaryKey) immediateMeasurePk);
    this.editor.editImmediateMeasureOccuredCost(immediateMeasureOccuredCostPrimaryKey, values);
    return immediateMeasureOccuredCostPrimaryKey;
  }

  @Override
  public ClarificationPK createClarification(final Object complaintPK, final HashMap<String, Object> values) throws OwnNoSuchObjectLocalException {
    // Selects the complaint so that addNewClarification, which takes no key, attaches the
    // clarification to it.
    this.editor.create((ComplaintPK) complaintPK);
    final ClarificationPK clarificationPK = this.editor.addNewClarification();
    try {
      this.editor.editClarification(clarificationPK, values);
    } catch (NullNotAllowedException e) {
      throw new EJBException(e);
    } catch (ClarificationLocal.Type.UnknownTypeException e) {
      throw new EJBException(e);
    }
    return clarificationPK;
  }

  @Override
  public DiscoveredMistakePK createDiscoveredMistake(final Object clarificationPK, final HashMap<String, Object> values) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistakePK discoveredMistakePK = this.editor.addNewDiscoveredMistake((ClarificationPK) clarificationPK);
    this.editor.editDiscoveredMistage(discoveredMistakePK, values);
    return discoveredMistakePK;
  }

  @Override
  public CausePK createCause(final Object discoveredMistakePK, final HashMap<String, Object> values) throws OwnNoSuchObjectLocalException {
    final CausePK causePK = this.editor.addNewCause((DiscoveredMistakePK) discoveredMistakePK);
    this.editor.editCause(causePK, values);
    return causePK;
  }

  @Override
  public SeizedMeasurePK createSeizedMeasure(final Object causePK, final HashMap<String, Object> values) throws OwnNoSuchObjectLocalException {
    final SeizedMeasurePK seizedMeasurePK = this.editor.addNewSeizedMeasure((CausePK) causePK);
    try {
      this.editor.editSeizedMeasure(seizedMeasurePK, values);
    } catch (NullNotAllowedException e) {
      throw new EJBException(e);
    } catch (SeizedMeasureLocal.DurationType.UnknownDurationTypeException e) {
      throw new EJBException(e);
    } catch (SeizedMeasureLocal.UnknownTermTypeException e) {
      throw new EJBException(e);
    }
    return seizedMeasurePK;
  }

  @Override
  public OccuredCostPK createSeizedMeasureCost(final Object objectSeizedMeasurePK, final HashMap<String, Object> values) throws OwnNoSuchObjectLocalException {
    final OccuredCostPK occuredCostPK = this.editor.addNewOccuredCost((SeizedMeasurePK) objectSeizedMeasurePK);
    this.editor.editSeizedMeasureCost(occuredCostPK, values);
    return occuredCostPK;
  }

  /**
   * Returns the first row of the versions query for this part id, or null after logging when there
   * are none. The callers treat that first row as the version to use.
   */
  private final Part getPartWithMaxVersion(final Object partId) {
    final List<Part> parts = this.em.createNamedQuery("Part.findVersionsById").setParameter(1, partId).getResultList();
    if (!parts.isEmpty()) {
      return parts.get(0);
    }
    LOGGER.severe("Could not found max part version of part: " + partId);
    return null;
  }

  @Override
  public ManufacturedAmountXML getManufacturedAmount(final String partId, final String partVersion, final short year) {
    final ManufacturedAmount amount = this.em.find(ManufacturedAmount.class, new ManufacturedAmountPk(partId, partVersion, year));
    if (amount == null) {
      return null;
    }

    return new ManufacturedAmountXML(amount.getPart().getId(), amount.getPart().getVersion(),
            amount.getYear(),
            amount.getAmountJanuary(), amount.getAmountFebruary(), amount.getAmountMarch(), amount.getAmountApril(), amount.getAmountMay(),
            amount.getAmountJune(), amount.getAmountJuly(), amount.getAmountAugust(), amount.getAmountSeptember(), amount.getAmountOctober(),
            amount.getAmountNovember(), amount.getAmountDecember(), amount.getVersion());
  }

  @Override
  public String manufacturedAmountTest(final String partId, final String partVersion, final short year) {
    final Part part = this.em.find(Part.class, new PartPrimaryKey(partId, partVersion));
    if (part == null) {
      return "Part not found.";
    }
    final ManufacturedAmount newAmount = new ManufacturedAmount(part, year);
    this.em.merge(newAmount);
    final ManufacturedAmount amount = this.em.find(ManufacturedAmount.class, new ManufacturedAmountPk(partId, partVersion, year));
    if (amount == null) {
      return "amount = NULL";
    }
    if (amount.getPart() == null) {
      return "Part = null";
    }
    return "OK";
  }

  @Override
  public String saveTest(final String partId, final String partVersion, final short year) {
    final Part part = this.em.find(Part.class, new PartPrimaryKey(partId, partVersion));
    if (part == null) {
      return "Part not found.";
    }
    final ManufacturedAmount amount = new ManufacturedAmount(part, year);
    this.em.persist(amount);
    return "OK";
  }

  @Override
  public String loadTest(final String partId, final String partVersion, final short year) {
    final ManufacturedAmount amount = this.em.find(ManufacturedAmount.class, new ManufacturedAmountPk(partId, partVersion, year));
    if (amount == null) {
      return "amount = NULL";
    }
    return String.format("Part = %s", amount.getPart() == null ? "NULL" : amount.getPart().toString());
  }

  @Override
  public void updateOrCreateManufacturedAmount(final ManufacturedAmountXML amountXML) {
    if (amountXML.getPartVersion() == null) {
      final Part part = getPartWithMaxVersion(amountXML.getPartId());
      if (part == null) {
        return;
      } else {
        amountXML.setPartVersion(part.getVersion());
      }
    }

    ManufacturedAmount amount = this.em.find(ManufacturedAmount.class, new ManufacturedAmountPk(amountXML.getPartId(), amountXML.getPartVersion(), amountXML.getYear()));
    if (amount == null) {
      final Part part = this.em.find(Part.class, new PartPrimaryKey(amountXML.getPartId(), amountXML.getPartVersion()));
      if (part == null) {
        // NoResultException is a runtime exception, so this aborts the call and the container
        // rolls back the transaction.
        throw new NoResultException();
      }
      amount = new ManufacturedAmount(part, amountXML.getYear());
    }


    updateAmountsOfManufacturedAmount(amountXML, amount);

    // A null version leaves the entity's own version untouched, whether the row was just created
    // or loaded.
    if (amountXML.getVersion() != null) {
      amount.setVersion(amountXML.getVersion());
    }

    this.em.merge(amount);
    // Flushing here makes write errors appear inside this call instead of at commit.
    this.em.flush();
  }

  @Override
  public ArrayList<SuppliedPartAmountXML> getSuppliedPartAmountOfPart(final String partId, final String partVersion, final short year) {
    final Collection<SuppliedPartAmount> amounts = this.em.createNamedQuery("SuppliedPartAmount.findAmountsOfPart").
            setParameter(1, partId).setParameter(2, partVersion).setParameter(3, year).getResultList();
    final ArrayList<SuppliedPartAmountXML> suppliedPartAmounts = new ArrayList<SuppliedPartAmountXML>();
    for (SuppliedPartAmount amount : amounts) {
      suppliedPartAmounts.add(new SuppliedPartAmountXML(amount.getSuppliedPart().getPart().getId(), amount.getSuppliedPart().getPart().getVersion(),
              amount.getSuppliedPart().getCustomer().getId(),
              amount.getYear(),
              amount.getAmountJanuary(), amount.getAmountFebruary(), amount.getAmountMarch(), amount.getAmountApril(), amount.getAmountMay(),
              amount.getAmountJune(), amount.getAmountJuly(), amount.getAmountAugust(), amount.getAmountSeptember(), amount.getAmountOctober(),
              amount.getAmountNovember(), amount.getAmountDecember(), amount.getVersion()));
    }

    // add empty entries for supplied parts that have no amounts yet
    final Part part = this.em.find(Part.class, new PartPrimaryKey(partId, partVersion));
    if (part != null) {
      final List<SuppliedPart> parts_customers = this.em.createNamedQuery("SuppliedPart.findByPart").
              setParameter(1, part).getResultList();
      for (SuppliedPart supp : parts_customers) {
        final SuppliedPartAmountXML newAmount = new SuppliedPartAmountXML(supp.getPart().getId(), supp.getPart().getVersion(),
                supp.getCustomer().getId(), year, null, null, null, null, null, null, null, null, null, null, null, null, 0);
        // The duplicate check relies on SuppliedPartAmountXML.equals to match a placeholder
        // against a stored entry for the same part and customer.
        if (!suppliedPartAmounts.contains(newAmount)) {
          suppliedPartAmounts.add(newAmount);
        }
      }
    }
    // The sort is stable, so entries with the same customer id keep their order: stored amounts
    // first, then placeholders.
    Collections.sort(suppliedPartAmounts, new SuppliedPartAmountComparatorOrderByCustomer());
    return suppliedPartAmounts;
  }

  @Override
  public ArrayList<SuppliedPartAmountXML> getSuppliedPartAmountOfCustomer(final String customerId, final short year) {
    final Collection<SuppliedPartAmount> amounts = this.em.createNamedQuery("SuppliedPartAmount.findAmountsOfCustomer").
            setParameter(1, customerId).setParameter(2, year).getResultList();
    final ArrayList<SuppliedPartAmountXML> suppliedPartAmounts = new ArrayList<SuppliedPartAmountXML>();

    for (SuppliedPartAmount amount : amounts) {
      suppliedPartAmounts.add(new SuppliedPartAmountXML(amount.getSuppliedPart().getPart().getId(), amount.getSuppliedPart().getPart().getVersion(),
              amount.getSuppliedPart().getCustomer().getId(),
              amount.getYear(),
              amount.getAmountJanuary(), amount.getAmountFebruary(), amount.getAmountMarch(), amount.getAmountApril(), amount.getAmountMay(),
              amount.getAmountJune(), amount.getAmountJuly(), amount.getAmountAugust(), amount.getAmountSeptember(), amount.getAmountOctober(),
              amount.getAmountNovember(), amount.getAmountDecember(), amount.getVersion()));
    }

    // add empty entries for supplied parts that have no amounts yet
    final Customer customer = this.em.find(Customer.class, new CustomerPrimaryKey(customerId));
    if (customer != null) {
      final List<SuppliedPart> parts_customers = this.em.createNamedQuery("SuppliedPart.findByCustomer").setParameter(1, customer).getResultList();
      for (SuppliedPart supp : parts_customers) {
        final SuppliedPartAmountXML newAmount = new SuppliedPartAmountXML(supp.getPart().getId(), supp.getPart().getVersion(),
                supp.getCustomer().getId(), year, null, null, null, null, null, null, null, null, null, null, null, null, 0);
        if (!suppliedPartAmounts.contains(newAmount)) {
          suppliedPartAmounts.add(newAmount);
        }
      }
    }
    Collections.sort(suppliedPartAmounts, new SuppliedPartAmountComparatorOrderByPart());
    return suppliedPartAmounts;
  }

  @Override
  public void updateOrCreateSuppliedPartAmount(final SuppliedPartAmountXML amountXML) {
    if (amountXML.getPartVersion() == null) {
      final Part part = getPartWithMaxVersion(amountXML.getPartId());
      if (part == null) {
        return;
      } else {
        amountXML.setPartVersion(part.getVersion());
      }
    }

    SuppliedPartAmount amount = this.em.find(SuppliedPartAmount.class,
            new SuppliedPartAmountPk(amountXML.getPartId(), amountXML.getPartVersion(), amountXML.getCustomerId(), amountXML.getYear()));
    if (amount == null) {
      SuppliedPart suppliedPart = this.em.find(SuppliedPart.class,
              new SuppliedPartPk(amountXML.getPartId(), amountXML.getPartVersion(), amountXML.getCustomerId()));
      if (suppliedPart == null) {
        final Part part = this.em.find(Part.class, new PartPrimaryKey(amountXML.getPartId(), amountXML.getPartVersion()));
        if (part == null) {
          throw new NoResultException();
        }
        final Customer customer = this.em.find(Customer.class, new CustomerPrimaryKey(amountXML.getCustomerId()));
        if (customer == null) {
          throw new NoResultException();
        }
        suppliedPart = new SuppliedPart(part, customer);
      }
      amount = new SuppliedPartAmount(suppliedPart, amountXML.getYear());
      // The new amount is added to the link's collection so that merging the link also carries the
      // amount.
      suppliedPart.getSuppliedAmounts().add(amount);
      this.em.merge(suppliedPart);
    }

    // Non-null months in the XML overwrite the stored ones; null months are left as they are.
    updateAmountsOfSuppliedPartAmount(amountXML, amount);

    if (amountXML.getVersion() != null) {
      amount.setVersion(amountXML.getVersion());
    }

    this.em.merge(amount);
    this.em.flush();
  }

  @Override
  public void deleteSuppliedPart(final String partId, final String partVersion, final String customerId) {
    final SuppliedPart part = this.em.find(SuppliedPart.class, new SuppliedPartPk(partId, partVersion, customerId));
    if (part == null) {
      return;
    }
    final List<SuppliedPartAmount> amounts = this.em.createNamedQuery("SuppliedPartAmount.findAmountsOfSuppliedPart").setParameter(1, part).getResultList();
    for (SuppliedPartAmount amount : amounts) {
      this.em.remove(amount);
    }
    this.em.remove(part);
    this.em.flush();
  }

  /**
   * Null in a month means "leave unchanged", so this path cannot clear a stored month. For
   * example, an XML object with only March set to 5 changes March and nothing else.
   */
  private void updateAmountsOfManufacturedAmount(final ManufacturedAmountXML newAmount, final ManufacturedAmount amount) {
    if (newAmount.getAmountJanuary() != null) {
      amount.setAmountJanuary(newAmount.getAmountJanuary());
    }
    if (newAmount.getAmountFebruary() != null) {
      amount.setAmountFebruary(newAmount.getAmountFebruary());
    }
    if (newAmount.getAmountMarch() != null) {
      amount.setAmountMarch(newAmount.getAmountMarch());
    }
    if (newAmount.getAmountApril() != null) {
      amount.setAmountApril(newAmount.getAmountApril());
    }
    if (newAmount.getAmountMay() != null) {
      amount.setAmountMay(newAmount.getAmountMay());
    }
    if (newAmount.getAmountJune() != null) {
      amount.setAmountJune(newAmount.getAmountJune());
    }
    if (newAmount.getAmountJuly() != null) {
      amount.setAmountJuly(newAmount.getAmountJuly());
    }
    if (newAmount.getAmountAugust() != null) {
      amount.setAmountAugust(newAmount.getAmountAugust());
    }
    if (newAmount.getAmountSeptember() != null) {
      amount.setAmountSeptember(newAmount.getAmountSeptember());
    }
    if (newAmount.getAmountOctober() != null) {
      amount.setAmountOctober(newAmount.getAmountOctober());
    }
    if (newAmount.getAmountNovember() != null) {
      amount.setAmountNovember(newAmount.getAmountNovember());
    }
    if (newAmount.getAmountDecember() != null) {
      amount.setAmountDecember(newAmount.getAmountDecember());
    }
  }

  /**
   * Applies the same rule as the manufactured variant: only non-null months are copied, and the
   * version is handled by the caller.
   */
  private void updateAmountsOfSuppliedPartAmount(final SuppliedPartAmountXML newAmount, final SuppliedPartAmount amount) {
    if (newAmount.getAmountJanuary() != null) {
      amount.setAmountJanuary(newAmount.getAmountJanuary());
    }
    if (newAmount.getAmountFebruary() != null) {
      amount.setAmountFebruary(newAmount.getAmountFebruary());
    }
    if (newAmount.getAmountMarch() != null) {
      amount.setAmountMarch(newAmount.getAmountMarch());
    }
    if (newAmount.getAmountApril() != null) {
      amount.setAmountApril(newAmount.getAmountApril());
    }
    if (newAmount.getAmountMay() != null) {
      amount.setAmountMay(newAmount.getAmountMay());
    }
    if (newAmount.getAmountJune() != null) {
      amount.setAmountJune(newAmount.getAmountJune());
    }
    if (newAmount.getAmountJuly() != null) {
      amount.setAmountJuly(newAmount.getAmountJuly());
    }
    if (newAmount.getAmountAugust() != null) {
      amount.setAmountAugust(newAmount.getAmountAugust());
    }
    if (newAmount.getAmountSeptember() != null) {
      amount.setAmountSeptember(newAmount.getAmountSeptember());
    }
    if (newAmount.getAmountOctober() != null) {
      amount.setAmountOctober(newAmount.getAmountOctober());
    }
    if (newAmount.getAmountNovember() != null) {
      amount.setAmountNovember(newAmount.getAmountNovember());
    }
    if (newAmount.getAmountDecember() != null) {
      amount.setAmountDecember(newAmount.getAmountDecember());
    }
  }

  /**
   * Orders by part id, then by part version; a null id or version throws NullPointerException
   * during the sort.
   */
  private static final class SuppliedPartAmountComparatorOrderByPart implements Comparator<SuppliedPartAmountXML> {

    @Override
    public int compare(final SuppliedPartAmountXML o1,
            final SuppliedPartAmountXML o2) {
      final int comp = o1.getPartId().compareTo(o2.getPartId());
      if (comp == 0) {
        return o1.getPartVersion().compareTo(o2.getPartVersion());
      }
      return comp;
    }

    /**
     * Every instance of this comparator is stateless, so any two of them count as equal.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj instanceof SuppliedPartAmountComparatorOrderByPart) {
        return true;
      }
      return false;
    }
  }

  /**
   * Compares customer ids only, so entries for the same customer compare as equal and
   * Collections.sort leaves them in their existing order.
   */
  private static final class SuppliedPartAmountComparatorOrderByCustomer implements Comparator<SuppliedPartAmountXML> {

    @Override
    public int compare(final SuppliedPartAmountXML o1,
            final SuppliedPartAmountXML o2) {
      return o1.getCustomerId().compareTo(o2.getCustomerId());
    }

    /**
     * Any instance of this stateless comparator counts as equal to any other.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj instanceof SuppliedPartAmountComparatorOrderByCustomer) {
        return true;
      }
      return false;
    }
  }

}
