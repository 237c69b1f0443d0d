/*
 * Checked exception for a short value that no instance has as its integral representation; the
 * constructor puts the value into the message and keeps it for getValue.
 */
package de.calrabex.common;

public final class IllegalEnumValueException extends Exception
{
   private static final long serialVersionUID = 6791257374690602408L;

   private final short value;

   public IllegalEnumValueException(final short value)
   {
      super("There is no instance defined that has an integral representation with a value of: " + value);
      this.value = value;
   }
   
   /**
    * @return
    *     The integral non-existing representation (value).
    */
   public final short getValue()
   {
      return this.value;
   }
}
