package unnamed;

import android.content.Context;

import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.sticker.PW_StickerView;

/**
 * The sticker view of a freehand drawing: the image sticker view over a DrawingSticker, kept as
 * its own type so the editor can tell drawings from image and SVG stickers.
 */
public class BitmapSticker extends ImageSticker2<DrawingSticker> {
    public BitmapSticker(Context context, PageFragment editor, PW_StickerView stickerView,
            PW_IconAndBorderView iconAndBorderView, int stickerId, DrawingSticker sticker) {
        super(context, editor, stickerView, iconAndBorderView, stickerId, sticker);
    }
}
