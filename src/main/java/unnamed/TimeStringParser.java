/*
 * Recognizes clock times such as "7", "7:30" or "7:30 pm" and converts them to LocalTime; anything
 * that does not match the whole string or falls out of range becomes an UNKNOWN result carrying
 * the input.
 */
package unnamed;

import java.time.LocalTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimeStringParser implements TimeMatcher {
    /**
     * Matching is case-sensitive, so "7 PM" is rejected.
     */
    public static final Pattern timePattern = Pattern.compile("(\\d{1,2})(?::(\\d{2}))?\\s*(a\\.?m?\\.?|p\\.?m?\\.?)?");

    @Override
    public final boolean matches(String timeString) {
        return timePattern.matcher(timeString).matches();
    }

    @Override
    public final ParseResult parse(String timeString) {
        ParseResult result;
        Matcher matcher = timePattern.matcher(timeString);
        if (!matcher.matches()) {
            return new ParseResult(TimeResultType.UNKNOWN, timeString, timeString);
        }
        int hour = Integer.parseInt(matcher.group(1));
        // Missing minutes default to 0; "7:75" matches the pattern but is rejected below.
        int minute = matcher.group(2) != null ? Integer.parseInt(matcher.group(2)) : 0;
        String meridiem = matcher.group(3);
        if (minute < 0 || minute > 59) {
            result = new ParseResult(TimeResultType.UNKNOWN, timeString, timeString);
        } else {
            if (meridiem != null) {
                if (hour < 1 || hour > 12) {
                    return new ParseResult(TimeResultType.UNKNOWN, timeString, timeString);
                }
                // The pattern also accepts "p", "p.m." and similar forms
                if (meridiem.startsWith("p") && hour < 12) {
                    // For example "7:30pm" becomes 19:30, while "12pm" stays 12:00.
                    hour += 12;
                }
                if (meridiem.startsWith("a") && hour == 12) {
                    // "12am" maps to midnight, 00:00.
                    hour = 0;
                }
            } else if (hour < 0 || hour > 23) {
                // Without a meridiem the 24-hour range 0 to 23 applies: "23:15" passes, "24" is
                // rejected here.
                return new ParseResult(TimeResultType.UNKNOWN, timeString, timeString);
            }
            result = new ParseResult(TimeResultType.TIME, timeString, LocalTime.of(hour, minute));
        }
        return result;
    }
}
