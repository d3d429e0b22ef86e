package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

/**
 * Kotlin's text functions (split, trim, blank, starts/ends-with, contains, indexOf) as the
 * Kotlin-compiled code calls them; each forwards to kotlin.text.StringsKt.
 */
public class StringSearchKt {

    protected StringSearchKt() {
    }

    /** Splits {@code text} at any of the delimiters, keeping empty parts (no limit). */
    public static List<String> splitByDelimiters(String text, String[] delimiters, int unusedLimit, int unusedMask) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static List<String> splitString(String text, String[] delimiters, int unusedLimit, int unusedMask) {
        return splitByDelimiters(text, delimiters, unusedLimit, unusedMask);
    }

    public static String trimText(String text) {
        return StringsKt.trim((CharSequence) text).toString();
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean endsWithText(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean containsText(String text, String part, boolean ignoreCase) {
        return StringsKt.contains(text, part, ignoreCase);
    }

    public static boolean contains(String text, String part, boolean ignoreCase) {
        return containsText(text, part, ignoreCase);
    }

    public static boolean equalsText(String first, String second) {
        return StringsKt.equals(first, second, false);
    }

    /** The index of {@code ch} in {@code text} from {@code start}, or -1. */
    public static int indexOf(String text, char ch, int start, int unusedMask) {
        return StringsKt.indexOf(text, ch, start, false);
    }

    /** The int in {@code text}, or null when it is no number (Kotlin's toIntOrNull). */
    public static Integer parseInt(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
