/*
 * Local business view of a person group. It offers accessors, bulk editing through a parameter
 * map, and a DTO snapshot through view(). Renaming is declared to throw NameExistsException, so
 * callers must handle a rejected name.
 */
package de.calrabex.entities.persongroup;

import de.calrabex.common.NameExistsException;
import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.groupuser.GroupUser;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public interface PersonGroupLocal extends CalrabexEntityLocal, Serializable {

    int getId();

    String getName();

    String getDescription();

    void setName(String name) throws NameExistsException;

    void setDescription(String description);

    void setGroupUsers(Collection<GroupUser> groupUsers);

    void setLockingUser(String lockingUser);

    String getLockingUser();

    PersonGroupDTO view();

    void edit(Map params);

    Collection<GroupUser> getGroupUsers();
}
