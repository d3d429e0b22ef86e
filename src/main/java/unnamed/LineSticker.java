package unnamed;

import android.content.Context;

/**
 * The line-sticker kind the canvas tap (ObfuscatedTaskRunner kind 0) tests views against. No
 * screen creates one, so the tap's instanceof tests are false and their branches are skipped.
 */
public abstract class LineSticker extends StickerView {
    public LineSticker(Context context) {
        super(context);
    }

    /** Whether a tap at (x, y), in view pixels, lands on a tap target of this sticker and was taken. */
    public abstract boolean hitTest(int x, int y);
}
