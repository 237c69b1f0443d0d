package de.calrabex.sessions.ordermanager;

import de.calrabex.sessions.folder.FolderRemote;

/**
 * <p>
 * The remote view of the <code>OrderManagerBean</code>.
 */
public interface OrderManagerRemote extends FolderRemote {

    /**
     * <p>
     * Search the Orders registered in the QP-SYS system by their external identification an order. It is possible to
     * use wild cards <code>%</code> and <code>_</code> in order to match more names for the search.
     *
     * @param orderId the external identification of the order the is looking for. It is also possible to use wild cards
     * <code>%</code> and <code>_</code> in order to match more names of the order used for the search.
     * @return collection of all order(s), which are registered in the QP-SYS and their names correspond to the given
     * parameters, or empty collection if no such order(s) was(were) found.
     * @throws de.calrabex.common.SearchException
     * in case the search criteria are invalid.
     * @throws java.rmi.RemoteException
     * on any remote error encountered.
     */
    java.util.Collection<OrderResult> searchBy(String orderId)
            throws de.calrabex.common.SearchException, java.rmi.RemoteException;
}
