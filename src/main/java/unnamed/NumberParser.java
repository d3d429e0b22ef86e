package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser for plain or ordinal numbers, e.g. "24" or "3rd".
 */
public final class NumberParser implements TimeMatcher {
    public static final Pattern DIGITS_PATTERN = Pattern.compile("\\d+");
    public static final Pattern ORDINAL_PATTERN = Pattern.compile("(\\d+)(st|nd|rd|th)");

    @Override
    public final boolean matches(String input) {
        return DIGITS_PATTERN.matcher(input).matches() || ORDINAL_PATTERN.matcher(input).matches();
    }

    @Override
    public final ParseResult parse(String input) {
        try {
            if (DIGITS_PATTERN.matcher(input).matches()) {
                // Digit runs beyond int range, such as "3000000000", pass matches() but make parseInt
                // throw NumberFormatException; they are reported as UNKNOWN below.
                return new ParseResult(TimeResultType.NUMBER, input, Integer.parseInt(input));
            }
            // The suffix is not checked against the number, so "2th" yields 2, the same as "2nd".
            Matcher matcher = ORDINAL_PATTERN.matcher(input);
            if (matcher.matches()) {
                return new ParseResult(TimeResultType.NUMBER, input, Integer.parseInt(matcher.group(1)));
            }
        } catch (NumberFormatException e) {
            // Out of int range; fall through to UNKNOWN.
        }
        return new ParseResult(TimeResultType.UNKNOWN, input, input);
    }
}
