package unnamed;

import android.content.Context;

import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.sticker.PW_StickerView;

/**
 * The sticker view of an SVG sticker (washi tape, shapes): the image sticker view over a
 * WashiSticker, kept as its own type so the editor can tell SVG stickers from image stickers.
 */
public class FrameStickerView extends ImageSticker2<WashiSticker> {
    public FrameStickerView(Context context, PageFragment editor, PW_StickerView stickerView,
            PW_IconAndBorderView iconAndBorderView, int stickerId, WashiSticker sticker) {
        super(context, editor, stickerView, iconAndBorderView, stickerId, sticker);
    }

    /** The canvas tap's test of the sticker's link item under the tap, in view pixels (handleTap). */
    public final boolean hitTest(int x, int y) {
        return handleTap(x, y);
    }
}
