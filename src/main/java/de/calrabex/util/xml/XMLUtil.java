/*
 * Static helpers for DOM elements: writing typed values as attribute text, moving every child of
 * one element to another, and appending a new named child.
 */
package de.calrabex.util.xml;

import de.calrabex.util.format.IsoDateFormat;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class XMLUtil
{
  private static final DateFormat isoDateFormatter = IsoDateFormat.getIsoInstance();

  /**
   * Writes at least one and up to ten fraction digits with US symbols; 3 gives "3.0" and -0.25
   * gives "-0.25".
   */
  private static final NumberFormat doubleFormatter = new DecimalFormat("#0.0#########;-#0.0#########", new DecimalFormatSymbols(
      Locale.US));

  private XMLUtil()
  {}

  public static final void setAttribute(Element element, String name,
      Object value)
  {
    assert element != null;
    assert name != null;

    // Setting a null value removes the attribute.
    if (value == null) {
      element.removeAttribute(name);
    } else {
      String text;
      // The shared DateFormat and NumberFormat are not synchronized themselves, so the class lock
      // guards them. Values that are neither Double nor Date, including Float, use toString.
      synchronized (XMLUtil.class) {
        text = value instanceof Double ? doubleFormatter.format(value)
            : value instanceof Date ? isoDateFormatter.format(value) : value
                .toString();
      }
      element.setAttribute(name, text);
    }
  }

  public static final void appendChildren(Element fromElement,
      Element toElement)
  {
    assert fromElement != null;
    assert toElement != null;

    // Each appendChild moves the node out of fromElement, so that element ends up with no
    // children.
    for (Iterator<Object> i = new SimpleNodeIterator(fromElement); i.hasNext();) {
      toElement.appendChild((Node) i.next());
    }
  }
  
  public static final Element addElement(Element node, String name)
  {
    // The new element is created in the parent's own document, so it can be appended without
    // importing.
    Element element = node.getOwnerDocument().createElement(name);
    node.appendChild(element);
    return element;
  }
}
