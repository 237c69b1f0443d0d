/*
 * Base node for the test mocks; it keeps an owner document and a forward-linked child list.
 * appendChild adds to the tail in constant time, using the lastChild pointer and the nextSibling
 * field of the previous tail. getFirstChild, getLastChild and getNextSibling expose those links,
 * so callers walk children from first to last. No parent or previous-sibling links are stored, so
 * those getters, like the other editing and query methods, throw the shared exception from
 * MockElement.
 */
package de.calrabex.util.xml.test;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

/**
 * Left non-final because MockDocument and MockElement extend it; both inherit the private link
 * fields below, which only appendChild assigns.
 */
class MockNode implements Node {
	
	/**
	 * Fixed at construction: null for MockDocument, and the creating document for an element made
	 * by createElement.
	 */
	private final Document ownerDocument;
	
	/**
	 * firstChild and lastChild are both null for an empty node and both set by the first append; a
	 * node's nextSibling is set by its parent's appendChild when a later child follows it.
	 */
	private Node firstChild =null;
	private Node lastChild = null;
	private Node nextSibling = null;
		
	public MockNode(Document ownerDocument) {
		this.ownerDocument = ownerDocument;
	}
			
	/**
	 * @see org.w3c.dom.Node#appendChild(org.w3c.dom.Node)
	 */
	public final Node appendChild(Node newChild) throws DOMException {
		
		// children are kept as a singly linked list via nextSibling
		
		if (this.firstChild == null) {
			// For an empty list the new node becomes both ends. Otherwise the current last child
			// is cast to MockNode to reach its private nextSibling, so every appended child must
			// be a MockNode or the following append throws ClassCastException.
			this.firstChild = newChild;
			this.lastChild = newChild;
		} else {
			((MockNode) this.lastChild).nextSibling = newChild;
			// The tail moves only after the old tail has been linked, which keeps lastChild at the
			// end of the chain; appending a and then b gives firstChild a, a.nextSibling b and
			// lastChild b.
			this.lastChild = newChild;
		}
		
		// Returns its argument, as the DOM contract for appendChild requires, so a caller can keep
		// using the node it just appended.
		return newChild;
	}

	/**
	 * @see org.w3c.dom.Node#cloneNode(boolean)
	 */
	public final Node cloneNode(boolean deep) {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#getAttributes()
	 */
	public final NamedNodeMap getAttributes() {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#getChildNodes()
	 */
	public final NodeList getChildNodes() {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	
	/**
	 * @see org.w3c.dom.Node#getFirstChild()
	 */
	public final Node getFirstChild() {
		return this.firstChild;
	}
	
	/**
	 * @see org.w3c.dom.Node#getLastChild()
	 */
	public final Node getLastChild() {
		return this.lastChild;
	}
	
	/**
	 * @see org.w3c.dom.Node#getLocalName()
	 */
	public final String getLocalName() {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#getNamespaceURI()
	 */
	public final String getNamespaceURI() {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#getNextSibling()
	 */
	public final Node getNextSibling() {
		// Null marks the end of a parent's child list, and it stays null for a node that no later
		// sibling has been appended after.
		return this.nextSibling;
	}

	/**
	 * @see org.w3c.dom.Node#getNodeName()
	 */
	public final String getNodeName() {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#getNodeType()
	 */
	public final short getNodeType() {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#getNodeValue()
	 */
	public final String getNodeValue() throws DOMException {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#getOwnerDocument()
	 */
	public final Document getOwnerDocument() {
		return this.ownerDocument;
	}

	/**
	 * @see org.w3c.dom.Node#getParentNode()
	 */
	public final Node getParentNode() {
		// No parent reference is stored, so only downward and forward traversal work.
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#getPrefix()
	 */
	public final String getPrefix() {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#getPreviousSibling()
	 */
	public final Node getPreviousSibling() {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#hasAttributes()
	 */
	public final boolean hasAttributes() {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#hasChildNodes()
	 */
	public final boolean hasChildNodes() {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#insertBefore(org.w3c.dom.Node, org.w3c.dom.Node)
	 */
	public final Node insertBefore(Node newChild, Node refChild)
		throws DOMException {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#isSupported(java.lang.String, java.lang.String)
	 */
	public final boolean isSupported(String feature, String version) {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#normalize()
	 */
	public final void normalize() {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/**
	 * @see org.w3c.dom.Node#removeChild(org.w3c.dom.Node)
	 */
	public final Node removeChild(Node oldChild) throws DOMException {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/**
	 * @see org.w3c.dom.Node#replaceChild(org.w3c.dom.Node, org.w3c.dom.Node)
	 */
	public final Node replaceChild(Node newChild, Node oldChild) throws DOMException {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/**
	 * @see org.w3c.dom.Node#setNodeValue(java.lang.String)
	 */
	public final void setNodeValue(String nodeValue) throws DOMException {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/**
	 * @see org.w3c.dom.Node#setPrefix(java.lang.String)
	 */
	public final void setPrefix(String prefix) throws DOMException {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#compareDocumentPosition(org.w3c.dom.Node)
	 */
	public short compareDocumentPosition(Node other) throws DOMException {
		
		// These DOM Level 3 methods are not final; MockDocument overrides each of them with the
		// same throwing body.
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#getBaseURI()
	 */
	public String getBaseURI() {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#getFeature(java.lang.String, java.lang.String)
	 */
	public Object getFeature(String feature, String version) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#getTextContent()
	 */
	public String getTextContent() throws DOMException {
		
		// Text content is not derived from the child list; the markup built by
		// MockElement.toString is the only rendering of a tree these mocks define.
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#getUserData(java.lang.String)
	 */
	public Object getUserData(String key) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#isDefaultNamespace(java.lang.String)
	 */
	public boolean isDefaultNamespace(String namespaceURI) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#isEqualNode(org.w3c.dom.Node)
	 */
	public boolean isEqualNode(Node arg) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#isSameNode(org.w3c.dom.Node)
	 */
	public boolean isSameNode(Node other) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#lookupNamespaceURI(java.lang.String)
	 */
	public String lookupNamespaceURI(String prefix) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#lookupPrefix(java.lang.String)
	 */
	public String lookupPrefix(String namespaceURI) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#setTextContent(java.lang.String)
	 */
	public void setTextContent(String textContent) throws DOMException {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Node#setUserData(java.lang.String, java.lang.Object, org.w3c.dom.UserDataHandler)
	 */
	public Object setUserData(String key, Object data, UserDataHandler handler) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
}
