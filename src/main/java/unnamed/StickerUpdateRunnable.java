/*
 * Deferred task that creates a planner sticker view from saved JSON and places it in the sticker
 * editor. The constructor captures all inputs, and run acts only while the editor fragment is
 * attached and its activity is alive, so a task posted before the screen closes does nothing. It
 * builds the view from the fragment's sticker, border and zoom views, wires a listener, copies
 * type, colors, index, visibility and lock from the JSON, then applies the saved position, size
 * and rotation.
 */
package unnamed;

import android.app.Activity;

import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;

public final class StickerUpdateRunnable implements Runnable {
    public final StickerHostHolder host;
    public final GifDrawableType data;
    public final int index;
    public final String text;
    public final PlannerJson json;
    public final float layoutX;
    public final float layoutY;
    public final float layoutWidth;
    public final float layoutHeight;
    public final double rotation;

    public StickerUpdateRunnable(StickerHostHolder stickerHostHolder, GifDrawableType gifDrawableType, int i, String str, PlannerJson planner2, float f, float f2, float f3, float f4, double d) {
        this.host = stickerHostHolder;
        this.data = gifDrawableType;
        this.index = i;
        this.text = str;
        this.json = planner2;
        this.layoutX = f;
        this.layoutY = f2;
        this.layoutWidth = f3;
        this.layoutHeight = f4;
        this.rotation = d;
    }

    @Override
    public final void run() {
        StickerHostHolder host = this.host;
        StickerEditFragment stickerEditFragment = host.editFragment;
        // Both checks keep views from being built for a destroyed activity or a fragment that has
        // been removed.
        if (AppUtils2.isContextAlive(stickerEditFragment.activity12) && stickerEditFragment.isAdded()) {
            Object obj = PlannerStickerView.focusedEditText;
            Activity activity12 = stickerEditFragment.activity12;
            PW_StickerView source1 = stickerEditFragment.stickerView;
            PW_IconAndBorderView source2 = stickerEditFragment.iconBorderView;
            PW_ZoomLayout zoomLayout = stickerEditFragment.zoomLayout;
            GifDrawableType drawable = this.data;
            int i = this.index;
            String str = this.text;
            PlannerJson json = this.json;
            PlannerStickerView stickerView = new PlannerStickerView(activity12, drawable, source1, source2, zoomLayout, i, str, json, stickerEditFragment);
            // The listener holds both the host and the new view, so its callbacks can reach
            // either.
            stickerView.setPlannerListener(new AbstractOption(18, host, stickerView));
            stickerView.setStickerType(json.getStickerType());
            stickerView.setSVGColorList(json.getSvgColors());
            stickerView.setIndex(json.getStickerIndex());
            stickerView.setStickerVisible(json.getStickerVisible());
            stickerView.setStickerLock(json.getStickerLock());
            // Rotation is kept as a double and narrowed to float here; the last argument is passed
            // as null.
            stickerView.applyLayout(layoutX, layoutY, layoutWidth, layoutHeight, (float) rotation, null);
        }
    }
}
