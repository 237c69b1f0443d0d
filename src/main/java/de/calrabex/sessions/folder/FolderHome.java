/*
 * Empty remote EJB home extended by the machine, order and part manager homes.
 */
package de.calrabex.sessions.folder;

public interface FolderHome extends javax.ejb.EJBHome {

}
