/*
 * Wraps a list of supplied-part amounts as a SuppliedPartAmountList root element, writing each
 * entry as a SuppliedPartAmount child.
 */
package de.calrabex.application.complaint.complaintService.xml;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "SuppliedPartAmountList")
public final class SuppliedPartAmountList {

    @XmlElement(name = "SuppliedPartAmount", type = SuppliedPartAmountXML.class)
    private List<SuppliedPartAmountXML> children = new LinkedList<SuppliedPartAmountXML>();

    protected SuppliedPartAmountList() {
    }

    /**
     * Keeps the caller's list itself, so later changes to it, or through getList, show up here; a
     * null argument replaces the empty default.
     */
    public SuppliedPartAmountList(List<SuppliedPartAmountXML> children) {
	this.children = children;
    }

    public final List<SuppliedPartAmountXML> getList() {
	return children;
    }
}
