/*
 * Turns the words "noon" and "midnight" into LocalTime values; any other input becomes an UNKNOWN
 * wrapper holding the raw string. Matching is exact and case-sensitive.
 */
package unnamed;

import java.time.LocalTime;
import java.util.HashMap;

public final class TimeKeywordResolver implements KeywordResolver {

    public static final HashMap<String, LocalTime> KEYWORDS = new HashMap<>();

    static {
        KEYWORDS.put("noon", LocalTime.NOON);
        KEYWORDS.put("midnight", LocalTime.MIDNIGHT);
    }

    @Override
    public final boolean isKeyword(String arg) {
        return KEYWORDS.containsKey(arg);
    }

    @Override
    public final ArgumentWrapper resolve(String arg) {
        if (KEYWORDS.containsKey(arg)) {
            return new ArgumentWrapper(KeywordType.TIME_KEYWORD, arg, KEYWORDS.get(arg));

        }
        // Unmatched input such as "Noon" keeps the string itself as its value.
        return new ArgumentWrapper(KeywordType.UNKNOWN, arg, arg);
    }
}
