/*
 * Turns a loaded Glide resource into a sticker on a PW_StickerView. Kind 0 expects a Drawable with
 * SvgStickerJson data and builds an ImageSticker. Every other kind expects a GifDrawableType with
 * Sticker2 data and renders it into a WashiSticker. Both paths give the sticker a fresh random id,
 * also stored in the fragment's lastStickerId, and add it at once if the view has been laid out,
 * or post the add otherwise. Load failures and caught exceptions are swallowed, and the method
 * returns false.
 */
package unnamed;

import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;
import java.util.UUID;

public final class StickerImageLoader implements ActionHandler2 {
    public final int kind;
    public final String url;
    public final Object data;
    public final PW_StickerView stickerView;
    public final StickerEditFragment model;
    public StickerImageLoader(StickerEditFragment stickerEditFragment, String url, Object data, PW_StickerView stickerView, int kind) {
        this.kind = kind;
        this.url = url;
        this.data = data;
        this.stickerView = stickerView;
        this.model = stickerEditFragment;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object requestModel, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                Drawable drawable = (Drawable) resource;

                StickerEditFragment stickerEditFragment = this.model;
                String stickerUrl = this.url;

                try {
                    ImageSticker imageSticker = new ImageSticker(drawable);
                    // Each loaded image takes a new random id and overwrites the fragment's
                    // lastStickerId, so that field names the sticker added here.
                    stickerEditFragment.lastStickerId = UUID.randomUUID().hashCode();

                    imageSticker.setUrl(stickerUrl);
                    imageSticker.setAlpha(100);

                    imageSticker.setIsFree(AppConstants.defaultFree);
                    SvgStickerJson svgStickerJson = (SvgStickerJson) this.data;
                    imageSticker.setIndex(svgStickerJson.getStickerIndex());

                    PW_StickerView targetView = this.stickerView;
                    int stickerId = stickerEditFragment.lastStickerId;
                    float canvasWidth = stickerEditFragment.canvasWidth;
                    float canvasHeight = stickerEditFragment.canvasHeight;
                    // Until the view has been laid out, the add is posted to its queue instead.
                    // The posted task also receives canvasHeight, which the direct call does not
                    // take.
                    if (targetView.isLaidOut()) {
                        targetView.addImageSticker(imageSticker, stickerId, canvasWidth, svgStickerJson);
                    } else {
                        targetView.post(new StickerAddRunnable(
                                targetView, imageSticker, stickerId, canvasWidth, canvasHeight, svgStickerJson)
                        );
                    }

                    return false;

                } catch (Exception ex) {
                    // Any failure in the block, such as data that isn't an SvgStickerJson, is
                    // printed and the load still returns false.
                    ex.printStackTrace();
                }

                return false;
            default:
                GifDrawableType svg = (GifDrawableType) resource;
                Sticker2 sticker2 = (Sticker2) this.data;

                StickerEditFragment fragment = this.model;
                String svgUrl = this.url;

                try {

                    ArrayList<SvgColor> svgColorList = new ArrayList<>();

                    WashiSticker washiSticker;

                    // With a viewBox, its size drives both the document size and the sticker size,
                    // and the document is set one unit smaller on each side. For a 200 by 100
                    // viewBox the document becomes 199 by 99, while the WashiSticker is sized 200
                    // by 100.
                    if (svg.getViewBox() != null) {
                        float width = svg.getViewBox().width();
                        float height = svg.getViewBox().height();

                        svg.setDocumentWidth(width - 1f);
                        svg.setDocumentHeight(height - 1f);

                        // The color list is wrapped in a TypeAdapterList for this render and later
                        // stored on the sticker as its color list.
                        Picture picture = svg.renderToPicture(new TypeAdapterList(svgColorList));

                        PictureDrawable pictureDrawable = new PictureDrawable(picture);

                        washiSticker = new WashiSticker(pictureDrawable, width, height);

                    } else {
                        // Without a viewBox, the document's own width and height size the sticker,
                        // and the document is left as is.
                        float documentWidth = svg.getDocumentWidth();
                        float documentHeight = svg.getDocumentHeight();

                        Picture picture = svg.renderToPicture(new TypeAdapterList(svgColorList));

                        PictureDrawable pictureDrawable2 = new PictureDrawable(picture);
                        washiSticker = new WashiSticker(pictureDrawable2, documentWidth, documentHeight);
                    }

                    fragment.lastStickerId = UUID.randomUUID().hashCode();
                    washiSticker.setId(fragment.lastStickerId);

                    washiSticker.setUrl(svgUrl);
                    washiSticker.setAlpha(100);

                    washiSticker.setSVGColorList(svgColorList);
                    washiSticker.setSVG(svg);
                    washiSticker.setStickerType(ViewUtils.STICKER_TYPE_WASHI);
                    washiSticker.setIndex(sticker2.getStickerIndex());

                    PW_StickerView svgTargetView = this.stickerView;
                    int svgStickerId = fragment.lastStickerId;

                    // As in kind 0, when the view isn't laid out yet, the add waits for layout
                    // through a posted StickerOrUploadTask.
                    if (svgTargetView.isLaidOut()) {
                        svgTargetView.addSvgSticker(washiSticker, svgStickerId, sticker2);
                    } else {
                        svgTargetView.post(new StickerOrUploadTask(
                                svgStickerId, 1, svgTargetView, washiSticker, sticker2)
                        );
                    }

                } catch (Throwable throwable) {
                    // Anything thrown while building or adding the washi sticker is printed, and
                    // the method falls through to return false.
                    throwable.printStackTrace();
                }

        }
        return false;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException loadError, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
