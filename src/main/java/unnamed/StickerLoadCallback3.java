/*
 * Receives a loaded SVG and turns it into a washi sticker on the fragment's sticker view. It sizes
 * the SVG to the stored width and height and renders it to a Picture, recoloring it when the
 * sticker JSON lists SVG colors. It then wraps the picture in a drawable sized to whole pixels.
 * The sticker gets the SVG, its colors and its image URL, and is restored at once if the sticker
 * view is laid out, or otherwise by a posted task that carries the position, canvas size and
 * rotation. Any exception is caught and printed, so a failed load adds no sticker.
 */
package unnamed;

import com.bumptech.glide.request.transition.Transition;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.view.View;

import com.ui.view.sticker.PW_StickerView;

public final class StickerLoadCallback3 extends StickerAction {
    public final float width;
    public final float height;
    public final SvgStickerJson stickerJson;
    public final View targetView;
    public final float positionX;
    public final float positionY;
    public final float rotation;
    public final StickerEditFragment fragment;

    public StickerLoadCallback3(StickerEditFragment fragment, float width, float height, SvgStickerJson stickerJson, StickerView targetView, float positionX, float positionY, float rotation) {
        this.width = width;
        this.height = height;
        this.stickerJson = stickerJson;
        this.targetView = targetView;
        this.positionX = positionX;
        this.positionY = positionY;
        this.rotation = rotation;
        this.fragment = fragment;
    }

    @Override
    public final void onResourceReady(Object o, Transition<? super Object> transition) {
        GifDrawableType svgHolder = (GifDrawableType) o;

        Throwable failure;
        load:
        {
            float stickerHeight = this.height;
            float stickerWidth = this.width;
            SvgStickerJson json = this.stickerJson;

            WashiSticker sticker;
            boolean reEdited;
            try {
                // The document is one unit smaller than the sticker each way; a 200×100 sticker
                // gets a 199×99 SVG document.
                svgHolder.setDocumentWidth(stickerWidth - 1.0F);
                svgHolder.setDocumentHeight(stickerHeight - 1.0F);
                svgHolder.setColorFilter(PreserveAspectRatio.NONE);
                // The picture size is rounded, while the sticker below is cast down, so a width of
                // 99.6 gives a 100-pixel picture and a 99-pixel sticker.
                int roundedWidth = Math.round(stickerWidth);
                int roundedHeight = Math.round(stickerHeight);
                Picture picture = svgHolder.svg.createPicture(roundedWidth, roundedHeight, null);
                // A non-empty color list replaces the plain picture with one rendered in those
                // colors; a null or empty list keeps the default rendering.
                if (json.getSvgColors() != null && json.getSvgColors().size() > 0) {
                    picture = svgHolder.renderPicture(json.getSvgColors());
                }

                PictureDrawable drawable = new PictureDrawable(picture);
                sticker = new WashiSticker(drawable, (int) stickerWidth, (int) stickerHeight);
                View view = this.targetView;
                // Only a FrameStickerView target receives the sticker directly.
                if (view instanceof FrameStickerView) {
                    FrameStickerView groupView = (FrameStickerView) view;
                    groupView.setSticker(sticker);
                }

                sticker.setAlpha(json.getOpacity());
                reEdited = json.getReEdited();
            } catch (Throwable e) {
                failure = e;
                break load;
            }

            float rotationValue = this.rotation;
            StickerEditFragment editFragment = this.fragment;

            Throwable error;
            PW_StickerView stickerView;
            int stickerId;
            float x;
            float y;
            float canvasWidth;
            double rotationDouble;
            // The two branches differ only in the restore method used and in the task's last
            // argument: 3 when reEdited is false, 0 when it is true.
            if (!reEdited) {
                try {
                    sticker.setSVG(svgHolder);
                    sticker.setSVGColorList(json.getSvgColors());
                    sticker.setUrl(json.getStickerImage());
                    stickerView = editFragment.stickerView;
                    stickerId = json.getId();
                    x = this.positionX;
                    y = this.positionY;
                    canvasWidth = editFragment.canvasWidth;
                    float canvasHeight = editFragment.canvasHeight;
                    rotationDouble = (double) rotationValue;
                    // The fragment's canvas size is copied onto the view before any restore, so
                    // both the immediate and the deferred path see it.
                    stickerView.viewWidth = canvasWidth;
                    stickerView.viewHeight = canvasHeight;
                    // Before layout, the restore is deferred with post so it runs later from the
                    // view's message queue. x, y and rotation are passed only to that posted task,
                    // not to the immediate restore.
                    if (stickerView.isLaidOut()) {
                        stickerView.restoreOptionalSticker(sticker, json, stickerId);
                    } else {
                        stickerView.post(new StickerRestoreTask(stickerView, sticker, json, stickerId, x, y, canvasWidth, canvasHeight, rotationDouble, 3));
                    }

                    return;
                } catch (Throwable e) {
                    error = e;
                }
            } else {
                try {
                    sticker.setSVG(svgHolder);
                    sticker.setUrl(json.getStickerImage());
                    sticker.setSVGColorList(json.getSvgColors());
                    stickerView = editFragment.stickerView;
                    stickerId = json.getId();
                    x = this.positionX;
                    y = this.positionY;
                    canvasWidth = editFragment.canvasWidth;
                    float canvasHeight = editFragment.canvasHeight;
                    rotationDouble = (double) rotationValue;
                    stickerView.viewWidth = canvasWidth;
                    stickerView.viewHeight = canvasHeight;
                    if (stickerView.isLaidOut()) {
                        stickerView.restoreDrawableStickerIfPresent(sticker, json, stickerId);
                    } else {
                        stickerView.post(new StickerRestoreTask(stickerView, sticker, json, stickerId, x, y, canvasWidth, canvasHeight, rotationDouble, 0));
                    }

                    return;
                } catch (Throwable e) {
                    error = e;
                }
            }

            error.printStackTrace();
            return;
        }

        failure.printStackTrace();
    }
}
