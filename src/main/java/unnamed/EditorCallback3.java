package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Target of an SVG sticker of a page update (applyChanges's SVG list): the loaded picture is
 * placed from the sticker's record with the id the page gave it (PageFragment.placeSvgSticker),
 * at the record's size, place and angle.
 */
public final class EditorCallback3 extends ImageTarget {
    public final PageFragment page;
    public final float width;
    public final float height;
    public final SvgSticker record;
    public final int stickerId;
    public final float left;
    public final float top;
    public final double angle;

    public EditorCallback3(PageFragment page, float width, float height, SvgSticker record, int stickerId, float left, float top, double angle) {
        this.page = page;
        this.width = width;
        this.height = height;
        this.record = record;
        this.stickerId = stickerId;
        this.left = left;
        this.top = top;
        this.angle = angle;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        page.placeSvgSticker(resource, record, stickerId);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
