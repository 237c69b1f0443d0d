/*
 * Declares the remote client contract of an enterprise bean that edits a tree of complaint
 * records: a complaint, its subject, document links, immediate measures and their costs,
 * clarifications, discovered mistakes with their causes and document links, and seized measures
 * and their costs. Records are addressed by primary-key objects. A client starts from a
 * ComplaintPK, fetches child keys through getComplaintSubjectPK and the get...PrimaryKeys and
 * get...PKs methods, and passes those keys back into the setters and value getters of the next
 * level down. Every kind of record here has a lock and unlock pair, a getter for the locking user
 * and a getter returning a bundle of main values. Below the complaint, add... and remove... take
 * the parent key together with a child key, while the complaint-level ones take no complaint key
 * at all.
 */
package de.calrabex.application.complaint.complaintEditor;

import de.calrabex.common.NameExistsException;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.persistency.cause.CausePK;
import de.calrabex.persistency.clarification.ClarificationLocal;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.complaintSubject.ComplaintSubjectPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.discoveredmistakedocumentlink.DiscoveredMistakeDocumentLinkPK;
import de.calrabex.persistency.documentLink.DocumentLinkPK;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCostPrimaryKey;
import de.calrabex.persistency.occuredCost.OccuredCostPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

import javax.ejb.EJBObject;

/**
 * As an EJBObject, this is the type a remote client holds, and the container supplies the stub
 * that implements it. The EJB rules require every method to declare RemoteException, which carries
 * transport and container failures. Arguments and results cross each call by value, so keys,
 * dates, URIs and the ComplaintEditor value bundles a client receives are copies. Changing one on
 * the client alters nothing stored until it is sent back through a setter.
 */
public interface ComplaintEditorRemote extends EJBObject {
    
    /**
     * The complaint unlock and lock methods take the complaint's key and declare only
     * RemoteException, so unlike the setters they report no OwnNoSuchObjectLocalException.
     * getComplaintLockingUser is the way to see who holds the lock. Nothing in these signatures
     * makes a setter require the lock first, so that order rests on the caller and the bean behind
     * this interface.
     */
    public void unlockComplaint(ComplaintPK pk) throws RemoteException;
    
    public void lockComplaint(ComplaintPK pk) throws RemoteException;
    
    /**
     * No ComplaintPK is passed here, unlike getComplaintMainValues, so the complaint being renamed
     * is not chosen by this call's arguments. The same holds for every other complaint-level
     * setter and for addNewDocumentLink, addNewImmediateMeasure and addNewClarification.
     * NameExistsException is declared both here and on complaintNameExists, so a name that passed
     * that check can still be refused here, because the two are separate remote calls.
     */
    public void setComplaintName(String complaintName) throws RemoteException,
            OwnNoSuchObjectLocalException, NameExistsException;
    
    /**
     * Returns nothing, so the whole answer is whether NameExistsException is thrown. A normal
     * return means no clash was reported for the given name at the moment of the call.
     */
    public void complaintNameExists(String complaintName)
            throws RemoteException, NameExistsException;
    
    /**
     * NullNotAllowedException is declared, so a null creator id can be refused.
     * setComplaintFinisherId declares no such exception, which puts the two ids under different
     * rules at the interface level.
     */
    public void setComplaintCreatorId(String complaintCreatorId)
            throws RemoteException, NullNotAllowedException,
            NullNotAllowedException, OwnNoSuchObjectLocalException;
    
