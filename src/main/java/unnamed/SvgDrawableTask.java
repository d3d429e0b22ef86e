/*
 * Receives a document object in onResult for a sticker edit, sizes it and renders it to a Picture
 * using svgData's colors. It then posts the resulting drawable to the main thread in an
 * SvgDrawRunnable. Position, tint, scale, rotation and items are fixed in the constructor and
 * forwarded unchanged. onComplete separately tells the owning fragment's data model that editing
 * has finished.
 */
package unnamed;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class SvgDrawableTask implements ResponseCallback {
    public final float x;
    public final float y;
    public final PlannerJson svgData;
    public final Integer tintColor;
    public final boolean repeatable;
    public final CallbackDispatcher2 colorFilter;
    public final float scaleX;
    public final float scaleY;
    public final double rotation;
    public final ArrayList items;
    public final StickerEditFragment owner;

    public SvgDrawableTask(StickerEditFragment owner, float x, float y, PlannerJson svgData, Integer tintColor, boolean repeatable, CallbackDispatcher2 colorFilter, float scaleX, float scaleY, double rotation, ArrayList items) {
        this.x = x;
        this.y = y;
        this.svgData = svgData;
        this.tintColor = tintColor;
        this.repeatable = repeatable;
        this.colorFilter = colorFilter;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.items = items;
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        StickerEventBridge stickerEventBridge = this.owner.dataModel;
        // The data model may be null, in which case completion is ignored.
        if (stickerEventBridge != null) {
            stickerEventBridge.onEditingFinished();
        }
    }

    @Override
    public final void onResult(GifDrawableType gifDrawableType, String name, float value, String label, IndexHolder indexHolder) {
        PlannerJson plannerJson = this.svgData;
        try {
            // x and y become the document's width and height before rendering.
            gifDrawableType.setDocumentWidth(this.x);
            gifDrawableType.setDocumentHeight(this.y);
            gifDrawableType.setColorFilter(PreserveAspectRatio.d);
            // Rendering happens only when svgData has a non-empty color list; otherwise nothing is
            // posted. Any Throwable during sizing or rendering is printed and swallowed, so a
            // failure also ends with nothing posted.
            if (plannerJson.getSvgColors() != null && !plannerJson.getSvgColors().isEmpty()) {
                Picture renderPicture = gifDrawableType.renderPicture(plannerJson.getSvgColors());
                PictureDrawable pictureDrawable = new PictureDrawable(renderPicture);
                new Handler(Looper.getMainLooper()).post(new SvgDrawRunnable(this, plannerJson, this.tintColor, this.repeatable, indexHolder, gifDrawableType, this.colorFilter, name, label, value, this.x, this.y, this.scaleX, this.scaleY, this.rotation, pictureDrawable, this.items));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
