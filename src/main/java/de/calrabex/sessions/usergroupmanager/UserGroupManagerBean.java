/*
 * Offers person groups as read-only folder items to callers in the "User" role, and every call
 * also passes through the FolderNotification interceptor. Queries run through the injected
 * EntityManager: searchBy and getNames list groups, and getPrimaryKey resolves one name to a key.
 * getValueObjects builds DefaultDisplayableValueObject entries for given keys, matching
 * getValueObjectClass. The create and remove methods always throw FolderException wrapping
 * UnsupportedOperationException, so items cannot be added or deleted through this bean.
 */
package de.calrabex.sessions.usergroupmanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.persongroup.PersonGroup;
import de.calrabex.entities.persongroup.PersonGroupDTO;
import de.calrabex.sessions.folder.Folder;
import de.calrabex.sessions.folder.FolderNotification;
import de.calrabex.sessions.folder.FolderRemote;
import de.calrabex.sessions.folder.FolderRemote.FolderException;
import de.calrabex.sessions.folder.FolderRemote.NamePrimaryKeyPair;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.security.RolesAllowed;
import javax.ejb.FinderException;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

@Stateless
@RolesAllowed({"User"})
@RemoteHome(UserGroupManagerHome.class)
@Interceptors({FolderNotification.class})
@Folder("PG")
public class UserGroupManagerBean {
	
	@PersistenceContext private EntityManager em;
	
	@Init
	public void create() {
	}

	@SuppressWarnings("unchecked")
	public Collection<UserGroupResult> searchBy(String search) throws SearchException {
		// The same search text is bound to both positional parameters, and each result carries the
		// group's key and the description taken from its view.
		Collection<PersonGroup> fqueryResult = em.createNamedQuery("PersonGroup.ejbSelectFiltered")
				.setParameter(1, search)
				.setParameter(2, search).getResultList();
		Collection<UserGroupResult> result = new ArrayList<UserGroupResult>(fqueryResult.size());
		for (PersonGroup user : fqueryResult) {
			result.add(new UserGroupResult(user.getPrimaryKey(), user.view().getDescription()));
		}
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public Class getValueObjectClass() {
		return FolderRemote.DefaultDisplayableValueObject.class;
	}
	
	@SuppressWarnings("unchecked")
	public Collection<NamePrimaryKeyPair> getNames() {
		// Each row is a two-element array, with the name at index 0 cast to String and the primary
		// key at index 1.
		Collection<Object[]> fqueryResult = em.createNamedQuery("PersonGroup.listBindings")
				.getResultList();
		Collection<NamePrimaryKeyPair> result = new ArrayList<NamePrimaryKeyPair>(fqueryResult.size());
		for (Object[] tuple : fqueryResult) {
			result.add(new NamePrimaryKeyPair((String)tuple[0], tuple[1]));
		}
		return result;
	}
	public Object getPrimaryKey(String name) throws FolderException {
		if (name == null) throw new FolderException();
		
		try {
			// Only NoResultException is translated into FolderException, so a
			// NonUniqueResultException from duplicate names propagates as is.
			return ((PersonGroup)em.createNamedQuery("PersonGroup.findByName")
					.setParameter(1, name)
					.getSingleResult()).getPrimaryKey();
		}
		catch (NoResultException ex) {
			throw new FolderException(ex);
		}
	}

	public Object createFolderItem() throws FolderException {
		throw new FolderException(new UnsupportedOperationException());
	}
	public Object createFolderItem(Object values)	throws FolderException {
		throw new FolderException(new UnsupportedOperationException());
	}
	public void removeFolderItem(Object primaryKey) throws FolderException {
		throw new FolderException(new UnsupportedOperationException());
	}

	public Object[] getValueObjects(Object[] primaryKeys) throws FinderException {
		Object[] result = new Object[primaryKeys.length];
		
		// Keys are looked up in order, and any missing one aborts with FinderException; the
		// display id is the view's numeric id as text, so an id of 7 becomes "7".
		for (int i = 0; i < primaryKeys.length; i++) {
			PersonGroup pg = em.find(PersonGroup.class, primaryKeys[i]);
			if (pg == null) {
				throw new FinderException("No person group found for key " + primaryKeys[i]);
			}
			PersonGroupDTO view = pg.view();
			result[i] = new FolderRemote.DefaultDisplayableValueObject(Integer.toString(view.getId()), view.getDescription());
		}
		
		return result;
	}
	
}
