/*
 * Base for entity beans: keeps an optional class id fixed at construction, derives the entity id
 * from the subclass's primary key, and converts Serializable values to and from XML text with the
 * java.beans XMLEncoder and XMLDecoder. By default toXML returns a result built on the given
 * document without adding anything.
 */
package de.calrabex.common;

import de.calrabex.common.util.XMLResult;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import javax.ejb.EJBException;

import org.w3c.dom.Document;

public abstract class AbstractCalrabexEntityBean {
    
    private final String classID; // ID of the class
        
////////////////////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////////////////////

    public AbstractCalrabexEntityBean() {
        this(null);
    }

    public AbstractCalrabexEntityBean(final String classID) {
        this.classID = classID;
    }
        
////////////////////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////////////////////

    protected final String getClassID() {
        return this.classID;
    }

    /**
     * Throws NullPointerException when getPrimaryKey returns null.
     */
    protected final String getEntityID() {
        return getPrimaryKey().toString();
    }

    protected abstract Object getPrimaryKey();

    /**
     * Ignores flags; subclasses override this to add their content.
     */
    public XMLResult toXML(final Document document, final int flags) {
        return new XMLResult(document);
    }

    //------------------------------------------------------------------------------

    protected final String objectToXML(Serializable serializable) {
        try {
            if(serializable != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(outputStream));
                try {
                    encoder.writeObject(serializable);
                } finally {
                    // Closing the encoder flushes the buffered stream and finishes the XML
                    // document, so the text can only be read after this.
                    encoder.close();
                }
                // UTF-8 matches XMLEncoder's default encoding and the bytes xmlToObject decodes.
                return outputStream.toString("UTF-8");
            } else {
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            throw new EJBException(e);
        }
    }

    //------------------------------------------------------------------------------

    protected final Serializable xmlToObject(final String input) {
        // Null in, null out, mirroring objectToXML; the decoded object is cast to Serializable, so
        // anything else fails with ClassCastException.
        if(input != null) {
            XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8))));
            try {
                return (Serializable)decoder.readObject();
            } finally {
                decoder.close();
            }
        } else {
            return null;
        }
    }

} // end of AbstractCalrabexEntityBean
