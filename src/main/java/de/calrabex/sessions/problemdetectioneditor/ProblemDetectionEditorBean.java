/*
 * Edits one problem detection, whose key is fixed by create(), and manages its child causes and
 * documents. Field edits are staged in changeSet by the setters, read back by the getters with a
 * fallback to the stored view, and written by save(), which publishes a value-changed message per
 * changed field. Child creation allocates an id as the current maximum plus one, persists the
 * child, adds it to the parent's collection and, except in the document-copying overload,
 * publishes a create message. Removal finds the child by key in the parent's collection, publishes
 * a remove message and deletes it. lock() refuses a lock held by another user, and designation
 * getters resolve names through named queries.
 */
package de.calrabex.sessions.problemdetectioneditor;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.NameExistsException;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.notifications.NotificationDTO;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.entities.problemcause.ProblemCause;
import de.calrabex.entities.problemcause.ProblemCausePK;
import de.calrabex.entities.problemdetection.DiscrepancyType;
import de.calrabex.entities.problemdetection.EffectUponType;
import de.calrabex.entities.problemdetection.IatfType;
import de.calrabex.entities.problemdetection.ProblemDetection;
import de.calrabex.entities.problemdetection.ProblemDetectionDTO;
import de.calrabex.entities.problemdetection.ProblemDetectionFields;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.entities.problemdetection.State;
import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocument;
import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocumentPK;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateful
@RolesAllowed({"User"})
@RemoteHome(ProblemDetectionEditorHome.class)
public class ProblemDetectionEditorBean extends AbstractSessionBean implements ProblemDetectionFields {
   @Resource private SessionContext        ctx;
   @PersistenceContext private EntityManager em;

   private ProblemDetectionPK              problemDetectionPK;
   // Maps field names to staged values and is null until create() runs. Getters treat an absent
   // key and a staged null alike, so a field set to null still shows the stored value until
   // save(), even though save() sees the key and writes it.
   private Map                             changeSet;


   @Init
   public void create( final ProblemDetectionPK problemDetectionPK ) {
      this.problemDetectionPK = problemDetectionPK;

      changeSet = new HashMap();
   }

   // Re-finds the entity on every call; em.find returns null when no row has this key.
   private final ProblemDetection getProblemDetection() throws NoSuchObjectLocalException {
      return em.find( ProblemDetection.class, problemDetectionPK );
   }

   public String getSubject() {
      final String value = (String) changeSet.get( "subject" );
      // Only a null check here, so a staged empty subject is returned as "" rather than the stored
      // one.
      return value != null ? value : getProblemDetection().view().getSubject();
   }

   public void setSubject( final String subject ) {
      changeSet.put( "subject", subject );
   }

   public Date getCreatedTime() {
      final Date value = (Date) changeSet.get( "createdTime" );
      return value != null ? value : getProblemDetection().view().getCreatedTime();
   }

   public void setCreatedTime( final Date createdTime ) {
      changeSet.put( "createdTime", createdTime );
   }

   public String getCreatedBy() {
      final String value = (String) changeSet.get( "createdBy" );
      // String fields go through isValidString, so a staged null or "" falls back to the stored
      // createdBy.
      return isValidString( value ) ? value : getProblemDetection().view().getCreatedBy();
   }

   public void setCreatedBy( final String createdBy ) {
      changeSet.put( "createdBy", createdBy );
   }

   public String getCreatedByDesignation() {
      // Uses the effective creator, staged or stored, so the designation follows unsaved edits.
      return getDesignationOfPerson( getCreatedBy() );
   }

   public String getDescription() {
      final String value = (String) changeSet.get( "description" );
      return isValidString( value ) ? value : getProblemDetection().view().getDescription();
   }

   public void setDescription( final String description ) {
      changeSet.put( "description", description );
   }

   public DiscrepancyType getDiscrepancyType() {
      final DiscrepancyType value = (DiscrepancyType) changeSet.get( "discrepancyType" );
      return value != null ? value : getProblemDetection().view().getDiscrepancyType();
   }

   public void setDiscrepancyType( final DiscrepancyType discrepancyType ) {
      changeSet.put( "discrepancyType", discrepancyType );
   }

   public EffectUponType getEffectUpon() {
      final EffectUponType value = (EffectUponType) changeSet.get( "effectUpon" );
      return value != null ? value : getProblemDetection().view().getEffectUpon();
   }

   public void setEffectUpon( final EffectUponType effectUpon ) {
      changeSet.put( "effectUpon", effectUpon );
   }

   public String getFailure() {
      final String value = (String) changeSet.get( "failure" );
      return isValidString( value ) ? value : getProblemDetection().view().getFailure();
   }

