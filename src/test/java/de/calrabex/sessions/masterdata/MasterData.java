package de.calrabex.sessions.masterdata;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the master-data tests share: names and ids no other test uses.
 */
final class MasterData
{
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private MasterData() { super(); }

    /** A name no other test uses, e.g. "CU-4711-3". */
    static String unique(String prefix)
    {
        return prefix + "-" + (System.nanoTime() / 1000 % 1000000) + "-" + COUNTER.incrementAndGet();
    }

    /** An id no other test uses, far above what the beans number from 0. */
    static int uniqueId()
    {
        // Ranges from 5,000,000 to 14,999,999 and fits an int: microsecond part 123456 and count
        // 17 give 5,000,000 + 1,234,560 + 7 = 6,234,567.
        return 5000000 + (int) (System.nanoTime() / 1000 % 1000000) * 10 + COUNTER.incrementAndGet() % 10;
    }
}
