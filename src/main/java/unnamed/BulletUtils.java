package unnamed;

import android.text.Editable;
import android.widget.EditText;

/**
 * The bullet calls of the editor page (PageFragment) under the names it uses; the bullet spans
 * themselves are AlignmentUtils' work, whose currentHint is the bullet symbol in use.
 */
public abstract class BulletUtils extends AlignmentUtils {

    /** Puts bullets on every line of the text, with a watcher kept in the view's tag. */
    public static void addBullets(EditText editText, String text, String bullet) {
        setup(editText, text, bullet);
    }

    /** Gives every line of the field a bullet span for symbol. */
    public static void addBullet(EditText editText, String symbol) {
        applyLineSpans(editText, symbol);
    }

    /** Rebuilds the bullet spans for symbol and lines the text up after the widest bullet. */
    public static void applyBulletStyle(EditText editText, String symbol) {
        applySpansToText(editText, symbol);
    }

    /** Takes every bullet span off the field. */
    public static void removeBullets(EditText editText) {
        removeAllSpans(editText);
    }

    /** Same as removeBullets. */
    public static void removeBullet(EditText editText) {
        removeAllSpans(editText);
    }

    /** Sets the paragraph alignment kept in the bullet spans. */
    public static void applyParagraphAlign(Editable editable, int alignment) {
        applyAlignment(editable, alignment);
    }
}
