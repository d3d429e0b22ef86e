/*
 * Handles a loaded VectorDocument for a PageFragment in one of two modes fixed by the constructor
 * used. Both modes size the document's render area from the offsetX and offsetY fields with aspect
 * preservation off. They then post a task to the main Looper carrying the document, page index,
 * text, element, geometry and scale. Mode 0 also renders the document to a Picture on the calling
 * thread and passes it on as a PictureDrawable; mode 1 posts without rendering.
 */
package unnamed;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.os.Looper;

public final class PictureDrawTask implements TextEventListener {
    public final PageFragment editor;
    public final double scale;
    public final int pageIndex;
    public final float offsetY;
    public final float boundsWidth;
    public final int mode;
    public final float boundsHeight;
    public final String text;
    public final PlannerSticker element;
    public final float offsetX;

    public PictureDrawTask(PageFragment pageFragment, PlannerSticker plannerItem, float offsetX, float offsetY, int pageIndex, String text, float boundsWidth, float boundsHeight, double scale) {
        // The first constructor selects mode 0, the rendering path; the second, with its extra
        // trailing argument, selects mode 1.
        this.mode = 0;
        this.editor = pageFragment;
        this.element = plannerItem;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.pageIndex = pageIndex;
        this.text = text;
        this.boundsWidth = boundsWidth;
        this.boundsHeight = boundsHeight;
        this.scale = scale;
    }

    public PictureDrawTask(PageFragment pageFragment, float offsetX, float offsetY, int pageIndex, String text, PlannerSticker plannerItem, float boundsWidth, float boundsHeight, double scale, String label) {
        this.mode = 1;
        this.editor = pageFragment;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.pageIndex = pageIndex;
        this.text = text;
        this.element = plannerItem;
        this.boundsWidth = boundsWidth;
        this.boundsHeight = boundsHeight;
        this.scale = scale;
    }

    @Override
    public final void onTextShown(GifDrawableType document, String name, float size, String content, IndexHolder plannerModel) {
        switch (this.mode) {
            case 0:
                try {
                    // The element receives the IndexHolder before the render call, which is given
                    // a ForwardingCallback over that same element.
                    this.element.setObInteractive(plannerModel);
                    // Render width and height come from the offset fields; boundsWidth and
                    // boundsHeight are only passed along to the posted task.
                    document.setRenderWidth(this.offsetX);
                    document.setRenderHeight(this.offsetY);
                    document.setAspectMode(PreserveAspectRatio.NONE);
                    // Rendering happens on whichever thread delivered onTextShown; only the
                    // finished drawable crosses to the main thread through the posted task.
                    Picture drawPortfolio = document.renderToPicture(this.element.getSvgColors());
                    PictureDrawable pictureDrawable = new PictureDrawable(drawPortfolio);
                    new Handler(Looper.getMainLooper()).post(new PictureReadyTask(this, document, this.pageIndex, this.text, this.element, plannerModel, name, content, size, this.offsetX, this.offsetY, this.boundsWidth, this.boundsHeight, this.scale, pictureDrawable));
                    return;
                } catch (Throwable error) {
                    error.printStackTrace();
                    return;
                }
            default:
                try {
                    document.setRenderWidth(this.offsetX);
                    document.setRenderHeight(this.offsetY);
                    document.setAspectMode(PreserveAspectRatio.NONE);
                    new Handler(Looper.getMainLooper()).post(new DocumentReadyTask(this, document, this.pageIndex, this.text, this.element, this.offsetX, this.offsetY, this.boundsWidth, this.boundsHeight, this.scale));
                    return;
                } catch (Throwable error) {
                    error.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onEnd() {
        switch (this.mode) {
            case 0:
                String tag = this.editor.TAG;
                return;
            default:
                String tag2 = this.editor.TAG;
                return;
        }
    }
}
