/*
 * Maps a document link that belongs to a problem detection onto the ProblemDetectionDocumentLink
 * table. The link is keyed by the document id and tied to its parent detection through the
 * idDetection column. A link is built fresh or as a copy of another link, changed through edit
 * with a map of field values, and exported as a DTO by view or as an XML element by toXML. JPA
 * lifecycle callbacks pass insertion and removal to base class hooks, and getParentPK gives the
 * base class the parent's key.
 */
package de.calrabex.entities.problemdetectiondocument;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.problemdetection.ProblemDetection;
import de.calrabex.util.xml.XMLUtil;

import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * In the ejbSelectFiltered query a null parameter makes the id condition true, so the query then
 * returns every link.
 */
@Entity
@Table(name = "ProblemDetectionDocumentLink")
@IdClass(ProblemDetectionDocumentPK.class)
@NamedQueries(value = {
    @NamedQuery(name = "ProblemDetectionDocument.getMaxId", query = "SELECT MAX(o.id) FROM ProblemDetectionDocument o"),
    @NamedQuery(name = "ProblemDetectionDocument.ejbSelectFiltered", query = "SELECT DISTINCT o FROM ProblemDetectionDocument o WHERE (?1 IS NULL OR o.id LIKE ?1)"),
    @NamedQuery(name = "ProblemDetectionDocument.ejbFindByName", query = "SELECT DISTINCT o FROM ProblemDetectionDocument o WHERE o.description = ?1")
})
public class ProblemDetectionDocument extends AbstractCalrabex5EntityBean implements ProblemDetectionDocumentLocal {
    
    @ManyToOne
    @JoinColumn(name = "idDetection", referencedColumnName = "ID")
    public ProblemDetection problemDetection;
    
    @Id
    @Column(name = "idDocument")
    private int id;
    
    private String description;
    
    private String note;
    
    private String documentURI;
    
    private String lockingUser;
    
    /** Creates a new instance of de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocument */
    protected ProblemDetectionDocument() {
        // JPA creates entities through this no-argument constructor, and the other constructors
        // chain through it so the base class always gets the same code.
        super("PSD");
    }

    // Sets only the id; the public constructors call it and then set the parent.
    private ProblemDetectionDocument(final int id) {
        this();
        this.id = id;
    }
        
    /** Creates a new instance of de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocument */
    public ProblemDetectionDocument(final int id, final ProblemDetection problemDetection) {
        this(id);
        this.problemDetection = problemDetection;
    }
    

    /** Creates a new instance of de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocument */
    public ProblemDetectionDocument(final int id, final ProblemDetection problemDetection, final ProblemDetectionDocument problemDetectionDocument) {
        this(id);
        this.problemDetection = problemDetection;
        
        // Only note, description and documentURI come from the template. The id and parent come
        // from the arguments, and lockingUser stays null.
        this.note = problemDetectionDocument.note;
        this.description = problemDetectionDocument.description;
        this.documentURI = problemDetectionDocument.documentURI;
    }
    
    @javax.persistence.PostPersist
    public void ejbPostCreate() {
        // JPA calls this after the row is inserted; the work itself is done by the base class
        // hook.
        processPostCreate();
    }
    
    @javax.persistence.PreRemove
    public void preRemove() {
        // JPA calls this before the row is deleted.
        processRemove();
    }
    
    
    @Override
    protected Object getParentPK() {
        // Null when no parent detection is set, for example on a link built with a null detection.
        return problemDetection == null ? null : problemDetection.getPrimaryKey();
    }
    
    @Override
    public void edit(final Map fields) {
        // Only keys present in the map are applied, so absent fields keep their values while a key
        // mapped to null clears its field; a non-String value fails with ClassCastException.
        if (fields.containsKey("note")) {
            this.note = (String)fields.get("note");
        }
        
        if (fields.containsKey("description")) {
            this.description = (String)fields.get("description");
        }
        
        if (fields.containsKey("documentURI")) {
            this.documentURI = (String)fields.get("documentURI");
        }
    }
    
    @Override
    public ProblemDetectionDocumentDTO view() {
        // The DTO carries only id, note, description and documentURI; the parent detection and
        // lockingUser are left out.
        final ProblemDetectionDocumentDTO result = new ProblemDetectionDocumentDTO();
        
        result.setId(id);
        
        result.setNote(note);
        result.setDescription(description);
        result.setDocumentURI(documentURI);
        
        return result;
    }
    
    @Override
    public final XMLResult toXML(final Document document, final int children) {
        // The base class creates the result first, and the attributes go into a child element
        // named ProblemDetectionDocument that is added to it.
        final XMLResult result = super.toXML(document, children);
        final Element element = result.addElement("ProblemDetectionDocument");
        
        XMLUtil.setAttribute(element, "id", Integer.toString(id));
        
        
        XMLUtil.setAttribute(element, "note", note);
        XMLUtil.setAttribute(element, "description", description);
        XMLUtil.setAttribute(element, "documentURI", documentURI);
        
        return result;
    }
    
    @Override
    public String getLockingUser() {
        return lockingUser;
    }
    
    @Override
    public void setLockingUser(final String lockingUser) {
        this.lockingUser = lockingUser;
    }
    
    @Override
    public ProblemDetection getProblemDetection() {
        return problemDetection;
    }
    
    @Override
    public void setProblemDetection(final ProblemDetection problemDetection) {
        this.problemDetection = problemDetection;
    }
    
    @Override
    public Object getPrimaryKey() {
        // A new key object is built from the id alone on each call; the parent detection is not
        // part of it.
        return new ProblemDetectionDocumentPK(id);
    }
}
