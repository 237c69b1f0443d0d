/*
 * Marks one named one-to-many mapping of an EclipseLink descriptor as privately owned. Target
 * objects removed from that collection, or owned by a deleted parent, are then deleted as well; an
 * attribute that is not a one-to-many mapping fails the cast.
 */
package de.calrabex.jpa.toplink;

import org.eclipse.persistence.config.DescriptorCustomizer;
import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.mappings.OneToManyMapping;

public class PrivateOwnedRelationshipSessionCustomizer implements DescriptorCustomizer {
    
    private final String attributeName;

    public PrivateOwnedRelationshipSessionCustomizer(final String attributeName) {
        this.attributeName = attributeName;
    }

    public final void customize(final ClassDescriptor descriptor) throws Exception {
        ((OneToManyMapping)descriptor.getMappingForAttributeName(attributeName)).privateOwnedRelationship();
    }

}
