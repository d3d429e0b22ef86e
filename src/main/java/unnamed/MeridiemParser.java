/*
 * Recognises an optional meridiem marker and turns it into a MERIDIEM result holding AM or PM, or
 * an UNKNOWN result echoing the input.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MeridiemParser implements TimeMatcher {

  /* matches lower-case forms such as "a.m.", "am", "a", "p.m.", "pm", "p", and the empty string */
  public static final Pattern PATTERN = Pattern.compile("(a\\.?m?\\.?|p\\.?m?\\.?)?");

  @Override
  public final boolean matches(String timeExpression) {
    return PATTERN.matcher(timeExpression).matches();
  }

  @Override
  public final ParseResult parse(String timeExpression) {
    Matcher matcher = PATTERN.matcher(timeExpression);
    // Matching is case-sensitive and whole-string; the empty string matches with group 1 null, so
    // it falls through to UNKNOWN, as does "AM".
    if (matcher.matches() && matcher.group(1) != null) {
      if (matcher.group(1).contains("a"))
        return new ParseResult(TimeResultType.MERIDIEM, timeExpression, Meridiem.AM);
      return new ParseResult(TimeResultType.MERIDIEM, timeExpression, Meridiem.PM);
    }
    return new ParseResult(TimeResultType.UNKNOWN, timeExpression, timeExpression);
  }
}
