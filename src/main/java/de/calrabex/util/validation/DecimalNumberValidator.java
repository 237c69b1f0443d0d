/*
 * Checks that a value is a Double or Float, or a string written as a decimal number in the default
 * locale's format, and throws ValidationException otherwise. getRegEx builds an anchored pattern
 * once per instance from the locale's minus sign, grouping separator, grouping size and decimal
 * separator. The string check compiles that pattern on every call.
 */
package de.calrabex.util.validation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DecimalNumberValidator
  implements Validator
{
  /**
   * Stays null until getRegEx first runs, then stays fixed for this instance even if the default
   * locale changes later.
   */
  private String regex = null;


  public String getRegEx()
  {
    if (this.regex == null) {
      DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance();
      DecimalFormatSymbols symbols = numberFormat.getDecimalFormatSymbols();

      char minusSign = symbols.getMinusSign();
      char groupingSeparator = symbols.getGroupingSeparator();
      int groupingSize = numberFormat.getGroupingSize();
      char decimalSeparator = symbols.getDecimalSeparator();

      // minus (optional)
      String minusPattern = "([" + minusSign + "])?";

      // Integerpart (groups of groupingSize digits)
      String groupingPattern = "([\\d]{1," + groupingSize + "}([" + groupingSeparator + "][\\d]{" + groupingSize + "})*)";
      // Plain digits or correctly grouped digits are both accepted; with grouping size 3 and a
      // comma separator, "1,234,567" matches the grouped branch and "1234" the plain one, while
      // "12,34" matches neither.
      String unitPattern = "(([\\d]+)|" + groupingPattern + ")";

      // frational part (optinal)
      String fationalPattern = "([" + decimalSeparator + "][\\d]+)?";

      this.regex = "^" + minusPattern + unitPattern + fationalPattern + "$";
    }
    return this.regex;
  }

  /**
   * @see de.calrabex.util.validation.Validator#isValid(Object value)
   */
  @Override
 public final void isValid(Object value) throws ValidationException
  {
    // Double and Float pass without any further check.
    if (value instanceof Double || value instanceof Float) {
      // ok
    } else if (value instanceof String) {
      isValid((String) value);
    } else {
      // Null, integers and every other type are rejected.
      throw new ValidationException();
    }
  }

  private final void isValid(String value) throws ValidationException
  {
    // An empty string is rejected before the pattern is built.
    if (value.length() == 0) {
      throw new ValidationException();
    }
    try {
      Pattern pattern = Pattern.compile(getRegEx());
      Matcher matcher = pattern.matcher(value);
      if (!matcher.find()) {
        throw new ValidationException();
      }
    } catch (PatternSyntaxException e) {
      // A locale symbol that breaks the pattern syntax is reported as an ordinary validation
      // failure.
      throw new ValidationException();
    }
  }
}
