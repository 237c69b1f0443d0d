/*
 * Checked exception with no message of its own, optionally wrapping a cause.
 */
package de.calrabex.common;

public class NameExistsException extends Exception
{
   private static final long serialVersionUID = 1L;

   public NameExistsException() {}

   public NameExistsException(final Throwable t)
   {
      super(t);
   }
}
