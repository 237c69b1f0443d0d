package de.calrabex.sessions.multiplyrecurringfailurewizard;

import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.persistency.messageObjects.ClarificationClosedException;
import de.calrabex.persistency.messageObjects.ComplaintClosedException;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This interface is used as a remote view for MultiplyRecurringFailureWizardBean. This bean is used to roll up the
 * multiply recurring failure wizard. To the works on the bean refer to the docs of MultiplyRecurringFailureWizardBean.
 */
public interface MultiplyRecurringFailureWizardRemote extends EJBObject {

    /**
     * Takes a Boolean rather than a boolean, so null can be passed. Fails with ReadOnlyException,
     * ComplaintClosedException or ClarificationClosedException when the mistake cannot be changed,
     * and with OwnNoSuchObjectLocalException when it no longer exists.
     */
    void setDiscoveredMistakeMultiplyRecurringFailure(Boolean multiplyRecurringFailure)
            throws RemoteException,
                   ReadOnlyException,
                   ComplaintClosedException,
                   ClarificationClosedException,
                   OwnNoSuchObjectLocalException;
}
