package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.ui.view.sticker.PW_StickerView;

/**
 * Request listener of an image file a page adds as a new sticker (PageFragment.loadImage): the
 * loaded image joins the sticker view with a new id and its path, sized to the page (the sticker
 * view places drawables in the page size it is given). A default-rect sticker (a scanned page)
 * takes the page's full width; any other image is fitted inside the page and centred. An SVG
 * (the vector loader's document) keeps its document and the document's colours, the colours its
 * colour tab changes. The task handed along (the next scanned page, say) runs once the sticker is
 * added.
 */
public class StickerImageLoadListener implements ImageRequestListener {
    public final PageFragment page;
    public final String path;
    public final PW_StickerView stickerView;
    public final boolean defaultRectSticker;
    public final TaskRunnable3 next;

    public StickerImageLoadListener(PageFragment page, String path, PW_StickerView stickerView, boolean defaultRectSticker, TaskRunnable3 next) {
        this.page = page;
        this.path = path;
        this.stickerView = stickerView;
        this.defaultRectSticker = defaultRectSticker;
        this.next = next;
    }

    /** A failed load adds nothing; the loader goes on with its own handling. */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The vector loader hands the SVG document: the sticker draws its picture and keeps it.
        Object loaded = resource;
        resource = GifDrawableType.asDrawable(resource);
        if (!(resource instanceof Drawable) || stickerView == null) {
            return false;
        }
        WashiSticker sticker = new WashiSticker((Drawable) resource);
        if (loaded instanceof GifDrawableType) {
            sticker.setSVG((GifDrawableType) loaded);
            // Its colour slots are the document's colours, which the colour panel lists.
            sticker.setSVGColorList(((GifDrawableType) loaded).documentColors());
        }
        sticker.setUrl(path);
        page.hasEdits = true;
        page.stickerId = java.util.UUID.randomUUID().hashCode();
        stickerView.viewWidth = page.canvasWidth;
        stickerView.viewHeight = page.canvasHeight;
        if (defaultRectSticker) {
            stickerView.addDrawableSticker(sticker, page.stickerId);
        } else {
            stickerView.addDrawableStickerCentered(sticker, page.stickerId, false);
        }
        // The new sticker is the selected one, as after a tap on it (handleTap): a drag or a pinch
        // on it moves or sizes it at once.
        if (stickerView.getHandlingView() != null) {
            stickerView.getHandlingView().handleTap();
        }
        // Recorded as added (code 2), as a new text box is (commitTextSticker): the page's data
        // then holds it, and the autosave and the close store it.
        page.addStickerToList(2, stickerView.findStickerById(page.stickerId));
        if (next != null) {
            next.run();
        }
        return false;
    }
}
