/*
 * Keeps one BulletMarginSpan on each newline-separated line of an EditText, numbered from 1, with
 * an alignment taken from the view's gravity. setup stores the hint and installs a single
 * BulletTextWatcher kept in the view's tag. With a non-empty hint it then runs applyLineSpans
 * followed by applySpansToText. applyLineSpans reads per-line checked flags from the shared
 * checkedLines list and clears that list afterwards. applySpansToText rebuilds all spans and gives
 * them one common leading margin, while mergeSpan and renumberSpans join a span with the run after
 * it and renumber the lines that follow.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AlignmentUtils {
    /**
     * Per-line flags read by line index in applyLineSpans: a value of 1 marks that line checked,
     * and any other value or a missing index leaves it unchecked. The list is cleared at the end
     * of each applyLineSpans call, so a set of flags applies to one pass only.
     */
    public static final ArrayList<Integer> checkedLines = new ArrayList<>();
    /**
     * Hint from the latest setup call; when it is empty, setup installs the watcher but builds no
     * spans.
     */
    public static String currentHint = "";
    public static boolean enabled = false;
    public static EditorCallbacks2 spanWatcher = null;

    public static void applyLineSpans(EditText editText, String hint) {
        Editable text = editText.getText();
        // String.split drops trailing empty strings, so "ab\n" yields only ["ab"]; the placeholder
        // added below stands for the empty last line. Empty text yields one empty line.
        ArrayList lines = new ArrayList(Arrays.asList(text.toString().split("\n")));
        if (text.toString().endsWith("\n")) {
            lines.add("\n ");
        }
        int lineIndex = 0;
        int lineNumber = 0;
        int end = 0;
        while (lineIndex < lines.size()) {
            lineNumber++;
            int start = lineIndex == 0 ? 0 : end + 1;
            end = ((String) lines.get(lineIndex)).length() + start;
            boolean checked = (checkedLines == null || checkedLines.size() <= lineIndex) ? false : checkedLines.get(lineIndex).intValue() == 1 ? Boolean.TRUE : Boolean.FALSE;
            // Keep a trailing newline outside the span of a line that starts with a zero-width space
            if (end - start > 2 && ((String) lines.get(lineIndex)).charAt(0) == 8203 && ((String) lines.get(lineIndex)).length() > 1 && end > 0 && text.length() > end - 1 && text.charAt(end - 1) == '\n') {
                end--;
            }
            // An empty line gets a zero-width space so it has a character to hold its span, and
            // end grows by one so the next line's start still lands after the newline. This runs
            // only with a non-empty hint, and the text grows by one character for each empty line.
            if (((String) lines.get(lineIndex)).isEmpty() && !hint.equals("")) {
                text.insert(start, "\u200B");
                end++;
            }
            // Within setup, applySpansToText runs next and removes these spans, so what lasts from
            // this pass there is the inserted zero-width spaces and the cleared checkedLines.
            BulletMarginSpan bulletMarginSpan = new BulletMarginSpan(lineNumber, checked, getLineAlignment(editText));
            bulletMarginSpan.setBulletFromEditText(editText, hint);
            bulletMarginSpan.leadingMargin = 0;
            // The span is set only when isInRange accepts the offsets. The trailing placeholder's
            // computed end can pass the text length: for "ab\n" it gets 3..5 in a text of length
            // 3.
            if (AppUtils2.isInRange(start, end, text.length())) {
                text.setSpan(bulletMarginSpan, start, end, 18);
            }
            lineIndex++;
        }
        if (checkedLines != null) {
            checkedLines.clear();
        }
    }

    /**
     * Old bullet spans are removed first, so repeated calls do not stack spans on the same line.
     */
    public static void applySpansToText(EditText editText, String hint) {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        Editable editableText = editText.getEditableText();
        if (editableText != null) {
            int length = editableText.length();
            int maxWidth = 0;
            for (BulletMarginSpan oldSpan : editableText.getSpans(0, length, BulletMarginSpan.class)) {
                editableText.removeSpan(oldSpan);
            }
            List asList = Arrays.asList(editableText.toString().split("\n"));
            ArrayList lines = new ArrayList(asList);
            if (editableText.toString().endsWith("\n")) {
                lines.add("\n ");
            }
            int end = 0;
            for (int lineIndex = 0; lineIndex < lines.size(); lineIndex++) {
                int lineNumber = lineIndex + 1;
                int start = lineIndex == 0 ? 0 : end + 1;
                // The end is clamped to the text length, which keeps the trailing placeholder line
                // inside the text.
                end = Math.min(((String) lines.get(lineIndex)).length() + start, editableText.length());
                if (AppUtils2.isInRange(start, end, editableText.length())) {
                    int alignment = getLineAlignment(editText);
                    BulletMarginSpan bulletMarginSpan = new BulletMarginSpan();
                    bulletMarginSpan.bulletText = "";
                    bulletMarginSpan.bulletPaint = new Paint();
                    bulletMarginSpan.bulletWidth = 1;
                    bulletMarginSpan.number = lineNumber;
                    bulletMarginSpan.alignment = alignment;
                    bulletMarginSpan.setBulletFromEditText(editText, hint);
                    editableText.setSpan(bulletMarginSpan, start, end, 18);
                    // The widest measured bullet, truncated to int, becomes the leading margin of
                    // every span in the loop below, so all lines start at the same indent whatever
                    // the width of their number.
                    float measureBulletWidth = bulletMarginSpan.measureBulletWidth();
                    if (measureBulletWidth > maxWidth) {
                        maxWidth = (int) measureBulletWidth;
                    }
                }
            }
            for (BulletMarginSpan span : editableText.getSpans(0, editableText.length(), BulletMarginSpan.class)) {
                span.leadingMargin = maxWidth;
            }
        }
    }

    /**
     * Gravity value 49 maps to alignment 2, 8388661 maps to 3, and any other gravity maps to 1.
     */
    public static int getLineAlignment(EditText editText) {
        int gravity = editText.getGravity();
        if (gravity != 49) {
            return gravity != 8388661 ? 1 : 3;
        }
        return 2;
    }

    public static void mergeSpan(EditText editText, Editable editable, BulletMarginSpan bulletMarginSpan, int start, int end) {
        // Nothing changes unless the text is longer than end + 1.
        if (editable.length() <= end + 1) {
            return;
        }
        BulletMarginSpan[] nextSpans = editable.getSpans(end, end + 1, BulletMarginSpan.class);
        // With no span touching end..end+1 nothing is merged; only the spans after end are
        // renumbered, starting from this span's number.
        if (nextSpans == null || nextSpans.length == 0) {
            renumberSpans(editText, end, editable, bulletMarginSpan.number);
            return;
        }
        BulletMarginSpan firstSpan = nextSpans[0];
        BulletMarginSpan lastSpan = firstSpan;
        if (nextSpans.length > 0) {
            // Picks the lowest- and highest-numbered spans found, taken as the first and last
            // lines of the run being merged.
            int minNumber = firstSpan.number;
            int maxNumber = minNumber;
            for (BulletMarginSpan candidate : nextSpans) {
                int number = candidate.number;
                if (number < minNumber) {
                    firstSpan = candidate;
                    minNumber = number;
                }
                if (number > maxNumber) {
                    lastSpan = candidate;
                    maxNumber = number;
                }
            }
        }
        int spanStart = editable.getSpanStart(firstSpan);
        // The merged end adds the run's length to end: a run from 6 to 12 with end 5 gives 5 + 6 =
        // 11.
        int mergedEnd = (editable.getSpanEnd(lastSpan) - spanStart) + end;
        for (BulletMarginSpan oldSpan : nextSpans) {
            editable.removeSpan(oldSpan);
        }
        // Any other bullet spans inside start..mergedEnd are dropped too, before this span is set
        // again over the whole range.
        for (BulletMarginSpan oldSpan : editable.getSpans(start, mergedEnd, BulletMarginSpan.class)) {
            editable.removeSpan(oldSpan);
        }
        if (AppUtils2.isInRange(start, mergedEnd, editable.length())) {
            editable.setSpan(bulletMarginSpan, start, mergedEnd, 18);
        }
        // Lines after the merged range continue numbering from this span's number.
        renumberSpans(editText, mergedEnd, editable, bulletMarginSpan.number);
    }

    /**
     * Spans overlapping position+1..position+2 get number+1, number+2 and so on in array order.
     * The call then recurses from the end of the last of them, so following lines are renumbered
     * one by one until no span is found. Starting from 3 with one span next, that span becomes 4
     * and numbering resumes from 4 after its end. Recursion depth grows with the number of
     * following lines.
     */
    public static void renumberSpans(EditText editText, int position, Editable editable, int number) {
        BulletMarginSpan[] spans = editable.getSpans(position + 1, position + 2, BulletMarginSpan.class);
        if (spans == null || spans.length <= 0) {
            return;
        }
        int length = spans.length;
        int visited = 0;
        for (BulletMarginSpan span : spans) {
            number++;
            span.number = number;
            visited++;
            if (length == visited) {
                renumberSpans(editText, editable.getSpanEnd(span), editable, number);
            }
        }
        // The view is redrawn so the new numbers show.
        editText.invalidate();
    }

    public static void removeAllSpans(EditText editText) {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        Editable editableText = editText.getEditableText();
        if (editableText != null) {
            BulletMarginSpan[] spans = editableText.getSpans(0, editableText.length(), BulletMarginSpan.class);
            if (spans != null && spans.length > 0) {
                for (BulletMarginSpan span : spans) {
                    editableText.removeSpan(span);
                }
                // Setting the same editable back refreshes the view; this happens only when at
                // least one span was removed.
                editText.setText(editableText);
            }
        }
    }

    public static void setup(EditText editText, String initialText, String hint) {
        currentHint = hint;
        if (editText != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt == 26 || sdkInt == 27) {
                editText.setLayerType(1, null);
            }
        }
        if (editText != null) {
            // A null or empty initialText leaves the current text in place.
            if (initialText != null && !initialText.isEmpty()) {
                editText.setText(initialText);
            }
            try {
                // The watcher is kept in the view's tag so a later setup can find and remove it,
                // which stops repeated setup calls from adding a second BulletTextWatcher. A
                // failure here is printed and setup goes on.
                if (editText.getTag() instanceof BulletTextWatcher) {
                    editText.removeTextChangedListener((BulletTextWatcher) editText.getTag());
                }
                BulletTextWatcher textWatcher = new BulletTextWatcher(editText);
                editText.addTextChangedListener(textWatcher);
                editText.setTag(textWatcher);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            if (currentHint.equals("")) {
                return;
            }
            applyLineSpans(editText, currentHint);
            applySpansToText(editText, currentHint);
            // A focused view returns here; an unfocused one is asked for focus and gets a
            // PostedRunnable posted with 3.
            if (editText.hasFocus()) {
                return;
            }
            editText.requestFocus();
            editText.post(new PostedRunnable(editText, 3));
        }
    }

    /**
     * Only the span fields change and no invalidate is made, so the view shows the new alignment
     * when it next redraws.
     */
    public static void applyAlignment(Editable editable, int alignment) {
        BulletMarginSpan[] spans = editable.getSpans(0, editable.length(), BulletMarginSpan.class);
        for (BulletMarginSpan span : spans) {
            span.alignment = alignment;
        }
    }

    /** Puts bullets on every line of the text with a watcher kept in the view's tag (setup), as the page's addBullets does. */
    public static void setBulletText(EditText editText, String text, String bullet) {
        setup(editText, text, bullet);
    }

    /** For a field that already keeps its bullet watcher: gives every line a bullet span for the symbol (applyLineSpans). */
    public static void attachBulletWatcher(EditText editText, String bullet) {
        applyLineSpans(editText, bullet);
    }

    /** Rebuilds the field's bullet spans for the symbol and lines the text up (applySpansToText). */
    public static void refreshBullets(EditText editText, String bullet) {
        applySpansToText(editText, bullet);
    }
}
