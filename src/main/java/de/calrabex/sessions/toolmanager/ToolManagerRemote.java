/*
 * Remote contract of the tool-manager session: folder operations plus a search by tool id and
 * description that returns ToolResult entries.
 */
package de.calrabex.sessions.toolmanager;

import de.calrabex.common.SearchException;
import de.calrabex.sessions.folder.FolderRemote;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Collection;

public interface ToolManagerRemote extends FolderRemote {

    /**
     * Search failures reach the caller as SearchException, transport failures as RemoteException;
     * both are checked.
     */
    public Collection<ToolResult> searchBy(String toolId, String toolDescription)
            throws SearchException, RemoteException;

    /**
     * Immutable serializable holder that carries only a tool id across the remote boundary.
     */
    public final static class MinInformationToolValueObject implements Serializable {
        private final String toolId;

        public MinInformationToolValueObject(String toolId) {
            this.toolId = toolId;
        }

        public final String getToolId() {
            return toolId;
        }
    }
}
