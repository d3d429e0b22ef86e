/*
 * Removes the smallest common indentation from a multi-line string. It collects the lines from
 * StringIterator, measures each non-blank line's leading whitespace, takes the minimum, strips
 * that many characters from every line, drops a blank first or last line, and joins the rest with
 * "\n". For lines ["", "    a", "      b", ""] the minimum is 4 and the result is "a\n  b".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;

public abstract class TextIndentKt extends RectScaleUtils {
    public static String trimIndent(String $this$trimIndent) {
        List lines;
        Object minIndent;
        Preconditions2.checkNotNullParameter($this$trimIndent, "<this>");
        Iterator it = new StringIterator($this$trimIndent);
        // The line list is empty, a singleton or an ArrayList depending on how many lines the
        // iterator yields.
        if (!it.hasNext()) {
            lines = EmptyList.INSTANCE;
        } else {
            Object first = it.next();
            if (!it.hasNext()) {
                lines = ActivityUtils.singletonList(first);
            } else {
                ArrayList arrayList = new ArrayList();
                arrayList.add(first);
                while (it.hasNext()) {
                    arrayList.add(it.next());
                }
                lines = arrayList;
            }
        }
        Iterable<String> iterable = (Iterable) lines;
        Collection destination$iv$iv = new ArrayList();
        // Blank lines are left out of the measurement so they cannot pull the minimum down to 0.
        for (Object element$iv$iv : iterable) {
            if (!StringUtils.isBlank((String) element$iv$iv)) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        Iterable<String> $this$map$iv = (List) destination$iv$iv;
        Collection destination$iv$iv2 = new ArrayList(CollectionHelper.collectionSizeOrDefault($this$map$iv, 10));
        for (String item$iv$iv : $this$map$iv) {
            // index of the first non-whitespace character, or the line length if there is none
            int indent = 0;
            int lineLength = item$iv$iv.length();
            while (true) {
                if (indent >= lineLength) {
                    indent = -1;
                    break;
                }
                if (!ContinuationUtils.isWhitespace(item$iv$iv.charAt(indent))) {
                    break;
                }
                indent++;
            }
            if (indent == -1) {
                indent = item$iv$iv.length();
            }
            destination$iv$iv2.add(Integer.valueOf(indent));
        }
        // Picks the smallest indent; with no non-blank lines there is none, and the indent to
        // strip becomes 0.
        Iterator iterator2 = ((List) destination$iv$iv2).iterator();
        if (!iterator2.hasNext()) {
            minIndent = null;
        } else {
            Comparable comparable = (Comparable) iterator2.next();
            while (iterator2.hasNext()) {
                Comparable candidate = (Comparable) iterator2.next();
                if (comparable.compareTo(candidate) > 0) {
                    comparable = candidate;
                }
            }
            minIndent = comparable;
        }
        Integer minIndentValue = (Integer) minIndent;
        int minCommonIndent = minIndentValue != null ? minIndentValue.intValue() : 0;
        int length = $this$trimIndent.length();
        lines.size();
        int lastIndex = ActivityUtils.lastIndex(lines);
        ArrayList result = new ArrayList();
        int index$iv = 0;
        for (Object item$iv : lines) {
            int index$iv2 = index$iv + 1;
            // The index can only turn negative through int overflow on an enormous list.
            if (index$iv < 0) {
                ActivityUtils.throwIndexOverflow();
                throw null;
            }
            String line = (String) item$iv;
            String drop;
            // A line is kept unless it is the first or last line and blank; blank lines in the
            // middle are kept.
            if (index$iv != 0 && index$iv != lastIndex || !StringUtils.isBlank(line)) {
                Preconditions2.checkNotNullParameter(line, "<this>");
                if (minCommonIndent < 0) {
                    String message = SharedHelpers.concat(minCommonIndent, "Requested character count ", " is less than zero.");
                    throw new IllegalArgumentException(message.toString());
                }
                // Drops at most the line's own length, so a short middle line such as two spaces
                // under a minimum of 4 becomes empty instead of failing.
                int dropCount = line.length();
                if (minCommonIndent <= dropCount) {
                    dropCount = minCommonIndent;
                }
                drop = line.substring(dropCount);
                Preconditions2.checkNotNullExpressionValue(drop, "substring(...)");
            } else {
                drop = null;
            }
            if (drop != null) {
                result.add(drop);
            }
            index$iv = index$iv2;
        }
        // Capacity is the input length, used only as a sizing hint.
        StringBuilder builder = new StringBuilder(length);
        // Joins kept lines with "\n" and no prefix or suffix.
        CollectionUtils.joinTo(result, builder, "\n", "", "", "...", null);
        return builder.toString();
    }
}
