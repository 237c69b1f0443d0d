/*
 * Contract for checks that report rejection by throwing ValidationException.
 */
package de.calrabex.util.validation;

public interface Validator
{
  public void isValid(Object fieldValue) throws ValidationException;
}
