/*
 * Models a DOM Element for tests with a tag name, a plain attribute map and the child list
 * inherited from MockNode. setAttribute, getAttribute, hasAttribute and removeAttribute read and
 * write that map by name. toString renders the element and the nodes that SimpleNodeIterator
 * yields for it as markup text. Namespace, attribute-node and lookup methods all throw. The class
 * also owns the shared UnsupportedOperationException that MockDocument and MockNode throw.
 */
package de.calrabex.util.xml.test;

import de.calrabex.util.xml.SimpleNodeIterator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;

final class MockElement extends XMLUtilTest.MockNode implements Element {

	/**
	 * Created once when the class is initialised and thrown by every unsupported method in the
	 * three mock classes, so all such throws carry the same object.
	 */
	static final UnsupportedOperationException UNSUPPORTED_OPERATION_EXCEPTION =
		new UnsupportedOperationException();

	/**
	 * Read only by toString; getTagName throws rather than returning it.
	 */
	private final String tagName;
	/**
	 * Raw map from attribute name to value; values are cast back to String on read. HashMap keeps
	 * no insertion order, and toString prints no attributes.
	 */
	private final Map attributes = new HashMap();
	
	public MockElement(Document ownerDocument, String tagName) {
		super(ownerDocument);
		this.tagName = tagName;
	}
	
	/**
	 * @see org.w3c.dom.Element#getTagName()
	 */
	public final String getTagName() {
		throw UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Element#removeAttribute(java.lang.String)
	 */
	public final void removeAttribute(String name) throws DOMException {
		this.attributes.remove( name );
	}

	/**
	 * @see org.w3c.dom.Element#hasAttribute(java.lang.String)
	 */
	public final boolean hasAttribute(String name) {
		// Checks key presence, so an attribute set to null counts as present here even though
		// getAttribute returns the empty string for it.
		return this.attributes.containsKey( name );
	}

	/**
	 * @see org.w3c.dom.Element#getAttribute(java.lang.String)
	 */
	public final String getAttribute(String name) {
		// An absent name and a name mapped to null both yield the empty string; for example, after
		// setAttribute("id", "7") the result for "id" is "7" and the result for "x" is "".
		return this.attributes.get( name ) == null ? "" : (String) this.attributes.get( name );
	}

	/**
	 * @see org.w3c.dom.Element#removeAttributeNS(java.lang.String, java.lang.String)
	 */
	public final void removeAttributeNS(String namespaceURI, String localName)
		throws DOMException {
		throw UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Element#setAttribute(java.lang.String, java.lang.String)
	 */
	public final void setAttribute(String name, String value)
		throws DOMException {
		// Replaces any earlier value for the same name; nothing is validated, so HashMap accepts
		// any name, including null, as a key.
		attributes.put( name, value );
	}

	/**
	 * @see org.w3c.dom.Element#hasAttributeNS(java.lang.String, java.lang.String)
	 */
	public final boolean hasAttributeNS(String namespaceURI, String localName) {
		throw UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Element#getAttributeNode(java.lang.String)
	 */
	public final Attr getAttributeNode(String name) {
		throw UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Element#removeAttributeNode(org.w3c.dom.Attr)
	 */
	public final Attr removeAttributeNode(Attr oldAttr) throws DOMException {
		throw UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Element#setAttributeNode(org.w3c.dom.Attr)
	 */
	public final Attr setAttributeNode(Attr newAttr) throws DOMException {
		throw UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Element#setAttributeNodeNS(org.w3c.dom.Attr)
	 */
	public final Attr setAttributeNodeNS(Attr newAttr) throws DOMException {
		throw UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Element#getElementsByTagName(java.lang.String)
	 */
	public final NodeList getElementsByTagName(String name) {
		throw UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Element#getAttributeNS(java.lang.String, java.lang.String)
	 */
	public final String getAttributeNS(String namespaceURI, String localName) {
		throw UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Element#setAttributeNS(java.lang.String, java.lang.String, java.lang.String)
	 */
	public final void setAttributeNS(
		String namespaceURI,
		String qualifiedName,
		String value)
		throws DOMException {
		throw UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Element#getAttributeNodeNS(java.lang.String, java.lang.String)
	 */
	public final Attr getAttributeNodeNS(String namespaceURI, String localName) {
		throw UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * @see org.w3c.dom.Element#getElementsByTagNameNS(java.lang.String, java.lang.String)
	 */
	public final NodeList getElementsByTagNameNS(
		String namespaceURI,
		String localName) {
		throw UNSUPPORTED_OPERATION_EXCEPTION;
	}

	/**
	 * Produces <tag /> when there is no first child. Otherwise it produces <tag>, then the
	 * toString of each node that SimpleNodeIterator yields, then </tag>. Nested MockElements
	 * recurse through their own toString. If the iterator yields the children, an element a
	 * holding one childless element b prints as <a><b /></a>.
	 */
	public final String toString() {
		StringBuffer resultBuffer =
			new StringBuffer( "<" ).append( this.tagName );

		if (this.getFirstChild() == null) {
			resultBuffer.append( " /" );
		}
		resultBuffer.append( '>' );

		Iterator iterator = new SimpleNodeIterator( this );
		while (iterator.hasNext()) {
			resultBuffer.append( iterator.next().toString() );
		}

		// The same first-child test as above, so a closing tag is written exactly when the opening
		// tag was left open.
		if (this.getFirstChild() != null) {
			resultBuffer.append( "</" ).
			  append( tagName ).
			  append( '>' );  	
		}

		return resultBuffer.toString();
	}
	/**
	 * @see org.w3c.dom.Element#getSchemaTypeInfo()
	 */
	public TypeInfo getSchemaTypeInfo() {
		
		throw UNSUPPORTED_OPERATION_EXCEPTION;
	}
	/**
	 * @see org.w3c.dom.Element#setIdAttribute(java.lang.String, boolean)
	 */
	public void setIdAttribute(String name, boolean isId) throws DOMException {
		
		throw UNSUPPORTED_OPERATION_EXCEPTION;

	}
	/**
	 * @see org.w3c.dom.Element#setIdAttributeNS(java.lang.String, java.lang.String, boolean)
	 */
	public void setIdAttributeNS(
		String namespaceURI,
		String localName,
		boolean isId)
		throws DOMException {
		
		throw UNSUPPORTED_OPERATION_EXCEPTION;

	}
	/**
	 * @see org.w3c.dom.Element#setIdAttributeNode(org.w3c.dom.Attr, boolean)
	 */
	public void setIdAttributeNode(Attr idAttr, boolean isId) throws DOMException {
		throw UNSUPPORTED_OPERATION_EXCEPTION;

	}
}
