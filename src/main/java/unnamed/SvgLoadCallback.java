package unnamed;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Turns a loaded SVG into a WashiSticker and hands it to the editor's sticker view, either right
 * away or once the view has been laid out.
 */
public final class SvgLoadCallback extends StickerAction {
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

    /*
     * The designer content screen's role (PW_MCMContentActivity.onItemClick): once the clicked
     * card's SVG has loaded, the one-page design around it is saved and opened in the editor
     * (SaveDesignTask). The sticker roles above keep their own fields.
     */
    public com.ui.activity.PW_MCMContentActivity contentActivity;
    public String svgUrl;

    public SvgLoadCallback(com.ui.activity.PW_MCMContentActivity activity, String svgUrl, float width, float height) {
        this.width = width;
        this.height = height;
        this.sticker = null;
        this.stickerId = null;
        this.stickers = null;
        this.pivotX = 0f;
        this.pivotY = 0f;
        this.angle = 0.0;
        this.editor = null;
        this.contentActivity = activity;
        this.svgUrl = svgUrl;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition<? super Object> transition) {
        if (contentActivity != null) {
            if (AppUtils2.isContextAlive(contentActivity)) {
                new SaveDesignTask(contentActivity, svgUrl, width, height).run();
            }
            return;
        }
        if (pastePage != null) {
            pastePage.placeSvgSticker(resource, pastedSticker, java.util.UUID.randomUUID().hashCode());
            return;
        }
        accept(resource, null);
    }


    /** The page a copied SVG sticker is pasted into (the page's paste); null for the other uses. */
    public PageFragment pastePage;
    /** The copied SVG sticker's record, whose size, place and angle the pasted copy keeps. */
    public SvgSticker pastedSticker;

    /** A copied SVG sticker pasted into a page: placed from its record with a new id once loaded. */
    public SvgLoadCallback(PageFragment page, float width, float height, SvgSticker sticker, float left, float top, double angle) {
        this((StickerEditFragment) null, width, height, (SvgStickerJson) null, null, null, left, top, angle);
        this.pastePage = page;
        this.pastedSticker = sticker;
    }
}
