/*
 * Runs the complaint lifecycle as a stateless session bean: it creates, copies and removes
 * Complaint entities through the EntityManager and keeps groupware tasks in step with them. Each
 * creation path builds the entity from the next free id, the caller's Person and a suggested name,
 * persists it and publishes a create message. Copying a complaint also creates tasks and
 * appointments for its nested measures, clarifications and seized measures, and removal deletes
 * those same tasks before the entity goes. Read paths run named queries, either mapping each
 * Complaint to a ComplaintResult or returning name/primary-key pairs for the folder interface.
 * searchBy binds a large positional parameter set and then narrows the rows in memory with two
 * ComplaintFilter instances.
 */
package de.calrabex.application.complaint.complaintManager;

import de.calrabex.application.complaint.complaintAnalysis.enums.ClarificationState;
import de.calrabex.application.complaint.complaintAnalysis.enums.ClarificationType;
import de.calrabex.application.complaint.complaintAnalysis.enums.MeasureState;
import de.calrabex.application.complaint.complaintAnalysis.enums.SeizedMeasureDurationType;
import de.calrabex.application.complaint.complaintAnalysis.enums.SeizedMeasureTerm;
import de.calrabex.application.complaint.complaintNameSuggestor.ComplaintNameSuggestor;
import de.calrabex.application.groupware.Groupware;
import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.SearchException;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.person.Person;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.complaintSubject.ComplaintSubject;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;
import de.calrabex.sessions.folder.FolderRemote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.annotation.security.PermitAll;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

@RolesAllowed({"Supervisor","ComplaintAdmin","ComplaintChampion","ComplaintReader","ComplaintClarificationChampion","ComplaintMeasureChampion","ComplaintCostChampion","ComplaintCreator"})
@Stateless()
@RemoteHome(ComplaintManagerHome.class)
public class ComplaintManagerBean extends AbstractSessionBean implements ComplaintManager{
    
  // Container-injected persistence context shared by all methods; entities found or persisted
  // through it stay managed for the current transaction, so later setter calls on them are written
  // back without another persist.
  @PersistenceContext private EntityManager em;

  // Supplies the initial name for every complaint created by addNewComplaint, addComplaint and
  // createFolderItem.
  @EJB private ComplaintNameSuggestor complaintNameSuggestor;
  // Creates and deletes the tasks and appointments linked to complaints and their nested items;
  // the returned task objects are stored back on the entities.
  @EJB private Groupware groupware;
  
  // Lifecycle hook for the remote home's create call; it holds no state to set up, since the bean
  // is stateless.
  @Init
  public void create() {
  }
  
  // Creates an empty complaint for the caller and returns its key. The entity is persisted before
  // the task is created, so the later setAssignedTask call changes a managed entity and is stored
  // too. The task goes to the champion of the complaint subject.
  public ComplaintPK addNewComplaint() {
    // getPerson returns null when the caller's login name has no matching Person, so the complaint
    // can be created without a creator.
    Complaint complaint = new Complaint(getNextId(), getPerson(ctx.getCallerPrincipal().getName()), complaintNameSuggestor.getSuggestedName());
    em.persist(complaint);
    // The create message is published once the complaint is persisted, so its primary key is
    // available for the message.
    publishCreateMessage(complaint.getPrimaryKey(), "CO", null, complaint.getName());
    complaint.setAssignedTask(groupware.createTask(complaint.getTaskUserDescription(), complaint.getComplaintSubject().getChampion(), null, 0, complaint.getPrimaryKey()));
    return complaint.getPrimaryKey();
  } 
  
  // Creates a new complaint from an existing one whose key is pk. Unlike addNewComplaint, it then
  // walks the new complaint's nested items and gives each its own task and appointment.
  public ComplaintPK addComplaint(ComplaintPK pk) {
    // em.find yields null for an unknown pk, and that null reaches the Complaint constructor
    // unchanged.
    Complaint complaint = new Complaint(em,getNextId(), getPerson(ctx.getCallerPrincipal().getName()), complaintNameSuggestor.getSuggestedName(), em.find(Complaint.class, pk));
    em.persist(complaint);
    publishCreateMessage(complaint.getPrimaryKey(), "CO", null, complaint.getName());
    complaint.setAssignedTask(groupware.createTask(complaint.getTaskUserDescription(), complaint.getComplaintSubject().getChampion(), null, 0, complaint.getPrimaryKey()));
    // Runs after persist and after the complaint's own task, so every nested item already belongs
    // to a managed entity when its task is attached.
    createComplaintTasksAndAppointments(complaint);
    return complaint.getPrimaryKey();
  }
  
