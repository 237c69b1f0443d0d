/*
 * Adds locking and parent-key support to the entity base: subclasses store the locking user,
 * unlock clears it, and getParentID turns an optional parent key into a string.
 */
package de.calrabex.common;

public abstract class AbstractCalrabex5EntityBean extends AbstractCalrabexEntityBean {

    /**
     * Leaves classID null through the base no-arg constructor.
     */
    protected AbstractCalrabex5EntityBean() {
    }

    public AbstractCalrabex5EntityBean(final String classID) {
        super(classID);
    }

////////////////////////////////////////////////////////////////////////////////

    public abstract void setLockingUser(final String lockingUser);
    public abstract String getLockingUser();

    /**
     * Empty hooks that subclasses may override.
     */
    protected void processRemove() {
    }

    protected void processPostCreate() {
    }

    public void unlock() {
        setLockingUser(null);
    }

    protected final String getParentID() {
        return this.getParentPK() != null ? this.getParentPK().toString() : null;
    }

    /**
     * Null by default, meaning no parent, so getParentID returns null unless a subclass overrides
     * this.
     */
    protected Object getParentPK() {
        return null;
    }

    /**
     * Lets subclasses reject a null value with NullNotAllowedException.
     */
    protected final void checkNull(final Object object) throws NullNotAllowedException {
        if (object == null) {
            throw new NullNotAllowedException();
        }
    }
  
} // end of AbstractCalrabex5EntityBean
