/*
 * JPA entity for a manufacturing method stored in table VBFert, keyed by an embedded id, with a
 * designation, an optional process symbol and a one-to-many list of production steps. Named
 * queries list designation/key pairs, fetch all rows, filter by designation pattern and read the
 * highest id, which lets callers pick the next free id. The public constructors create the key
 * themselves. The JAXB beforeUnmarshal hook does the same for XML loading, because the protected
 * constructor leaves it unset. The process symbol is kept as JPEG bytes and decoded back into an
 * Image whenever it is read. toXML appends the id and designation to the superclass XML result.
 */
package de.calrabex.persistency.manufacturingMethod;

import de.calrabex.common.AbstractCalrabexEntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.persistency.fmea.productionstep.ProductionStep;
import de.calrabex.util.xml.XMLUtil;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;

import javax.imageio.ImageIO;
import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Klasse Fertigungsverfahren mit 1:n-Beziehung zu Fertigungsschritte
 */
@Cacheable(false)
@Table(name="VBFert")
@Entity
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@NamedQueries(value = {
        @NamedQuery(name="ManufacturingMethod.listBindings", query="SELECT DISTINCT o.designation, NEW de.calrabex.persistency.manufacturingMethod.ManufacturingMethodPK(o.pk.id) FROM ManufacturingMethod o"),
        @NamedQuery(name="ManufacturingMethod.findAll", query="SELECT DISTINCT o FROM ManufacturingMethod o"),
        @NamedQuery(name="ManufacturingMethod.ejbSelectFiltered", query="SELECT DISTINCT o FROM ManufacturingMethod o WHERE (?1 IS NULL OR o.designation LIKE ?1)"),
        @NamedQuery(name="ManufacturingMethod.getMaxId", query="SELECT MAX(o.pk.id) FROM ManufacturingMethod o")
})
public class ManufacturingMethod extends AbstractCalrabexEntityBean implements ManufacturingMethodLocal, Serializable {

    // Reads pk.id directly, so pk must already be set; this holds after either public constructor,
    // after beforeUnmarshal, or once the provider has loaded the entity.
    @XmlAttribute
    public int getId() {
        return pk.id;
    }

    // Holds null after the protected constructor until a public constructor, the provider or
    // beforeUnmarshal assigns a key.
    @EmbeddedId
    private ManufacturingMethodPK pk;

    @XmlAttribute
    @Column(name="Text")
    private String designation;

    // JPEG-encoded bytes written by setProcessSymbol; null means no symbol is stored.
    @XmlAttribute
    private byte[] processSymbol;

    @XmlElement
    @OneToMany(mappedBy = "manufacturingMethod")
    private Collection<ProductionStep> productionSteps;

    public void setLockingUser(final String lockingUser) {
    }

    @Override
    public String getLockingUser() {
        return null;
    }

    protected ManufacturingMethod() {
        // Every constructor path passes the fixed string "MM" to the superclass constructor.
        super("MM");
    }

    public ManufacturingMethod(final int id) {
        this();
        // The key is created here because the delegated protected constructor does not create one.
        pk=new ManufacturingMethodPK();
        pk.setId(id);
        // New instances get a placeholder designation made of the digits of the current
        // millisecond clock, so two methods created in the same millisecond get the same text.
        designation=Long.toString(System.currentTimeMillis());
    }

    public ManufacturingMethod(final int id, final ManufacturingMethod clonedProductionStep) {
        this(id);
        // Copies only the designation from the source; the id comes from the argument, and neither
        // the process symbol nor the production steps are carried over.
        designation=clonedProductionStep.designation;
    }

    @Override
    public String getDesignation() {
        return designation;
    }

    @Override
    public void setDesignation(final String designation) {
        // A null argument is ignored and keeps the previous designation, while an empty string is
        // stored as given.
        if (designation!=null) {
            this.designation=designation;
        }
    }

    // Returns the same field as getDesignation.
    public String getText() {
        return designation;
    }

    @Override
    @XmlAttribute
    public int getManufacturingMethodId() {
        return this.pk.getId();
    }

    private void setManufacturingMethodId(final int id) {
        pk.setId(id);
    }

    @Override
    public final void setProcessSymbol(final Image processSymbolImage) throws IOException {
        if (processSymbolImage==null) {
            // Passing null clears any stored symbol.
            processSymbol=null;
        } else {
            // Draws the image onto an RGB buffer first, so an image of any kind can be encoded.
            // Its width and height must already be known, since -1 would fail.
            final BufferedImage processSymbolBufferedImage=new BufferedImage(processSymbolImage.getWidth(null),
                                                                             processSymbolImage.getHeight(null),
                                                                             BufferedImage.TYPE_INT_RGB);
            processSymbolBufferedImage.createGraphics().drawImage(processSymbolImage,
                                                                  0,
                                                                  0,
                                                                  processSymbolImage.getWidth(null),
                                                                  processSymbolImage.getHeight(null),
                                                                  null);
            final ByteArrayOutputStream out=new ByteArrayOutputStream();
            // JPEG is lossy and the buffer has no alpha channel, so the image read back later only
            // approximates the input pixels.
            ImageIO.write(processSymbolBufferedImage, "jpg", out);
            processSymbol=out.toByteArray();
        }
    }

    @Override
    public final Image getProcessSymbol() throws IOException {
        // Each call decodes the bytes into a new image object; ImageIO.read returns null when no
        // registered reader recognises the data.
        return processSymbol==null?null:ImageIO.read(new ByteArrayInputStream(processSymbol));
    }

    @Override
    final public XMLResult toXML(final Document document, final int nestingDepth) {
        // The superclass result is built first; its nesting depth is passed through, and this
        // class then adds one ManufacturingMethod element carrying the id and the designation.
        final XMLResult xmlResult=super.toXML(document, nestingDepth);
        final Element manufacturingMethodElement=xmlResult.addElement("ManufacturingMethod");
        XMLUtil.setAttribute(manufacturingMethodElement, "id", Integer.toString(pk.getId()));
        XMLUtil.setAttribute(manufacturingMethodElement, "designation", designation);
        return xmlResult;
    }

    @Override
    public ManufacturingMethodPK getPrimaryKey() {
        return pk;
    }

    // JAXB calls this private callback before it fills fields, so pk is no longer null when
    // unmarshalling begins.
    private final void beforeUnmarshal(final Unmarshaller unmarshaller, final Object parent) {
        this.pk=new ManufacturingMethodPK();
    }
}
