/*
 * Root XML wrapper that holds orders, parts and persons in one list. Because they share one
 * marshalled document, an order's XmlIDREF to its part can resolve.
 */
package de.calrabex.entities.inspectionorder;

import de.calrabex.entities.part.Part;
import de.calrabex.entities.person.Person;

import java.util.Collection;
import java.util.LinkedList;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public final class CALRABEX
{

    /**
     * Elements matching Order, Part or Person bind to those classes; other elements are kept
     * instead of rejected.
     */
    @XmlAnyElement
    @XmlElementRefs({
        @XmlElementRef(type = Order.class),
        @XmlElementRef(type = Part.class),
        @XmlElementRef(type = Person.class)
    })
    public Collection<Object> anything = new LinkedList<Object>();

    public CALRABEX() {
    }
}
