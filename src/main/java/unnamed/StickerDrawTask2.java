/*
 * Receives a loaded resource from Glide and turns it into a WashiSticker on the controller's
 * sticker view. The constructor keeps the target size, the sticker's saved JSON, its list position
 * and the owning StickerEditFragment. onResourceReady sizes the resource and renders it with the
 * JSON's colours into a Picture. It then either adds a new sticker or replaces the one at that
 * position, depending on whether the JSON marks it re-edited. Any exception on the way is caught
 * and printed.
 */
package unnamed;

import com.bumptech.glide.request.transition.Transition;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StickerDrawTask2 extends StickerAction {

    public final float width;
    public final float height;
    public final SvgStickerJson sticker;
    public final int position;
    public final StickerEditFragment controller;

    public StickerDrawTask2(@NotNull StickerEditFragment controller, float width, float height, @Nullable SvgStickerJson sticker, int pos, float left, float top, double rotation) {
        super();
        this.width = width;
        this.height = height;
        this.sticker = sticker;
        this.position = pos;
        this.controller = controller;
    }

    @Override
    public final void onResourceReady(@NotNull Object gifDrawable, @Nullable Transition<? super Object> transition) {
        GifDrawableType gifDrawableType = (GifDrawableType) gifDrawable;
        float height = this.height;
        float width = this.width;
        SvgStickerJson sticker = this.sticker;
        try {
            // The document size is one unit under the target on each side: a 200 by 100 target
            // gives 199 by 99.
            gifDrawableType.setDocumentWidth(width - 1);
            gifDrawableType.setDocumentHeight(height - 1);
            gifDrawableType.setColorFilter(PreserveAspectRatio.NONE);

            // Without a non-empty colour list and an opacity the callback draws nothing and leaves
            // the sticker view unchanged.
            if (sticker.getSvgColors() != null && !sticker.getSvgColors().isEmpty() && sticker.getOpacity() != null) {
                Picture  f = gifDrawableType.renderPicture(sticker.getSvgColors());

                PictureDrawable pictureDrawable = new PictureDrawable(f);

                WashiSticker newSticker = new WashiSticker(pictureDrawable, (int) width, (int) height);

                // A fresh sticker also takes visibility, lock and type from the JSON and is added
                // at position; a re-edited one takes the uploaded image instead and replaces the
                // sticker at position.
                if (!sticker.getReEdited()) {
                    newSticker.setSVG(gifDrawableType);

                    newSticker.setSVGColorList(sticker.getSvgColors());

                    newSticker.setUrl(sticker.getStickerImage());
                    newSticker.setAlpha(sticker.getOpacity());
                    newSticker.setIndex(sticker.getStickerIndex());
                    newSticker.setStickerVisible(sticker.getStickerVisible());
                    newSticker.setStickerLock(sticker.getStickerLock());
                    newSticker.setStickerType(sticker.getStickerType());
                    this.controller.stickerView.addSvgSticker(newSticker, sticker, this.position);
                } else {
                    newSticker.setSVG(gifDrawableType);

                    newSticker.setUrl(sticker.getStickerImage());
                    newSticker.setUploadedImg(sticker.getUploadedImg());
                    newSticker.setAlpha(sticker.getOpacity());
                    newSticker.setIndex(sticker.getStickerIndex());
                    newSticker.setSVGColorList(sticker.getSvgColors());
                    this.controller.stickerView.replaceSvgSticker(newSticker, sticker, this.position);

                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
