/*
 * Carries one group membership as a serializable value object: a record id, the group id, the
 * member as a PersonDTO and a locking-user name. toXML writes a Member element with the record,
 * user and group ids. When a user with a non-null id is present, it merges that person's own XML
 * into the result as references, through getPersonXML. There are no setters, so the values come
 * only from the constructors.
 */
package de.calrabex.entities.groupuser;

import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.person.PersonDTO;
import de.calrabex.util.xml.XMLUtil;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GroupUserDTO implements Serializable {

    private static final long serialVersionUID = 827_840_589_625_439_447L;

    private int recordId;
    private int groupId;
    private PersonDTO user;
    private String lockingUser;

    /**
     * Leaves the ids at zero and the user and locking user null.
     */
    public GroupUserDTO() {
        /* nothing */
    }

    /**
     * Leaves lockingUser null.
     */
    public GroupUserDTO(final int recordId, final int groupId, final PersonDTO user) {
        this.recordId = recordId;
        this.groupId = groupId;
        this.user = user;
    }

    public GroupUserDTO(final int recordId, final int groupId, final PersonDTO user, final String lockingUser) {
        this.recordId = recordId;
        this.groupId = groupId;
        this.user = user;
        this.lockingUser = lockingUser;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getGroupId() {
        return groupId;
    }

    public PersonDTO getUser() {
        return user;
    }

    public String getLockingUser() {
        return lockingUser;
    }

    private XMLResult getPersonXML(final Document document, final int depth, final String id) {

        assert document != null;
        // A null id means no person XML is produced, and the caller then skips the merge. The id
        // is used for nothing else.
        if (id == null) {
            return null;
        }
        // Delegates to PersonDTO.toXML with the same document and depth.
        return getUser().toXML(document, depth);

    }

    public final XMLResult toXML(final Document document, final int depth) {

        // Builds a fresh result on the given document rather than extending another one.
        final XMLResult result = new XMLResult(document);

        final Element member = result.addElement("Member");

        XMLUtil.setAttribute(member, "id", Integer.toString(this.getRecordId()));
        // Without a user, null is passed as the userId value.
        XMLUtil.setAttribute(member, "userId", this.getUser() == null ? null : this.getUser().getId());
        XMLUtil.setAttribute(member, "groupId", Integer.toString(this.getGroupId()));

        // Applies the same null test as the userId attribute. A user whose id is "x" yields person
        // XML; no user, or a user whose getId returns null, yields none.
        final XMLResult user = this.getPersonXML(document, depth, this.getUser() == null ? null : this.getUser().getId());

        // The person output is merged only when getPersonXML produced one.
        if (user != null) { result.mergeAsRefs(user); }

        return result;
    }

}
