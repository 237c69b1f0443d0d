/*
 * Declares three fixed scopes, whose ordinals 0 to 2 follow declaration order.
 */
package de.calrabex.entities;

public enum Scope {
    PROTOTYPE, PRESERIES, SERIES
}
