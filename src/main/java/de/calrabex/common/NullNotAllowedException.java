package de.calrabex.common;

/**
 * Checked exception signalling a null where none is allowed. It can wrap a cause.
 */
public class NullNotAllowedException extends Exception
{
   /**
    * Konstruktor
    *
    */
   public NullNotAllowedException()
   {
   }
   /**
    *
    * Konstruktor mit Exception
    *
    * @param throwable Exception
    */
   public NullNotAllowedException(Throwable throwable)
   {
      // The wrapped throwable becomes the cause.
      super(throwable);
   }
}
