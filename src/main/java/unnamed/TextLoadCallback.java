package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.ui.view.sticker.PW_StickerView;

/**
 * Target of an image path a page loads before it is applied (onTextInput with its loader): once
 * loaded, a selected image sticker takes it as its new picture (PageFragment.applyDrawableToSticker);
 * with none selected it joins the sticker view as a new drawable sticker. Kind 0 is the only kind
 * constructed.
 */
public final class TextLoadCallback extends ImageTarget {
    public final PageFragment page;
    public final PW_StickerView stickerView;
    public final String path;
    public final int kind;

    public TextLoadCallback(PageFragment page, PW_StickerView stickerView, String path, int kind) {
        super();
        this.page = page;
        this.stickerView = stickerView;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        if (!(resource instanceof Drawable) || stickerView == null) {
            return;
        }
        Drawable drawable = (Drawable) resource;
        Sticker selected = stickerView.getCurrentSticker();
        if (selected instanceof WashiSticker) {
            PageFragment.applyDrawableToSticker(page, drawable, selected, path);
            return;
        }
        WashiSticker sticker = new WashiSticker(drawable);
        sticker.setUrl(path);
        page.stickerId = java.util.UUID.randomUUID().hashCode();
        stickerView.viewWidth = page.canvasWidth;
        stickerView.viewHeight = page.canvasHeight;
        stickerView.addDrawableSticker(sticker, page.stickerId);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
