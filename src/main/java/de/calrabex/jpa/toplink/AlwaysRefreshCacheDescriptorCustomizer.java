/*
 * Configures an EclipseLink class descriptor so that reads always refresh cached objects from the
 * database and primary-key lookups are not answered from the cache.
 */
package de.calrabex.jpa.toplink;

import org.eclipse.persistence.config.DescriptorCustomizer;
import org.eclipse.persistence.descriptors.ClassDescriptor;

public final class AlwaysRefreshCacheDescriptorCustomizer implements DescriptorCustomizer {
    
    public final void customize(final ClassDescriptor descriptor) throws Exception {
        descriptor.setShouldAlwaysRefreshCache(true);
        descriptor.setShouldDisableCacheHits(true);
    }
    
}
