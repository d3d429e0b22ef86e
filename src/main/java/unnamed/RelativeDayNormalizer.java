/*
 * Rewrites relative day phrases in text into fewer tokens: "today", "tomorrow", "this week", or
 * the phrase with underscores for spaces. Matching is case-insensitive and whole-word, and phrases
 * are applied in list order.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class RelativeDayNormalizer implements StringTransformer {

    /**
     * Longer phrases come before shorter ones they contain, such as "later tonight" before
     * "tonight", so the longer one is replaced first.
     */
    public static final List RELATIVE_DAY_PHRASES = Arrays.asList(
            "day after tomorrow",
            "day before yesterday",
            "later this afternoon",
            "later this week",
            "later today",
            "later tonight",
            "later tomorrow",
            "this afternoon",
            "this evening",
            "tomorrow night",
            "coming week",
            "upcoming week",
            "tonight");

    @Override
    public final String transform(String text) {
        for (String phrase : (List<String>) RELATIVE_DAY_PHRASES) {
            String normalized;
            if (phrase.equals("later today") ||
                    phrase.equals("later tonight") ||
                    phrase.equals("later this afternoon") ||
                    phrase.equals("this afternoon") ||
                    phrase.equals("this evening") ||
                    phrase.equals("tonight")) {
                normalized = "today";
            } else if (phrase.equals("tomorrow night") ||
                    phrase.equals("later tomorrow")) {
                normalized = "tomorrow";
            } else if (phrase.equals("later this week") ||
                    phrase.equals("coming week") ||
                    phrase.equals("upcoming week")) {
                normalized = "this week";
            } else {
                // Underscores are word characters, so later phrases cannot match inside the
                // result; "day after tomorrow night" becomes "day_after_tomorrow night" and
                // "tomorrow night" no longer matches.
                normalized = phrase.replace(" ", "_");
            }
            // Pattern.quote keeps the phrase literal, and the match is replaced in lower case, so
            // "Later Today" becomes "today".
            text = text.replaceAll(
                    "(?i)\\b" + Pattern.quote(phrase) + "\\b", normalized);
        }
        return text;
    }
}
