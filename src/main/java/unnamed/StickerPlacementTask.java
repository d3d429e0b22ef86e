/*
 * Defers the creation of one planner sticker. The constructor captures the sticker's JSON, its
 * drawable and its placement values. run then builds a PlannerStickerView from them and adds it to
 * the editing fragment's sticker view. Nothing is created if the fragment's activity is no longer
 * alive or the fragment is not added, so running the task after the screen has gone does nothing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;

import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;

public final class StickerPlacementTask implements Runnable {
    public final StickerEditorHolder holder;
    public final GifDrawableType layer;
    public final PlannerJson sticker;
    public final String stickerKey;
    public final String svgName;
    public final float posX;
    public final float posY;
    public final float stickerWidth;
    public final float stickerHeight;
    public final float rotation;
    public final double scale;
    public final boolean hideImage;
    public final PictureDrawable drawable;

    /**
     * Only stores its arguments; all view work waits for run.
     */
    public StickerPlacementTask(StickerEditorHolder holder, GifDrawableType layer, PlannerJson sticker, String stickerKey, String svgName, float posX, float posY, float stickerWidth, float stickerHeight, float rotation, double scale, boolean hideImage, PictureDrawable drawable) {
        this.holder = holder;
        this.layer = layer;
        this.sticker = sticker;
        this.stickerKey = stickerKey;
        this.svgName = svgName;
        this.posX = posX;
        this.posY = posY;
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.rotation = rotation;
        this.scale = scale;
        this.hideImage = hideImage;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        StickerEditorHolder holder = this.holder;
        StickerEditFragment fragment = holder.fragment;
        // Both checks must pass, so no view is built against a detached fragment or an activity
        // that is no longer usable.
        if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
            Object focusedEditText = PlannerStickerView.focusedEditText;
            Activity activity = fragment.activity;
            PW_StickerView stickerView = fragment.stickerView;
            PW_IconAndBorderView iconBorderView = fragment.iconBorderView;
            PW_ZoomLayout zoomLayout = fragment.zoomLayout;
            PlannerJson plannerJson2 = this.sticker;
            int stickerId = plannerJson2.getId();
            String uniqueIdForReminder = plannerJson2.getUniqueIdForReminder();
            GifDrawableType layer = this.layer;
            // The new view shares the fragment's sticker, icon-border and zoom views, and takes
            // its id and reminder id from the sticker's JSON.
            PlannerStickerView plannerStickerView = new PlannerStickerView(activity, layer, stickerView, iconBorderView, zoomLayout, stickerId, uniqueIdForReminder, plannerJson2, fragment);
            plannerStickerView.setPlannerListener(new StickerEditorListener(holder, 7));
            plannerStickerView.svgVersion = this.stickerKey;
            plannerStickerView.plannerType = this.svgName;
            plannerStickerView.hourMultiplier = this.posX;
            plannerStickerView.setStickerType(plannerJson2.getStickerType());
            plannerStickerView.setSVGColorList(plannerJson2.getSvgColors());
            plannerStickerView.setIndex(plannerJson2.getStickerIndex());
            plannerStickerView.setStickerVisible(plannerJson2.getStickerVisible());
            plannerStickerView.setStickerLock(plannerJson2.getStickerLock());
            plannerStickerView.setZoomScale(fragment.getZoomScale());
            // scale is narrowed from double to float for applyLayout.
            float scaleValue = (float) this.scale;
            // When hideImage is set, null is passed in place of the drawable; every other layout
            // value is still applied.
            PictureDrawable shownImage = this.hideImage ? null : this.drawable;
            plannerStickerView.applyLayout(this.posY, this.stickerWidth, this.stickerHeight, this.rotation, scaleValue, shownImage);
            // Added last, after every property and the layout have been set on the new view.
            fragment.stickerView.addSticker(plannerStickerView, false);
        }
    }
}
