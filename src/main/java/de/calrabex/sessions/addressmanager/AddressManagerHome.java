/*
 * Declares nothing of its own and inherits every method from FolderHome.
 */
package de.calrabex.sessions.addressmanager;

import de.calrabex.sessions.folder.FolderHome;

public interface AddressManagerHome extends FolderHome
{

} // AddressManagerHome
