/*
 * Edits one problem detection document, whose key is fixed by create(), by staging changes in
 * memory until save() writes them. Setters only record values in changeSet, and getters return a
 * staged value when one exists or else read the stored entity's view. save() passes the whole
 * change set to the entity's edit(), publishes a value-changed message for each staged field whose
 * value actually changed, and then empties the set. lock() and unlock() change the entity's
 * locking user and publish the lock holder as read back afterwards.
 */
package de.calrabex.sessions.problemdetectiondocumenteditor;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocument;
import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocumentDTO;
import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocumentPK;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateful
@RolesAllowed({"User"})
@RemoteHome(ProblemDetectionDocumentEditorHome.class)
public class ProblemDetectionDocumentEditorBean extends AbstractSessionBean {
   @Resource private SessionContext        ctx;
   @PersistenceContext private EntityManager em;

   private ProblemDetectionDocumentPK      problemDetectionDocumentPK;
   // Maps a field name ("note", "description", "documentURI") to its staged value; it stays null
   // until create() runs, so create() must come before any setter, getter or save().
   private Map                             changeSet;


   @Init
   public void create( final ProblemDetectionDocumentPK problemDetectionDocumentPK ) {
      this.problemDetectionDocumentPK = problemDetectionDocumentPK;

      changeSet = new HashMap();
   }

   // Looks the entity up by key on every call instead of caching it; em.find returns null when no
   // row has this key.
   private final ProblemDetectionDocument getProblemDetectionDocument() {
      return em.find( ProblemDetectionDocument.class, problemDetectionDocumentPK );

   }

   public void setNote( final String text ) {
      changeSet.put( "note", text );
   }

   public String getNote() {
      // Uses containsKey, so a note explicitly set to null is returned as null instead of falling
      // back to the stored note.
      if ( changeSet.containsKey( "note" ) )
         return (String) changeSet.get( "note" );
      else
         return getProblemDetectionDocument().view().getNote();
   }

   public void setDescription( final String text ) {
      changeSet.put( "description", text );
   }

   public String getDescription() {
      if ( changeSet.containsKey( "description" ) )
         return (String) changeSet.get( "description" );
      else
         return getProblemDetectionDocument().view().getDescription();
   }

   public void setDocumentURI( final URI documentURI ) {
      // A null URI is staged as an empty string, so the set holds only strings; getDocumentURI()
      // turns "" back into null.
      changeSet.put( "documentURI", documentURI == null ? "" : documentURI.toString() );
   }

   public URI getDocumentURI() {
      String uriAsString;
      if ( changeSet.containsKey( "documentURI" ) )
         uriAsString = (String) changeSet.get( "documentURI" );
      else
         uriAsString = getProblemDetectionDocument().view().getDocumentURI();

      try {
         // An empty or unparseable string yields null instead of an exception, e.g. a staged ""
         // returns null.
         return uriAsString != null && uriAsString.length() > 0 ? new URI( uriAsString ) : null;
      } catch ( final URISyntaxException e ) {
         return null;
      }

   }


   public void save() {
      if ( !changeSet.isEmpty() ) {
         // The old view is captured before edit() so each message can carry the previous value.
         final ProblemDetectionDocumentDTO oldDocument = getProblemDetectionDocument().view();
         getProblemDetectionDocument().edit( changeSet );

         // Field ids 1, 2 and 3 mark note, description and documentURI in "PSD" messages; for
         // documentURI both old and new values are strings.
         if ( changeSet.containsKey( "note" ) )
            sendValueChangedInformation( oldDocument.getNote(), changeSet.get( "note" ), 1 );
         if ( changeSet.containsKey( "description" ) )
            sendValueChangedInformation( oldDocument.getDescription(), changeSet.get( "description" ), 2 );
         if ( changeSet.containsKey( "documentURI" ) )
            sendValueChangedInformation( oldDocument.getDocumentURI(), changeSet.get( "documentURI" ), 3 );

         // After clearing, getters read from the entity again.
         changeSet.clear();
      }
   }

   private final void sendValueChangedInformation( final Object oldValue, final Object newValue, final int fieldId ) {
      // A message goes out only when notEquals reports the staged value differs from the stored
      // one.
      if ( notEquals( newValue, oldValue ) )
         publishValueChangedMessage( getProblemDetectionDocument().getPrimaryKey(), "PSD", fieldId, oldValue, newValue );
   }

   public void lock() {
      // Sets the caller as locking user without checking whether someone else already holds the
      // lock.
      getProblemDetectionDocument().setLockingUser( ctx.getCallerPrincipal().getName() );
      publishLockChangedMessage( getProblemDetectionDocument().getPrimaryKey(), "PSD", getLockingUser() );

   }

   public void unlock() {
      getProblemDetectionDocument().unlock();
      publishLockChangedMessage( getProblemDetectionDocument().getPrimaryKey(), "PSD", getLockingUser() );
   }

   public String getLockingUser() {
      return getProblemDetectionDocument().getLockingUser();
   }

   public ProblemDetectionDocumentDTO load() {
      return getProblemDetectionDocument().view();

   }
}
