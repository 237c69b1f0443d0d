package de.calrabex.sessions.problemdetectionwizard;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.problemdetection.ProblemDetection;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocument;

import java.net.URI;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * Implements the wizard interface to create a new problem detection.
 */
@RolesAllowed({"User"})
@Stateful
@RemoteHome( ProblemDetectionWizardHome.class)
public class ProblemDetectionWizardBean extends AbstractSessionBean {
    @PersistenceContext private EntityManager em;
    @Resource private SessionContext ctx;

    // The buffer is kept per stateful session, so warnings from every createProblemDetection call
    // in one session pile up, one per line.
    private StringBuilder warnings = new StringBuilder();


    /**
     * Initializes the wizard.
     */
    @Init
    public void create() {
   }

    /**
     * Creates a new entry of a problem detection and for every attached document a
     * problem detection document. If the subject is not unique, it is changed and a warning is recorded.
     *
     * @param problemDetectionData map with field elements of the problem detection
     * @return new created problem detection primary key
     */
    public ProblemDetectionPK createProblemDetection(Map problemDetectionData) {
        // The bundle is resolved by package name for the default locale, which picks the _de
        // variant or the base class.
        ResourceBundle bundle = ResourceBundle.getBundle(getClass().getPackage().getName() + ".ProblemDetectionWizardResources");
        Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("ProblemDetection.getMaxId"));
        // The id is the current maximum plus one, or 0 for an empty table, as in the manager bean.
        ProblemDetection pd = new ProblemDetection(maxId == null ? 0 : maxId + 1, ctx.getCallerPrincipal().getName());
        
       if (problemDetectionData.containsKey("subject")) {
            String subject = (String) problemDetectionData.get("subject");
            String uniqueSubject = generateUniqueSubject(subject);
            // The caller's map is changed in place when the subject is replaced, so the caller
            // sees the new subject afterwards.
            if (! subject.equals(uniqueSubject)){
                problemDetectionData.put("subject", uniqueSubject);
                // The warning formats the old subject as {0} and the new one as {1}.
                warnings.append(MessageFormat.format(
                    bundle.getString(ProblemDetectionWizardConstants.WARNING_SUBJECT_CHANGED), subject, uniqueSubject)).append('\n');
            }
        }
        // edit runs after the subject fix so the entity takes the unique subject.
        pd.edit(problemDetectionData);
        // The problem detection is persisted before its documents are created, since a document's
        // id query flushes and the documents point at it.
        em.persist(pd);

        // The documents entry is expected to hold a list of URIs; a missing entry means no
        // documents are attached.
        List<URI> docs = (List<URI>) problemDetectionData.get("documents");
        if (docs != null) {
            for (URI d : docs) {
                createDocument(pd, d);
            }
        }

        publishCreateMessage(pd.getPrimaryKey(), "PS", null);

        return pd.getPrimaryKey();
    }

    public String getWarnings() {
        return this.warnings.toString();
    }

    /**
     * This method creates a problem detection document for the given URI and adds it to the problem detection.
     *
     * @param pd problem detection entity
     * @param uri URI of the attached document
     */
    private void createDocument(ProblemDetection pd, URI uri) {
        // Create maps for problem detection document.
        Map problemDetectionDocumentData = new HashMap();
        // The URI is stored as a string under the key documentURI.
        problemDetectionDocumentData.put("documentURI", uri.toString());

        // Create problem detection document
        Integer maxDocId = (Integer) IdAllocation.maxId(em.createNamedQuery("ProblemDetectionDocument.getMaxId"));
        // The document id is the document table's maximum plus one, or 0 when it is empty.
        ProblemDetectionDocument doc = new ProblemDetectionDocument(maxDocId == null ? 0 : maxDocId + 1, pd);
        doc.edit(problemDetectionDocumentData);

        em.persist(doc);
        pd.getDocuments().add(doc);
        // The document create message names the parent's key as its third argument.
        publishCreateMessage(doc.getPrimaryKey(), "PSD", pd.getPrimaryKey());
    }

    private String generateUniqueSubject(String baseSubject) {
        String newSubject = baseSubject;
        Query query = em.createNamedQuery("ProblemDetection.getCountByName");
        int i = 1;
        // The subject is tried unchanged first, then with a counter; for example, if "Leak" and
        // "Leak (1)" both exist, the result is "Leak (2)". The counter is always appended to the
        // original base, never to an earlier candidate.
        while (((Long)query.setParameter(1, newSubject).getSingleResult()) > 0) {
            newSubject = String.format("%s (%d)", baseSubject, i);
            i++;
        }
        return newSubject;
    }
}