  // Unknown keys are ignored: find returns null and nothing is deleted or published.
  public void removeComplaint(ComplaintPK pk) {
    Complaint complaint = em.find(Complaint.class, pk);
    if (complaint!=null) {
      // Tasks are deleted while the entity and its nested items can still be read; after
      // em.remove, the task references would only be reachable from a removed entity.
      deleteComplaintTasksAndAppointments(complaint);
      publishRemoveMessage(complaint.getPrimaryKey(), "CO", null);
      em.remove(complaint);
    }
  }
  
  public int getComplaintCount() {
    // The count query returns a Long; intValue keeps only the low 32 bits, so counts above
    // Integer.MAX_VALUE would not come out correctly.
    return ((Long)em.createNamedQuery("Complaint.getCount").getSingleResult()).intValue();
  }
  
  // Returns one page of keys, with both bounds inclusive: from=10, to=19 skips 10 rows and reads
  // at most 10. When to is one less than from, the page size is 0 and the result is empty.
  public Collection<ComplaintPK> getComplaintPrimaryKeys(int from, int to) {
    Collection c = em.createNamedQuery("Complaint.listBindings").setFirstResult(from).setMaxResults(to-from+1).getResultList();
    Collection<ComplaintPK> result = new ArrayList<ComplaintPK>(to-from+1);
    Iterator iterator = c.iterator();
    while (iterator.hasNext()) {
      // Each listBindings row is an Object[] holding the name at index 0 and the key at index 1,
      // the same layout that getNames reads.
      result.add((ComplaintPK)((Object[])iterator.next())[1]);
    }
    return result;
  }

