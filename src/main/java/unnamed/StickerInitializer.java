/*
 * Places one SVG sticker on a PageFragment once its resource loads. The resource is sized to the
 * given width and height minus one, rendered with the sticker's color list into a picture, and
 * wrapped in a WashiSticker. The host's stickerId is set from the given id, or from a random one,
 * and written to the sticker's entry in the page JSON. The drawable is then added to the host's
 * sticker view at once if the view is laid out; otherwise it is posted for later with position,
 * canvas size and rotation. Missing colors or opacity, and any throwable, are reported to
 * Crashlytics.
 */
package unnamed;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public final class StickerInitializer extends StickerAction {
    public final float width;
    public final float height;
    public final SvgSticker sticker;
    /**
     * Null means a fresh id is made from a random UUID's hash.
     */
    public final Integer stickerId;
    /**
     * The sticker's index in this list picks the matching entry in pageJson.getSvgStickerJson().
     */
    public final ArrayList<SvgSticker> stickers;
    public final float startX;
    public final float startY;
    public final double angle;
    public final PageFragment host;

    public StickerInitializer(PageFragment host, float width, float height, SvgSticker sticker, Integer stickerId, ArrayList<SvgSticker> stickers, float startX, float startY, double angle) {
        this.width = width;
        this.height = height;
        this.sticker = sticker;
        this.stickerId = stickerId;
        this.stickers = stickers;
        this.startX = startX;
        this.startY = startY;
        this.angle = angle;
        this.host = host;
    }

    @Override
    public final void onResourceReady(Object resource, Transition<? super Object> transition) {
        // The page's load countdown hears this SVG after its placing below (countStickerLoaded posts twice).
        host.countStickerLoaded();
        GifDrawableType svg = (GifDrawableType) resource;
        float stickerHeight = height;
        float stickerWidth = width;
        SvgSticker svgSticker = sticker;
        try {
            // One unit is taken off each dimension of the document. The WashiSticker below still
            // gets the full width and height, truncated to int.
            svg.setDocumentWidth(stickerWidth - 1.0f);
            svg.setDocumentHeight(stickerHeight - 1.0f);
            svg.setColorFilter(PreserveAspectRatio.NONE);
            // A null or empty color list, or a null opacity, reports a non-fatal exception with
            // the device id, function name and sticker JSON. It then returns without adding
            // anything. The load count above has already run.
            if (svgSticker.getSvgColors() == null || svgSticker.getSvgColors().isEmpty() || svgSticker.getOpacity() == null) {
                CustomKeysAndValues.Builder params = new CustomKeysAndValues.Builder();
                params.putString("DEVICE_ID", AppContext.getInstance().getDeviceId());
                params.putString("FUNCTION", "initSticker");
                params.putString("SVG_JSON", FontUtils.toJsonSafe(svgSticker));
                Exception exception = new Exception("svg color list not found");
                FirebaseCrashlytics.getInstance().recordException(exception, params.build());
                return;
            }
            Picture hasHolePicture = svg.renderPicture(svgSticker.getSvgColors());
            PictureDrawable hasHolePictureDraw = new PictureDrawable(hasHolePicture);
            WashiSticker stickerDrawable = new WashiSticker(hasHolePictureDraw, (int) stickerWidth, (int) stickerHeight);
            // A sticker that is not re-edited also copies visibility, lock and type, and goes
            // through addSticker with placement mode 1. A re-edited one skips those three and uses
            // addReEditedSticker with mode 4.
            if (!svgSticker.getReEdited()) {
                Integer id = stickerId;
                PageFragment pageFragment = host;
                if (id != null) {
                    pageFragment.stickerId = id.intValue();
                } else {
                    // A random id can be any int, including a negative one.
                    pageFragment.stickerId = UUID.randomUUID().hashCode();
                }
                // stickerId is a shared field on the host and is read back right after into newId.
                // If the sticker is not in the list, indexOf gives -1, get throws, and the catch
                // below reports it.
                pageFragment.pageJson.getSvgStickerJson().get(stickers.indexOf(svgSticker)).setId(pageFragment.stickerId);
                stickerDrawable.setSVG(svg);
                stickerDrawable.setSVGColorList(svgSticker.getSvgColors());
                stickerDrawable.setUrl(svgSticker.getStickerImage());
                stickerDrawable.setUploadedImg(svgSticker.getUploadedImg());
                stickerDrawable.setAlpha(svgSticker.getOpacity());
                stickerDrawable.setIndex(svgSticker.getStickerIndex());
                stickerDrawable.setStickerVisible(svgSticker.getStickerVisible());
                stickerDrawable.setStickerLock(svgSticker.getStickerLock());
                stickerDrawable.setStickerType(svgSticker.getStickerType());
                PW_StickerView stickerView = pageFragment.stickerView;
                int newId = pageFragment.stickerId;
                float x = startX;
                float y = startY;
                float scaleX = pageFragment.canvasWidth;
                float scaleY = pageFragment.canvasHeight;
                double rotation = angle;
                // The canvas size is copied to the view before any add, so both the immediate
                // path and the deferred path see the current size.
                stickerView.viewWidth = scaleX;
                stickerView.viewHeight = scaleY;
                if (stickerView.isLaidOut()) {
                    // The immediate path passes no position, canvas size or rotation. Only the
                    // posted runnable receives x, y, the canvas size and the angle.
                    stickerView.addSticker(stickerDrawable, svgSticker, newId);
                    return;
                } else {
                    // Before layout, the placement is deferred by posting it to the view's queue.
                    stickerView.post(new StickerPlacementRunnable(stickerView, stickerDrawable, svgSticker, newId, x, y, scaleX, scaleY, rotation, 1));
                    return;
                }
            }
            Integer id = stickerId;
            PageFragment pageFragment = host;
            if (id != null) {
                pageFragment.stickerId = id.intValue();
            } else {
                pageFragment.stickerId = UUID.randomUUID().hashCode();
            }
            pageFragment.pageJson.getSvgStickerJson().get(stickers.indexOf(svgSticker)).setId(pageFragment.stickerId);
            stickerDrawable.setSVG(svg);
            stickerDrawable.setUrl(svgSticker.getStickerImage());
            stickerDrawable.setUploadedImg(svgSticker.getUploadedImg());
            stickerDrawable.setAlpha(svgSticker.getOpacity());
            stickerDrawable.setIndex(svgSticker.getStickerIndex());
            stickerDrawable.setSVGColorList(svgSticker.getSvgColors());
            PW_StickerView stickerView = pageFragment.stickerView;
            int newId = pageFragment.stickerId;
            float x = startX;
            float y = startY;
            float scaleX = pageFragment.canvasWidth;
            float scaleY = pageFragment.canvasHeight;
            double rotation = angle;
            stickerView.viewWidth = scaleX;
            stickerView.viewHeight = scaleY;
            if (stickerView.isLaidOut()) {
                stickerView.addReEditedSticker(stickerDrawable, svgSticker, newId);
            } else {
                stickerView.post(new StickerPlacementRunnable(stickerView, stickerDrawable, svgSticker, newId, x, y, scaleX, scaleY, rotation, 4));
            }
        } catch (Throwable throwable) {
            // Any throwable from the steps above is printed and reported with the same three keys
            // as the missing-color case.
            throwable.printStackTrace();
            CustomKeysAndValues.Builder params = new CustomKeysAndValues.Builder();
            params.putString("DEVICE_ID", AppContext.getInstance().getDeviceId());
            params.putString("FUNCTION", "initSticker");
            params.putString("SVG_JSON", FontUtils.toJsonSafe(svgSticker));
            FirebaseCrashlytics.getInstance().recordException(throwable, params.build());
        }
    }
}
