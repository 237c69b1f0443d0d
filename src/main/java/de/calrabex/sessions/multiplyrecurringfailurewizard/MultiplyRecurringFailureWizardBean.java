/*
 * Keeps one discovered mistake, fixed by the key given to create. It sets the mistake's
 * multiply-recurring-failure flag and publishes a value-changed message with class code DM, the
 * field constant, the previous flag and the new flag.
 */
package de.calrabex.sessions.multiplyrecurringfailurewizard;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.messageConstants.FieldnameConstants;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@RolesAllowed("User")
@Stateful
@RemoteHome(MultiplyRecurringFailureWizardHome.class)
public class MultiplyRecurringFailureWizardBean extends AbstractSessionBean {

    @PersistenceContext
    private EntityManager em;
    private DiscoveredMistakePK primaryKey;

    private DiscoveredMistake getEntity() {
        return em.find(DiscoveredMistake.class, primaryKey);
    }

    @Init
    public void create(DiscoveredMistakePK primaryKey) {
        this.primaryKey = primaryKey;
    }
    
    public void setDiscoveredMistakeMultiplyRecurringFailure(Boolean multiplyRecurringFailure) {
        
        // The old flag is read before the setter so the message can report the prior value; each
        // getEntity call loads the entity by the stored key.
        final Boolean old = getEntity().getMultiplyRecurringFailure();      
        getEntity().setMultiplyRecurringFailure(multiplyRecurringFailure);
        
        // The message is sent on every call, even when the new flag equals the old one.
        publishValueChangedMessage(primaryKey, "DM", FieldnameConstants.DISCOVEREDMISTAKE_MULTIPLY_RECURRING_FAILURE, old, multiplyRecurringFailure);
    }
}