  // Open to any caller. The String, Date and Double arguments go to the named query as positional
  // parameters. The two List arguments are not bound; they are applied afterwards by the in-memory
  // filters.
  @PermitAll
  public Collection<ComplaintResult> searchBy ( 
          String ComplaintSubject_OriginalCustomerCostCentre,
          String ComplaintSubject_CreatedOnDepartment,
          ComplaintLocal.State complaintStateId,
          String ComplaintSubject_CreatedByPerson,
          String ComplaintSubject_CreatedByPersonPhone,
          final String ComplaintSubject_CreatedForCostCentre,
          String ComplaintMeasure_MeasureTaker,
          String ComplaintState_ClosedByPerson,
          Date search_low_CreateDate,
          Date search_high_CreateDate,
          Date ComplaintClosing_CloseDate,
          Date ComplaintSubject_CustomerDeliveryDate,
          String ComplaintSubject_CustomerDeliveryPosition,
          String ComplaintSubject_CustomerPartNumber,
          String ComplaintSubject_CustomerPartName,
          String ComplaintSubject_PartVersion,
          String ComplaintSubject_OrderNumber,
          String ComplaintSubject_CauserId,
          String ComplaintSubject_CustomerComplaintNumber, 
          String ComplaintSubject_AcceptedBy, 
          String ComplaintSubject_ComplaintPart_Part,
          final String ComplaintSubject_Headword_part,
          String ComplaintState_Note_part,
          final List ComplaintSubject_Entitled_select,
          List ComplaintSubject_ComplaintCategory_select,
          String ComplaintState_EmployeeName,
          String MeasuresWithSorting_CauserId,
          String InternalComplaint_InternalComplaintNumber,
          String ExternalComplaint_ExternalComplaintNumber,
          // Clarification Suche
          String AmbiguousClarification_ClarificationNumber,
          String AmbiguousClarification_Clarifier,
          String AmbiguousClarification_State_select,
          String AmbiguousClarification_Type_select,
          String AmbiguousClarification_ShortDescription,
          Date Clarification_first_First,
          Date Clarification_last_First,
          String Clarification_Accomplisher,
          Date Clarification_first_Created,
          Date Clarification_last_Created,
          String AmbiguousClarification_MistakeAllocation,
          Date AmbiguousClarification_CauseOutsource_ExpectedReturnDate_first,
          Date AmbiguousClarification_CauseOutsource_ExpectedReturnDate_last,
          String AmbiguousClarification_CauseOutsource_Outsourcer,
          String parameter46,
          String parameter47,
          String parameter48,
          String parameter49,
          String parameter50,
          String parameter51,
          String parameter52,
          String parameter53,
          String parameter54,
          String parameter55,
          String parameter56,
          String parameter57,
          String parameter58,
          // Cause Suche        
          final String AmbiguousCause_MistakeResponsibility_select,
          String AmbiguousCause_MistakeDescription_select,
          String AmbiguousCause_PossibleMistakeCause_select,
          String AmbiguousCause_RootMistakeCause_select,
          String AmbiguousCause_CauseId_part,
          String AmbiguousCause_SeizedMeasure_Text_select,
          String AmbiguousCause_Responsible_part,
          String AmbiguousCause_CauseIndicates_select,
          String AmbiguousCause_TestArrangers_part,
          String AmbiguousCause_RealityOfMistakePossibility_select,
          String AmbiguousCause_VerificationReasonForMistake_select,
          String AmbiguousCause_InfluencedProcesses_part,
          String AmbiguousCause_Taker_part,
          String parameter72,
          String parameter73,
          String parameter74,
          String parameter75,
          Double parameter76,
          String parameter77,
          String parameter78,
          String parameter79,
          String parameter80,
          String parameter81,
          String parameter82,
          String parameter83,
          String parameter84,
          String SeizedMeasure_General_State_select,
          String parameter86,
          Date   SeizedMeasure_None_StartDate,
          Date   SeizedMeasure_None_RepetitionDate,
          String SeizedMeasure_None_RepetitionInterval,
          String SeizedMeasure_Finite_EndTime,
          Double parameter91,
          String parameter92,
          String parameter93,
          Date   parameter94,
          Date   parameter95,
          String parameter96,
          Date   parameter97,
          Date   parameter98,
          String parameter99,
          Date   parameter100,
          Date   parameter101,
          String parameter102,
          String parameter103,
          String parameter104,
          String parameter105,
          String parameter106,
          String parameter107,
          String parameter108,
          String parameter109,
          String parameter110,
          String parameter111
          ) throws SearchException  {

    // Positions 1 to 27 and 32 to 111 are bound. Enum selections arrive as names and are converted
    // with fromName: clarification state as a short value, clarification type and seized-measure
    // term as values. Measure state and repetition interval are each bound twice, as the enum at
    // 85/89 and as its value at 1085/1089. A null name binds null. Parameter 60 is converted by
    // convertStringToBoolean. The query's parameter numbering and this chain must be changed
    // together.
    List result = em.createNamedQuery("Complaint.ejbSelectFiltered" )
      .setParameter( 1,ComplaintSubject_OriginalCustomerCostCentre)
      .setParameter( 2,ComplaintSubject_CreatedOnDepartment)
      .setParameter( 3,( complaintStateId == null ) ? null : complaintStateId.getValue() )
      .setParameter( 4,ComplaintSubject_CreatedByPerson )
      .setParameter( 5,ComplaintSubject_CreatedByPersonPhone )
      .setParameter( 6,ComplaintSubject_CreatedForCostCentre )  
      .setParameter( 7,ComplaintMeasure_MeasureTaker)
      .setParameter( 8,ComplaintState_ClosedByPerson )
      .setParameter( 9,( search_low_CreateDate == null ) ? null : search_low_CreateDate  )
      .setParameter( 10, ( search_high_CreateDate == null ) ? null : search_high_CreateDate)
      .setParameter( 11, ( ComplaintClosing_CloseDate == null ) ? null : ComplaintClosing_CloseDate)
      .setParameter( 12, ( ComplaintSubject_CustomerDeliveryDate == null ) ? null : ComplaintSubject_CustomerDeliveryDate )
      .setParameter( 13, ComplaintSubject_CustomerDeliveryPosition )
      .setParameter( 14, ComplaintSubject_CustomerPartNumber )
      .setParameter( 15, ComplaintSubject_CustomerPartName )
      .setParameter( 16, ComplaintSubject_PartVersion )
      .setParameter( 17, ComplaintSubject_OrderNumber )
      .setParameter( 18, ComplaintSubject_CauserId)
      .setParameter( 19, ComplaintSubject_CustomerComplaintNumber)
      .setParameter( 20, ComplaintSubject_AcceptedBy)
      .setParameter( 21, ComplaintSubject_ComplaintPart_Part)
      .setParameter( 22, ComplaintSubject_Headword_part )
      .setParameter( 23, ComplaintState_Note_part )
      .setParameter( 24, ComplaintState_EmployeeName )
      .setParameter( 25, MeasuresWithSorting_CauserId)
      .setParameter( 26, InternalComplaint_InternalComplaintNumber )
      .setParameter( 27, ExternalComplaint_ExternalComplaintNumber)
      .setParameter( 32, AmbiguousClarification_ClarificationNumber )
      .setParameter( 33, AmbiguousClarification_Clarifier )
      .setParameter( 34, AmbiguousClarification_State_select == null ? null : ClarificationState.fromName(AmbiguousClarification_State_select).value().shortValue() )
      .setParameter( 35, AmbiguousClarification_Type_select == null ? null : ClarificationType.fromName(AmbiguousClarification_Type_select).value() )
      .setParameter( 36, AmbiguousClarification_ShortDescription )
      .setParameter( 37, Clarification_first_First )
      .setParameter( 38, Clarification_last_First  )  
      .setParameter( 39, Clarification_Accomplisher )
      .setParameter( 40, Clarification_first_Created)
      .setParameter( 41, Clarification_last_Created )
      .setParameter( 42, AmbiguousClarification_MistakeAllocation ) 
      .setParameter( 43, AmbiguousClarification_CauseOutsource_ExpectedReturnDate_first )
      .setParameter( 44, AmbiguousClarification_CauseOutsource_ExpectedReturnDate_last )
      .setParameter( 45, AmbiguousClarification_CauseOutsource_Outsourcer )
      .setParameter( 46, parameter46 )
      .setParameter( 47, parameter47 )
      .setParameter( 48, parameter48 )
      .setParameter( 49, parameter49 )
      .setParameter( 50, parameter50 )
      .setParameter( 51, parameter51 )
      .setParameter( 52, parameter52 )
      .setParameter( 53, parameter53 )
      .setParameter( 54, parameter54 )
      .setParameter( 55, parameter55 )
      .setParameter( 56, parameter56 )
      .setParameter( 57, parameter57 )
      .setParameter( 58, parameter58 )
      .setParameter( 59, AmbiguousCause_MistakeResponsibility_select)
      .setParameter( 60, convertStringToBoolean(AmbiguousCause_MistakeDescription_select))
      .setParameter( 61, AmbiguousCause_PossibleMistakeCause_select)
      .setParameter( 62, AmbiguousCause_RootMistakeCause_select)
      .setParameter( 63, AmbiguousCause_CauseId_part) 
      .setParameter( 64, AmbiguousCause_SeizedMeasure_Text_select)
      .setParameter( 65, AmbiguousCause_Responsible_part) 
      .setParameter( 66, AmbiguousCause_CauseIndicates_select)
      .setParameter( 67, AmbiguousCause_TestArrangers_part)
      .setParameter( 68, AmbiguousCause_RealityOfMistakePossibility_select)
      .setParameter( 69, AmbiguousCause_VerificationReasonForMistake_select) 
      .setParameter( 70, AmbiguousCause_InfluencedProcesses_part)                 
      .setParameter( 71, AmbiguousCause_Taker_part) 
      .setParameter( 72, parameter72)
      .setParameter( 73, parameter73)
      .setParameter( 74, parameter74)
      .setParameter( 75, parameter75)
      .setParameter( 76, parameter76)
      .setParameter( 77, parameter77)
      .setParameter( 78, parameter78)
      .setParameter( 79, parameter79)
      .setParameter( 80, parameter80)
      .setParameter( 81, parameter81)
      .setParameter( 82, parameter82)
      .setParameter( 83, parameter83)
      .setParameter( 84, parameter84)
      .setParameter( 85, ( SeizedMeasure_General_State_select == null ) ? null : MeasureState.fromName(SeizedMeasure_General_State_select) )
      .setParameter( 1085, ( SeizedMeasure_General_State_select == null ) ? null : MeasureState.fromName(SeizedMeasure_General_State_select).value() )
      .setParameter( 86, parameter86)
      .setParameter( 87, SeizedMeasure_None_StartDate)
      .setParameter( 88, SeizedMeasure_None_RepetitionDate)
      .setParameter( 89, ( SeizedMeasure_None_RepetitionInterval == null ) ? null : SeizedMeasureDurationType.fromName(SeizedMeasure_None_RepetitionInterval) )
      .setParameter( 1089, ( SeizedMeasure_None_RepetitionInterval == null ) ? null : SeizedMeasureDurationType.fromName(SeizedMeasure_None_RepetitionInterval).value() )
      .setParameter( 90, ( SeizedMeasure_Finite_EndTime == null ) ? null : SeizedMeasureTerm.fromName(SeizedMeasure_Finite_EndTime).value() )   
      .setParameter( 91, parameter91 )  
      .setParameter( 92, parameter92 )
      .setParameter( 93, parameter93 )
      .setParameter( 94, parameter94 )
      .setParameter( 95, parameter95 )
      .setParameter( 96, parameter96 )
      .setParameter( 97, parameter97 )
      .setParameter( 98, parameter98 )
      .setParameter( 99, parameter99 )
      .setParameter( 100, parameter100 )
      .setParameter( 101, parameter101 )
      .setParameter( 102, parameter102 )
      .setParameter( 103, parameter103 )
      .setParameter( 104, parameter104 )
      .setParameter( 105, parameter105 )
      .setParameter( 106, parameter106 )
      .setParameter( 107, parameter107 )
      .setParameter( 108, parameter108 )
      .setParameter( 109, parameter109 )
      .setParameter( 110, parameter110 )
      .setParameter( 111, parameter111 )
      .getResultList();
    // Keeps a complaint only when its subject's entitled flag, written as "TRUE", "FALSE" or
    // "NULL", appears in the caller's list. A null list rejects every complaint, so searchBy
    // returns nothing unless a list is given.
    ComplaintFilter entitledFilter = new ComplaintFilter () {
      public boolean accept(Complaint complaint) {
        if(ComplaintSubject_Entitled_select != null){
          Boolean b = complaint.getComplaintSubject().getEntitled();
          // The flag is upper-cased to match list entries, so a list holding "true" in lower case
          // never matches; a missing flag is compared as the literal "NULL".
          String temp = (b == null)? "NULL" : b.toString().toUpperCase();
          return ( ComplaintSubject_Entitled_select.indexOf( temp ) != -1 );
        }
        // Reached only when no list was given, and it drops every row.
        return false;
      }
    };

    // Keeps a complaint when any selected category matches it. For example,
    // ["INTERNAL_COMPLAINT","NULL"] keeps internal complaints and those with none of the three
    // categories. A null list sets every flag false and so rejects all complaints.
    ComplaintFilter typeFilter = new ComplaintFilter () {
      public boolean accept(Complaint complaint) {
        boolean isInternal = (ComplaintSubject_ComplaintCategory_select == null)? false : ComplaintSubject_ComplaintCategory_select.contains("INTERNAL_COMPLAINT");
        boolean isExternal = (ComplaintSubject_ComplaintCategory_select == null)? false : ComplaintSubject_ComplaintCategory_select.contains("EXTERNAL_COMPLAINT");
        boolean isSupplier = (ComplaintSubject_ComplaintCategory_select == null)? false : ComplaintSubject_ComplaintCategory_select.contains("SUPPLIER_COMPLAINT");
        // The "NULL" entry stands for a complaint that is neither internal, external nor supplier;
        // the fourth clause of the return tests exactly that.
        boolean isUnknown = (ComplaintSubject_ComplaintCategory_select == null)? false : ComplaintSubject_ComplaintCategory_select.contains("NULL");
        return ((isInternal && complaint.isInternal()) || (isExternal && complaint.isExternal()) || (isSupplier && complaint.isSupplier()) || (isUnknown && (!complaint.isInternal()) && (!complaint.isExternal()) && (!complaint.isSupplier())));
      }
    };

    // Both filters must accept a row for it to reach the result; the entitled filter runs first.
    return createFilteredDto(result, Arrays.asList(entitledFilter, typeFilter));
  }

