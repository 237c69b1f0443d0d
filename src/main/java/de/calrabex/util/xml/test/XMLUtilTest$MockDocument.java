/*
 * Stands in for a DOM Document in tests: createElement is the one working factory, and it hands
 * out MockElement nodes owned by this document. Children can hang under the document through the
 * appendChild method and the child and sibling links it inherits from MockNode. Every other
 * Document and Node operation throws the single UnsupportedOperationException held by MockElement,
 * so code under test that reaches such a method gets that exception instead of a value. The class
 * declares no fields of its own; all its state is what MockNode stores.
 */
package de.calrabex.util.xml.test;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.w3c.dom.UserDataHandler;

/**
 * Inherits the owner field and child list from MockNode, whose appendChild and link getters are
 * final, so the tree behaviour of the document is exactly that of MockNode; only Document methods
 * and the non-final Node methods are declared here.
 */
final class MockDocument extends XMLUtilTest.MockNode implements Document {

	public MockDocument() {
		// A Document has no owner document under the DOM rules, so null is passed and
		// getOwnerDocument on this object returns null.
		super( null );
	}
	/**
	 * @see org.w3c.dom.Document#getImplementation()
	 */
	public final DOMImplementation getImplementation() {
		// The same preallocated exception object is thrown here and by every other unsupported
		// method, so all such failures from these mocks share one instance.
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	
	/**
	 * @see org.w3c.dom.Document#createDocumentFragment()
	 */
	public final DocumentFragment createDocumentFragment() {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Document#getDoctype()
	 */
	public final DocumentType getDoctype() {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Document#getDocumentElement()
	 */
	public final Element getDocumentElement() {
		// No root element is tracked, so a child added through appendChild is reachable through
		// getFirstChild but not through this method.
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Document#createAttribute(java.lang.String)
	 */
	public final Attr createAttribute(String name) throws DOMException {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Document#createCDATASection(java.lang.String)
	 */
	public final CDATASection createCDATASection(String data) throws DOMException {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Document#createComment(java.lang.String)
	 */
	public final Comment createComment(String data) {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Document#createElement(java.lang.String)
	 */
	public final Element createElement(String tagName) throws DOMException {
		// The returned MockElement records this document as its owner and keeps tagName for its
		// toString output. It is not attached anywhere until a caller passes it to appendChild.
		// The name is stored unchecked; for example, createElement("a") prints as <a /> while it
		// has no children.
		return new XMLUtilTest.MockElement( this, tagName );
	}

	/**
	 * @see org.w3c.dom.Document#getElementById(java.lang.String)
	 */
	public final Element getElementById(String elementId) {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Document#createEntityReference(java.lang.String)
	 */
	public final EntityReference createEntityReference(String name) throws DOMException {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Document#importNode(org.w3c.dom.Node, boolean)
	 */
	public final Node importNode(Node importedNode, boolean deep) throws DOMException {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Document#getElementsByTagName(java.lang.String)
	 */
	public final NodeList getElementsByTagName(String tagname) {
		// No search over the tree is offered; code that needs descendants has to walk the forward
		// links getFirstChild and getNextSibling that MockNode answers.
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Document#createTextNode(java.lang.String)
	 */
	public final Text createTextNode(String data) {
		// Text nodes cannot be made here, so the only child nodes this document can produce are
		// elements.
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Document#createAttributeNS(java.lang.String, java.lang.String)
	 */
	public final Attr createAttributeNS(
		String namespaceURI,
		String qualifiedName)
		throws DOMException {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Document#createElementNS(java.lang.String, java.lang.String)
	 */
	public final Element createElementNS(
		String namespaceURI,
		String qualifiedName)
		throws DOMException {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Document#getElementsByTagNameNS(java.lang.String, java.lang.String)
	 */
	public final NodeList getElementsByTagNameNS(
		String namespaceURI,
		String localName) {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Document#createProcessingInstruction(java.lang.String, java.lang.String)
	 */
	public final ProcessingInstruction createProcessingInstruction(
		String target,
		String data)
		throws DOMException {
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Document#adoptNode(org.w3c.dom.Node)
	 */
	public Node adoptNode(Node source) throws DOMException {
		
		// Adoption is not modelled, and the owner field in MockNode is final, so a node keeps the
		// owner document it was constructed with.
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Document#getDocumentURI()
	 */
	public String getDocumentURI() {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Document#getDomConfig()
	 */
	public DOMConfiguration getDomConfig() {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Document#getInputEncoding()
	 */
	public String getInputEncoding() {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Document#getStrictErrorChecking()
	 */
	public boolean getStrictErrorChecking() {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Document#getXmlEncoding()
	 */
	public String getXmlEncoding() {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Document#getXmlStandalone()
	 */
	public boolean getXmlStandalone() {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Document#getXmlVersion()
	 */
	public String getXmlVersion() {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Document#normalizeDocument()
	 */
	public void normalizeDocument() {
		
		// Normalisation is not offered, so a tree stays exactly as appendChild built it.
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;

	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Document#renameNode(org.w3c.dom.Node, java.lang.String, java.lang.String)
	 */
	public Node renameNode(Node n, String namespaceURI, String qualifiedName)
			throws DOMException {
		
		// Renaming is unavailable and the tagName field of MockElement is final, so an element
		// keeps the name passed to createElement.
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Document#setDocumentURI(java.lang.String)
	 */
	public void setDocumentURI(String documentURI) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;

	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Document#setStrictErrorChecking(boolean)
	 */
	public void setStrictErrorChecking(boolean strictErrorChecking) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;

	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Document#setXmlStandalone(boolean)
	 */
	public void setXmlStandalone(boolean xmlStandalone) throws DOMException {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;

	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Document#setXmlVersion(java.lang.String)
	 */
	public void setXmlVersion(String xmlVersion) throws DOMException {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;

	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Node#compareDocumentPosition(org.w3c.dom.Node)
	 */
	public short compareDocumentPosition(Node other) throws DOMException {
		
		// The Node methods from here on override the non-final versions in MockNode with identical
		// throwing bodies, so a call behaves the same whether it lands here or there.
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Node#getBaseURI()
	 */
	public String getBaseURI() {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Node#getFeature(java.lang.String, java.lang.String)
	 */
	public Object getFeature(String feature, String version) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Node#getTextContent()
	 */
	public String getTextContent() throws DOMException {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Node#getUserData(java.lang.String)
	 */
	public Object getUserData(String key) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Node#isDefaultNamespace(java.lang.String)
	 */
	public boolean isDefaultNamespace(String namespaceURI) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Node#isEqualNode(org.w3c.dom.Node)
	 */
	public boolean isEqualNode(Node arg) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Node#isSameNode(org.w3c.dom.Node)
	 */
	public boolean isSameNode(Node other) {
		
		// Identity checks through the DOM API are unavailable; tests that compare nodes need == or
		// equals, which these mocks inherit unchanged from Object.
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Node#lookupNamespaceURI(java.lang.String)
	 */
	public String lookupNamespaceURI(String prefix) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Node#lookupPrefix(java.lang.String)
	 */
	public String lookupPrefix(String namespaceURI) {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Node#setTextContent(java.lang.String)
	 */
	public void setTextContent(String textContent) throws DOMException {
		
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;

	}
	/* (non-Javadoc)
	 * @see org.w3c.dom.Node#setUserData(java.lang.String, java.lang.Object, org.w3c.dom.UserDataHandler)
	 */
	public Object setUserData(String key, Object data, UserDataHandler handler) {
		
		// User data cannot be attached, so a node carries nothing beyond its owner, its child and
		// sibling links, and, for elements, the tag name and attribute map.
		throw XMLUtilTest.MockElement.UNSUPPORTED_OPERATION_EXCEPTION;
	}
	

}
