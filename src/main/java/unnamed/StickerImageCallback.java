package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Target of one bitmap load of the page's drawing mode (kind 1): an image sticker that the
 * drawing view shows as a bitmap. A loaded bitmap is attached to its sticker in the drawing view,
 * whose object list is then rebuilt and redrawn, as the page does for bitmaps already in memory.
 * Every load, loaded or failed, leaves the page's pending set and counts down the counter all
 * loads of the pass share; the last one posts the page's step that hides the sticker views
 * (DelayedAction 5), as the page does at once for an entry without an image.
 */
public final class StickerImageCallback extends ImageTarget {
    public final PageFragment page;
    public final StickerJson stickerJson;
    public final AtomicInteger remaining;
    public final int kind;

    public StickerImageCallback(PageFragment page, StickerJson stickerJson, AtomicInteger remaining, int kind) {
        this.page = page;
        this.stickerJson = stickerJson;
        this.remaining = remaining;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        if (svgSticker != null) {
            page.placeSvgSticker(resource, svgSticker, svgSticker.getId() != null ? svgSticker.getId() : page.stickerId);
            return;
        }
        PW_ObDrawingDrawView view = page.drawingView;
        if (resource instanceof Bitmap && view != null) {
            view.addStickerBitmap((Bitmap) resource, stickerJson);
            view.refreshObjectWiseList();
            view.redrawAll();
            view.invalidate();
        }
        finish();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (svgSticker != null) {
            return;
        }
        finish();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    private void finish() {
        page.pendingCallbacks.remove(this);
        if (remaining.decrementAndGet() == 0 && page.activity != null) {
            page.activity.runOnUiThread(new DelayedAction(page, 5));
        }
    }


    /*
     * The page's SVG sticker loads (loadStickerImage) use this target too: the loaded picture is
     * placed from the SVG record (PageFragment.placeSvgSticker), with its own id.
     */

    /** The SVG record being loaded; null for the drawing-mode bitmap loads above. */
    public SvgSticker svgSticker;
    /** The sticker with the record's id when the load started (null when there was none). */
    public StickerView originalSticker;

    public StickerImageCallback(PageFragment page, float width, float height, SvgSticker svgSticker, StickerView originalSticker, float left, float top, float angle) {
        this(page, (StickerJson) null, (AtomicInteger) null, 0);
        this.svgSticker = svgSticker;
        this.originalSticker = originalSticker;
    }
}