  // Keeps the query order and converts only accepted complaints, so the result can be shorter than
  // the capacity reserved from c.size().
  private Collection<ComplaintResult> createFilteredDto(Collection<Complaint> c, List filter) {
    Collection<ComplaintResult> result = new ArrayList<ComplaintResult>(c.size());
    Iterator<Complaint> iter = c.iterator();
    while(iter.hasNext()) {
      Complaint complaint = iter.next();
      if (isAccepted(complaint, filter)) {
        result.add(beanToDto(complaint));
      }
    }
    return result;
  }
  
  // Flattens a complaint and its subject into a ComplaintResult. Related customer, part,
  // cost-centre, person, task and supplier entities become their id, name or subject, or null when
  // absent. The subject itself is read without a null check, so every complaint must have one.
  private ComplaintResult beanToDto(Complaint complaint) {
    ComplaintSubject complaintSubject = complaint.getComplaintSubject();
    
    // The entitled flag is turned into text with string concatenation, giving "true", "false" or
    // "null" in lower case, unlike the upper-case keys the entitled filter compares against.
    ComplaintResult cr = new ComplaintResult( complaint.getPrimaryKey(), complaint.getName(), new Long(complaint.getNumber()),
            complaintSubject.getSenderCustomer() == null ? null : complaintSubject.getSenderCustomer().getId(),
            complaintSubject.getHeadword(),
            complaintSubject.getPart() == null ? null : complaintSubject.getPart().getName(),
            complaintSubject.getSenderCostCentre() == null ? null : complaintSubject.getSenderCostCentre().getId(),
            complaint.getCreatedBy() == null ? null : complaint.getCreatedBy().getId(), complaint.getSystemCreationDate(),
            complaint.getClosedBy() == null ? null : complaint.getClosedBy().getId(), complaint.getSystemClosureDate(), complaint.isComplaintClosed(),
            complaint.getAssignedTask() == null ? null : complaint.getAssignedTask().getSubject(),
            complaint.getTotalCosts(), complaint.getState(), complaint.getStateNote(), complaintSubject.getCustomerPartNumber(),
            "" + complaintSubject.getEntitled(), complaintSubject.getChampionId(), complaintSubject.getCustomerComplaintNumber(),
            complaintSubject.getReceiverCostCentre() == null ? null : complaintSubject.getReceiverCostCentre().getId(),
            complaintSubject.getReceiverSupplier() == null ? null : complaintSubject.getReceiverSupplier().getId());

    // The ten info fields have no constructor argument and are copied by setters after
    // construction.
    cr.setInfo1(complaintSubject.getInfo1());
    cr.setInfo2(complaintSubject.getInfo2());
    cr.setInfo3(complaintSubject.getInfo3());
    cr.setInfo4(complaintSubject.getInfo4());
    cr.setInfo5(complaintSubject.getInfo5());
    cr.setInfo6(complaintSubject.getInfo6());
    cr.setInfo7(complaintSubject.getInfo7());
    cr.setInfo8(complaintSubject.getInfo8());
    cr.setInfo9(complaintSubject.getInfo9());
    cr.setInfo10(complaintSubject.getInfo10());
    return cr;
  }
  
