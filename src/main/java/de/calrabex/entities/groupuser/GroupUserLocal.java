/*
 * Declares the local view of a group membership entity: its record id, its group, and its member
 * person, which is read as a PersonLocal but set as a Person, plus a locking-user name.
 */
package de.calrabex.entities.groupuser;

import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.person.PersonLocal;
import de.calrabex.entities.persongroup.PersonGroup;

public interface GroupUserLocal extends CalrabexEntityLocal {

    void setLockingUser(String lockingUser);

    String getLockingUser();
    
    PersonGroup getGroup();
    
    PersonLocal getUser();
    
    void setUser(Person user);
    
    int getRecordId();
    
}
