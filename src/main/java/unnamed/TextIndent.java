/*
 * Cuts the same number of leading characters from each kept line of a string. Lines come from a
 * vf1 iterator, and lines for which sb4.S0 holds are left out of the measuring. Each other line's
 * count is its leading run of characters accepted by dl1.d0. The smallest count is removed from
 * the front of each kept line, and the kept lines are rebuilt into one string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextIndent extends ViewUtils {
    public static String trimIndent(String text) {
        p91.p(text, "<this>");
        Iterator lineIterator = new vf1(text);
        List lines;
        // No items gives yk0.INSTANCE, and a single item goes through p91.G. Two or more are
        // copied into an ArrayList in order.
        if (!lineIterator.hasNext()) {
            lines = yk0.INSTANCE;
        } else {
            Object first = lineIterator.next();
            if (!lineIterator.hasNext()) {
                lines = p91.G(first);
            } else {
                ArrayList allLines = new ArrayList();
                allLines.add(first);
                while (lineIterator.hasNext()) {
                    allLines.add(lineIterator.next());
                }
                lines = allLines;
            }
        }
        ArrayList nonBlankLines = new ArrayList();
        for (Object next : lines) {
            // Lines for which sb4.S0 holds take no part in finding the minimum.
            if (!sb4.S0((String) next)) {
                nonBlankLines.add(next);
            }
        }
        ArrayList indents = new ArrayList(jv.Z(nonBlankLines, 10));
        Iterator it2 = nonBlankLines.iterator();
        while (true) {
            int i = 0;
            if (!it2.hasNext()) {
                break;
            }
            String line = (String) it2.next();
            int length = line.length();
            while (true) {
                // -1 marks a line made wholly of d0 characters, which then counts its full length.
                // For example, leading runs of 4, 2 and 6 give a minimum of 2.
                if (i >= length) {
                    i = -1;
                    break;
                } else if (!dl1.d0(line.charAt(i))) {
                    break;
                } else {
                    i++;
                }
            }
            if (i == -1) {
                i = line.length();
            }
            indents.add(Integer.valueOf(i));
        }
        Comparable comparable = null;
        Iterator it3 = indents.iterator();
        if (it3.hasNext()) {
            comparable = (Comparable) it3.next();
            while (it3.hasNext()) {
                Comparable comparable2 = (Comparable) it3.next();
                if (comparable.compareTo(comparable2) > 0) {
                    comparable = comparable2;
                }
            }
        }
        Integer num = (Integer) comparable;
        // With no measured lines the minimum is 0, so every kept line stays whole.
        int num2 = num != null ? num.intValue() : 0;
        int length2 = text.length();
        lines.size();
        int lastIndex = iv.U(lines);
        ArrayList arrayList = new ArrayList();
        int i2 = 0;
        for (Object next : lines) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                iv.Y();
                throw null;
            }
            String item = (String) next;
            String str = null;
            // The first item and the item at lastIndex are dropped when sb4.S0 holds for them.
            // Every other item is kept, even when S0 holds.
            if ((i2 != 0 && i2 != lastIndex) || !sb4.S0(item)) {
                p91.p(item, "<this>");
                if (num2 >= 0) {
                    int count = item.length();
                    // The cut is capped at the line's length, so a line shorter than the minimum
                    // becomes "" instead of throwing. For example, a minimum of 2 turns "    x"
                    // into "  x".
                    if (num2 <= count) {
                        count = num2;
                    }
                    str = item.substring(count);
                    p91.o(str, "substring(...)");
                } else {
                    throw new IllegalArgumentException(("Requested character count " + num2 + " is less than zero.").toString());
                }
            }
            if (str != null) {
                arrayList.add(str);
            }
            i2 = i3;
        }
        StringBuilder sb = new StringBuilder(length2);
        hv.k0(arrayList, sb, "\n", "", "", "...", null);
        return sb.toString();
    }
}