  // Logical AND over the filters in list order: the loop stops at the first rejection, and an
  // empty filter list accepts every complaint.
  private boolean isAccepted(Complaint complaint, List filter) {
    boolean accepted = true;
    for(int i=0; i<filter.size(); i++){
      accepted = ((ComplaintFilter)filter.get(i)).accept(complaint);
      if(!accepted) break;
    }
    return accepted;
  }
  
  // Returns external complaints as result objects in query order. All four arguments are bound
  // positionally as given; fromDate stays a String, so its format must suit what the query
  // compares it with.
  public Collection<ComplaintResult> selectExternalList(Integer recentOnly, String outsourcedBy, String createdForCustomer, String fromDate) {
    Collection c = em.createNamedQuery("Complaint.ejbSelectExternalList")
            .setParameter(1, recentOnly)
            .setParameter(2, outsourcedBy)
            .setParameter(3, createdForCustomer)
            .setParameter(4, fromDate)
            .getResultList();
    Collection<ComplaintResult> result = new ArrayList<ComplaintResult>(c.size());
    Iterator iterator = c.iterator();
    while (iterator.hasNext()) {
      result.add(beanToDto((Complaint)iterator.next()));
    }
    return result;
  }
  
  // Same mapping as selectExternalList over the internal-list query, with only three parameters
  // and a cost centre instead of the outsourcer and customer pair.
  public Collection<ComplaintResult> selectInternalList(Integer recentOnly, String createdForCostCenter, String fromDate) {
    Collection c = em.createNamedQuery("Complaint.ejbSelectInternalList")
            .setParameter(1, recentOnly)
            .setParameter(2, createdForCostCenter)
            .setParameter(3, fromDate)
            .getResultList();
    Collection<ComplaintResult> result = new ArrayList<ComplaintResult>(c.size());
    Iterator iterator = c.iterator();
    while (iterator.hasNext()) {
      result.add(beanToDto((Complaint)iterator.next()));
    }
    return result;
  }