   public void setFailure( final String failure ) {
      changeSet.put( "failure", failure );
   }

   public String getFailureDesignation() {
      return getDesignationOfPotentialFailure( getFailure() );
   }

   public IatfType getIatfType() {
      final IatfType value = (IatfType) changeSet.get( "iatfType" );
      return value != null ? value : getProblemDetection().view().getIatfType();
   }

   public void setIatfType( final IatfType iatfType ) {
      changeSet.put( "iatfType", iatfType );
   }

   public String getPriority() {
      final String value = (String) changeSet.get( "priority" );
      return isValidString( value ) ? value : getProblemDetection().view().getPriority();
   }

   public void setPriority( final String priority ) {
      changeSet.put( "priority", priority );
   }

   public Date getActualReactionDate() {
      final Date value = (Date) changeSet.get( "actualReactionDate" );
      return value != null ? value : getProblemDetection().view().getActualReactionDate();
   }

   public void setActualReactionDate( final Date actualReactionDate ) {
      changeSet.put( "actualReactionDate", actualReactionDate );
   }

   public String getResponsiblePerson() {
      final String value = (String) changeSet.get( "responsiblePerson" );
      return isValidString( value ) ? value : getProblemDetection().view().getResponsiblePerson();
   }

   public void setResponsiblePerson( final String responsiblePerson ) {
      changeSet.put( "responsiblePerson", responsiblePerson );
   }

   public String getResponsiblePersonDesignation() {
      return getDesignationOfPerson( getResponsiblePerson() );
   }

   public State getStatus() {
      final State value = (State) changeSet.get( "status" );
      return value != null ? value : getProblemDetection().view().getStatus();
   }

   public void setStatus( final State status ) {
      changeSet.put( "status", status );
   }

   public Date getDesiredReactionDate() {
      final Date value = (Date) changeSet.get( "desiredReactionDate" );
      return value != null ? value : getProblemDetection().view().getDesiredReactionDate();
   }

   public void setDesiredReactionDate( final Date desiredReactionDate ) {
      changeSet.put( "desiredReactionDate", desiredReactionDate );
   }

   public void createCause() {
      final Query maxIdQuery = em.createNamedQuery( "ProblemCause.getMaxId" );
      // Ids are max plus one: a maximum of 41 gives 42, and a null result (no causes yet) gives 0.
      final Integer maxId = (Integer) IdAllocation.maxId(maxIdQuery);
      final ProblemCause pc = new ProblemCause( maxId == null ? 0 : maxId.intValue() + 1, ctx
            .getCallerPrincipal().getName(), getProblemDetection() );
      // The cause is added to the parent's collection and persisted, so the in-memory relation and
      // the database agree within this call.
      getProblemDetection().getProblemCauses().add( pc );
      em.persist( pc );
      publishCreateMessage( pc.getPrimaryKey(), "PC", problemDetectionPK );
   }

   public ProblemCausePK createCause( final ProblemCausePK problemCausePK ) {
      final Query maxIdQuery = em.createNamedQuery( "ProblemCause.getMaxId" );
      final Integer maxId = (Integer) IdAllocation.maxId(maxIdQuery);
      // Also passes the cause found under problemCausePK to the new cause's constructor; em.find
      // gives null when that key has no row.
      final ProblemCause pc = new ProblemCause( maxId == null ? 0 : maxId.intValue() + 1, ctx
            .getCallerPrincipal().getName(), getProblemDetection(), em.find( ProblemCause.class, problemCausePK ) );
      em.persist( pc );
      getProblemDetection().getProblemCauses().add( pc );
      publishCreateMessage( pc.getPrimaryKey(), "PC", problemDetectionPK );
      // Returns the new key so the caller can open an editor on the copy.
      return (ProblemCausePK) pc.getPrimaryKey();
   }

   public void createDocument() {
      final Query maxIdQuery = em.createNamedQuery( "ProblemDetectionDocument.getMaxId" );
      final Integer maxId = (Integer) IdAllocation.maxId(maxIdQuery);
      final ProblemDetectionDocument pdd = new ProblemDetectionDocument( maxId == null ? 0 : maxId.intValue() + 1,
            getProblemDetection() );
      em.persist( pdd );
      getProblemDetection().getDocuments().add( pdd );
      // The create message names the new child as type "PSD" under the parent's key.
      publishCreateMessage( pdd.getPrimaryKey(), "PSD", getProblemDetection().getPrimaryKey() );
   }

