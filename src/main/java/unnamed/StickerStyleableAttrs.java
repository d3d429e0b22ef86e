package unnamed;

import com.planner.journal.R;

/**
 * The styleable attribute arrays that the sticker, zoom and border-text views read from their
 * XML attributes, through the app's R.
 */
public final class StickerStyleableAttrs {

    public static final int[] StickerView = R.styleable.StickerView;
    public static final int[] ZoomLayout = R.styleable.ZoomLayout;
    public static final int[] BorderTextView = R.styleable.BorderTextView;
    public static final int[] scaleStyle = R.styleable.scaleStyle;

    private StickerStyleableAttrs() {
    }
}
