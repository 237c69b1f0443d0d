/*
 * Remote view of the complaint manager session, which adds, removes, counts and lists complaints
 * by primary key and searches them. It also carries the operations inherited from FolderRemote.
 * Three preset list queries and a broad criteria search return ComplaintResult collections and
 * report failures as SearchException. MinInformationComplaintValueObject is an immutable,
 * serializable holder for a complaint's name, creator and finisher ids and state, meant to cross
 * the remote boundary.
 */
package de.calrabex.application.complaint.complaintManager;

import de.calrabex.common.SearchException;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.sessions.folder.FolderRemote;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBObject;
import javax.ejb.RemoveException;
import javax.naming.NamingException;

/**
 * Remote interface of the ComplaintManager Session EJB
 */
public interface ComplaintManagerRemote extends FolderRemote, EJBObject {

        /**
         * Takes no input and returns the key of the new complaint; naming failures can surface
         * alongside creation errors.
         */
        public
                ComplaintPK
                addNewComplaint()
                throws
                        RemoteException,
                        CreateException,
                        NamingException;


        /**
         * Takes an existing complaint key and returns a ComplaintPK; the declared FinderException
         * lets an unresolvable key fail as a checked exception.
         */
        public
                ComplaintPK
                addComplaint(
                        ComplaintPK complaintPK )
                throws
                        RemoteException,
                        CreateException,
                        NamingException,
                        javax.ejb.FinderException;


        /**
         * Removal can fail at lookup (FinderException) or while removing (RemoveException), and
         * the caller must handle both.
         */
        public
                void
                removeComplaint(
                        ComplaintPK complaintPK )
                throws
                        RemoteException,
                        RemoveException,
                        javax.ejb.FinderException,
                        NamingException;
        
        
        /**
         * Returns a plain int count; the work behind it can fail with FinderException or
         * NamingException.
         */
        public
                int
                getComplaintCount()
                throws
                        java.rmi.RemoteException,
                        javax.naming.NamingException,
                        javax.ejb.FinderException;
        
        
        /**
         * Selects keys by two int positions; only RemoteException is declared, and this signature
         * does not say whether lastIndex is inclusive.
         */
        public
                Collection<ComplaintPK>
                getComplaintPrimaryKeys(
                        int firstIndex,
                        int lastIndex)
                throws
                        java.rmi.RemoteException;
        
        
        
