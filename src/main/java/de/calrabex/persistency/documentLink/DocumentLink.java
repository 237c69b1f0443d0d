/*
 * Persists a link from a complaint to a document, keyed by an embedded key with an int id and
 * holding description, note and the document location as a URI string. Constructors either attach
 * a complaint, copy the text fields of another link, or both; the three-argument form chains
 * through the copy form and then sets the complaint. The setters for description and note write
 * only when the value changes, and the complaint supplies both the parent key and the closed
 * state. JPA callbacks pass insert and removal to the base class, and toXML extends the base XML
 * result.
 */
package de.calrabex.persistency.documentLink;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.persistency.complaint.Complaint;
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
@NamedQueries({
    // Yields the largest id over all rows, or null when no rows exist.
    @NamedQuery(name = "DocumentLink.getMaxId",
                query = "SELECT MAX(o.pk.documentLinkId) FROM DocumentLink o")
})
public class DocumentLink extends AbstractCalrabex5EntityBean implements DocumentLinkLocal
{
    // Persisting this link also persists a new complaint it points to; the foreign key column
    // complaintNumber references NUMBER.
    @ManyToOne(cascade = CascadeType.PERSIST)
    @JoinColumn(name = "complaintNumber", referencedColumnName = "NUMBER")
    private Complaint complaint;
    @EmbeddedId private DocumentLinkPK pk;
    private String description;
    private String note;
    private String documentURI;

    protected DocumentLink()
    {
        super("DL");
    }

    // Leaves complaint null, so getParentPK and isComplaintClosed throw NullPointerException until
    // setComplaint or the three-argument constructor supplies one.
    public DocumentLink(final int id, final DocumentLink document)
    {
        this();
        pk = new DocumentLinkPK();
        pk.setId(id);

        description = document.description;
        note = document.note;
        documentURI = document.documentURI;
    }

    public DocumentLink(final int id, final Complaint complaint)
    {
        this();
        pk = new DocumentLinkPK();
        pk.setId(id);
        this.complaint = complaint;
    }

    public DocumentLink(final int id, final Complaint complaint, final DocumentLink document)
    {
        this(id, document);
        this.complaint = complaint;
    }

    @PostPersist
    public void postPersist()
    {
        processPostCreate();
    }

    @PreRemove
    public void preRemove()
    {
        processRemove();
    }

    public Complaint getComplaint()
    {
        return complaint;
    }

    public void setComplaint(final Complaint complaint)
    {
        this.complaint = complaint;
    }

    @Override
    public DocumentLinkPK getPrimaryKey()
    {
        return pk;
    }

    @Override
    public void setDescription(final String description)
    {
        final String oldDescription = this.description;
        // True exactly when old and new values differ, with two nulls counted as equal: old "a"
        // and new "a" leaves the field as is, while old null and new "a" writes it.
        if((description != null && oldDescription == null) || (description == null && oldDescription != null)
            || (description != null && oldDescription != null && !description.equals(oldDescription)))
        {
            this.description = description;
        }
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    @Override
    public void setNote(final String note)
    {
        final String oldNote = this.note;
        if((note != null && oldNote == null) || (note == null && oldNote != null) || (note != null && oldNote != null && !note.equals(oldNote)))
        {
            this.note = note;
        }
    }

    @Override
    public String getNote()
    {
        return note;
    }

    @Override
    public void setDocumentURI(final URI documentURI)
    {
        final String oldDocumentURI = this.documentURI;
        if((documentURI != null && oldDocumentURI == null) || (documentURI == null && oldDocumentURI != null)
            || (documentURI != null && oldDocumentURI != null && !documentURI.equals(oldDocumentURI)))
        {
            // Stored as its string form; a null URI clears the field.
            this.documentURI = (documentURI == null)
                               ? null
                               : documentURI.toString();
        }
    }

    @Override
    public URI getDocumentURI()
    {
        return (documentURI == null)
               ? null
               : URI.create(documentURI);
    }

    @Override
    public boolean isComplaintClosed()
    {
        // Delegates to the linked complaint, so the answer follows that complaint's state.
        return getComplaint().isComplaintClosed();
    }

    @Override
    protected final Object getParentPK()
    {
        return complaint.getPrimaryKey();
    }

    @Override
    public final XMLResult toXML(Document document, final int indent)
    {
        XMLResult xml = super.toXML(document, indent);
        // Attributes are id, description, documentURI as the stored string, and note; complaint
        // and lockingUser are not written.
        final Element element = xml.addElement("DocumentLink");
        XMLUtil.setAttribute(element, "id", pk.getId());
        XMLUtil.setAttribute(element, "description", description);
        XMLUtil.setAttribute(element, "documentURI", documentURI);
        XMLUtil.setAttribute(element, "note", note);
        return xml;
    }
    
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
