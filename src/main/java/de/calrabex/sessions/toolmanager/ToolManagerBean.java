/*
 * Serves tool entities as folder items to callers in the "User" role, reading everything through
 * the container-injected EntityManager and its named queries. getNames and getPrimaryKey map
 * between tool ids and primary keys. searchBy returns filtered ToolResult rows, and
 * getValueObjects turns keys into the class reported by getValueObjectClass. The bean keeps no
 * state between calls besides the EntityManager, and its create and remove methods reject every
 * call with FolderException.
 */
package de.calrabex.sessions.toolmanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.tool.Tool;
import de.calrabex.entities.tool.ToolPrimaryKey;
import de.calrabex.sessions.folder.FolderRemote.FolderException;
import de.calrabex.sessions.folder.FolderRemote.NamePrimaryKeyPair;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.security.RolesAllowed;
import javax.ejb.FinderException;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

@Stateless
@RolesAllowed({"User"})
@RemoteHome(ToolManagerHome.class)
public class ToolManagerBean {
	
	@PersistenceContext private EntityManager em;
	
	@Init
	public void create() {
	}

	@SuppressWarnings("unchecked")
	public Collection<NamePrimaryKeyPair> getNames() {
		// The named query yields primary keys directly, and each key's tool id becomes the display
		// name, so no Tool entity has to be loaded.
		Collection<ToolPrimaryKey> fqueryResult = em.createNamedQuery("Tool.listBindings").getResultList();
		Collection<NamePrimaryKeyPair> result = new ArrayList<NamePrimaryKeyPair>(fqueryResult.size());
		for (ToolPrimaryKey prime : fqueryResult) {
			result.add(new NamePrimaryKeyPair(prime.getToolId(), prime));
		}
		return result;
	}

	public Object getPrimaryKey(String name) throws FolderException {
		if (name == null) throw new FolderException();
		
		try {
			// A missing name surfaces as NoResultException and is wrapped below, while several
			// matches raise NonUniqueResultException, which passes through unwrapped.
			return ((Tool)em.createNamedQuery("Tool.findByName")
					.setParameter(1, name)
					.getSingleResult()).getPrimaryKey();
		}
		catch (NoResultException ex) {
			throw new FolderException(ex);
		}
	}

	public Object createFolderItem() throws FolderException {
		throw new FolderException();
	}
	public Object createFolderItem(Object values)	throws FolderException {
		throw new FolderException();
	}
	public void removeFolderItem(Object primaryKey) throws FolderException {
		throw new FolderException();
	}
	
	@SuppressWarnings("unchecked")
	public Collection<ToolResult> searchBy(String search, String filter) throws SearchException {
		// search fills positional parameter 1 and filter fills parameter 2, and each matching row
		// is reduced to its key, tool id and designation.
		Collection<Tool> fqueryResult = em.createNamedQuery("Tool.ejbSelectFiltered")
			.setParameter(1, search)
			.setParameter(2, filter)
			.getResultList();
		Collection<ToolResult> result = new ArrayList<ToolResult>(fqueryResult.size());
		for (Tool tool: fqueryResult) {
			result.add(new ToolResult(tool.getPrimaryKey(), tool.getToolId(), tool.getDesignation()));
		}
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public Class getValueObjectClass() {
		return ToolManagerRemote.MinInformationToolValueObject.class;
	}
	public Object[] getValueObjects(Object[] primaryKeys) throws FinderException {
		Object[] result = new Object[primaryKeys.length];
		
		// Output order matches key order, and the first unknown key aborts the whole call with
		// FinderException, so callers never receive a partly filled array.
		for (int i = 0; i < primaryKeys.length; i++) {
			Tool tool = em.find(Tool.class, primaryKeys[i]);
			if (tool == null) {
				throw new FinderException("No tool found for key " + primaryKeys[i]);
			}
			result[i] = new ToolManagerRemote.MinInformationToolValueObject(tool.getToolId());
		}
		
		return result;
	}
	
}
