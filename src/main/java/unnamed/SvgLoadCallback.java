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
 * away or once the view has been laid out. The other editor version's role (StickerEditFragment's
 * field, constructor and accept) is in SvgLoadCallbackOtherVersion.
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
        this.width = width;
        this.height = height;
        this.sticker = null;
        this.stickerId = null;
        this.stickers = null;
        this.pivotX = left;
        this.pivotY = top;
        this.angle = angle;
        this.pastePage = page;
        this.pastedSticker = sticker;
    }
}
