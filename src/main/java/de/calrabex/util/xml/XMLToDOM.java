/*
 * Parses XML strings into DOM documents with one builder from DOMUtil, held by a lazily created
 * single instance. getDocument is synchronized because it sets the caller's entity resolver on the
 * shared builder, parses, and then clears the resolver.
 */
package de.calrabex.util.xml;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class XMLToDOM
{
  private final DocumentBuilder documentBuilder;

  private static XMLToDOM instance = null;

  private XMLToDOM() throws ParserConfigurationException
  {
    this.documentBuilder = DOMUtil.createDocumentBuilder();
  }

  public static final XMLToDOM getInstance() throws ParserConfigurationException
  {
    if (instance == null) {
      instance = new XMLToDOM();        
    }    
    return instance;
  }


  public final synchronized Document getDocument(String xml, EntityResolver entityResolver) throws IOException, SAXException
  {
    this.documentBuilder.setEntityResolver(entityResolver);
    Document document = this.documentBuilder.parse(new InputSource(new StringReader(xml)));
    // This is skipped if parsing throws; the resolver then stays set until the next call replaces
    // it.
    this.documentBuilder.setEntityResolver(null);
    return document;
  }
}
