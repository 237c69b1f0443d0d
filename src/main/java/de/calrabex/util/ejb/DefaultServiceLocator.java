/*
 * Looks up enterprise resources by name in JNDI and caches them. The three contexts are resolved
 * lazily in a chain: the initial context, then "java:comp" below it, then "env" below that. Each
 * typed getter looks its id up in the environment context. All results go into one shared map
 * keyed only by id, so asking for a cached id through a getter of another type fails the cast with
 * ClassCastException. getInstance hands out one shared locator that is created on the first call.
 */
package de.calrabex.util.ejb;

import java.io.Serializable;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.mail.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

public final class DefaultServiceLocator
implements ServiceLocator, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Keys are names relative to the environment context. A lookup that returns null is stored,
	 * but it reads back as a miss, so that id is looked up again on every call.
	 */
	private final Map cache = Collections.synchronizedMap(new HashMap());

	/**
	 * Each context stays null until first use. If a lookup throws, the field stays null and the
	 * next call tries again.
	 */
	private Context initialContext = null;
	private Context componentContext = null;
	private Context environmentContext = null;

	private static ServiceLocator singleton = null;

	public final Context getInitialContext()
	throws NamingException {
		if (this.initialContext == null)
			this.initialContext = new InitialContext();
		return this.initialContext;
	}

	public final Context getComponentContext() throws NamingException {
		if (this.componentContext == null)
			this.componentContext =
				(Context)this.getInitialContext().lookup("java:comp");
		return this.componentContext;
	}

	public final Context getEnvironmentContext() throws NamingException {
		if (this.environmentContext == null)
			this.environmentContext =
				(Context)this.getComponentContext().lookup("env");
		return this.environmentContext;
	}

	public final EJBLocalHome getEJBLocalHome(String id)
	throws NamingException {
		EJBLocalHome result = (EJBLocalHome)this.cache.get(id);
		if (result == null) {
			result = (EJBLocalHome)this.getEnvironmentContext().lookup(id);
			this.cache.put(id, result);
		}
		return result;
	}

	public final EJBHome getEJBHome(String id, Class type)
	throws NamingException {
		EJBHome result = (EJBHome)this.cache.get(id);
		if (result == null) {
			Object obj = this.getEnvironmentContext().lookup(id);
			// Remote homes go through PortableRemoteObject.narrow, which under RMI-IIOP can return
			// a stub of the requested type where a plain cast would fail.
			result = (EJBHome)PortableRemoteObject.narrow(obj, type);
			this.cache.put(id, result);
		}
		return result;
	}

	public final ConnectionFactory getConnectionFactory(String id)
	throws NamingException {
		ConnectionFactory result = (ConnectionFactory)this.cache.get(id);
		if (result == null) {
			result = (ConnectionFactory)this.getEnvironmentContext().lookup(id);
			this.cache.put(id, result);
		}
		return result;
	}

	public final Destination getDestination(String id)
	throws NamingException {
		Destination result = (Destination)this.cache.get(id);
		if (result == null) {
			result = (Destination)this.getEnvironmentContext().lookup(id);
			this.cache.put(id, result);
		}
		return result;
	}

	public final DataSource getDataSource(String id)
	throws NamingException {
		DataSource result = (DataSource)this.cache.get(id);
		if (result == null) {
			result = (DataSource)this.getEnvironmentContext().lookup(id);
			this.cache.put(id, result);
		}
		return result;
	}

	public final Session getSession(String id)
	throws NamingException {
		Session result = (Session)this.cache.get(id);
		if (result == null) {
			result = (Session)this.getEnvironmentContext().lookup(id);
			this.cache.put(id, result);
		}
		return result;
	}

	public final URL getURL(String id)
	throws NamingException {
		URL result = (URL)this.cache.get(id);
		if (result == null) {
			result = (URL)this.getEnvironmentContext().lookup(id);
			this.cache.put(id, result);
		}
		return result;
	}
	
	/**
	 * Creates the locator on the first call. Later calls return the same object, so its context
	 * and resource caches are shared by every caller.
	 */
	public static final ServiceLocator getInstance() {
		if (singleton == null) singleton = new DefaultServiceLocator();
		return singleton;
	}

}
