package de.calrabex.util.xml;

import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Resolves external documents from "local" classpath dtd versions.
 *
 */
public final class ClasspathEntityResolver
  implements EntityResolver
{
  @Override
 public final InputSource resolveEntity(String publicId, String systemId)
    throws SAXException, IOException
  {
    if (systemId != null && systemId.startsWith("http://")) {
      // An identifier ending in "/foo.dtd" becomes the root-relative resource "/foo.dtd".
      return new InputSource(ClasspathEntityResolver.class.getResourceAsStream(systemId.substring(systemId.lastIndexOf('/'))));
    }
    if (publicId != null && publicId.startsWith("http://")) {
      return new InputSource(ClasspathEntityResolver.class.getResourceAsStream(publicId.substring(publicId.lastIndexOf('/'))));
    }
    // Returning null lets the parser use its default resolution.
    return null;
  }
}
