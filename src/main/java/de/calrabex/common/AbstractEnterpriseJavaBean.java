/*
 * Stores the EJB context a subclass passes in and hands it back to subclasses; it stays null until
 * setEnterpriseJavaBeanContext is called.
 */
package de.calrabex.common;

import javax.ejb.EJBContext;
import javax.ejb.EJBException;
import javax.ejb.EnterpriseBean;

public abstract class AbstractEnterpriseJavaBean implements EnterpriseBean {

    private EJBContext ejbContext = null; // EJB context interface used to communicate with the container

////////////////////////////////////////////////////////////////////////////////

    protected final void setEnterpriseJavaBeanContext(final EJBContext ejbContext) throws EJBException {
        this.ejbContext = ejbContext;
    }

    protected final EJBContext getEnterpriseJavaBeanContext() {
        return this.ejbContext;
    }

} // end of AbstractEnterpriseJavaBean
