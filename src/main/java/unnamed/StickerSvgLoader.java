/*
 * Receives an SVG resource when an image load completes and sizes it to the sticker bitmap
 * dimensions captured at construction. It renders the SVG with the item's saved colors into a
 * WashiSticker and adds that sticker to the fragment's sticker view. New stickers and re-edited
 * stickers use different add methods and copy different item properties. In both cases the
 * sticker's resizeable view then goes, with the stored callback, to
 * StickerEditFragment.addStickerWithCallback. Errors inside the sizing, rendering and adding steps
 * are caught and printed rather than thrown.
 */
package unnamed;

import com.bumptech.glide.request.transition.Transition;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class StickerSvgLoader extends StickerAction {
    public final float $stickerBitmapHeight;
    public final float $stickerBitmapWidth;
    public final SvgStickerJson $stickerItem;
    public final int $stickerViewIndex;
    public final ArrayList<View> $stickerViews;
    public final CallbackDispatcher2 $then;
    public final StickerEditFragment this$0;

    public StickerSvgLoader(StickerEditFragment fragment, float stickerBitmapWidth, float stickerBitmapHeight, SvgStickerJson stickerItem, int stickerViewIndex, float viewWidthF, float viewHeightF, double ratio, ArrayList<View> stickerViews, CallbackDispatcher2 thenCallback) {
        this.$stickerBitmapWidth = stickerBitmapWidth;
        this.$stickerBitmapHeight = stickerBitmapHeight;
        this.$stickerItem = stickerItem;
        this.$stickerViewIndex = stickerViewIndex;
        this.$stickerViews = stickerViews;
        this.$then = thenCallback;
        this.this$0 = fragment;
    }

    @Override
    public final void onResourceReady(Object obj, Transition<? super Object> transition) {
        // The cast sits before the try block, so a resource of another type throws
        // ClassCastException to the caller instead of being printed.
        GifDrawableType svg = (GifDrawableType) obj;

        // The bitmap size acts as the view size. For example, 200.5 by 100 gives an SVG document
        // of 199.5 by 99 and, after int truncation, a WashiSticker of 200 by 100.
        float viewWidthF = $stickerBitmapWidth;
        float viewHeightF = $stickerBitmapHeight;

            SvgStickerJson stickerItem = $stickerItem;
            int stickerViewIndex = $stickerViewIndex;
            ArrayList<View> stickerViews = $stickerViews;
            CallbackDispatcher2 thenCb = $then;
            StickerEditFragment editor = this$0;
        try {
            // One pixel smaller than the view on each side. PreserveAspectRatio.NONE then stretches
            // the SVG to exactly that box.
            svg.setDocumentWidth(viewWidthF - 1.0f);
            svg.setDocumentHeight(viewHeightF - 1.0f);
            svg.setColorFilter(PreserveAspectRatio.NONE);
            // A sticker is built only when the item has a non-empty color list and a non-null
            // opacity. Otherwise the method returns without adding anything or touching the
            // callback.
            if (stickerItem.getSvgColors() != null && !stickerItem.getSvgColors().isEmpty() && stickerItem.getOpacity() != null) {

                    List<SvgColor> colors = stickerItem.getSvgColors();
                    // The picture is drawn with the item's color list, so the sticker shows the
                    // saved recoloring rather than the SVG's own fills.
                    Picture pictureColor = svg.renderPicture(colors);
                    Drawable drawableColor = new PictureDrawable(pictureColor);
                    WashiSticker stickerColor = new WashiSticker(drawableColor, (int) viewWidthF, (int) viewHeightF);

                    // A new sticker also copies visibility, lock state and sticker type and goes
                    // through addSticker. A re-edited one copies the uploaded image instead and
                    // goes through addReEditedSticker.
                    if (!stickerItem.getReEdited()) {
                        stickerColor.setSVG(svg);
                        stickerColor.setSVGColorList(stickerItem.getSvgColors());
                        stickerColor.setUrl(stickerItem.getStickerImage());
                        stickerColor.setAlpha(stickerItem.getOpacity());
                        stickerColor.setIndex(stickerItem.getStickerIndex());
                        stickerColor.setStickerVisible(stickerItem.getStickerVisible());
                        stickerColor.setStickerLock(stickerItem.getStickerLock());
                        stickerColor.setStickerType(stickerItem.getStickerType());
                        editor.stickerView.addSticker(stickerColor, stickerItem, stickerViewIndex);
                        // This runs after the sticker is added to the sticker view, so the
                        // resizeable view passed along belongs to a sticker already placed.
                        StickerEditFragment.addStickerWithCallback(stickerViews, stickerColor.getResizeableView(), thenCb);
                    } else {
                        stickerColor.setSVG(svg);
                        stickerColor.setUrl(stickerItem.getStickerImage());
                        stickerColor.setUploadedImg(stickerItem.getUploadedImg());
                        stickerColor.setAlpha(stickerItem.getOpacity());
                        stickerColor.setIndex(stickerItem.getStickerIndex());
                        stickerColor.setSVGColorList(stickerItem.getSvgColors());
                        editor.stickerView.addReEditedSticker(stickerColor, stickerItem, stickerViewIndex);
                        StickerEditFragment.addStickerWithCallback(stickerViews, stickerColor.getResizeableView(), thenCb);
                    }
                    return;
            }
            return;
        } catch (Throwable throwable) {
            // The method returns normally after printing, so a failure partway through may leave
            // the sticker unadded with no error reaching the caller.
            throwable.printStackTrace();
        }
    }
}
