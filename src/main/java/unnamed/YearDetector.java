/*
 * Recognises four-digit years from 1000 to 2999. isYear tests a string against the pattern.
 * classify returns a YEAR result with the integer value, or an UNKNOWN result that keeps the text.
 */
package unnamed;

import java.util.regex.Pattern;

public final class YearDetector implements KeywordResolver {
    public static final Pattern YEAR_PATTERN = Pattern.compile("\\b[12]\\d{3}\\b");

    @Override // unnamed.KeywordResolver
    public final boolean isYear(String str) {
        // matches() requires the whole string to be the year, so "in 2024" fails; a null string
        // throws NullPointerException.
        return YEAR_PATTERN.matcher(str).matches();
    }

    @Override // unnamed.KeywordResolver
    public final ParseResult classify(String str) {
        if (YEAR_PATTERN.matcher(str).matches()) {
            return new ParseResult(KeywordType.YEAR, str, Integer.parseInt(str));
        }
        return new ParseResult(KeywordType.UNKNOWN, str, str);
    }
}
