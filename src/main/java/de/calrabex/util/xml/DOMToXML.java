/*
 * Serializes DOM documents to a string or a file through the JAXP Transformer each instance holds.
 * getXml and saveXml both go through transform, which copies the source document's DOCTYPE
 * identifiers into the output. getInstance builds a new instance on every call, so the static
 * field only holds the most recent one.
 */
package de.calrabex.util.xml;

import java.io.File;
import java.io.StringWriter;

import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public final class DOMToXML
{
  /**
   * Output properties set in transform stay on this transformer, so a later document without a
   * DOCTYPE is written with the identifiers from an earlier one.
   */
  private final Transformer transformer;

  private static DOMToXML instance = null;

  //--------------------------------------------------------------------------

  private DOMToXML() throws TransformerConfigurationException
  {
    this.transformer = TransformerFactory.newInstance().newTransformer();
  }

  //--------------------------------------------------------------------------

  public static final DOMToXML getInstance() throws TransformerConfigurationException
  {
    instance = new DOMToXML();
    return instance;
  }

  //--------------------------------------------------------------------------

  public final String getXml(Document document) throws TransformerException
  {
    StringWriter xmlWriter = new StringWriter();
    Result result = new StreamResult(xmlWriter);
    transform(document, result);
    return xmlWriter.toString();
  }

  public final File saveXml(Document document, File file) throws TransformerException
  {
    // The file's URI path is passed as the result's system id, and the transformer writes to that
    // location.
    Result result = new StreamResult(file.toURI().getPath());
    transform(document, result);
    return file;
  }

  //--------------------------------------------------------------------------

  private final void transform(Document document, Result result) throws TransformerException
  {
    assert document != null && result != null;

    // Each identifier is set only when the document declares it.
    if (document.getDoctype() != null) {
      String systemId = document.getDoctype().getSystemId();
      if (systemId != null) {
        this.transformer.setOutputProperty("doctype-system", systemId);
      }

      String publicId = document.getDoctype().getPublicId();
      if (publicId != null) {
        this.transformer.setOutputProperty("doctype-public", publicId);
      }
    }
    this.transformer.transform(new DOMSource(document), result);
  }
}
