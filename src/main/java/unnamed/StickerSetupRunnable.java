/*
 * Holds everything needed to create one PlannerSticker on the host's edit fragment; when run, it
 * creates the sticker, configures it from the sticker JSON and lays it out. Since it may run after
 * the screen has gone away, it first checks that the fragment's activity is alive and the fragment
 * is still added.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;

import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;

public final class StickerSetupRunnable implements Runnable {

    public final StickerHostHolder host;
    public final GifDrawableType iconData;
    public final int index;
    public final String tag;
    public final PlannerJson stickerData;
    public final IndexHolder listener;
    public final String firstText;
    public final String secondText;
    public final float scaleX;
    public final float rotation;
    public final float width;
    public final float height;
    public final float padding;
    public final double angle;
    public final PictureDrawable previewDrawable;

    /**
     * Only stores the arguments; no view is touched until run.
     */
    public StickerSetupRunnable(
            StickerHostHolder host, GifDrawableType data,
            int index, String tag, PlannerJson json,
            IndexHolder listener, String first, String second,
            float scaleX, float rotation, float width, float height,
            float padding, double angle, PictureDrawable drawable
    ) {
        this.host = host;
        this.iconData = data;
        this.index = index;
        this.tag = tag;
        this.stickerData = json;
        this.listener = listener;
        this.firstText = first;
        this.secondText = second;
        this.scaleX = scaleX;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.angle = angle;
        this.previewDrawable = drawable;
    }

    @Override
    public final void run() {
        StickerEditFragment frag = host.editFragment;
        // Stops before building anything if the activity is finished or the fragment detached,
        // because the sticker is built from the fragment's activity and views.
        if (!ActivityUtils.isContextAlive(frag.activity12) || !frag.isAdded()) return;

        Object focusedEditText = PlannerSticker.focusedEditText;

        Activity activity = frag.activity12;
        PW_StickerView stickerView = frag.stickerView;
        PW_IconAndBorderView iconBorderView = frag.iconBorderView;
        PW_ZoomLayout zoomLayout = frag.zoomLayout;

        PlannerSticker sticker = new PlannerSticker(
                activity, iconData,
                stickerView, iconBorderView,
                zoomLayout, index, tag,
                stickerData, frag
        );

        // The four captured values are written straight into the sticker's public fields.
        sticker.interactiveData = listener;
        sticker.plannerType = firstText;
        sticker.svgVersion = secondText;
        sticker.hourMultiplier = scaleX;

        // The sticker's planner listener is an AbstractOption of kind 18 holding the host and this
        // sticker.
        sticker.setPlannerListener(new AbstractOption(18, host, sticker));
        // Type, colours, index, visibility and lock from the JSON are all set before applyLayout
        // runs.
        sticker.setStickerType(stickerData.getStickerType());
        sticker.setSVGColorList(stickerData.getSvgColors());
        sticker.setIndex(stickerData.getStickerIndex());
        sticker.setStickerVisible(stickerData.getStickerVisible());
        sticker.setStickerLock(stickerData.getStickerLock());

        // angle is narrowed from double to float here; the other layout values and the preview
        // drawable pass through unchanged from the constructor.
        sticker.applyLayout(rotation, width, height,
                padding, (float) angle, previewDrawable);
    }
}
