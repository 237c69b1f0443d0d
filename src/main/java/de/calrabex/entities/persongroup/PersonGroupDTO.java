/*
 * Serializable, detached copy of a person group used to pass data outside the entity layer. The
 * constructor flattens each GroupUser, together with its Person, into GroupUserDTO and PersonDTO
 * objects. toXML writes the same DistributionList layout as the entity, but it reads only these
 * copied values.
 */
package de.calrabex.entities.persongroup;

import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.groupuser.GroupUser;
import de.calrabex.entities.groupuser.GroupUserDTO;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.person.PersonDTO;
import de.calrabex.util.xml.XMLUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PersonGroupDTO implements Serializable {

    private static final long serialVersionUID = 4421332857210149736L;
    private int id;
    private String name;
    private String description;
    private LinkedList<GroupUserDTO> groupUsers;
    private String lockingUser;

    public PersonGroupDTO(int id, String name, String description) {
        // Builds a group with no members.
        this(id, name, description, new LinkedList<GroupUser>());
    }

    /**
     * Reads each member's person and group at construction time, so the entity's associations must
     * be loadable at that moment.
     */
    public PersonGroupDTO(int id, String name, String description, Collection<GroupUser> gus) {
        this.id = id;
        this.name = name;
        this.description = description;
        //convert group users to dto
        this.groupUsers = new LinkedList<GroupUserDTO>();
        for (GroupUser gu : gus) {
            Person pers = gu.getUser();
            PersonDTO pdto = null;
            // A member with no person is still added, but its GroupUserDTO holds a null PersonDTO.
            if (null != pers) {
                pdto = new PersonDTO( //
                        pers.getId(),
                        pers.getDesignation(),
                        pers.getCostRate(),
                        pers.getNote(),
                        pers.getDisabled() ? 1 : 0,
                        pers.getLanguageId(),
                        pers.getInfo1(),
                        pers.getInfo2(),
                        pers.getInfo3(),
                        pers.getInfo4(),
                        (pers.getEmail() == null) ? null : pers.getEmail().toString(),
                        pers.getLastName(),
                        pers.getFirstName(),
                        pers.getDepartment(),
                        pers.getPhoneNumber(),
                        pers.getFaxNumber(),
                        pers.getJobTitle());
            }
            groupUsers.add(new GroupUserDTO(gu.getRecordId(), gu.getGroup().getId(), pdto));
        }
    }
    public static final int NAME = 1;
    public static final int DESCRIPTION = 2;
    public static final int GROUP_USER = 3;

    public String getDescription() {
        return description;
    }

    public Collection<GroupUserDTO> getGroupUsers() {
        return groupUsers;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLockingUser() {
        return lockingUser;
    }

    public final XMLResult toXML(Document doc, int depth) {

        XMLResult result = new XMLResult(doc);
        Element dl = result.addElement("DistributionList");

        // The id is converted to its decimal string before it is set as an attribute.
        XMLUtil.setAttribute(dl, "id", Integer.toString(getId()));
        XMLUtil.setAttribute(dl, "name", getName());
        XMLUtil.setAttribute(dl, "description", getDescription());

        for (GroupUserDTO groupUser : getGroupUsers()) {
            result.mergeAsChildren(groupUser.toXML(doc, depth));
        }
        return result;
    }
}
