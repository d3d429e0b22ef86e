package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

/**
 * Target of an SVG sticker of a template the planner editor applies to its page
 * (PlannerEditorFragment.applyPageJson): as the page's own target (EditorCallback3,
 * PageFragment.placeSvgSticker) the loaded picture is placed from the sticker's record with the id
 * it was given, and, like the template's other stickers, its view then joins the shared list
 * through the dispatcher (PageFragment.addSticker).
 */
public final class SvgStickerLoadCallback extends ImageTarget {
    public final PageFragment page;
    public final float width;
    public final float height;
    public final SvgSticker record;
    public final int stickerId;
    public final float left;
    public final float top;
    public final double angle;
    public final ArrayList<StickerView> stickerList;
    public final CallbackDispatcher dispatcher;

    public SvgStickerLoadCallback(PageFragment page, float width, float height, SvgSticker record, int stickerId,
                                  float left, float top, double angle, ArrayList<StickerView> stickerList,
                                  CallbackDispatcher dispatcher) {
        this.page = page;
        this.width = width;
        this.height = height;
        this.record = record;
        this.stickerId = stickerId;
        this.left = left;
        this.top = top;
        this.angle = angle;
        this.stickerList = stickerList;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        if (!(resource instanceof Drawable) || page.stickerView == null || record == null
                || record.getWidth() == null || record.getHeight() == null) {
            return;
        }
        try {
            WashiSticker sticker = new WashiSticker((Drawable) resource, record.getWidth(), record.getHeight());
            sticker.setUrl(record.getStickerImage());
            sticker.setUploadedImg(record.getUploadedImg());
            sticker.setSVGColorList(record.getSvgColors());
            if (record.getOpacity() != null) {
                sticker.setAlpha(record.getOpacity());
            }
            record.setId(stickerId);
            page.stickerView.addSticker(sticker, record, stickerId);
            PageFragment.addSticker(stickerList, sticker.getResizeableView(), dispatcher);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
