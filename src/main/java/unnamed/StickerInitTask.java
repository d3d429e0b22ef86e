/*
 * Callback that finishes loading a sticker for the edit fragment. On success it sizes the loaded
 * vector image, renders it with the planner's colour list into a PictureDrawable, and posts a
 * PlannerStickerTask to the main looper with all the captured placement values. On failure it
 * tells the fragment's data model that editing has finished. Rendering runs on whichever thread
 * calls onDone; only the posted task runs on the main thread. A missing colour list, or any
 * throwable, is recorded in Crashlytics with the device id and planner JSON, and no sticker task
 * is posted.
 */
package unnamed;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public final class StickerInitTask implements ResponseCallback {
    public final float offsetX;
    public final float offsetY;
    public final PlannerJson planner;
    public final Integer colorIndex;
    public final ArrayList svgColorList;
    public final boolean flipped;
    public final float rotation;
    public final float scale;
    public final double alpha;
    public final StickerEditFragment owner;

    public StickerInitTask(StickerEditFragment owner, float offsetX, float offsetY, PlannerJson planner, Integer colorIndex, ArrayList svgColorList, boolean flipped, float rotation, float scale, double alpha) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.planner = planner;
        this.colorIndex = colorIndex;
        this.svgColorList = svgColorList;
        this.flipped = flipped;
        this.rotation = rotation;
        this.scale = scale;
        this.alpha = alpha;
        this.owner = owner;
    }

    @Override
    public final void onFailed() {
        // If dataModel is null, the failure is dropped without any notice.
        StickerEventBridge bridge = this.owner.dataModel;
        if (bridge != null) {
            bridge.onEditingFinished();
        }

    }

    @Override
    public final void onDone(GifDrawableType svg, String source, float ratio, String extra, IndexHolder config) {
        PlannerJson planner = this.planner;

        try {
            // The offsets passed to the constructor become the render width and height, and the
            // same values are also passed to the posted task.
            svg.setWidth(this.offsetX);
            svg.setHeight(this.offsetY);
            svg.setAspectRatio(AspectRatioMode.NONE);
            ArrayList svgColors = planner.getSvgColors();
            // A null or empty colour list takes the reporting branch. No task is posted and
            // onEditingFinished is not called.
            if (svgColors != null && !planner.getSvgColors().isEmpty()) {
                Picture picture = svg.renderToPicture(planner.getSvgColors());
                PictureDrawable drawable = new PictureDrawable(picture);
                (new Handler(Looper.getMainLooper())).post(new PlannerStickerTask(this, this.colorIndex, this.svgColorList, planner, this.flipped, config, svg, source, extra, ratio, this.offsetX, this.offsetY, this.rotation, this.scale, this.alpha, drawable));
            } else {
                // No colours to render: report the planner state instead
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                // The keys record which device and function failed, and the planner's full JSON,
                // so the empty list can be looked into.
                CustomKeysAndValues values = new CustomKeysAndValues.Builder().putString("DEVICE_ID", DeviceStore.getInstance().getDeviceId()).putString("FUNCTION", "initSticker").putString("PLANNER_JSON", JsonUtils.toJson(planner)).build();
                crashlytics.recordException(new Exception("onDone : color list EMPTY -> "), values);
            }

        } catch (Throwable error) {
            // Any throwable from sizing, rendering or building the report is printed and recorded.
            // Nothing is rethrown, and the fragment is not notified.
            error.printStackTrace();
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            CustomKeysAndValues values = AppUtils.withDeviceAndFunction(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION", "initSticker").putString("PLANNER_JSON", JsonUtils.toJson(planner)).build();
            crashlytics.recordException(error, values);
        }
    }
}
