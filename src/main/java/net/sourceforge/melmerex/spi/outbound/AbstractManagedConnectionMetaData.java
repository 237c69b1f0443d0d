package net.sourceforge.melmerex.spi.outbound;

import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnectionMetaData;

/**
 * Default ManagedConnectionMetaData to develop another ManagedConnectionMetaData.
 * Every method returns a plain default; subclasses override what they know.
 */
public abstract class AbstractManagedConnectionMetaData implements ManagedConnectionMetaData {

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnectionMetaData#getEISProductName()
     */
    public String getEISProductName() throws ResourceException {
        // Fixed text, never null. ResourceException is declared only so that overriding subclasses
        // may throw it.
        return "unknown";
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnectionMetaData#getEISProductVersion()
     */
    public String getEISProductVersion() throws ResourceException {
        // Same fixed text for the version, so a subclass that overrides only the name still
        // reports "unknown" here.
        return "unknown";
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnectionMetaData#getMaxConnections()
     */
    public int getMaxConnections() throws ResourceException {
        // 0 means no limit is known.
        return 0;
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnectionMetaData#getUserName()
     */
    public String getUserName() throws ResourceException {
        // No user is associated with the connection.
        return null;
    }
}
