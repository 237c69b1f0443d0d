/*
 * Maps one access-group membership row, identified only by its embedded key, whose user name is
 * exposed as getId and whose group as getAccessGroup, both read through that key.
 */
package de.calrabex.entities.accessGroupMember;

import java.io.Serializable;

import javax.persistence.Cacheable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Cacheable(false)
@Entity
@Table(name="t_bgrz")
public class AccessGroupMember 
        implements Serializable {

    @EmbeddedId
    private AccessGroupMemberPrimaryKey pk;

    public AccessGroupMemberPrimaryKey getPrimaryKey() {
        return pk;
    }

    public String getId() {
        return pk.getUserName();
    }

    public String getAccessGroup() {
        return pk.getAccessGroup();
    }
}
