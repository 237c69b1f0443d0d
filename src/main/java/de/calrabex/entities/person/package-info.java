/**
 * Puts every JAXB-bound type of this package into one XML namespace.
 */
@XmlSchema(namespace = "http://www.vendor.example/xmlns/1")
package de.calrabex.entities.person;

import javax.xml.bind.annotation.XmlSchema;
