/*
 * Persists a link from a discovered mistake to a document, keyed by an embedded key holding an int
 * id, with the document location stored as a URI string. The public constructors build the key and
 * attach the owning mistake, and the copy form also takes over the text fields of another link.
 * JPA lifecycle callbacks hand insert and removal to the base class, and toXML adds this link's
 * fields to the base class XML result.
 */
package de.calrabex.persistency.discoveredmistakedocumentlink;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.util.xml.XMLUtil;

import java.net.URI;

import javax.persistence.CascadeType;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@Entity
@NamedQueries
({
    // Returns the highest link id over all rows, or null when the table has no rows, as JPQL MAX
    // does over an empty set.
    @NamedQuery(name = "DiscoveredMistakeDocumentLink.getMaxId",
                query = "SELECT MAX(o.pk.discoveredMistakeDocumentLinkId) FROM DiscoveredMistakeDocumentLink o")
})
public class DiscoveredMistakeDocumentLink extends AbstractCalrabex5EntityBean
        implements DiscoveredMistakeDocumentLinkLocal
{
    // Null on an instance made by the protected constructor until JPA fills it;
    // getDiscoveredMistakeDocumentLinkId and toXML dereference it.
    @EmbeddedId private DiscoveredMistakeDocumentLinkPK pk;
    private String description;
    private String note;
    private String documentURI;
    // Cascading persist means persisting a link whose mistake is new also inserts that mistake;
    // the foreign key column discoveredMistakeId points at DISCOVEREDMISTAKEID.
    @ManyToOne(cascade = CascadeType.PERSIST)
    @JoinColumn(name          = "discoveredMistakeId",
                referencedColumnName = "DISCOVEREDMISTAKEID")
    private DiscoveredMistake discoveredMistake;

    @Override
    public DiscoveredMistakeDocumentLinkPK getPrimaryKey()
    {
        return pk;
    }

    public int getDiscoveredMistakeDocumentLinkId()
    {
        return pk.getDiscoveredMistakeDocumentLinkId();
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    @Override
    public void setDescription(final String description)
    {
        final String oldDescription = this.description;
        this.description = description;
    }

    @Override
    public String getNote()
    {
        return note;
    }

    @Override
    public void setNote(final String note)
    {
        final String oldNote = this.note;
        this.note = note;
    }

    @Override
    public URI getDocumentURI()
    {
        // Parsed with URI.create on every call, so a stored string that is not a valid URI throws
        // IllegalArgumentException here; null maps to null in both directions.
        return documentURI == null
                ? null
                : URI.create(documentURI);
    }

    @Override
    public void setDocumentURI(final URI uri)
    {
        final String oldDocumentURI = this.documentURI;
        this.documentURI = uri == null
                ? null
                : uri.toString();
    }

    public DiscoveredMistake getDiscoveredMistake()
    {
        return discoveredMistake;
    }

    public void setDiscoveredMistake(DiscoveredMistake discoveredMistake) {
        this.discoveredMistake = discoveredMistake;
    }

    @Override
    protected final Object getParentPK()
    {
        // Goes through the mistake, so a link with no mistake set throws NullPointerException
        // here.
        return getDiscoveredMistake().getPrimaryKey();
    }

    protected DiscoveredMistakeDocumentLink(){super("DMDL");}

    public DiscoveredMistakeDocumentLink(final int id, DiscoveredMistake discoveredMistake)
    {
        this();
        pk = new DiscoveredMistakeDocumentLinkPK();
        pk.setDiscoveredMistakeDocumentLinkId(id);
        this.discoveredMistake = discoveredMistake;

    }

    // Copies description, note and document URI from documentLink but keeps the new id and
    // mistake; lockingUser is not copied, so the copy starts with it null.
    public DiscoveredMistakeDocumentLink(final int id, DiscoveredMistake m, DiscoveredMistakeDocumentLink documentLink)
    {
        this(id, m);
        description = documentLink.description;
        note = documentLink.note;
        documentURI = documentLink.documentURI;
    }

    @PostPersist
    public void ejbPostCreate()
    {
        processPostCreate();
    }

    @PreRemove
    public void ejbRemove()
    {
        processRemove();
    }

    @Override
    public final XMLResult toXML(Document document, final int indent)
    {
        // The base class result comes first and this element is added to it, with attributes id,
        // description, documentURI as the stored string, and note.
        XMLResult xml = super.toXML(document, indent);
        Element element = xml.addElement("DiscoveredMistakeDocumentLink");
        XMLUtil.setAttribute(element, "id", pk.getDiscoveredMistakeDocumentLinkId());
        XMLUtil.setAttribute(element, "description", description);
        XMLUtil.setAttribute(element, "documentURI", documentURI);
        XMLUtil.setAttribute(element, "note", note);
        return xml;
    }
    
    
    
    // Carries no mapping annotation, so with field access JPA stores it as an ordinary column.
    private String lockingUser;

    @Override
    public String getLockingUser() {
        return lockingUser;
    }


    @Override
    public void setLockingUser(String lockingUser) {
        this.lockingUser = lockingUser;
    }
}
