package unnamed;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;
import java.util.UUID;

/**
 * SvgLoadCallback's role for StickerEditFragment (the other editor version; only it and
 * StickerActionCallbackEdit build it this way): its field, constructor and accept, moved here
 * unchanged. The running page's paste and the designer content screen keep theirs in the
 * callback. They sit in a nested class of the callback's name so they still parse. This file
 * stays on left-out.txt.
 */
final class SvgLoadCallbackOtherVersion {
    static final class SvgLoadCallback {
    public final float width;
    public final float height;
    public final SvgStickerJson sticker;
    public final Integer stickerId;
    public final ArrayList stickers;
    public final float pivotX;
    public final float pivotY;
    public final double angle;
    public final StickerEditFragment editor;

    public SvgLoadCallback(StickerEditFragment editor, float width, float height, SvgStickerJson sticker, Integer stickerId, ArrayList stickers, float pivotX, float pivotY, double angle) {
        this.width = width;
        this.height = height;
        this.sticker = sticker;
        this.stickerId = stickerId;
        this.stickers = stickers;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.angle = angle;
        this.editor = editor;
    }
    @Override
    public final void accept(Object target, Emitter emitter) {
        GifDrawableType svg = (GifDrawableType) target;
        float height = this.height;
        float width = this.width;
        SvgStickerJson sticker = this.sticker;
        try {
            // The document size is one unit smaller than the sticker bounds. For example, 200 x
            // 100 gives 199 x 99.
            svg.setDocumentWidth(width - 1);
            svg.setDocumentHeight(height - 1);
            svg.setColorFilter(PreserveAspectRatio.NONE);
            // A missing or empty colour list, or a null opacity, is reported with the sticker JSON
            // and no sticker is added. renderPicture and setAlpha below need both values.
            if (sticker.getSvgColors() == null || sticker.getSvgColors().isEmpty() || sticker.getOpacity() == null) {
                FirebaseCrashlytics.getInstance().recordException(new Exception("svg color list not found"), new CustomKeysAndValues.Builder().putString("DEVICE_ID", DeviceInfo.getInstance().getDeviceId()).putString("FUNCTION", "initSticker").putString("SVG_JSON", JsonUtils.toJsonOrString(sticker)).build());
                return;
            }
            Picture picture = svg.renderPicture(sticker.getSvgColors());
            PictureDrawable pictureDrawable = new PictureDrawable(picture);

            final WashiSticker mDrawableSticker;
            // The bounds are truncated to int. For example, 120.9 becomes 120.
            mDrawableSticker = new WashiSticker(pictureDrawable, (int) width, (int) height);

            final boolean reEdited = sticker.getReEdited();
            ArrayList stickers = this.stickers;
            Integer stickerId = this.stickerId;
            StickerEditFragment editor = this.editor;
            // Both branches assign an id and restore the sticker. The re-edited branch restores
            // with its saved index and leaves visibility, lock and type unset. The other branch
            // copies those three from the JSON.
            if(reEdited){
                // A given id is reused. Otherwise the id is the hash of a random UUID.
                if (stickerId != null) {
                    editor.lastStickerId = stickerId;
                } else {
                    editor.lastStickerId = UUID.randomUUID().hashCode();
                }
                // The id is written back to the page's JSON entry at this sticker's position in
                // stickers. If indexOf returns -1, get throws, and the catch below reports it.
                editor.currentPage3.getSvgStickerJson().get(stickers.indexOf(sticker)).setId(editor.lastStickerId);

                mDrawableSticker.setSVG(svg);
                mDrawableSticker.setUrl(sticker.getStickerImage());


                mDrawableSticker.setUploadedImg(sticker.getUploadedImg());
                mDrawableSticker.setAlpha(sticker.getOpacity());
                mDrawableSticker.setIndex(sticker.getStickerIndex());
                mDrawableSticker.setSVGColorList(sticker.getSvgColors());
                PW_StickerView stickerView = editor.stickerView;
                int id = editor.lastStickerId;
                float pivotX = this.pivotX;
                float pivotY = this.pivotY;
                float canvasWidth = editor.canvasWidth;
                float canvasHeight = editor.canvasHeight;
                double angle = this.angle;
                // The view takes the canvas size before any restore, so placement uses canvas
                // dimensions.
                stickerView.viewWidth = canvasWidth;
                stickerView.viewHeight = canvasHeight;
                // Before layout, the restore is posted to run later. The final argument is 4 here
                // and 1 in the other branch.
                if (!stickerView.isLaidOut()) {
                    stickerView.post(new StickerRestoreTask(stickerView, mDrawableSticker, sticker, id, pivotX, pivotY, canvasWidth, canvasHeight, angle, 4));
                    return;
                }
                stickerView.restoreDrawableStickerWithIndex(mDrawableSticker, sticker, id);
            }else{
                if (stickerId != null) {
                    editor.lastStickerId = stickerId;
                } else {
                    editor.lastStickerId = UUID.randomUUID().hashCode();
                }
                editor.currentPage3.getSvgStickerJson().get(stickers.indexOf(sticker)).setId(editor.lastStickerId);

                mDrawableSticker.setSVG(svg);
                mDrawableSticker.setSVGColorList(sticker.getSvgColors());
                mDrawableSticker.setUrl(sticker.getStickerImage());
                mDrawableSticker.setUploadedImg(sticker.getUploadedImg());

                mDrawableSticker.setAlpha(sticker.getOpacity());
                mDrawableSticker.setIndex(sticker.getStickerIndex());
                mDrawableSticker.setStickerVisible(sticker.getStickerVisible());
                mDrawableSticker.setStickerLock(sticker.getStickerLock());
                mDrawableSticker.setStickerType(sticker.getStickerType());

                PW_StickerView stickerView = editor.stickerView;
                int id = editor.lastStickerId;
                float pivotX = this.pivotX;
                float pivotY = this.pivotY;
                float canvasWidth = editor.canvasWidth;
                float canvasHeight = editor.canvasHeight;
                double angle = this.angle;
                stickerView.viewWidth = canvasWidth;
                stickerView.viewHeight = canvasHeight;
                if (!stickerView.isLaidOut()) {
                    stickerView.post(new StickerRestoreTask(stickerView, mDrawableSticker, sticker, id, pivotX, pivotY, canvasWidth, canvasHeight, angle, 1));
                    return;
                }
                stickerView.restoreDrawableSticker(mDrawableSticker, sticker, id);

            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e, AppUtils.putSessionKeys(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION", "initSticker").putString("SVG_JSON", JsonUtils.toJsonOrString(sticker)).build());
            return;
        }
    }
    }
}