   // Builds the new document from the document given by problemDetectionDocumentPK and persists
   // it. Unlike createDocument(), it returns the new key and sends no create message.
   public ProblemDetectionDocumentPK createDocument( final ProblemDetectionDocumentPK problemDetectionDocumentPK ) {
      final Query maxIdQuery = em.createNamedQuery( "ProblemDetectionDocument.getMaxId" );
      final Integer maxId = (Integer) IdAllocation.maxId(maxIdQuery);
      final ProblemDetectionDocument pdd = new ProblemDetectionDocument( maxId == null ? 0 : maxId.intValue() + 1,
            getProblemDetection(), em.find( ProblemDetectionDocument.class, problemDetectionDocumentPK ) );
      em.persist( pdd );
      getProblemDetection().getDocuments().add( pdd );
      return (ProblemDetectionDocumentPK) pdd.getPrimaryKey();
   }

   public void removeDocument( final ProblemDetectionDocumentPK problemDetectionDocumentPK ) {
      final Collection c = getProblemDetection().getDocuments();
      ProblemDetectionDocument doomedDocument = null;

      // The loop runs to the end, so if several entries matched, the last one would be removed.
      for ( final Iterator i = c.iterator(); i.hasNext(); ) {
         final ProblemDetectionDocument pdd = (ProblemDetectionDocument) i.next();
         if ( pdd.getPrimaryKey().equals( problemDetectionDocumentPK ) )
            doomedDocument = pdd;
      }

      // An unknown key leaves everything unchanged and publishes nothing.
      if ( doomedDocument != null ) {
         // The remove message is published before the collection and database change.
         publishRemoveMessage( problemDetectionDocumentPK, "PSD", problemDetectionPK );
         c.remove( doomedDocument );
         em.remove( doomedDocument );
      }
   }

   public void removeCause( final ProblemCausePK problemCausePK ) {
      final Collection c = getProblemDetection().getProblemCauses();
      ProblemCause doomedCause = null;

      for ( final Iterator i = c.iterator(); i.hasNext(); ) {
         final ProblemCause pc = (ProblemCause) i.next();
         if ( pc.getPrimaryKey().equals( problemCausePK ) )
            doomedCause = pc;
      }

      if ( doomedCause != null ) {
         publishRemoveMessage( problemCausePK, "PC", problemDetectionPK );
         c.remove( doomedCause );
         // Clears the cause's back-reference to the detection before deleting it, which
         // removeDocument does not do for documents.
         doomedCause.setProblemDetection( null );
         em.remove( doomedCause );
      }
   }

   public Collection<NotificationDTO> getNotifications() {
      // Reload the entity so the notifications are current
      em.refresh( getProblemDetection() );
      return getProblemDetection().view().getNotifications();
   }

   private boolean isValidString( final String aString ) {
      // Returns false for null or empty strings, true for anything else, e.g. "" gives false and "
      // " gives true.
      return aString == null || aString.length() <= 0 ? false : true;
   }

   public void save() {
      if ( !changeSet.isEmpty() ) {
         // Snapshot taken before edit() so messages carry the pre-save values.
         final ProblemDetectionDTO oldPS = getProblemDetection().view();
         getProblemDetection().edit( changeSet );

         // Each field has a fixed id in "PS" messages, e.g. responsiblePerson 1, status 2, subject
         // 4; no setter in this class stages decidedOn, decisionNote or decidedBy.
         if ( changeSet.containsKey( "createdBy" ) )
            sendValueChangedInformation( oldPS.getCreatedBy(), changeSet.get( "createdBy" ), 8 );
         if ( changeSet.containsKey( "createdTime" ) )
            sendValueChangedInformation( oldPS.getCreatedTime(), changeSet.get( "createdTime" ), 9 );
         if ( changeSet.containsKey( "failure" ) )
            sendValueChangedInformation( oldPS.getFailure(), changeSet.get( "failure" ), 10 );
         if ( changeSet.containsKey( "description" ) )
            sendValueChangedInformation( oldPS.getDescription(), changeSet.get( "description" ), 11 );
         if ( changeSet.containsKey( "status" ) )
            sendValueChangedInformation( oldPS.getStatus(), changeSet.get( "status" ), 2 );
         if ( changeSet.containsKey( "discrepancyType" ) )
            sendValueChangedInformation( oldPS.getDiscrepancyType(), changeSet.get( "discrepancyType" ), 12 );
         if ( changeSet.containsKey( "effectUpon" ) )
            sendValueChangedInformation( oldPS.getEffectUpon(), changeSet.get( "effectUpon" ), 13 );
         if ( changeSet.containsKey( "iatfType" ) )
            sendValueChangedInformation( oldPS.getIatfType(), changeSet.get( "iatfType" ), 14 );
         if ( changeSet.containsKey( "priority" ) )
            sendValueChangedInformation( oldPS.getPriority(), changeSet.get( "priority" ), 15 );
         if ( changeSet.containsKey( "responsiblePerson" ) )
            sendValueChangedInformation( oldPS.getResponsiblePerson(), changeSet.get( "responsiblePerson" ), 1 );
         if ( changeSet.containsKey( "desiredReactionDate" ) )
            sendValueChangedInformation( oldPS.getDesiredReactionDate(), changeSet.get( "desiredReactionDate" ), 3 );
         if ( changeSet.containsKey( "actualReactionDate" ) )
            sendValueChangedInformation( oldPS.getActualReactionDate(), changeSet.get( "actualReactionDate" ), 16 );
         if ( changeSet.containsKey( "decidedOn" ) )
            sendValueChangedInformation( oldPS.getDecidedOn(), changeSet.get( "decidedOn" ), 7 );
         if ( changeSet.containsKey( "decisionNote" ) )
            sendValueChangedInformation( oldPS.getDecisionNote(), changeSet.get( "decisionNote" ), 5 );
         if ( changeSet.containsKey( "decidedBy" ) )
            sendValueChangedInformation( oldPS.getDecidedBy(), changeSet.get( "decidedBy" ), 6 );
         if ( changeSet.containsKey( "subject" ) ) {
            // The subject is published both as a value change and as a name change
            sendValueChangedInformation( oldPS.getSubject(), changeSet.get( "subject" ), 4 );
            // The name-changed message also uses field id 4 and the same old and new subject.
            publishNameChangedMessage( problemDetectionPK, "PS", 4, oldPS.getSubject(), changeSet.get( "subject" ) );
         }

         // Clearing means later getters read the freshly saved entity.
         changeSet.clear();
      }
   }

