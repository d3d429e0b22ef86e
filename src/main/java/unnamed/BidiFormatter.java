/*
 * Wraps text for display inside a paragraph whose direction, left-to-right or right-to-left, is
 * fixed per instance. unicodeWrap decides the text's direction with the Constants.FIRST_STRONG
 * heuristic, encloses the text in Unicode embedding controls when that direction differs from the
 * context, and adds direction marks before and after it. The mark decisions use getEntryDirection
 * and getExitDirection, which scan Java directionality classes from the start or from the end
 * while tracking explicit embedding levels. Both return -1 for left-to-right, 1 for right-to-left
 * and 0 when undecided.
 */
package unnamed;

import androidx.core.text.TextDirectionHeuristicCompat;
import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    /**
     * False means a left-to-right context; every choice in unicodeWrap compares the text's
     * direction against this.
     */
    public final boolean isRtl;
    /**
     * U+200E left-to-right mark and, on the next line, U+200F right-to-left mark, written before
     * or after the wrapped text.
     */
    public static final String LRM = Character.toString('\u200e');
    public static final String RLM = Character.toString('\u200f');
    public static final BidiFormatter LTR = new BidiFormatter(false);
    public static final BidiFormatter RTL = new BidiFormatter(true);

    public BidiFormatter(boolean isRtl) {
        // Touches the direction heuristics so they are initialized together with the formatter
        TextDirectionHeuristicCompat defaultHeuristic = Constants.LTR;
        this.isRtl = isRtl;
    }

    /**
     * Returns null for null input; otherwise a new builder holding an optional entry mark, then
     * the text, then an optional exit mark.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence) {
        TextDirectionHeuristicCompat textDirectionHeuristicCompat = Constants.FIRST_STRONG;
        if (charSequence == null) {
            return null;
        }
        boolean textIsRtl = textDirectionHeuristicCompat.checkTextDirection(charSequence.length(), charSequence);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        TextDirectionHeuristicCompat entryHeuristic = textIsRtl ? Constants.RTL : Constants.LTR;
        boolean entryIsRtl = entryHeuristic.checkTextDirection(charSequence.length(), charSequence);
        String exitMark = "";
        String entryMark = LRM;
        String rlm = RLM;
        // LRM is kept only in a left-to-right context, when entryIsRtl is true or the text begins
        // right-to-left (1). RLM is used only in a right-to-left context, when entryIsRtl is false
        // or the text begins left-to-right (-1). In every other case no mark is written.
        if (this.isRtl || !(entryIsRtl || getEntryDirection(charSequence) == 1)) {
            if (this.isRtl && (!entryIsRtl || getEntryDirection(charSequence) == -1)) {
                entryMark = rlm;
            } else {
                entryMark = "";
            }
        }
        spannableStringBuilder.append((CharSequence) entryMark);
        // Text whose direction differs from the context is opened with U+202B (right-to-left
        // embedding) or U+202A (left-to-right embedding) and closed with U+202C (pop directional
        // formatting). For example, text with textIsRtl true in a left-to-right context becomes
        // U+202B, text, U+202C.
        if (textIsRtl != this.isRtl) {
            spannableStringBuilder.append(textIsRtl ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        TextDirectionHeuristicCompat exitHeuristic = textIsRtl ? Constants.RTL : Constants.LTR;
        boolean exitIsRtl = exitHeuristic.checkTextDirection(charSequence.length(), charSequence);
        // Same rule as the entry mark, but using exitIsRtl and getExitDirection.
        if (this.isRtl || !(exitIsRtl || getExitDirection(charSequence) == 1)) {
            if (this.isRtl && (!exitIsRtl || getExitDirection(charSequence) == -1)) {
                exitMark = rlm;
            }
        } else {
            exitMark = LRM;
        }
        spannableStringBuilder.append((CharSequence) exitMark);
        return spannableStringBuilder;
    }

    /**
     * A strong character outside any embedding decides at once. Neutrals at level 0 set
     * firstNonEmptyLevel to 0, which keeps the loop going, so "  abc" returns -1 at 'a'. Inside an
     * embedding, the first character that is neither a boundary neutral nor an embedding control
     * stops the loop.
     */
    public static int getEntryDirection(CharSequence charSequence) {
        DirectionalityScanner directionalityScanner = new DirectionalityScanner(charSequence);
        directionalityScanner.position = 0;
        int firstNonEmptyLevel = 0;
        int levelDirection = 0;
        int embeddingLevel = 0;
        while (directionalityScanner.position < directionalityScanner.limit && firstNonEmptyLevel == 0) {
            CharSequence text = directionalityScanner.text;
            byte directionality;
            directionalityScanner.lastChar = text.charAt(directionalityScanner.position);
            if (Character.isHighSurrogate(directionalityScanner.lastChar)) {
                int codePoint = Character.codePointAt(text, directionalityScanner.position);
                directionalityScanner.position += Character.charCount(codePoint);
                directionality = Character.getDirectionality(codePoint);
            } else {
                directionalityScanner.position++;
                char lastChar = directionalityScanner.lastChar;
                if (lastChar < '\u0700') {
                    directionality = DirectionalityScanner.DIRECTIONALITY_CACHE[lastChar];
                } else {
                    directionality = Character.getDirectionality(lastChar);
                }
            }
            // The cases are Character.DIRECTIONALITY_* values: 0 is left-to-right, 1 and 2 are
            // right-to-left, 9 is boundary neutral, 14 and 15 are left-to-right embedding and
            // override, 16 and 17 are the right-to-left ones, and 18 is pop.
            switch (directionality) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyLevel = embeddingLevel;
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyLevel = embeddingLevel;
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    embeddingLevel++;
                    levelDirection = -1;
                    break;
                case 16:
                case 17:
                    embeddingLevel++;
                    levelDirection = 1;
                    break;
                case 18:
                    embeddingLevel--;
                    levelDirection = 0;
                    break;
                default:
                    firstNonEmptyLevel = embeddingLevel;
                    break;
            }
        }
        if (firstNonEmptyLevel == 0) {
            return 0;
        }
        // If no pop came after the last opener, that opener holds the first content. For example,
        // U+202B followed by 'a' stops at level 1 with levelDirection 1, so 1 is returned.
        if (levelDirection != 0) {
            return levelDirection;
        }
        // Otherwise the code walks back to the opener of firstNonEmptyLevel. For LRE, RLE, PDF,
        // 'x': the PDF raises the level to 2, RLE does not match and lowers it to 1, and LRE
        // matches, giving -1.
        while (directionalityScanner.position > 0) {
            switch (directionalityScanner.getPreviousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Mirrors getEntryDirection from the end. A pop raises the level, since walking backward
     * enters an embedding, and an opener matching the level of the last content returns its kind.
     * For "abc", U+202B, alef, U+202C: the pop gives level 1, alef records it, and the opener
     * returns 1.
     */
    public static int getExitDirection(CharSequence charSequence) {
        DirectionalityScanner directionalityScanner = new DirectionalityScanner(charSequence);
        directionalityScanner.position = directionalityScanner.limit;
        int embeddingLevel = 0;
        int lastNonEmptyLevel = 0;
        while (directionalityScanner.position > 0) {
            switch (directionalityScanner.getPreviousDirectionality()) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    if (lastNonEmptyLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (lastNonEmptyLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
            }
        }
        return 0;
    }
}