  // Same shape and parameter order as selectExternalList, run against the customer-list query.
  public Collection<ComplaintResult> selectCustomerList(Integer recentOnly, String outsourcedBy, String createdForCustomer, String fromDate) {
    Collection c = em.createNamedQuery("Complaint.ejbSelectCustomerList")
            .setParameter(1, recentOnly)
            .setParameter(2, outsourcedBy)
            .setParameter(3, createdForCustomer)
            .setParameter(4, fromDate)
            .getResultList();
    Collection<ComplaintResult> result = new ArrayList<ComplaintResult>(c.size());
    Iterator iterator = c.iterator();
    while (iterator.hasNext()) {
      result.add(beanToDto((Complaint)iterator.next()));
    }
    return result;
  }
        

  // Open to any caller, so clients can learn the value-object type before they call
  // getValueObjects.
  @PermitAll 
  public Class getValueObjectClass() {
    return ComplaintManagerRemote.MinInformationComplaintValueObject.class; 
  } 
  
  // Returns an array with the same length and order as primaryKeys, one value object per key.
  // Every key must name an existing complaint, since the result of find is used directly on the
  // next line.
  public Object[] getValueObjects(Object[] primaryKeys) {
    Object[] valueObjects = new Object[primaryKeys.length];
    for (int i = 0; i<primaryKeys.length; i++) {
      Complaint complaint = em.find(Complaint.class, primaryKeys[i]);
      // Creator and closer are reduced to their ids, or null when that person is not set.
      String creatorId = complaint.getCreatedBy()== null?null:complaint.getCreatedBy().getId() ;
      String closerId = complaint.getClosedBy()== null?null:complaint.getClosedBy().getId() ;
      valueObjects[i] = new ComplaintManagerRemote.MinInformationComplaintValueObject(complaint.getName(), creatorId, closerId, complaint.getState());
    }
    return valueObjects;
  }

