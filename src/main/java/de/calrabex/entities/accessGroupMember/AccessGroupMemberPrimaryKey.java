/*
 * Embeddable composite key pairing a user name with an access group; both are read-only here and
 * filled by JPA from the two columns.
 */
package de.calrabex.entities.accessGroupMember;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
  public class AccessGroupMemberPrimaryKey implements Serializable{
    @Column(name="id_benutzer")
    private String userName;
    @Column(name="id_berechtigungsgruppe")
    private String accessGroup;
    public String getUserName(){
      return this.userName;
    }
    
    public String getAccessGroup(){
      return this.accessGroup;
    }
    
    @Override
    public final int hashCode(){
      // Joining with '|' keeps the hash consistent with equals: user "a" in group "b" hashes as
      // the string "a|b".
      return (this.userName + '|' + this.accessGroup).hashCode();
    }

    @Override
    public final boolean equals(final Object o){
      if (o instanceof AccessGroupMemberPrimaryKey){
        final AccessGroupMemberPrimaryKey accessGroupMemberPrimaryKey = (AccessGroupMemberPrimaryKey) o;
        // Both fields of this key must be non-null, since equals is called on them directly.
        return this.userName.equals(accessGroupMemberPrimaryKey.userName) &&
               this.accessGroup.equals(accessGroupMemberPrimaryKey.accessGroup);
      }
      return false;
    }

    @Override
    public final String toString(){
      return String.format("%s(userName='%s', accessGroup='%s')", super.toString(), this.userName, this.accessGroup);
    }
  }