    /**
     * The Date is serialized into the call, so changing the caller's Date object afterwards does
     * not change the stored creation date. Pass a new object rather than reusing one in the hope
     * that later edits follow it.
     */
    public void setComplaintSystemCreationDate(java.util.Date value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    /**
     * This setter declares NullNotAllowedException, like the creation date setter.
     * getComplaintSystemFinishingDate reads the value back, again without a complaint key.
     */
    public void setComplaintSystemFinishingDate(java.util.Date value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Returns a deserialized copy of the date, so mutating it on the client leaves the stored
     * value untouched.
     */
    public java.util.Date getComplaintSystemFinishingDate()
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * The finisher id setter and getter form a pair that declares neither NullNotAllowedException
     * nor any key, so a null String is allowed through at the type level.
     */
    public void setComplaintFinisherId(String value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public String getComplaintFinisherId() throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Reports the holder of the complaint lock as a String. It takes no key, whereas the lock
     * methods and getComplaintMainValues take a ComplaintPK.
     */
    public String getComplaintLockingUser() throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Creates a document link without any key argument and returns the new DocumentLinkPK. The
     * caller must keep that key, because the document link setters, the lock pair,
     * getDocumentLinkLockingUser and getDocumentLinkMainValues reach the link only through it.
     */
    public DocumentLinkPK addNewDocumentLink() throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Takes an existing DocumentLinkPK and returns a key of the same type. The signature does not
     * promise the two are equal, so the returned key is the one to keep.
     */
    public DocumentLinkPK addDocumentLink(DocumentLinkPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Takes the key type that addNewDocumentLink and addDocumentLink return, and returns nothing,
     * so success shows only as the absence of an exception.
     */
    public void removeDocumentLink(DocumentLinkPK pk) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Mirrors the document link trio for immediate measures, with ImmediateMeasurePrimaryKey as
     * the key type. The returned key is the parent key later given to
     * addNewImmediateMeasureOccuredCost and the first argument of every setImmediateMeasure...
     * method.
     */
    public ImmediateMeasurePrimaryKey addNewImmediateMeasure()
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public ImmediateMeasurePrimaryKey addImmediateMeasure(
            ImmediateMeasurePrimaryKey pk) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void removeImmediateMeasure(ImmediateMeasurePrimaryKey pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Follows the same pattern for clarifications. The returned ClarificationPK is the parent key
     * later given to addNewDiscoveredMistake and getDiscoveredMistakePKs, and it is the first
     * argument of the setClarification... methods.
     */
    public ClarificationPK addNewClarification() throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public ClarificationPK addClarification(ClarificationPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void removeClarification(ClarificationPK pk) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Declared apart from getComplaintTotalCosts and setComplaintTotalCosts, so getting a
     * calculated total and reading or writing the stored one are separate remote calls. The boxed
     * Double result allows null, which a caller must check before unboxing.
     */
    public Double calculateComplaintTotalCosts() throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public Double getComplaintTotalCosts() throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setComplaintTotalCosts(Double value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Takes a ComplaintLocal.State and declares three complaint-specific exceptions beyond the
     * usual one: MissingReasonsForLeavingOpenException, NullNotAllowedException and
     * ComplaintLocal.State.UnknownStateException. verifyComplaintState declares the same set, and
     * neither takes a ComplaintPK.
     */
    public void setComplaintState(ComplaintLocal.State value) throws RemoteException,
            OwnNoSuchObjectLocalException,
            ComplaintLocal.MissingReasonsForLeavingOpenException, NullNotAllowedException,
            ComplaintLocal.State.UnknownStateException;
    
    /**
     * Returns void, so its only outcome is whether one of the declared exceptions is thrown. A
     * normal return means none of the listed conditions was raised for the given state.
     */
    public void verifyComplaintState(ComplaintLocal.State value)
            throws RemoteException, ComplaintLocal.MissingReasonsForLeavingOpenException,
            NullNotAllowedException, OwnNoSuchObjectLocalException,
            ComplaintLocal.State.UnknownStateException;
    
    /**
     * Also declares MissingReasonsForLeavingOpenException and NullNotAllowedException, so changing
     * the note can fail with the same missing-reasons exception that setComplaintState declares.
     * It is not a plain text store at the interface level.
     */
    public void setComplaintStateNote(String value) throws RemoteException,
            ComplaintLocal.MissingReasonsForLeavingOpenException, NullNotAllowedException,
            OwnNoSuchObjectLocalException, RemoteException;
    
    /**
     * The group id goes in as a String, while getPersonGroupIdFromName returns an Integer and
     * getPersonGroupNameFromId takes one. A caller starting from a name must therefore turn that
     * Integer into a String before calling this setter.
     */
    public void setComplaintPersonGroupId(String value) throws RemoteException,
            OwnNoSuchObjectLocalException, RemoteException;
    
    /**
     * Maps a group name to its Integer id, and getPersonGroupNameFromId maps the other way. Both
     * use boxed Integer, so a null argument or result is possible at the type level.
     */
    public Integer getPersonGroupIdFromName(String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public String getPersonGroupNameFromId(Integer value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Unlike the person group id, the team id is passed as an Integer.
     */
    public void setComplaintTeamId(Integer value) throws RemoteException,
            OwnNoSuchObjectLocalException, RemoteException;
    
    /**
     * The read side takes a ComplaintPK, unlike the setters. The returned
     * ComplaintEditor.ComplaintMainValues is a value copy, so it goes stale once any later call
     * changes the complaint.
     */
    public ComplaintEditor.ComplaintMainValues getComplaintMainValues(ComplaintPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * This is the only way shown to reach the subject: there is no add or remove method for
     * subjects, just this lookup from the complaint key. Its result addresses every setSubject...
     * method, the subject lock pair and the four subject value getters.
     */
    public ComplaintSubjectPK getComplaintSubjectPK(ComplaintPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * The three child listings for a complaint return generic Collections, so their elements need
     * no cast. The listings further down the tree return raw Collection and do.
     */
    public Collection<DocumentLinkPK> getDocumentLinkPrimaryKeys(ComplaintPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public Collection<ImmediateMeasurePrimaryKey>
            getImmediateMeasurePrimaryKeys(ComplaintPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public Collection<ClarificationPK> getClarificationPrimaryKeys(
            ComplaintPK pk) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    
    /**
     * The document link lock pair declares only RemoteException, like the complaint pair.
     */
    public void unlockDocumentLink(DocumentLinkPK pk) throws RemoteException;
    
    public void lockDocumentLink(DocumentLinkPK pk) throws RemoteException;
    
    public void setDocumentLinkDescription(DocumentLinkPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setDocumentLinkNote(DocumentLinkPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * The URI is a java.net.URI, so a malformed address fails when the client builds the URI
     * object, before any remote call is made.
     */
    public void setDocumentLinkURI(DocumentLinkPK pk, java.net.URI value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public String getDocumentLinkLockingUser(DocumentLinkPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Value bundle for one link, returned by value and keyed by the same DocumentLinkPK the
     * setters use.
     */
    public ComplaintEditor.DocumentLinkMainValues getDocumentLinkMainValues(DocumentLinkPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    
    /**
     * The immediate measure lock pair declares only RemoteException, as every lock method does
     * except lockClarification.
     */
    public void unlockImmediateMeasure(ImmediateMeasurePrimaryKey pk)
            throws RemoteException;
    
    public void lockImmediateMeasure(ImmediateMeasurePrimaryKey pk)
            throws RemoteException;
    
    /**
     * Creates a cost under the immediate measure named by pk and returns an
     * ImmediateMeasureOccuredCostPrimaryKey. This is not the OccuredCostPK used under seized
     * measures, so the two kinds of cost have separate method sets and the compiler keeps their
     * keys apart.
     */
    public ImmediateMeasureOccuredCostPrimaryKey
            addNewImmediateMeasureOccuredCost(ImmediateMeasurePrimaryKey pk)
            throws RemoteException, RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Both the parent measure key and the cost key are passed, so the caller names the parent
     * explicitly, unlike the complaint-level add methods. The returned key is the one to use
     * afterwards.
     */
    public ImmediateMeasureOccuredCostPrimaryKey addImmediateMeasureOccuredCost(
            ImmediateMeasurePrimaryKey pk,
            ImmediateMeasureOccuredCostPrimaryKey occuredCostPK)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void removeImmediateMeasureOccuredCost(ImmediateMeasurePrimaryKey pk,
            ImmediateMeasureOccuredCostPrimaryKey occuredCostPK)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Returns a raw Collection, so the element type is not fixed by the signature and callers cast
     * each element. The occurred-cost methods for immediate measures accept
     * ImmediateMeasureOccuredCostPrimaryKey.
     */
    public Collection getImmediateMeasureOccuredCostPrimaryKeys(
            ImmediateMeasurePrimaryKey pk) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Each immediate measure setter from here through setImmediateMeasureFinishingDate declares
     * NullNotAllowedException. The later setters for duration, responsible person, measure id,
     * until date, effectiveness, state, info fields, note and reason for leaving open do not.
     */
    public void setImmediateMeasureCreatedBy(ImmediateMeasurePrimaryKey pk,
            String value) throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    public void setImmediateMeasureCreationDate(ImmediateMeasurePrimaryKey pk,
            java.util.Date value) throws RemoteException,
            NullNotAllowedException, OwnNoSuchObjectLocalException;
    
    public void setImmediateMeasureVerifiedBy(ImmediateMeasurePrimaryKey pk,
            String value) throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    public void setImmediateMeasureVerificationDate(
            ImmediateMeasurePrimaryKey pk, java.util.Date value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    public void setImmediateMeasureVerificationNote(
            ImmediateMeasurePrimaryKey pk, String value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    public void setImmediateMeasureFinishedBy(ImmediateMeasurePrimaryKey pk,
            String value) throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    public void setImmediateMeasureFinishingDate(ImmediateMeasurePrimaryKey pk,
            java.util.Date value) throws RemoteException,
            NullNotAllowedException, OwnNoSuchObjectLocalException;
    
    /**
     * Duration is a boxed Integer, so null is a legal argument at the type level, and the
     * signature does not fix its unit.
     */
    public void setImmediateMeasureDuration(ImmediateMeasurePrimaryKey pk,
            Integer value) throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setImmediateMeasureResponsiblePerson(
            ImmediateMeasurePrimaryKey pk, String value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setImmediateMeasureMeasureId(ImmediateMeasurePrimaryKey pk,
            String value) throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setImmediateMeasureUntilDate(ImmediateMeasurePrimaryKey pk,
            java.util.Date value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Effectiveness is a boxed Double, and this interface puts no range on it.
     */
    public void setImmediateMeasureEffectiveness(ImmediateMeasurePrimaryKey pk,
            Double value) throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * State is a primitive short, unlike the ComplaintLocal.State used for complaints. Null cannot
     * be passed, and the meaning of each number is defined outside this interface.
     */
    public void setImmediateMeasureState(ImmediateMeasurePrimaryKey pk,
            short value) throws RemoteException, OwnNoSuchObjectLocalException;
    
    
    /**
     * The numbered info setters take free Strings, one remote call per slot. Immediate measures,
     * clarifications, discovered mistakes, causes and seized measures have six such slots each,
     * and subjects have twenty.
     */
    public void setImmediateMeasureInfo1(ImmediateMeasurePrimaryKey pk,
            String value) throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setImmediateMeasureInfo2(ImmediateMeasurePrimaryKey pk,
            String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    
    public void setImmediateMeasureInfo3(ImmediateMeasurePrimaryKey pk,
            String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    
    public void setImmediateMeasureInfo4(ImmediateMeasurePrimaryKey pk,
            String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setImmediateMeasureInfo5(ImmediateMeasurePrimaryKey pk,
            String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setImmediateMeasureInfo6(ImmediateMeasurePrimaryKey pk,
            String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    
    public void setImmediateMeasureNote(ImmediateMeasurePrimaryKey pk,
            String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setImmediateMeasureReasonForLeavingOpen(
            ImmediateMeasurePrimaryKey pk, String value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Returns an Object array whose element types are not declared, so callers cast each element.
     * getClarificationPKPath and getSeizedMeasurePKPath have the same shape.
     */
    public Object[] getImmediateMeasurePKPath(ImmediateMeasurePrimaryKey pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public String getImmediateMeasureLockingUser(ImmediateMeasurePrimaryKey pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Takes the measure's key, not a complaint key, so a client can ask about the enclosing
     * complaint's closed state from the measure alone. getSeizedMeasureIsComplaintClosed does the
     * same from a seized measure.
     */
    public boolean getImmediateMeasureIsComplaintClosed(
            ImmediateMeasurePrimaryKey pk) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Returns a value copy of the measure's main values, keyed by the same
     * ImmediateMeasurePrimaryKey the setters use.
     */
    public ComplaintEditor.ImmediateMeasureMainValues getImmediateMeasureMainValues(
            ImmediateMeasurePrimaryKey pk) throws RemoteException,
            RemoteException, OwnNoSuchObjectLocalException;
    
    //--------------------------------------------------------------------------
    // ImmediateMeasureOccuredCost  START
    //--------------------------------------------------------------------------
    
    public void unlockImmediateMeasureOccuredCost(
            ImmediateMeasureOccuredCostPrimaryKey pk) throws RemoteException;
    
    /**
     * The lock pair for costs under immediate measures again declares only RemoteException.
     */
    public void lockImmediateMeasureOccuredCost(
            ImmediateMeasureOccuredCostPrimaryKey pk) throws RemoteException;
    
    public String getImmediateMeasureOccuredCostLockingUser(
            ImmediateMeasureOccuredCostPrimaryKey pk) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public ComplaintEditor.ImmediateMeasureOccuredCostMainValues
            getImmediateMeasureOccuredCostMainValues(
            ImmediateMeasureOccuredCostPrimaryKey pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * The three setters for these costs write subject, receiver of cost and amount, each keyed by
     * the cost's own key without the parent measure key.
     */
    public void setImmediateMeasureOccuredCostSubject(
            ImmediateMeasureOccuredCostPrimaryKey pk,
            String value) throws RemoteException, RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setImmediateMeasureOccuredCostReceiverOfCost(
            ImmediateMeasureOccuredCostPrimaryKey pk,
            String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * The amount is a boxed Double, so null is accepted by the type.
     */
    public void setImmediateMeasureOccuredCostAmount(
            ImmediateMeasureOccuredCostPrimaryKey pk,
            Double value)
            throws RemoteException, RemoteException,
            OwnNoSuchObjectLocalException;
    
    //--------------------------------------------------------------------------
    // ImmediateMeasureOccuredCost  END
    //--------------------------------------------------------------------------
    
    public void unlockComplaintSubject(ComplaintSubjectPK pk)
            throws RemoteException;
    
    /**
     * The subject lock pair is keyed by the ComplaintSubjectPK that getComplaintSubjectPK returns.
     */
    public void lockComplaintSubject(ComplaintSubjectPK pk)
            throws RemoteException;
    
    /**
     * The order arrives as a String, yet NumberFormatException is listed even though it is
     * unchecked and need not be declared. That tells callers a non-numeric value can make this
     * call fail. setSubjectOrder also takes a String but lists no such exception.
     */
    public void setSubjectAffectedOrder(ComplaintSubjectPK pk, String value)
            throws RemoteException, NumberFormatException,
            OwnNoSuchObjectLocalException;
    
    public void setSubjectSenderComplaintNumber(ComplaintSubjectPK pk,
            String value) throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectSenderCostCentreId(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectSenderCustomerId(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Contact person data can be set as separate first name, last name and phone number, and also
     * through setSubjectContactPerson with a single String. The interface keeps both ways.
     */
    public void setSubjectFirstNameOfContactPerson(ComplaintSubjectPK pk,
            String value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setSubjectLastNameOfContactPerson(ComplaintSubjectPK pk,
            String value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setSubjectPhoneNoOfContactPerson(ComplaintSubjectPK pk,
            String value) throws RemoteException, OwnNoSuchObjectLocalException;
    
    
    public void setSubjectReceiverSupplierId(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectReceiverCostCentreId(ComplaintSubjectPK pk,
            String value) throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectChampionId(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectArticleId(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectHeadword(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    
    public void setSubjectReason(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Entitled is a boxed Boolean, so null can be passed as well as true and false.
     */
    public void setSubjectEntitled(ComplaintSubjectPK pk, Boolean value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectBill(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectDeliveryNote(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * The six subject quantity setters all take boxed Double values, so fractional and null
     * amounts are accepted at the type level. setSubjectUnit is a separate String setter.
     */
    public void setSubjectComplainedQuantity(ComplaintSubjectPK pk, Double value)
            throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setSubjectUnit(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectQuantityOfDefectParts(ComplaintSubjectPK pk,
            Double value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setSubjectQuantityOrdered(ComplaintSubjectPK pk, Double value)
            throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setSubjectQuantityDelivered(ComplaintSubjectPK pk, Double value)
            throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setSubjectAnnouncedReturnQuantity(ComplaintSubjectPK pk,
            Double value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setSubjectActualReturnQuantity(ComplaintSubjectPK pk,
            Double value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Twenty numbered info slots exist, each written by its own remote call, so filling all of
     * them costs twenty round trips.
     */
    public void setSubjectInfo1(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo2(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo3(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo4(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo5(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo6(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo7(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo8(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo9(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo10(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo11(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo12(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo13(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo14(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo15(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo16(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo17(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo18(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo19(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectInfo20(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectNote(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectCustomerComplaintNumber(ComplaintSubjectPK pk,
            String value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setSubjectCustomerArticleNumber(ComplaintSubjectPK pk,
            String value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setSubjectContactPerson(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Reads the lock holder for the subject by the subject key.
     */
    public String getSubjectLockingUser(ComplaintSubjectPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSubjectOrder(ComplaintSubjectPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * The subject's values are split into four bundles, main, quantity, info and note values, each
     * fetched by its own remote call with the same key. Values from different bundles may reflect
     * different moments if another client writes in between.
     */
    public ComplaintEditor.ComplaintSubjectMainValues getSubjectMainValues(ComplaintSubjectPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public ComplaintEditor.ComplaintSubjectQuantityValues getSubjectQuantityValues(
            ComplaintSubjectPK pk) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public ComplaintEditor.ComplaintSubjectInfoValues getSubjectInfoValues(ComplaintSubjectPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public ComplaintEditor.ComplaintSubjectNoteValues getSubjectNoteValues(ComplaintSubjectPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void unlockClarification(ClarificationPK pk) throws RemoteException;
    
    /**
     * Unlike every other lock method here, this one also declares OwnNoSuchObjectLocalException,
     * while its unlock partner does not.
     */
    public void lockClarification(ClarificationPK pk) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * The clarification setters for created by, creation date, finished by and finishing date
     * declare NullNotAllowedException, as does setClarificationState. Those for accomplisher,
     * description and until date do not.
     */
    public void setClarificationCreatedBy(ClarificationPK pk, String value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    public void setClarificationCreationDate(ClarificationPK pk,
            java.util.Date value) throws RemoteException,
            NullNotAllowedException, OwnNoSuchObjectLocalException;
    
    public void setClarificationFinishedBy(ClarificationPK pk, String value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    public void setClarificationFinishingDate(ClarificationPK pk,
            java.util.Date value) throws RemoteException,
            NullNotAllowedException, OwnNoSuchObjectLocalException;
    
    public void setClarificationAccomplisherId(ClarificationPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setClarificationDescription(ClarificationPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setClarificationUntilDate(ClarificationPK pk,
            java.util.Date value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * State is a primitive short, as for immediate and seized measures.
     */
    public void setClarificationState(ClarificationPK pk, short value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    /**
     * The type is a ClarificationLocal.Type value, and
     * ClarificationLocal.Type.UnknownTypeException is declared, so a type value the bean does not
     * accept is reported through that exception.
     */
    public void setClarificationTypeOfClarification(ClarificationPK pk,
            ClarificationLocal.Type value) throws RemoteException, OwnNoSuchObjectLocalException,
            ClarificationLocal.Type.UnknownTypeException;
    
    public void setClarificationInfo1(ClarificationPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setClarificationInfo2(ClarificationPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setClarificationInfo3(ClarificationPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setClarificationInfo4(ClarificationPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setClarificationInfo5(ClarificationPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setClarificationInfo6(ClarificationPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setClarificationNote(ClarificationPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setClarificationReasonForLeavingOpen(ClarificationPK pk,
            String value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setClarificationCustomerAssumedCauseId(ClarificationPK pk,
            String value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public String getClarificationLockingUser(ClarificationPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Creates a discovered mistake under the given clarification and returns its key. That key is
     * the parent for addNewCause and addNewDiscoveredMistakeDocumentLink.
     */
    public DiscoveredMistakePK addNewDiscoveredMistake(ClarificationPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public DiscoveredMistakePK addDiscoveredMistake(ClarificationPK pk,
            DiscoveredMistakePK newPK) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void removeDiscoveredMistake(ClarificationPK pk,
            DiscoveredMistakePK newPK) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Besides the usual exception, this value getter declares
     * ComplaintLocal.State.UnknownStateException and ClarificationLocal.Type.UnknownTypeException,
     * so here a read, not only a write, can fail with these. No other value getter in this
     * interface declares them.
     */
    public ComplaintEditor.ClarificationMainValues getClarificationMainValues(
            ClarificationPK pk) throws RemoteException,
            OwnNoSuchObjectLocalException, ComplaintLocal.State.UnknownStateException,
            ClarificationLocal.Type.UnknownTypeException;
    
    /**
     * Returns a raw Collection of mistake keys that the caller must cast.
     */
    public Collection getDiscoveredMistakePKs(ClarificationPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public Object[] getClarificationPKPath(ClarificationPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void unlockDiscoveredMistake(DiscoveredMistakePK pk)
            throws RemoteException;
    
    public void lockDiscoveredMistake(DiscoveredMistakePK pk)
            throws RemoteException;
    
    public void setDiscoveredMistakeMistakeId(DiscoveredMistakePK pk,
            String value) throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setDiscoveredMistakeClassOfMistake
            (DiscoveredMistakePK pk, String value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setDiscoveredMistakeActualIncorrectArticleId
            (DiscoveredMistakePK pk, String value) throws RemoteException,
            RemoteException, OwnNoSuchObjectLocalException;
    
    public void setDiscoveredMistakeManufacturingMethod(DiscoveredMistakePK pk,
            String value) throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Quantity is a boxed Integer here, while subject quantities are Doubles.
     */
    public void setDiscoveredMistakeQuantity(DiscoveredMistakePK pk,
            Integer value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setDiscoveredMistakeUnit(DiscoveredMistakePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Share is a boxed Double, as in setCauseShare, and this interface puts no range on it.
     */
    public void setDiscoveredMistakeShare(DiscoveredMistakePK pk, Double value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setDiscoveredMistakeInfo1(DiscoveredMistakePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setDiscoveredMistakeInfo2(DiscoveredMistakePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setDiscoveredMistakeInfo3(DiscoveredMistakePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setDiscoveredMistakeInfo4(DiscoveredMistakePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setDiscoveredMistakeInfo5(DiscoveredMistakePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setDiscoveredMistakeInfo6(DiscoveredMistakePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setDiscoveredMistakeNote(DiscoveredMistakePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * The picture address is a java.net.URI, built and validated on the client before the call.
     */
    public void setDiscoveredMistakePictureURI(DiscoveredMistakePK pk,
            java.net.URI value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Takes a boxed Boolean, so null can be passed as well as true and false.
     */
    public void setDiscoveredMistakeMultiplyRecurringFailure
            (DiscoveredMistakePK pk, Boolean value)
            throws RemoteException, RemoteException,
            OwnNoSuchObjectLocalException;
    
    public String getDiscoveredMistakeLockingUser(DiscoveredMistakePK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * A discovered mistake has two kinds of child, causes and its own document links, each with an
     * addNew, add and remove trio keyed by the mistake's key.
     */
    public CausePK addNewCause(DiscoveredMistakePK pk) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public CausePK addCause(DiscoveredMistakePK pk, CausePK newPK)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void removeCause(DiscoveredMistakePK pk, CausePK newPK)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * These links use DiscoveredMistakeDocumentLinkPK, not the DocumentLinkPK of complaint-level
     * links, so the two sets of link methods cannot be mixed.
     */
    public DiscoveredMistakeDocumentLinkPK addNewDiscoveredMistakeDocumentLink(
            DiscoveredMistakePK pk) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public DiscoveredMistakeDocumentLinkPK addDiscoveredMistakeDocumentLink(
            DiscoveredMistakePK pk, DiscoveredMistakeDocumentLinkPK newPK)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void removeDiscoveredMistakeDocumentLink(DiscoveredMistakePK pk,
            DiscoveredMistakeDocumentLinkPK newPK) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public ComplaintEditor.DiscoveredMistakeMainValues getDiscoveredMistakeMainValues
            (DiscoveredMistakePK pk) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    
    /**
     * Both listings for a mistake, causes here and document links next, return raw Collection.
     */
    public Collection getCausePKs(DiscoveredMistakePK pk) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public Collection getDiscoveredMistakeDocumentLinkPKs
            (DiscoveredMistakePK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * The lock pair for a mistake's document links declares only RemoteException.
     */
    public void unlockDiscoveredMistakeDocumentLink
            (DiscoveredMistakeDocumentLinkPK pk) throws RemoteException;
    
    public void lockDiscoveredMistakeDocumentLink
            (DiscoveredMistakeDocumentLinkPK pk) throws RemoteException;
    
    public ComplaintEditor.DiscoveredMistakeDocumentLinkMainValues
            getDiscoveredMistakeDocumentLinkMainValues(
            DiscoveredMistakeDocumentLinkPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setDiscoveredMistakeDocumentLinkDescription(
            DiscoveredMistakeDocumentLinkPK pk, String value)
            throws RemoteException, RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setDiscoveredMistakeDocumentLinkNote(
            DiscoveredMistakeDocumentLinkPK pk,
            String value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    public void setDiscoveredMistakeDocumentLinkURI(
            DiscoveredMistakeDocumentLinkPK pk, java.net.URI value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public String getDiscoveredMistakeDocumentLinkLockingUser(
            DiscoveredMistakeDocumentLinkPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    
    /**
     * The cause lock pair declares only RemoteException.
     */
    public void unlockCause(CausePK pk) throws RemoteException;
    
    public void lockCause(CausePK pk) throws RemoteException;
    
    
    public ComplaintEditor.CauseMainValues getCauseMainValues(CausePK pk) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Lists the seized measures under a cause as a raw Collection. addNewSeizedMeasure creates
     * further entries under the same CausePK.
     */
    public Collection getSeizedMeasurePrimaryKeys(CausePK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseEngine(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseTool(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseCausingCostCentre(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseCauseGroupId(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseInfo1(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseInfo2(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseInfo3(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseInfo4(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseInfo5(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseInfo6(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseCausingSupplierId(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseCausingPerson(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseCausingDepartment(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseNote(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseCauseId(CausePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setCauseShare(CausePK pk, Double value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    
    public String getCauseLockingUser(CausePK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Creates a seized measure under the cause and returns its key. That key is the parent for
     * addNewOccuredCost and getOccuredCostPrimaryKeys.
     */
    public SeizedMeasurePK addNewSeizedMeasure(CausePK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    
    public SeizedMeasurePK addSeizedMeasure(CausePK pk, SeizedMeasurePK newPK)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void removeSeizedMeasure(CausePK pk, SeizedMeasurePK newPK)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void unlockSeizedMeasure(SeizedMeasurePK pk)
            throws RemoteException;
    
    public void lockSeizedMeasure(SeizedMeasurePK pk)
            throws RemoteException;
    
    public ComplaintEditor.SeizedMeasureMainValues getSeizedMeasureMainValues(SeizedMeasurePK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    
    /**
     * Returns the OccuredCostPK values under a seized measure as a raw Collection.
     */
    public Collection getOccuredCostPrimaryKeys(SeizedMeasurePK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public Object[] getSeizedMeasurePKPath(SeizedMeasurePK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public OccuredCostPK addNewOccuredCost(SeizedMeasurePK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public OccuredCostPK addOccuredCost(SeizedMeasurePK pk, OccuredCostPK newPK)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void removeOccuredCost(SeizedMeasurePK pk, OccuredCostPK newPK)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * The seized measure setters for created by, creation date, verified by, verification date,
     * verification note, finished by and finishing date declare NullNotAllowedException, as do
     * setSeizedMeasureDurationType and setSeizedMeasureTerm. The setters in between and the info,
     * note and reason setters do not.
     */
    public void setSeizedMeasureCreatedBy(SeizedMeasurePK pk, String value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    /**
     * Date here is the imported java.util.Date, the same class the other date setters spell out in
     * full.
     */
    public void setSeizedMeasureCreationDate(SeizedMeasurePK pk, Date value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureVerifiedBy(SeizedMeasurePK pk, String value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureVerificationDate(SeizedMeasurePK pk, Date value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureVerificationNote(SeizedMeasurePK pk, String value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureFinishedBy(SeizedMeasurePK pk, String value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureFinishingDate(SeizedMeasurePK pk, Date value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureDuration(SeizedMeasurePK pk, Integer value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureResponsiblePerson(SeizedMeasurePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureMeasureId(SeizedMeasurePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureUntilDate(SeizedMeasurePK pk, Date value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureEffectiveness(SeizedMeasurePK pk, Double value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * State is a primitive short, the same shape as the immediate measure and clarification state
     * setters.
     */
    public void setSeizedMeasureState(SeizedMeasurePK pk, short state)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * DurationType and TermType are types nested in SeizedMeasureLocal and are spelled out in full
     * because they are not imported. Both setters declare NullNotAllowedException.
     */
    public void setSeizedMeasureDurationType(SeizedMeasurePK pk,
            de.calrabex.persistency.seizedMeasure.SeizedMeasureLocal.DurationType value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureTerm(SeizedMeasurePK pk,
            de.calrabex.persistency.seizedMeasure.SeizedMeasureLocal.TermType value)
            throws RemoteException, NullNotAllowedException,
            OwnNoSuchObjectLocalException;
    
     public void setSeizedMeasureInfo1(SeizedMeasurePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureInfo2(SeizedMeasurePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    
    public void setSeizedMeasureInfo3(SeizedMeasurePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    
    public void setSeizedMeasureInfo4(SeizedMeasurePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureInfo5(SeizedMeasurePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureInfo6(SeizedMeasurePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    
    public void setSeizedMeasureNote(SeizedMeasurePK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setSeizedMeasureReasonForLeavingOpen(SeizedMeasurePK pk,
            String value) throws RemoteException,
            OwnNoSuchObjectLocalException;
    
    
    public String getSeizedMeasureLockingUser(SeizedMeasurePK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Asks about the enclosing complaint's closed state from the seized measure key alone.
     */
    public boolean getSeizedMeasureIsComplaintClosed(SeizedMeasurePK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * The lock pair for seized-measure costs declares only RemoteException.
     */
    public void unlockOccuredCost(OccuredCostPK pk) throws RemoteException;
    
    
    public void lockOccuredCost(OccuredCostPK pk) throws RemoteException;
    
    public ComplaintEditor.OccuredCostMainValues getOccuredCostMainValues(OccuredCostPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setOccuredCostSubject(OccuredCostPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public void setOccuredCostReceiverOfCost(OccuredCostPK pk, String value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
     /**
      * The amount is a boxed Double, so null passes the type check.
      */
     public void setOccuredCostAmount(OccuredCostPK pk, Double value)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
   
     public String getOccuredCostLockingUser(OccuredCostPK pk)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    
     /*------------------- getDesignationFor...-----------------------*/
     
    public String getDesignationForPerson(String arg)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Each designation lookup maps one String argument to a String result and takes no record key,
     * so it does not depend on the record being edited.
     */
    public String getDesignationForCustomer(String arg)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public String getDesignationForCostCentre(String arg)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public String getDesignationForSupplier(String arg)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public String getDesignationForPart(String arg)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * This lookup declares only RemoteException, unlike the other designation lookups, which also
     * list OwnNoSuchObjectLocalException.
     */
    public String getDesignationForPotentialAction(String arg)
            throws RemoteException;
    
    public String getDesignationForCauseGroup(String arg)
            throws RemoteException, OwnNoSuchObjectLocalException;

    public String getDesignationForPotentialFailure(String arg)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    public String getDesignationForFailureClass(String arg)
            throws RemoteException, OwnNoSuchObjectLocalException;
    
    /**
     * Takes a doAction flag and sender, subject and receiver Strings, returns nothing and declares
     * only RemoteException. A caller learns of no failure other than a remote one.
     */
    public void complaintNotification(boolean doAction, String sender,
            String subject, String receiver) throws RemoteException ;
    
    /**
     * The three record-level notifications take a record key plus the two flags neu and changed,
     * return nothing and, like complaintNotification, declare only RemoteException.
     */
    public void clarificationNotification(de.calrabex.persistency.clarification.ClarificationPK
            clarificationPK, boolean neu, boolean changed)
             throws RemoteException ;
   
    public void immediateMeasureNotification(de.calrabex.persistency.immediateMeasure.
            ImmediateMeasurePrimaryKey immediateMeasurePK, boolean neu, boolean changed)
             throws RemoteException ;
    
    public void seizedMeasureNotification(de.calrabex.persistency.seizedMeasure.SeizedMeasurePK
                 seizedMeasurePK, boolean neu, boolean changed) 
            throws RemoteException ;
    
}
