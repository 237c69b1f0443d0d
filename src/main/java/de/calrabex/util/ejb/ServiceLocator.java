/*
 * Contract for fetching naming contexts and typed enterprise resources by name: EJB homes, JMS
 * factories and destinations, data sources, mail sessions and URLs. Each of these methods can fail
 * with NamingException.
 */
package de.calrabex.util.ejb;

import java.net.URL;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.mail.Session;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.sql.DataSource;

public interface ServiceLocator {

	public Context getInitialContext() throws NamingException;

	public Context getComponentContext() throws NamingException;

	public Context getEnvironmentContext() throws NamingException;

	public EJBLocalHome getEJBLocalHome(String id)
	throws NamingException;

	/**
	 * type is the home interface class to which the looked-up remote object is narrowed.
	 */
	public EJBHome getEJBHome(String id, Class type)
	throws NamingException;

	public ConnectionFactory getConnectionFactory(String id)
	throws NamingException;

	public Destination getDestination(String id)
	throws NamingException;

	public DataSource getDataSource(String id)
	throws NamingException;

	public Session getSession(String id)
	throws NamingException;

	public URL getURL(String id)
	throws NamingException;

}
