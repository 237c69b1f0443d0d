/*
 * Message keys for person texts, numbered in declaration order by a static counter.
 */
package de.calrabex.entities.person;

/**
 * Person resource keys.
 */
public final class PersonResourceConstants {

    private static int index = 0;

    public static final String ERROR_INVALID_EMAIL = Integer.toString(index++);

}
