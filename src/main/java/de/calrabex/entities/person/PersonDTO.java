/*
 * Carries a flat, serializable copy of the person's values, for example as the target of a query
 * or for use away from the entity. Values can be set only through the constructors, since there
 * are no setters. toXML builds the same "Person" element with the same attribute names as the
 * entity's toXML, but starts a fresh XMLResult instead of delegating to a superclass. The disabled
 * flag is held as a nullable Integer and turned back into "true" or "false" when written.
 */
package de.calrabex.entities.person;

import de.calrabex.common.util.XMLResult;
import de.calrabex.util.xml.XMLUtil;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PersonDTO implements Serializable {
    /**
     * Fixed so that serialized instances stay compatible while the field layout is unchanged.
     */
    private static final long serialVersionUID = -4248630649293702871L;
    private String  id;                 
    private String  designation;        
    private Double  costRate;           
    private String  note;               
    /**
     * Unlike the entity's boolean, this flag is numeric and may be null.
     */
    private Integer disabled;           
    private String  languageId;         
    private String  info1;              
    private String  info2;              
    private String  info3;              
    private String  info4;              
    private String  email;              
    private String  lastName;           
    private String  firstName;           
    private String  department;           
    private String  phoneNumber;           
    private String  faxNumber;           
    private String  jobTitle;

    public PersonDTO() {}
    
    /**
     * Only the id and designation are set, and every other value stays null, so toXML omits or
     * empties those attributes in whatever way XMLUtil handles null.
     */
    public PersonDTO(String id, String designation) {
        this.id = id;
        this.designation = designation;
    }
    
    /**
     * The parameters must be passed in exactly this order, because a caller that builds the DTO
     * positionally would swap values of the same type without any error.
     */
    public PersonDTO(String id, 
                     String designation, 
                     Double costRate, 
                     String note, 
                     Integer disabled, 
                     String languageId,
                     String info1, 
                     String info2, 
                     String info3, 
                     String info4, 
                     String email, 
                     String lastName, 
                     String firstName, 
                     String department, 
                     String phoneNumber,
                     String faxNumber, 
                     String jobTitle) {
        this.id = id;
        this.designation = designation;
        this.costRate = costRate;
        this.note = note;
        this.disabled = disabled;
        this.languageId = languageId;
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
        this.info4 = info4;
        this.email = email;
        this.lastName = lastName;
        this.firstName = firstName;
        this.department = department;
        this.phoneNumber = phoneNumber;
        this.faxNumber = faxNumber;
        this.jobTitle = jobTitle;
    }
    
    public String getId(){
        return id;
    }
    
    public String getDesignation(){
        return designation;
    }

    public Double getCostRate() {
        return costRate;
    }
     
    public String getNote(){
        return note;
    }

    public Integer getDisabled(){
        return disabled;
    }

    public String getLanguageId(){
        return languageId;
    }

    public String getInfo1(){
        return info1;
    }

    public String getInfo2(){
        return info2;
    }

    public String getInfo3(){
        return info3;
    }

    public String getInfo4(){
        return info4;
    }

    public String getEmail(){
        return email;
    }

    public String getLastName(){
        return lastName;
    }

    public String getFirstName(){
        return firstName;
    }

    public String getDepartment(){
        return department;
    }

    public String getPhoneNumber(){
        return phoneNumber;
    }

    public String getFaxNumber(){
        return faxNumber;
    }

    public String getJobTitle(){
        return jobTitle;
    }
    
    public final XMLResult toXML(final Document document, int depth){
        // This is a new result bound to the given document. The depth argument is not used.
        final XMLResult result = new XMLResult(document);
        final Element root = result.addElement("Person");
        XMLUtil.setAttribute(root, "id", getId());
        XMLUtil.setAttribute(root, "designation", getDesignation());
        XMLUtil.setAttribute(root, "costRate", getCostRate());
        XMLUtil.setAttribute(root, "note", getNote());
        // 1 becomes "true", while 0 or any other number becomes "false", and null passes through
        // as null.
        XMLUtil.setAttribute(root, "disabled", (getDisabled() == null ? null : Boolean.toString(getDisabled() == 1)));
        XMLUtil.setAttribute(root, "languageId", getLanguageId());
        XMLUtil.setAttribute(root, "info1", getInfo1());
        XMLUtil.setAttribute(root, "info2", getInfo2());
        XMLUtil.setAttribute(root, "info3", getInfo3());
        XMLUtil.setAttribute(root, "info4", getInfo4());
        // The field is named email, but the attribute is written as "eMail" to match the entity's
        // output.
        XMLUtil.setAttribute(root, "eMail", getEmail());
        XMLUtil.setAttribute(root, "lastName", getLastName());
        XMLUtil.setAttribute(root, "firstName", getFirstName());
        XMLUtil.setAttribute(root, "department", getDepartment());
        XMLUtil.setAttribute(root, "phoneNumber", getPhoneNumber());
        XMLUtil.setAttribute(root, "faxNumber", getFaxNumber());
        XMLUtil.setAttribute(root, "jobTitle", getJobTitle());
        return result;
    }
    
    @Override
    public String toString(){
        // Shows only the id and designation, for example an id "u1" with designation "Sales" gives
        // "[u1:Sales]".
        return "[" + id + ":" + designation + "]";
    }
}
