/*
 * Adds one planner sticker to the editing fragment's canvas after making sure the matching planner
 * entry on the current page carries the sticker's id and a reminder key. The task holds every
 * value the view needs. When run, it first updates the page's planner data; then, if the activity
 * is still alive, it builds a PlannerStickerView and places it on the fragment's sticker view. It
 * reads and writes shared state on the owning StickerEditFragment, notably lastStickerId and
 * currentPage3.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;

import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.util.ArrayList;
import java.util.UUID;

public final class PlannerStickerTask implements Runnable {
    public final StickerInitTask owner;
    public final Integer stickerId;
    public final ArrayList plannerItems;
    public final PlannerJson item;
    public final boolean skipClone;
    public final IndexHolder interaction;
    public final GifDrawableType svg;
    public final String label;
    public final String subtitle;
    public final float scale;
    public final float posX;
    public final float posY;
    public final float width;
    public final float height;
    public final double rotation;
    public final PictureDrawable picture;
    public PlannerStickerTask(StickerInitTask stickerInitTask, Integer stickerId, ArrayList plannerItems, PlannerJson plannerJson, boolean skipClone, IndexHolder interactiveConfig, GifDrawableType gifDrawableType, String label, String subtitle, float scale, float posX, float posY, float width, float height, double rotation, PictureDrawable pictureDrawable) {
        this.owner = stickerInitTask;
        this.stickerId = stickerId;
        this.plannerItems = plannerItems;
        this.item = plannerJson;
        this.skipClone = skipClone;
        this.interaction = interactiveConfig;
        this.svg = gifDrawableType;
        this.label = label;
        this.subtitle = subtitle;
        this.scale = scale;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.picture = pictureDrawable;
    }

    @Override
    public final void run() {
        StickerEditFragment stickerEditFragment = this.owner.owner;

        PageDesign pageItem = stickerEditFragment.currentPage3;

        // Without a current page or its planner list there is nothing to attach the sticker to, so
        // the task stops before touching lastStickerId.
        if (pageItem == null || pageItem.getPlannerJson() == null) {
            return;
        }

        if (this.stickerId != null) {
            stickerEditFragment.lastStickerId = this.stickerId;
        } else {
            // No id was passed, so one is derived from a fresh UUID's hash; it can be any int,
            // negative included.
            stickerEditFragment.lastStickerId = UUID.randomUUID().hashCode();
        }

        ArrayList<PlannerJson> listPlannerJson = stickerEditFragment.currentPage3.getPlannerJson();
        ArrayList arrayList = this.plannerItems;

        PlannerJson plannerJson = this.item;

        // The page entry is found by the item's position in plannerItems, so both lists must be in
        // the same order. For plannerItems [a, b, c] and item b, entry 1 of the page list is
        // updated. If item isn't in plannerItems, indexOf gives -1 and get throws.
        PlannerJson targetPlannerJson = listPlannerJson.get(arrayList.indexOf(plannerJson));
        targetPlannerJson.setId(stickerEditFragment.lastStickerId);

        // An entry without a reminder key gets the current time in milliseconds as text, so the
        // view built below receives a non-empty key.
        if (targetPlannerJson.getUniqueIdForReminder() == null || targetPlannerJson.getUniqueIdForReminder().isEmpty()) {
            targetPlannerJson.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
        }

        String uniqueIdForReminder = targetPlannerJson.getUniqueIdForReminder();

        boolean skipClone = this.skipClone;
        IndexHolder interactiveConfig = this.interaction;

        // Unless skipClone is set, the page entry gets a clone of the interaction config. A
        // failure, such as a null config, is printed and the task goes on.
        if (!skipClone) {
            try {
                ArrayList<PlannerJson> listPlannerJson2 = stickerEditFragment.currentPage3.getPlannerJson();
                listPlannerJson2.get(arrayList.indexOf(plannerJson)).setObInteractive(interactiveConfig.clone());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The view is built only while the activity is alive, but the page data above is updated
        // either way.
        if (AppUtils2.isContextAlive(stickerEditFragment.activity12)) {

            Object focusedEditText = PlannerStickerView.focusedEditText;
            Activity activity = stickerEditFragment.activity12;

            PW_StickerView pw_StickerView = stickerEditFragment.stickerView;
            PW_IconAndBorderView pw_IconAndBorderView = stickerEditFragment.iconBorderView;
            PW_ZoomLayout pw_ZoomLayout = stickerEditFragment.zoomLayout;
            int lastStickerId = stickerEditFragment.lastStickerId;
            GifDrawableType gifDrawableType = this.svg;

            PlannerStickerView plannerStickerView = new PlannerStickerView(
                    activity, gifDrawableType, pw_StickerView, pw_IconAndBorderView, pw_ZoomLayout, lastStickerId, uniqueIdForReminder, plannerJson, stickerEditFragment
            );

            plannerStickerView.setPlannerListener(stickerEditFragment.dataModel);

            // The view's config comes from a second clone call, not from the object stored on the
            // page entry.
            if (!skipClone) {
                try {
                    plannerStickerView.interactiveData = interactiveConfig.clone();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            plannerStickerView.plannerType = this.label;
            plannerStickerView.svgVersion = this.subtitle;
            plannerStickerView.hourMultiplier = this.scale;
            plannerStickerView.setStickerType(plannerJson.getStickerType());
            plannerStickerView.setSVGColorList(plannerJson.getSvgColors());
            plannerStickerView.setIndex(plannerJson.getStickerIndex());
            plannerStickerView.setStickerVisible(plannerJson.getStickerVisible());
            plannerStickerView.setStickerLock(plannerJson.getStickerLock());

            plannerStickerView.setZoomScale(stickerEditFragment.getZoomScale());

            float rotationValue = (float) this.rotation;

            // The picture is dropped only when skipClone is set and the view already has
            // interactive data from its constructor; otherwise the prepared picture goes to
            // applyLayout.
            PictureDrawable pictureDrawable = (skipClone && plannerStickerView.interactiveData != null) ? null : this.picture;

            plannerStickerView.applyLayout(this.posX, this.posY, this.width, this.height, rotationValue, pictureDrawable);
            stickerEditFragment.stickerView.addSticker(plannerStickerView, false);
        }
    }
}
