/*
 * Checked exception without a message, thrown when a validator rejects a value.
 */
package de.calrabex.util.validation;

public class ValidationException
  extends Exception
{}