        /**
         * Every criterion is positional, and many neighbours share a type (long runs of String or
         * Date), so misordered arguments compile without error; keep call sites in the exact
         * declared order. Most Date criteria come as Start/End pairs bounding a range.
         * productCoreDatas and criticalities are raw Lists, so their element types are not checked
         * at compile time. occurrenceFrequency and durationAnalysis_amount are boxed Doubles and
         * may be null.
         */
        public
        Collection<ComplaintResult> 
		searchBy(
			String name,
			String complaintIdentifier,
			ComplaintLocal.State state,
			String complainer,
			String complainerCompanyNumber,
			String complainerGroupCompany,
			String complainerZipCode,
			String complainerCity,
			Date creationDateStart,
			Date creationDateEnd,
			Date finishingDateStart,
			Date finishingDateEnd,
			String creatorName,
			String creatorDepartment,
			String creatorContactEMail,
			String creatorContactTelephone,
			String creatorContactFax,
			String creatorAddressStreet,
			String creatorAddressZipCode,
			String creatorAddressCity,
			String creatorAddressCountry,
			String contactName,
			String contactContactTelephone,
			List productCoreDatas,
			List criticalities,
			String productName,
			String productNumber,
			String productPartNumber,
			String productCustomsNumber,
			String registrationCarNumberPrefix,
			String registrationCarNumber,
			String amountAndUnit,
			String typeOfError,
			String manufacturingStepName,
			Date deliverDateStart,
			Date deliverDateEnd,
			String immediateMeasureReasonForLeavingOpen,
			Date immediateMeasureBudget,
			Date immediateMeasureBudgetLimit,
			String immediateMeasureResponsibleDivision,
			Date seizedMeasureTerminationDateStart,
			Date seizedMeasureTerminationDateEnd,
			String seizedMeasureResponsibleDivision,
			String actionResponsibleDivisions,
			String actionCauseOfErrorStories,
			String actionCauseOfErrorCodes,
			String actionCoveredCostStory,
			String actionCoveredCostCode,
			String actionMonitoringUnit,
			String actionResponsibleImplementer,
			String actionReasonForLeavingOpen,
			String actionRootCause,
			String actionErrorOutflow,
			String actionOccurrenceFrequency,
			String actionReturnCurrentQuality,
			String actionCostIntensityCodes,
			String actionCostSettlementCodes,
			String potentialCause,
			String potentialErrorOutflow,
			String potentialOccurrenceFrequency,
			String potentialReturnCurrentQuality,
			String potentialCostIntensityCodes,
			String potentialCostSettlementCodes,
			String closingReasonsForLeavingOpen,
			String closingConclusion,
			String closingBudgetCheckingUnit,
			String reopeningIdentifier,
			String historyState,
			String responsibleStoryForImmediateMeasures,
			String responsibleStoryForSeizedMeasures,
			String responsibleStoryForActions,
			String durationAnalysis_threatenedManufacturingOrders,
			String durationAnalysis_threatenedCustomerOrders,
			Double occurrenceFrequency,
			String durationAnalysis_processOrderNumbers,
			String durationAnalysis_manufacturingStepNumbers,
			String durationAnalysis_customerOrderNumbers,
			String durationAnalysis_deliveryNoteNumbers,
			String durationAnalysis_invoiceNumbers,
			String durationAnalysis_returnAuthorizationRequestNumbers,
			String durationAnalysis_goodsReceiptNumbers,
			String durationAnalysis_return38dNumbers,
			String durationAnalysis_stockUnit,
			String durationAnalysis_warehouseUnit,
			Date closingDateStart,
			Date closingDateEnd,
			String durationAnalysis_lastProcessedDocument,
			String durationAnalysis_supplier,
			Double durationAnalysis_amount,
			String durationAnalysis_customer,
			String durationAnalysis_artificialTestUnit,
			Date reopeningDateStart,
			Date realReopeningDateStart,
			String durationAnalysis_materialMovementSign,
			Date historyMinimumDate,
			Date historyMaximumDate,
			String durationAnalysis_materialMovementType,
			Date actionTerminationDateStart,
			Date actionTerminationDateEnd,
			String durationAnalysis_foundCause,
			String durationAnalysis_numberRangeYear,
			String durationAnalysis_numberRangeIdentifier,
			String durationAnalysis_orderItemNumber,
			String durationAnalysis_batchNumber,
			String contactContactEMail,
			String durationAnalysis_storageLocation,
			String durationAnalysis_plant,
			String durationAnalysis_costCenter,
			String durationAnalysis_remark )
		throws SearchException, RemoteException;
        


        /**
         * Preset list over external criteria; sortingOrder is a boxed Integer, so the type allows
         * null, and the three keys are plain Strings.
         */
        public Collection<ComplaintResult> selectExternalList(final Integer sortingOrder, final String externalStateKey, final String externalStoryKey, final String externalCriticalityKey) throws SearchException, RemoteException;

        /**
         * Internal preset list, filtered by an own-division key and a manufacturing-step key.
         */
        public Collection<ComplaintResult> selectInternalList(final Integer sortingOrder, final String ownDivisionKey, final String renownedManufacturingStepKey) throws SearchException, RemoteException;

        /**
         * Customer preset list; the shipping date bounds arrive as String keys rather than Date
         * values, so no date type checking happens at this interface.
         */
        public Collection<ComplaintResult> selectCustomerList(final Integer sortingOrder, final String shippingDateStartKey, final String shippingDateEndKey, final String customerKey) throws SearchException, RemoteException;

    /**
     * All four fields are final and set once in the constructor, and the class is final. Because
     * it is Serializable, it can travel through remote calls only if ComplaintLocal.State is
     * serializable too.
     */
    public static final class MinInformationComplaintValueObject implements Serializable {

        public final String getCreatorId() {
            return creatorId;
        }

        public final String getFinisherId() {
            return finisherId;
        }

        public final String getName() {
            return name;
        }

        public final ComplaintLocal.State getState() {
            return state;
        }

        private final String name;
        private final String creatorId;
        private final String finisherId;
        private final ComplaintLocal.State state;

        /**
         * Stores the arguments as given, with no null checks, so any field may be null.
         */
        public MinInformationComplaintValueObject(final String name, final String creatorId, final String finisherId, final ComplaintLocal.State state) {
            this.name = name;
            this.creatorId = creatorId;
            this.finisherId = finisherId;
            this.state = state;
        }
    }
}
