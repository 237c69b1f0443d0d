/*
 * Declares the remote view of a stateful editor for one problem detection, which a client obtains
 * from ProblemDetectionEditorHome.create. A client reads the record with load or loadTree, edits
 * single fields through getter and setter pairs, adds or removes linked causes and documents, and
 * calls save. lock, unlock and getLockingUser expose an editing lock. Every method declares
 * RemoteException because each call passes through the EJB container, so callers must handle it on
 * every call. The getters ending in Designation have no setters here and can only be read.
 */
package de.calrabex.sessions.problemdetectioneditor;

import de.calrabex.common.NameExistsException;
import de.calrabex.entities.problemcause.ProblemCausePK;
import de.calrabex.entities.problemdetection.DiscrepancyType;
import de.calrabex.entities.problemdetection.EffectUponType;
import de.calrabex.entities.problemdetection.IatfType;
import de.calrabex.entities.problemdetection.ProblemDetectionDTO;
import de.calrabex.entities.problemdetection.State;
import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocumentPK;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ProblemDetectionEditorRemote extends EJBObject {
    
    /**
     * Returns the detection as one ProblemDetectionDTO in a single remote call, which avoids the
     * round trip that each separate getter below costs.
     */
    ProblemDetectionDTO load() throws RemoteException;
        
    ProblemDetectionDTO loadTree() throws RemoteException;

    /**
     * This form returns nothing. A caller that needs the key of the new cause must use the
     * overload that takes and returns a ProblemCausePK.
     */
    void createCause() throws RemoteException;
    ProblemCausePK createCause(ProblemCausePK causePK)throws RemoteException;
    void createDocument()throws RemoteException;;
    ProblemDetectionDocumentPK createDocument(ProblemDetectionDocumentPK documentPK)throws RemoteException;;

    void save() throws RemoteException ;   
    /**
     * Of all methods in this interface, only lock declares ReadOnlyException, so this is the one
     * place where callers must handle a read-only refusal.
     */
    void lock() throws RemoteException, ReadOnlyException ;
    void unlock() throws RemoteException ;
    String getLockingUser() throws RemoteException ;
    
    
    void setDescription(String s) throws RemoteException ;
    String getDescription() throws RemoteException ;
    String getCreatedBy() throws RemoteException ;
    void setCreatedBy(String createdBy) throws RemoteException ;
    String getCreatedByDesignation() throws RemoteException ;
    java.util.Date getCreatedTime() throws RemoteException ;
    void setCreatedTime(java.util.Date CreatedTime) throws RemoteException ;
    String getFailure() throws RemoteException ;
    void setFailure(String failure) throws RemoteException ;
    String getFailureDesignation() throws RemoteException ;
    State getStatus() throws RemoteException ;
    void setStatus(State status) throws RemoteException ;
    DiscrepancyType getDiscrepancyType() throws RemoteException ;
    void setDiscrepancyType(DiscrepancyType discrepancyType) throws RemoteException ;
    EffectUponType getEffectUpon() throws RemoteException ;
    void setEffectUpon(EffectUponType effectUpon) throws RemoteException ;
    IatfType getIatfType() throws RemoteException ;
    void setIatfType(IatfType iatfType) throws RemoteException ;
    String getPriority() throws RemoteException ;
    void setPriority(String priority) throws RemoteException ;
    String getResponsiblePerson() throws RemoteException ;
    void setResponsiblePerson(String responsiblePerson) throws RemoteException ;
    String getResponsiblePersonDesignation() throws RemoteException ;
    java.util.Date getDesiredReactionDate() throws RemoteException ;
    void setDesiredReactionDate(java.util.Date desiredReactionDate) throws RemoteException ;
    java.util.Date getActualReactionDate() throws RemoteException ;
    void setActualReactionDate(java.util.Date actualReactionDate) throws RemoteException ;
    java.util.Collection getNotifications() throws RemoteException ;
    
    
    void removeDocument( ProblemDetectionDocumentPK pk) throws RemoteException ;
    void removeCause( de.calrabex.entities.problemcause.ProblemCausePK pk) throws RemoteException ;
    String getSubject() throws RemoteException ;
    void setSubject(String json_subject) throws RemoteException ;
    /**
     * The method returns void, so its answer comes only as a thrown NameExistsException. A normal
     * return means no such exception was raised for the given subject.
     */
    void subjectAlreadyExists(String subject) throws RemoteException , NameExistsException;
    
}
