/*
 * Maps a failure class to table t_fk as a JPA entity that is left out of the shared cache and that
 * JAXB serializes field by field. Its identity is the embedded FailureClassPrimaryKey: getId and
 * getName both return that key's id string. Designation, type and impact are plain columns. The
 * named queries list keys, fetch all rows, fetch by exact id, or filter by optional patterns.
 * toXML appends a FailureClass element carrying the four values to the XMLResult built by the
 * superclass.
 */
package de.calrabex.entities.failureclass;

import de.calrabex.common.AbstractCalrabex4EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.util.xml.XMLUtil;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@Cacheable(false)
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Entity
@Table(name = "t_fk")
@NamedQueries({
    // listBindings uses a JPQL constructor expression, so it returns FailureClassPrimaryKey
    // objects rather than entities. In ejbSelectFiltered a null parameter switches its own
    // condition off. Null for both parameters returns every row; otherwise id and designation are
    // matched with LIKE, so a pattern such as 'A%' matches ids that begin with A.
    @NamedQuery(name = "FailureClass.listBindings",
                query = "SELECT DISTINCT NEW de.calrabex.entities.failureclass.FailureClassPrimaryKey(o.pk.id) FROM FailureClass o"),
    @NamedQuery(name = "FailureClass.findAll",
                query = "SELECT DISTINCT o FROM FailureClass o"),
    @NamedQuery(name = "FailureClass.findByName",
                query = "SELECT DISTINCT o FROM FailureClass o WHERE o.pk.id = ?1"),
    @NamedQuery(name = "FailureClass.ejbSelectFiltered",
                query = "SELECT DISTINCT o FROM FailureClass o WHERE (?1 IS NULL OR o.pk.id LIKE ?1) "
                        + "AND (?2 IS NULL OR o.designation LIKE ?2)")
})
public class FailureClass extends AbstractCalrabex4EntityBean implements FailureClassLocal {
    
    @EmbeddedId
    private FailureClassPrimaryKey pk;

    @Column(name = "bezeichnung")
    private String designation;

    @Column(name = "fehlerklassentyp")
    private int type;

    @Column(name = "auswirkung")
    private int impact;
   
    // <editor-fold defaultstate="collapsed" desc="getter und setter">

    @Override
    public FailureClassPrimaryKey getPrimaryKey() {
        return pk;
    }

    @Override
    public String getId() {
        // Dereferences pk, so the entity must have its key set before this is called.
        return pk.getId();
    }

    @Override
    public String getName() {
        // Returns the same id as getId, because the entity maps no separate name column.
        return pk.getId();
    }

    @Override
    public String getDesignation() {
        return designation;
    }
    
    public void setDesignation(final String newDesignation) {
        designation = newDesignation;
    }
    
    public int getType() {
        return type;
    }
    
    public void setType(final int newType) {
        type = newType;
    }

    public int getImpact() {
        return impact;
    }

    public void setImpact(final int newImpact){
        impact = newImpact;
    }
    
// </editor-fold>  
    
    @Override
    public final XMLResult toXML(final Document document, final int depth) {
        
        // The element is added to the XMLResult the superclass builds for the same document and
        // depth, not to a fresh result.
        XMLResult result = super.toXML(document, depth);
        
        Element element = result.addElement("FailureClass");
        
        XMLUtil.setAttribute(element, "id", pk.getId());
        XMLUtil.setAttribute(element, "designation", designation);
        XMLUtil.setAttribute(element, "type", type);
        XMLUtil.setAttribute(element, "impact", impact);
        
        return result;
    }
}