  // Returns every complaint's name and key with no paging, from the same row layout that
  // getComplaintPrimaryKeys reads.
  public Collection<FolderRemote.NamePrimaryKeyPair> getNames() {
    Collection c = em.createNamedQuery("Complaint.listBindings").getResultList();
    Collection<FolderRemote.NamePrimaryKeyPair> result = new ArrayList<FolderRemote.NamePrimaryKeyPair>(c.size());
    Iterator iterator = c.iterator();
    while (iterator.hasNext()) {
      Object[] pair = (Object[])iterator.next();
      String name = (String)pair[0];
      ComplaintPK PK = (ComplaintPK)pair[1];
      result.add(new FolderRemote.NamePrimaryKeyPair(name,PK));
    }
    return result;
  }


  /** Supports the FOLDER-Interface.
   * @param name to be mapped to an EntityBean-Primary-Key
   * @return Primary key of the EntityBean
   * @throws FolderException if the name is null or unknown
   */
  public Object getPrimaryKey(String name) throws FolderRemote.FolderException {
    // A null name is rejected before any query runs.
    if (name == null) throw new FolderRemote.FolderException();
    try{
      // findByName is run as a single-result lookup; a name with no match raises
      // NoResultException, which is wrapped so callers only see the folder exception.
      Complaint complaint = (Complaint) em.createNamedQuery("Complaint.findByName").setParameter(1, name).getSingleResult();
      return complaint.getPrimaryKey();
    }catch(NoResultException ex){
      throw new FolderRemote.FolderException( ex );
    }
  }  

  // Builds and persists a complaint the same way as addNewComplaint, but creates no groupware
  // task; it returns the name/key pair the folder interface expects instead of the bare key.
  public Object createFolderItem() {
		Complaint complaint = new Complaint(getNextId(), getPerson(ctx.getCallerPrincipal()
				.getName()), complaintNameSuggestor.getSuggestedName());
		em.persist(complaint);
		publishCreateMessage(complaint.getPrimaryKey(), "CO", null, complaint.getName());
    return new FolderRemote.NamePrimaryKeyPair(complaint.getName(), complaint.getPrimaryKey());
	}  
  
  // Creating an item from an existing key is not offered through the folder interface; it throws
  // for every argument instead of a FolderException.
  public Object createFolderItem(Object primaryKey) throws FolderRemote.FolderException {
    throw new UnsupportedOperationException();
	}
  
  // Removal through the folder interface always throws; complaints are removed with
  // removeComplaint.
  public void removeFolderItem(Object primaryKey) throws FolderRemote.FolderException {
    throw new UnsupportedOperationException();
  } 
  
  // Maps a login name to its Person: a null name or a name with no match yields null instead of an
  // exception, so callers must accept a missing creator.
  private final Person getPerson(String username) {
    if (username == null) return null;
    try {
      return (Person)em.createNamedQuery("Person.findByName").setParameter(1, username).getSingleResult();
    } catch (NoResultException nre) {
      return null;
    }
  }

  // Allocates the next complaint id as the largest existing id plus one, for example 41 becomes
  // 42. When the maximum comes back null, the first id is 0.
  private final int getNextId() {
    Integer largestId = (Integer)IdAllocation.maxId(em.createNamedQuery("Complaint.getMaxId"));
    return ((largestId == null) ? 0 : (largestId.intValue() + 1));
  }
  
