package unnamed;

import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.util.List;

/**
 * Adds a drawing sticker (strokes saved as a sticker) to the sticker view on the main thread,
 * when the page's stroke grouping finished on another thread: the same addDrawingSticker call the
 * page makes directly on the main thread.
 */
public final class AddStickerRunnable implements Runnable {
    public final PW_StickerView stickerView;
    public final PW_ZoomLayout zoomLayout;
    public final DrawingSticker sticker;
    public final int stickerId;
    public final PW_ObDrawingDrawView drawView;
    public final List<DrawingPathData> paths;
    public final int position;

    public AddStickerRunnable(PW_StickerView stickerView, PW_ZoomLayout zoomLayout, DrawingSticker sticker, int stickerId,
                              PW_ObDrawingDrawView drawView, List<DrawingPathData> paths, int position) {
        this.stickerView = stickerView;
        this.zoomLayout = zoomLayout;
        this.sticker = sticker;
        this.stickerId = stickerId;
        this.drawView = drawView;
        this.paths = paths;
        this.position = position;
    }

    @Override
    public void run() {
        stickerView.addDrawingSticker(sticker, stickerId, drawView, paths, position);
    }
}
