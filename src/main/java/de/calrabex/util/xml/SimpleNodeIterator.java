/*
 * Walks the direct children of a DOM node in document order by following next-sibling links from
 * the first child. Removal is not supported.
 */
package de.calrabex.util.xml;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.w3c.dom.Node;

public final class SimpleNodeIterator
  implements Iterator<Object>
{
  private Node nextNode = null;

  /**
   * One shared instance is thrown on every remove call.
   */
  private static final UnsupportedOperationException UNSUPPORTED_OPERATION_EXCEPTION = new UnsupportedOperationException();

  public SimpleNodeIterator(Node parentNode)
  {
    assert parentNode != null;
    this.nextNode = parentNode.getFirstChild();
  }

  @Override
 public final void remove()
  {
    throw UNSUPPORTED_OPERATION_EXCEPTION;
  }

  @Override
 public final boolean hasNext()
  {
    return this.nextNode != null;
  }

  @Override
  public final Object next()
  {
    if (this.nextNode == null) {
      throw new NoSuchElementException();
    }
    Node forReturn = this.nextNode;
    // The iterator advances before the node is returned, so a caller can move that node to another
    // parent without losing its place.
    this.nextNode = this.nextNode.getNextSibling();
    return forReturn;
  }
}