    // Turns a selection string into a tri-state filter value by substring search. "TRUE" gives
    // true, "FALSE" gives false, and a string with both, such as "TRUE,FALSE", or with neither
    // gives null. The search is case-sensitive.
    private static final Boolean convertStringToBoolean( String bool ) {
    if ( bool == null ) return null;
    if ( bool.contains( "TRUE" ) && bool.contains( "FALSE" ) ) return null;
    else if ( bool.contains( "TRUE" ) ) return true;
    else if ( bool.contains( "FALSE" ) ) return false;
    return null;
  }

  // Creates one task and appointment per immediate measure, per clarification and per seized
  // measure reached through clarification, discovered mistake and cause. Each uses the item's
  // description, its responsible person or accomplisher and its until date, and the result is
  // stored on that item.
  private final void createComplaintTasksAndAppointments(Complaint complaint) {
    Iterator<ImmediateMeasure> immediateMeasureIterator = complaint.getImmediateMeasures().iterator();
    while (immediateMeasureIterator.hasNext()) {
      ImmediateMeasure im = immediateMeasureIterator.next();
      im.setTask(groupware.createTaskAndAppointment(im.getTaskUserDescription(), im.getResponsiblePerson(), null, im.getUntilDate(), 0, im.getPrimaryKey()));
    }
    Iterator<Clarification> clarificationIterator = complaint.getClarifications().iterator();
    while (clarificationIterator.hasNext()) {
      Clarification clarification = clarificationIterator.next();
      clarification.setTask(groupware.createTaskAndAppointment(clarification.getTaskUserDescription(), clarification.getAccomplisher(), null, clarification.getUntilDate(), 0, clarification.getPrimaryKey()));
      Iterator<DiscoveredMistake> discoveredMistakeIterator = clarification.getDiscoveredMistakes().iterator();
      while (discoveredMistakeIterator.hasNext()) {
        DiscoveredMistake discoveredMistake = discoveredMistakeIterator.next();        
        Iterator<Cause> causeIterator = discoveredMistake.getCauses().iterator();
        while (causeIterator.hasNext()) {
          Cause cause = causeIterator.next();        
          Iterator<SeizedMeasure> seizedMeasureIterator = cause.getSeizedMeasures().iterator();
          while (seizedMeasureIterator.hasNext()) {
            SeizedMeasure seizedMeasure = seizedMeasureIterator.next();
            seizedMeasure.setTask(groupware.createTaskAndAppointment(seizedMeasure.getTaskUserDescription(), seizedMeasure.getResponsiblePerson(), null, seizedMeasure.getUntilDate(), 0, seizedMeasure.getPrimaryKey()));
          }
        }
      }
    }
  }

  // Mirrors createComplaintTasksAndAppointments over the same nesting, and also deletes the
  // complaint's own assigned task. Items without a task are skipped, so complaints made by
  // createFolderItem, which never get an assigned task, can be removed too.
  private final void deleteComplaintTasksAndAppointments(Complaint complaint) {
    if (complaint.getAssignedTask() != null) groupware.deleteTask(complaint.getAssignedTask());   
    Iterator<ImmediateMeasure> immediateMeasureIterator = complaint.getImmediateMeasures().iterator();
    while (immediateMeasureIterator.hasNext()) {
      ImmediateMeasure im = immediateMeasureIterator.next();
      if (im.getTask() != null) groupware.deleteTask(im.getTask());
    }
    Iterator<Clarification> clarificationIterator = complaint.getClarifications().iterator();
    while (clarificationIterator.hasNext()) {
      Clarification clarification = clarificationIterator.next();
      if (clarification.getTask() != null) groupware.deleteTask(clarification.getTask());
      Iterator<DiscoveredMistake> discoveredMistakeIterator = clarification.getDiscoveredMistakes().iterator();
      while (discoveredMistakeIterator.hasNext()) {
        DiscoveredMistake discoveredMistake = discoveredMistakeIterator.next();        
        Iterator<Cause> causeIterator = discoveredMistake.getCauses().iterator();
        while (causeIterator.hasNext()) {
          Cause cause = causeIterator.next(); 
          Iterator<SeizedMeasure> seizedMeasureIterator = cause.getSeizedMeasures().iterator();
          while (seizedMeasureIterator.hasNext()) {
            SeizedMeasure seizedMeasure = seizedMeasureIterator.next();
            if (seizedMeasure.getTask() != null) groupware.deleteTask(seizedMeasure.getTask());
          }
        }
      }
    }  
  }
  
  // A single test that searchBy's anonymous classes implement; isAccepted casts each element of
  // its raw filter list to this type, so that list may hold nothing else.
  private static interface ComplaintFilter {
    public boolean accept(Complaint complaint);
  }
}
