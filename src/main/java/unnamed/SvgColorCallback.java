package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The SVG load of a planner sticker of a template the planner editor applies to its page
 * (PlannerEditorFragment.applyPageJson, through SvgLoader): as the page's own planner callback
 * (GradientBrushCallback, PageFragment.placeLoadedPlanner) the loaded document is drawn in the
 * record's colours and the planner view built from it is laid out at the saved place and angle,
 * on the main thread, under the record's id (a new one when it has none). Like the template's
 * other stickers, its view is attached and joins the shared list through the dispatcher
 * (PageFragment.addSticker). reEdited is kept as the editor passes it.
 */
public final class SvgColorCallback implements ResponseCallback {
    public final PageFragment page;
    public final float width;
    public final float height;
    public final PlannerSticker planner;
    public final Integer savedId;
    public final boolean reEdited;
    public final CallbackDispatcher dispatcher;
    public final float left;
    public final float top;
    public final double angle;
    public final ArrayList<StickerView> stickerList;

    public SvgColorCallback(PageFragment page, float width, float height, PlannerSticker planner, Integer savedId,
                            boolean reEdited, CallbackDispatcher dispatcher, float left, float top, double angle,
                            ArrayList<StickerView> stickerList) {
        this.page = page;
        this.width = width;
        this.height = height;
        this.planner = planner;
        this.savedId = savedId;
        this.reEdited = reEdited;
        this.dispatcher = dispatcher;
        this.left = left;
        this.top = top;
        this.angle = angle;
        this.stickerList = stickerList;
    }

    @Override
    public void onResult(GifDrawableType document, String id, float value, String label, IndexHolder config) {
        int stickerId = savedId != null ? savedId : UUID.randomUUID().hashCode();
        new Handler(Looper.getMainLooper()).post(() -> place(document, stickerId));
    }

    @Override
    public void onComplete() {
    }

    /** Builds, lays out and attaches the planner view, then adds it to the shared list. */
    private void place(GifDrawableType document, int stickerId) {
        if (page.stickerView == null || !AppUtils2.isContextAlive(page.activity) || !page.isAdded()) {
            return;
        }
        try {
            planner.setId(stickerId);
            if (planner.getUniqueIdForReminder() == null || planner.getUniqueIdForReminder().isEmpty()) {
                planner.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
            }
            android.graphics.drawable.PictureDrawable drawable = null;
            if (document != null) {
                document.setDocumentWidth(width - 1);
                document.setDocumentHeight(height - 1);
                document.setDocumentPreserveAspectRatio(PreserveAspectRatio.NONE);
                android.graphics.Picture picture = planner.getSvgColors() != null && !planner.getSvgColors().isEmpty()
                        ? document.renderToPicture(planner.getSvgColors()) : document.renderPicture();
                drawable = new android.graphics.drawable.PictureDrawable(picture);
            }
            PlannerStickerView view = page.createSvgPlannerSticker(planner, document, stickerId, planner.getUniqueIdForReminder());
            view.applyLayout(width, height, left, top, (float) angle, drawable);
            page.stickerView.attachView(view, false);
            PageFragment.addSticker(stickerList, view, dispatcher);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
