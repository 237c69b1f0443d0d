package de.calrabex.entities.problemdetectiondocument;

import java.io.Serializable;

/**
 * Encapsulates the attributes of a document linked to a problem detection.
 */
public class ProblemDetectionDocumentDTO implements Serializable {

    /**
     * The document id.
     */
    private int id;
    /**
     * A note on the document.
     */
    private String note;
    /**
     * The description of the document.
     */
    private String description;
    /**
     * The URI of the document, as a string; it may be null or empty.
     */
    private String documentURI;

    public int getId() {
        return id;
    }

    /**
     * Any int is stored as given; nothing here checks that the id refers to an existing document.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDocumentURI() {
        return documentURI;
    }

    /**
     * Null and empty strings are both kept as given; no URI syntax is checked here.
     */
    public void setDocumentURI(String documentURI) {
        this.documentURI = documentURI;
    }
}
