/*
 * Maps one row of the Machines table to a JPA entity whose only key column lives in an embedded
 * MachinePrimaryKey, and exposes the same data to JAXB as attributes of a root element and to the
 * project's own XML writer through toXML. The machine id exists only inside the key object, and
 * getMachineId, getName and toXML all read it through pk. So pk must be filled, either by JPA when
 * loading or by beforeUnmarshal before JAXB sets attributes. The other columns are plain strings
 * with direct getters and setters.
 */
package de.calrabex.entities.machine;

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
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * listBindings builds one MachinePrimaryKey per distinct id through the key's one-argument
 * constructor, and findByName matches the id exactly. ejbSelectFiltered treats each parameter as
 * an optional LIKE pattern, and a null parameter drops its condition: ("M%", null) returns every
 * machine whose id starts with M, whatever its designation.
 */
@Cacheable(false)
@Entity
@XmlRootElement
@XmlAccessorType( XmlAccessType.NONE )
@Table( name = "Machines" )
@NamedQueries( value = {
    @NamedQuery( name = "Machine.listBindings",
                 query = "SELECT DISTINCT NEW de.calrabex.entities.machine.MachinePrimaryKey(o.pk.id) FROM Machine o" ),
    
    @NamedQuery( name = "Machine.findAll",
                 query = "SELECT DISTINCT o FROM Machine o" ),
    
    @NamedQuery( name = "Machine.findByName",
                 query = "SELECT DISTINCT o FROM Machine o WHERE o.pk.id = ?1" ),
    
    @NamedQuery( name = "Machine.ejbSelectFiltered",
                 query = "SELECT DISTINCT o FROM Machine o WHERE " + 
                            "(?1 IS NULL OR o.pk.id LIKE ?1) AND " + 
                            "(?2 IS NULL OR o.designation LIKE ?2)" )
   }
)
public class Machine extends AbstractCalrabex4EntityBean implements MachineLocal {
    
    // Holds the machine id; null on a freshly constructed instance until JPA loads it or
    // beforeUnmarshal replaces it, and the id accessors below dereference it without a check.
    @EmbeddedId
    private MachinePrimaryKey pk;
    
    @XmlAttribute
    @Column( name = "bezeichnung" )
    private String designation;
    
    @XmlAttribute
    @Column( name = "notiz" )
    private String note;
    
    @XmlAttribute
    @Column( name = "infofeld_1" )
    private String info1;
    
    @XmlAttribute
    @Column( name = "infofeld_2" )
    private String info2;
    
    @XmlAttribute
    @Column( name = "infofeld_3" )
    private String info3;
    
    @XmlAttribute
    @Column( name = "infofeld_4" )
    private String info4;


    @Override
    public MachinePrimaryKey getPrimaryKey() {
        return this.pk;
    }
    
    @Override
    @XmlAttribute
    public String getMachineId() {
        return this.pk.getMachineId();
    }
    
    
    // Writes into the existing key object, so pk must already be non-null.
    private final void setMachineId( String machineId ) {
        this.pk.setMachineId(machineId);
    }

    // Returns the same value as getMachineId: the machine id doubles as its name.
    public String getName() {
        return this.pk.getMachineId();
    }
    
    @Override
    public String getDesignation() {
        return this.designation;
    }

    public void setDesignation( String designation ) {
        this.designation = designation;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote( String note ) {
        this.note = note;
    }

    public String getInfo1() {
        return this.info1;
    }

    public void setInfo1( String info1 ) {
        this.info1 = info1;
    }

    public String getInfo2() {
        return this.info2;
    }

    public void setInfo2( String info2 ) {
        this.info2 = info2;
    }

    public String getInfo3() {
        return this.info3;
    }

    public void setInfo3( String info3 ) {
        this.info3 = info3;
    }

    public String getInfo4() {
        return this.info4;
    }

    public void setInfo4( String info4 ) {
        this.info4 = info4;
    }

    @Override
    public final XMLResult toXML( Document document, int level ) {
        
        // Starts from the superclass result and adds the Machine element to that same result
        // object, which is then returned.
        XMLResult result = super.toXML(document, level);
        
        Element element = result.addElement("Machine");
        
        // The id attribute carries the key value from pk, the same value JAXB exports as
        // machineId.
        XMLUtil.setAttribute( element, "id", this.pk.getMachineId() );
        XMLUtil.setAttribute( element, "designation", this.designation );
        XMLUtil.setAttribute( element, "note", this.note);
        XMLUtil.setAttribute( element, "info1", this.info1);
        XMLUtil.setAttribute( element, "info2", this.info2 );
        XMLUtil.setAttribute( element, "info3", this.info3 );
        XMLUtil.setAttribute( element, "info4", this.info4 );
        
        return result;
    }
    
    /**
     * JAXB callback: prepares an empty primary key before the attributes are unmarshalled.
     */
    private final void beforeUnmarshal( Unmarshaller unmarshaller, Object parent ) {
        // Replaces any existing key, so an instance reused for unmarshalling starts without its
        // previous id.
        this.pk = new MachinePrimaryKey();
    }

}
