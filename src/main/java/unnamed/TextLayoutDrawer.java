/*
 * Turns a text Layout into skeleton rectangles passed to a callback, limited to a maximum number
 * of rows. Spanned text is drawn onto a shared recording canvas, whose collected runs are merged
 * and emitted. Plain text gets one rectangle per non-blank line, in the paint's color.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;

import java.util.ArrayList;

public abstract class TextLayoutDrawer {
    /**
     * Every call reuses this canvas, and its run list is cleared before each return, so calls must
     * not overlap.
     */
    public static final PictureCanvas collector = new PictureCanvas();

    /**
     * i is the maximum number of rows to emit.
     */
    public static final void collectTextRuns(Layout layout, int i, Function1 callback) {
        if (layout.getText() instanceof Spanned) {
            PictureCanvas pictureCanvas = collector;
            layout.draw(pictureCanvas);
            ArrayList<Skeleton> arrayList = pictureCanvas.skeletons;
            int i2 = 0;
            int i3 = 0;
            for (int i4 = 0; i4 < arrayList.size(); i4++) {
                Skeleton skeleton2 = arrayList.get(i4);
                int size = arrayList.size();
                int i5 = i4;
                // Merge following runs with the same colors that touch horizontally
                for (int i6 = i4 + 1; i6 < size; i6++) {
                    Skeleton skeleton3 = arrayList.get(i6);
                    if (!Checks.areEqual(skeleton2.colors, skeleton3.colors) || skeleton2.rect.right != skeleton3.rect.left) {
                        break;
                    }
                    Rect rect = skeleton2.rect;
                    Rect rect2 = skeleton3.rect;
                    rect.right = rect2.right;
                    // i5 records the last merged run so the outer loop skips it; for example, runs
                    // spanning 0–10 and 10–25 with equal colors become one 0–25 run, and the
                    // second is not emitted on its own.
                    i5 = i6;
                }
                Rect rect3 = skeleton2.rect;
                // A run whose top is below the current row's bottom starts a new row; i3 holds
                // that bottom and i2 counts rows, so with i=2 the first run of a third row ends
                // the walk.
                if (rect3.top > i3) {
                    int i7 = i2 + 1;
                    if (i7 > i) {
                        // Clearing before the early return leaves the shared list empty for the
                        // next call.
                        pictureCanvas.skeletons.clear();
                        return;
                    }
                    i3 = rect3.bottom;
                    i2 = i7;
                }
                callback.invoke(skeleton2);
                i4 = i5;
            }
            arrayList.clear();
            return;
        }
        TextPaint paint = layout.getPaint();
        Checks.checkNotNull(paint, "paint");
        int colorArgb = PaintUtils.resolveColor(paint);
        // Fully transparent text produces no skeletons.
        if (Color.alpha(colorArgb) == 0) {
            return;
        }
        int min = Math.min(i, layout.getLineCount());
        for (int i8 = 0; i8 < min; i8++) {
            CharSequence text = layout.getText();
            Checks.checkNotNull(text, "text");
            int lineStart = layout.getLineStart(i8);
            int lineEnd = layout.getLineEnd(i8);
            while (true) {
                if (lineStart >= lineEnd) {
                    break;
                } else if (!GsonProvider.isWhitespace(text.charAt(lineStart))) {
                    int lineLeft = (int) layout.getLineLeft(i8);
                    int lineTop = layout.getLineTop(i8);
                    // The right edge is the line's left edge plus getLineMax.
                    int lineRight = ((int) layout.getLineMax(i8)) + lineLeft;
                    int lineBottom = layout.getLineBottom(i8);
                    Skeleton skeleton = new Skeleton(ContentType.TEXT, new ColorGrid(colorArgb), new Rect(lineLeft, lineTop, lineRight, lineBottom), null, null, false);
                    callback.invoke(skeleton);
                    break;
                } else {
                    lineStart++;
                }
            }
        }
    }
}
