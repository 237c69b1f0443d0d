package de.calrabex.common.util.idgen;

import java.util.concurrent.Semaphore;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.persistence.Query;
import javax.transaction.Synchronization;
import javax.transaction.TransactionSynchronizationRegistry;

/**
 * New ids are the current maximum plus one. So that two transactions never read the same maximum,
 * a transaction's first read of a maximum waits until no other transaction that has read one is
 * still open; by then their new rows are committed and counted.
 */
public final class IdAllocation {

    private static final Semaphore LOCK = new Semaphore(1, true);

    private IdAllocation() {
    }

    /**
     * Runs a maximum id query, holding the allocation lock until the current transaction ends.
     * @param maxIdQuery a query for the maximum id of a table
     * @return the query's single result, null while the table is empty
     */
    public static Object maxId(final Query maxIdQuery) {
        final TransactionSynchronizationRegistry registry;
        try {
            registry = (TransactionSynchronizationRegistry) new InitialContext().lookup("java:comp/TransactionSynchronizationRegistry");
        } catch (final NamingException e) {
            throw new IllegalStateException(e);
        }
        if (registry.getResource(IdAllocation.class) == null) {
            registry.registerInterposedSynchronization(new Synchronization() {

                @Override
                public void beforeCompletion() {
                }

                @Override
                public void afterCompletion(final int status) {
                    LOCK.release();
                }
            });
            registry.putResource(IdAllocation.class, Boolean.TRUE);
            LOCK.acquireUninterruptibly();
        }
        return maxIdQuery.getSingleResult();
    }
}
