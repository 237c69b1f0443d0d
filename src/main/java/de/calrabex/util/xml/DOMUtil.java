/*
 * Creates non-validating DOM parsers with external general and parameter entity expansion and
 * XInclude turned off, and creates empty documents from them. XMLToDOM takes its parser from here.
 */
package de.calrabex.util.xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public final class DOMUtil
{
  public static final DocumentBuilder createDocumentBuilder() throws ParserConfigurationException
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setValidating(false);
    // DTDs may still be resolved, but external general and parameter entities are not expanded
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    factory.setXIncludeAware(false);
    return factory.newDocumentBuilder();
  }

  public static final Document createDocument() throws ParserConfigurationException
  {
    // A new builder and factory are made on each call.
    return createDocumentBuilder().newDocument();
  }
}
