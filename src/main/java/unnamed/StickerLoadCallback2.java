/*
 * Glide listener for one page sticker image. Both outcomes call the owner's countStickerLoaded. A
 * ready image is wrapped in a WashiSticker of the requested size and given an id, either the
 * supplied one or a random one. That id is written back to the matching entry in the page data,
 * the sticker's JSON properties are copied onto the wrapper, and the wrapper is added to the
 * page's sticker view at the stored position and rotation. Mode 0 differs from the others only by
 * skipping the update when the page's sticker list is null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public final class StickerLoadCallback2 implements ImageRequestListener {
    public final int mod;
    public final float width;
    public final float height;
    public final Integer stickerId;
    public final ArrayList stickerList;
    public final StickerJson sticker;
    public final float x;
    public final float y;
    public final double rotation;
    public final PageFragment owner;

    public StickerLoadCallback2(PageFragment owner, float width, float height, Integer stickerId, ArrayList stickerList, StickerJson sticker, float x, float y, double rotation, int mod) {
        this.mod = mod;
        this.width = width;
        this.height = height;
        this.stickerId = stickerId;
        this.stickerList = stickerList;
        this.sticker = sticker;
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.owner = owner;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException request, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // A page image that fails to load still counts down the page's load (countStickerLoaded).
        owner.countStickerLoaded();
        // Returning false in every mode lets Glide pass the failure on to its target as usual.
        switch (mod) {
            default:
                return false;
            case 0:
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object drawable, Object model, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // The page's load countdown hears this image after its placing below (countStickerLoaded posts twice).
        owner.countStickerLoaded();
        switch (mod) {
            default: {
                Drawable drawable2 = (Drawable) drawable;
                StickerJson stickerJson = this.sticker;
                Throwable th;
                try {
                    // Everything from wrapping the drawable to adding it to the view sits in one
                    // try, so any failure is reported below rather than thrown into Glide.
                    WashiSticker washiTapeSticker = new WashiSticker(drawable2, this.width, this.height);
                    Integer num = this.stickerId;
                    PageFragment pb2Fragment = this.owner;
                    // The id is stored on the owner fragment's stickerId field, which each load
                    // overwrites.
                    if (num != null) {
                        pb2Fragment.stickerId = num;
                    } else {
                        pb2Fragment.stickerId = UUID.randomUUID().hashCode();
                    }
                    // Assumes stickerList and the page's sticker list are index-aligned: the page
                    // entry at this sticker's index in stickerList receives the id.
                    pb2Fragment.currentData.getStickerJson().get(this.stickerList.indexOf(stickerJson)).setId(pb2Fragment.stickerId);
                    washiTapeSticker.setUrl(stickerJson.getStickerImage());
                    washiTapeSticker.setUploadedImg(stickerJson.getUploadedImg());
                    washiTapeSticker.setAlpha(stickerJson.getOpacity());
                    washiTapeSticker.setIsFree(stickerJson.getIsFree());
                    washiTapeSticker.setIndex(stickerJson.getStickerIndex());
                    washiTapeSticker.setStickerVisible(stickerJson.getStickerVisible());
                    washiTapeSticker.setStickerLock(stickerJson.getStickerLock());
                    washiTapeSticker.setDrawingSticker(stickerJson.isDrawingSticker());
                    pb2Fragment.stickerView.addSticker(washiTapeSticker, stickerJson, pb2Fragment.stickerId, this.x, this.y, pb2Fragment.canvasWidth, pb2Fragment.canvasHeight, PageFragment.canvasDensity, this.rotation, false);
                    // Returning false lets Glide still deliver the resource to its target.
                    return false;
                } catch (Throwable th2) {
                    th = th2;
                }
                // The failure is printed, then recorded together with the device id, the function
                // name "initSticker" and the sticker's JSON; the method still returns false.
                th.printStackTrace();
                CrashlyticsLogger singleton = CrashlyticsLogger.getInstance();
                HashMap hashMap = new HashMap();
                hashMap.put("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
                hashMap.put("FUNCTION", "initSticker");
                hashMap.put("STICKER_JSON", FontUtils.toJsonSafe(stickerJson));
                singleton.core.recordException(th, hashMap);
                return false;
            }

            case 0: {
                Drawable drawable3 = (Drawable) drawable;
                StickerJson stickerJson2 = this.sticker;
                Throwable th3;
                try {
                    WashiSticker washiTapeSticker2 = new WashiSticker(drawable3, this.width, this.height);
                    Integer num2 = this.stickerId;
                    PageFragment pb2Fragment2 = this.owner;
                    if (num2 != null) {
                        pb2Fragment2.stickerId = num2;
                    } else {
                        pb2Fragment2.stickerId = UUID.randomUUID().hashCode();
                    }
                    // With no sticker list on the page data, nothing is assigned or added, but the
                    // id has already been set on the owner.
                    if (pb2Fragment2.currentData.getStickerJson() != null) {
                        pb2Fragment2.currentData.getStickerJson().get(this.stickerList.indexOf(stickerJson2)).setId(pb2Fragment2.stickerId);
                        washiTapeSticker2.setUrl(stickerJson2.getStickerImage());
                        washiTapeSticker2.setUploadedImg(stickerJson2.getUploadedImg());
                        washiTapeSticker2.setAlpha(stickerJson2.getOpacity());
                        washiTapeSticker2.setIsFree(stickerJson2.getIsFree());
                        washiTapeSticker2.setIndex(stickerJson2.getStickerIndex());
                        washiTapeSticker2.setStickerVisible(stickerJson2.getStickerVisible());
                        washiTapeSticker2.setStickerLock(stickerJson2.getStickerLock());
                        washiTapeSticker2.setDrawingSticker(stickerJson2.isDrawingSticker());
                        pb2Fragment2.stickerView.addSticker(washiTapeSticker2, stickerJson2, pb2Fragment2.stickerId, this.x, this.y, pb2Fragment2.canvasWidth, pb2Fragment2.canvasHeight, PageFragment.canvasDensity, this.rotation, false);
                    }
                    return false;
                } catch (Throwable th4) {
                    th3 = th4;
                }
                th3.printStackTrace();
                CrashlyticsLogger singleton2 = CrashlyticsLogger.getInstance();
                HashMap hashMap2 = new HashMap();
                hashMap2.put("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
                hashMap2.put("FUNCTION", "initSticker");
                hashMap2.put("STICKER_JSON", FontUtils.toJsonSafe(stickerJson2));
                singleton2.core.recordException(th3, hashMap2);
                return false;
            }
        }
    }
}