   private final void sendValueChangedInformation( final Object oldValue, final Object newValue, final int fieldId ) {
      // Only changed values are published, so re-staging the current value sends nothing.
      if ( notEquals( newValue, oldValue ) )
         publishValueChangedMessage( problemDetectionPK, "PS", fieldId, oldValue, newValue );
   }

   // Throws NameExistsException when the named query finds any row for newSubject via positional
   // parameter 1, and returns normally otherwise.
   public void subjectAlreadyExists( final String newSubject ) throws NameExistsException {
      final Query getByName = em.createNamedQuery( "ProblemDetection.findByName" );
      getByName.setParameter( 1, newSubject );
      if ( !getByName.getResultList().isEmpty() )
         throw new NameExistsException();
   }

   public void lock() throws ReadOnlyException {
      // Three cases: unlocked sets the caller and publishes; already locked by the caller returns
      // with no message; locked by another user throws ReadOnlyException.
      if ( getLockingUser() == null
            || (getLockingUser() != null && getLockingUser().equals( ctx.getCallerPrincipal().getName() )) ) {

         if ( getLockingUser() != null )
            return; // No need to lock it again!

         getProblemDetection().setLockingUser( ctx.getCallerPrincipal().getName() );
         publishLockChangedMessage( problemDetectionPK, "PS", getLockingUser() );
      } else {
         throw new ReadOnlyException();
      }
   }

   public void unlock() {
      getProblemDetection().unlock();
      // The lock message carries the locking user as read after unlock().
      publishLockChangedMessage( problemDetectionPK, "PS", getLockingUser() );
   }

   public String getLockingUser() {
      return getProblemDetection().getLockingUser();
   }

   public ProblemDetectionDTO load() {
      return getProblemDetection().view();
   }

   public ProblemDetectionDTO loadTree() {
      return getProblemDetection().viewTree();
   }

   private final String getDesignationOfPerson( final String personName ) {
      // A null name returns null without running a query.
      if ( personName == null )
         return null;

      try {
         final Query getPerson = em.createNamedQuery( "Person.findByName" );
         getPerson.setParameter( 1, personName );
         // getSingleResult throws NoResultException when no person has this name, which the catch
         // turns into null.
         final Person result = (Person) getPerson.getSingleResult();
         return result.getDesignation();
      } catch ( final NoResultException e ) {
         return null;
      }
   }

   private final String getDesignationOfPotentialFailure( final String failureName ) {
      // A null failure name returns null without a query, and a name that matches no row also
      // gives null.
      if ( failureName == null )
         return null;

      try {
         final Query getFailure = em.createNamedQuery( "PotentialFailure.findByName" );
         getFailure.setParameter( 1, failureName );
         final PotentialFailure result = (PotentialFailure) getFailure.getSingleResult();
         return result.getDesignation();
      } catch ( final NoResultException e ) {
         return null;
      }
   }
}
