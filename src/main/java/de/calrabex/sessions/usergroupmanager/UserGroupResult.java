/*
 * User-group search hit that keeps only Result's key and name and adds no fields.
 */
package de.calrabex.sessions.usergroupmanager;

import de.calrabex.common.search.Result;

public class UserGroupResult extends Result {

	private static final long serialVersionUID = 1L;

	public UserGroupResult(Object key, String name) {
		super(key, name);
	}
}
