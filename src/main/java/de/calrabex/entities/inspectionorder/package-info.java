/**
 * Places this package's JAXB elements in one shared XML namespace.
 */
@XmlSchema(namespace = "http://www.vendor.example/xmlns/1")
package de.calrabex.entities.inspectionorder;

import javax.xml.bind.annotation.XmlSchema;
