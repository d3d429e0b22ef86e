/*
 * Rewrites relative date phrases in recognized speech into a few canonical forms: afternoon,
 * evening and later-today phrases become today, tomorrow night and later tomorrow become tomorrow,
 * week phrases become this week, and the rest become underscored tokens such as
 * day_after_tomorrow.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class RelativeDateNormalizer implements NumberTextConverter {

    /**
     * Phrases are replaced in list order, so longer phrases precede their substrings: later
     * tonight is rewritten before tonight could match inside it.
     */
    public static final List relativeDatePhrases = Arrays.asList("day after tomorrow",
            "day before yesterday", "later this afternoon", "later this week", "later today",
            "later tonight", "later tomorrow", "this afternoon", "this evening", "tomorrow night",
            "coming week", "upcoming week", "tonight");


    @Override
    public final String convert(String speechText) {
        // Example: Call me Tomorrow Night gives Call me tomorrow. The leading word boundary keeps
        // coming week from matching inside upcoming week.
        for (String rawPhrase : (List<String>) relativeDatePhrases) {
            String target;
            if (rawPhrase.equals("later today") || rawPhrase.equals("later tonight")
                    || rawPhrase.equals("later this afternoon")
                    || rawPhrase.equals("this afternoon")
                    || rawPhrase.equals("this evening")
                    || rawPhrase.equals("tonight")) {
                target = "today";
            } else if (rawPhrase.equals("tomorrow night") || rawPhrase.equals("later tomorrow")) {
                target = "tomorrow";
            } else if (!rawPhrase.equals("later this week")
                    && !rawPhrase.equals("coming week")
                    && !rawPhrase.equals("upcoming week")) {
                target = rawPhrase.replace(" ", "_");
            } else {
                target = "this week";
            }

            // whole-word, case-insensitive
            speechText = speechText.replaceAll(
                    "(?i)\\b" + Pattern.quote(rawPhrase) + "\\b",
                    target
            );
        }
        return speechText;
    }
}
