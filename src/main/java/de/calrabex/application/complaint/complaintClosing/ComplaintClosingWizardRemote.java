/*
 * Declares the remote view of the complaint-closing wizard, which works through three kinds of
 * open items of one complaint: immediate measures, seized measures and clarifications. For each
 * kind, a caller lists the open keys, reads a key's description, and sets or reads a reason for
 * leaving that item open. finish() ends the wizard and can report missing reasons, a closed
 * complaint or an unknown state as checked exceptions. The complaint is fixed when the home's
 * create is called, so no method here takes a complaint key.
 */
package de.calrabex.application.complaint.complaintClosing;

import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.messageObjects.ActionClosedException;
import de.calrabex.persistency.messageObjects.ClarificationClosedException;
import de.calrabex.persistency.messageObjects.ComplaintClosedException;
import de.calrabex.persistency.messageObjects.ReadOnlyException;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;

import java.util.Collection;

import javax.ejb.RemoveException;

public interface ComplaintClosingWizardRemote extends javax.ejb.EJBObject {

	/**
	 * Only RemoteException is declared, so listing cannot report finder or naming failures as
	 * checked exceptions; the returned keys feed the per-key methods below.
	 */
	public Collection<ImmediateMeasurePrimaryKey> getOpenImmediateMeasures()
		throws java.rmi.RemoteException;

	public String getDescriptionForImmediateMeasure(final ImmediateMeasurePrimaryKey pk)
		throws javax.ejb.FinderException, javax.naming.NamingException, java.rmi.RemoteException;

	/**
	 * Overloaded on the key type with the seized-measure and clarification versions, and the
	 * compiler picks one by the static type of pk, so a bare null literal for pk does not compile.
	 * Writing can fail on read-only data, a closed complaint, action or clarification, or a
	 * missing local object.
	 */
	public void setReasonForLeavingOpen(final ImmediateMeasurePrimaryKey pk, final String reason)
		throws javax.ejb.FinderException, javax.naming.NamingException, java.rmi.RemoteException,
		ReadOnlyException, javax.ejb.CreateException, RemoveException,
		ComplaintClosedException, ActionClosedException, ClarificationClosedException, OwnNoSuchObjectLocalException;

	public String getReasonForLeavingOpenByPK(final ImmediateMeasurePrimaryKey pk)
		throws javax.ejb.FinderException, javax.naming.NamingException, java.rmi.RemoteException;

	public Collection<SeizedMeasurePK> getOpenSeizedMeasures()
		throws java.rmi.RemoteException;

	public String getDescriptionForSeizedMeasure(final SeizedMeasurePK pk)
		throws javax.ejb.FinderException, javax.naming.NamingException, java.rmi.RemoteException;

	public void setReasonForLeavingOpen(final SeizedMeasurePK pk, final String reason)
		throws javax.ejb.FinderException, javax.naming.NamingException, java.rmi.RemoteException,
		ReadOnlyException, javax.ejb.CreateException, RemoveException,
		ComplaintClosedException, ActionClosedException, ClarificationClosedException, OwnNoSuchObjectLocalException;

	public String getReasonForLeavingOpenByPK(final SeizedMeasurePK pk)
		throws javax.ejb.FinderException, javax.naming.NamingException, java.rmi.RemoteException;

	public Collection<ClarificationPK> getOpenClarifications()
		throws java.rmi.RemoteException;

	public String getDescriptionForClarification(final ClarificationPK pk)
		throws javax.ejb.FinderException, javax.naming.NamingException, java.rmi.RemoteException;

	/**
	 * Unlike the other two setters, this one does not declare ActionClosedException, so callers
	 * handling clarifications need no catch for it.
	 */
	public void setReasonForLeavingOpen(final ClarificationPK pk, final String reason)
		throws javax.ejb.FinderException, javax.naming.NamingException, java.rmi.RemoteException,
		ReadOnlyException, javax.ejb.CreateException, RemoveException,
		ComplaintClosedException, ClarificationClosedException, OwnNoSuchObjectLocalException;

	public String getReasonForLeavingOpenByPK(final ClarificationPK pk)
		throws javax.ejb.FinderException, javax.naming.NamingException, java.rmi.RemoteException;

	/**
	 * Declared failures cover lookups, creation and removal, write protection, null values, an
	 * already closed complaint, an unknown complaint state and missing reasons for leaving open.
	 */
	public void finish()
		throws java.rmi.RemoteException, ComplaintLocal.MissingReasonsForLeavingOpenException,
		javax.naming.NamingException, javax.ejb.FinderException, ReadOnlyException,
		RemoveException, javax.ejb.CreateException, OwnNoSuchObjectLocalException,
		NullNotAllowedException,
		ComplaintClosedException, ComplaintLocal.State.UnknownStateException;
}
