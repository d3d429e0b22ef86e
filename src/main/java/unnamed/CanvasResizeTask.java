/*
 * Resizes the editor canvas to a new width and height and rescales the current page's content to
 * match. It works on a StickerEditFragment, writing its canvas size fields and, when the card
 * view's size differs, computing a fit scale that sets the zoom limits, the color picker and
 * border sizes and the sticker view zoom. Then each content list of the page is scaled and
 * centred, the sticker view is cleared and re-rendered, and the history lists are reset around the
 * rescaled page.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.util.ArrayList;

public final class CanvasResizeTask implements Runnable {
    public final float width;
    public final float height;
    public final StickerEditFragment owner;

    public CanvasResizeTask(StickerEditFragment owner, float width, float height) {
        this.width = width;
        this.height = height;
        this.owner = owner;
    }

    @Override
    public final void run()  {
        StickerEditFragment owner3 = this.owner;
        owner3.zoomLayout.setVisibility(View.VISIBLE);
        float w = this.width;
        // Casting truncates, so 800.9 becomes 800; the integer sizes feed the canvas fields and
        // the final render, while the float originals scale the page content.
        int width1 = (int) w;
        float height1 = this.height;
        int height2 = (int) height1;
        owner3.canvasWidth = width1;
        owner3.canvasHeight = height2;
        View view = owner3.cardView;
        // A card view already at exactly the new size only gets the canvasSize record updated,
        // skipping layout and zoom work; with no card view both branches are skipped and only the
        // content is rescaled.
        if (view != null && width1 == view.getWidth() && height2 == owner3.cardView.getHeight()) {
            owner3.canvasSize.setHeight(owner3.canvasHeight);
            owner3.canvasSize.setWidth(owner3.canvasWidth);
        } else if (view != null) {
            if (owner3.stickerView != null) {
                float w2 = owner3.canvasWidth;
                float h = owner3.canvasHeight;
                owner3.stickerView.pageWidth = w2;
                owner3.stickerView.pageHeight = h;
            }

            PW_MyCardViewForEditor cardView = owner3.cardView;
            float ratioW = owner3.canvasWidth;
            float ratioH = owner3.canvasHeight;
            cardView.applyAspectRatio(ratioW / ratioH, ratioW, ratioH);

            owner3.cardView.setRestartActivity(owner3);

            float finalWidth = owner3.canvasWidth;
            float finalHeight = owner3.canvasHeight;

            float cardHeight = owner3.cardView.getHeight();
            float cardWidth = owner3.cardView.getWidth();

            // With no canvas container the scale stays 1 and the card keeps its measured size.
            float c = 1.0f;

            View canvasContainer = owner3.canvasContainer;
            if (canvasContainer != null) {
                float scale = 1.0f;
                // Scale first by the longer canvas side, then, if the scaled card overflows the
                // container by more than 2 pixels, by the overflowing side instead. Example:
                // container 1000 by 500 and canvas 900 by 800 give 1000/900 ≈ 1.11, a card 889
                // high and 389 too tall, so the scale becomes 500/800 = 0.625 and the card 562.5
                // by 500.
                if (finalHeight > finalWidth) {
                    scale = canvasContainer.getHeight() / finalHeight;
                } else {
                    scale = canvasContainer.getWidth() / finalWidth;
                }
                cardHeight = finalHeight * scale;
                cardWidth = finalWidth * scale;

                float diffW = canvasContainer.getWidth() - cardWidth;
                float diffH = canvasContainer.getHeight() - cardHeight;

                if (diffW < -2.0f) {
                    scale = canvasContainer.getWidth() / finalWidth;
                    cardHeight = finalHeight * scale;
                    cardWidth = finalWidth * scale;
                    canvasContainer.getWidth();
                    canvasContainer.getHeight();
                } else if (diffH < -2.0f) {
                    scale = canvasContainer.getHeight() / finalHeight;
                    cardHeight = finalHeight * scale;
                    cardWidth = finalWidth * scale;
                    canvasContainer.getWidth();
                    canvasContainer.getHeight();
                }
                c = scale;
            }

            if (owner3.colorPickerContainer != null) {
                ViewGroup.LayoutParams cpLayoutParams = owner3.colorPickerContainer.getLayoutParams();
                cpLayoutParams.width = Math.round(cardWidth);
                cpLayoutParams.height = Math.round(cardHeight);
                owner3.colorPickerContainer.requestLayout();
            }

            // The zoom range runs from the fit scale c to 5c, since c/0.2 equals 5c; the layout
            // jumps to c with a 1 ms animation around half its right and bottom coordinates.
            float f = c / 0.2f;
            if (owner3.zoomLayout != null) {
                owner3.zoomLayout.setMaxZoom(f);
                owner3.zoomLayout.setMinZoom(c);
                owner3.zoomLayout.setZoomAnimationDuration(1);
                PW_ZoomLayout zl = owner3.zoomLayout;
                float startZoomX = zl.getRight() / 2.0f;
                float startZoomY = zl.getBottom() / 2.0f;
                zl.zoomTo(c, startZoomX, startZoomY);
            }

            // The card is laid out at the full unscaled canvas size; the zoom level c scales it on
            // screen.
            ViewGroup.LayoutParams cardParams = owner3.cardView.getLayoutParams();
            cardParams.width = Math.round(finalWidth);
            cardParams.height = Math.round(finalHeight);
            owner3.cardView.requestLayout();

            owner3.iconBorderView.setLH(owner3.cardView);

            float zlWidth = owner3.zoomLayout.getWidth();
            float zlHeight = owner3.zoomLayout.getHeight();
            // On tablets the border covers the zoom layout divided by c; otherwise it takes the
            // canvas width and the zoom height scaled by canvas width over zoom width, e.g. 1080
            // by 1600 with width 600 gives round(1600 × 600 / 1080) = 889.
            if (AppUtils2.isTablet(owner3.activity12)) {
                ViewGroup.LayoutParams brdLp = owner3.iconBorderView.getLayoutParams();
                brdLp.width = Math.round(zlWidth / c);
                brdLp.height = Math.round(zlHeight / c);
            } else {
                int scaledHeight = Math.round(zlHeight * Math.round(finalWidth) / zlWidth);
                ViewGroup.LayoutParams brdLp = owner3.iconBorderView.getLayoutParams();
                brdLp.width = Math.round(finalWidth);
                brdLp.height = scaledHeight;
            }
            owner3.iconBorderView.requestLayout();

            PW_StickerView sv = owner3.stickerView;
            if (sv != null) {
                sv.setCurrentZoom(c);
            }

            // Follow-up tasks are posted to run on a later turn of the UI loop; the second needs
            // zoom layout and editor callback.
            owner3.cardView.post(new ScheduledRefreshTask(owner3, 8));

            View cv = owner3.cardView;
            if (cv != null && owner3.zoomLayout != null && owner3.editorCallback2 != null) {
                cv.post(new UiTaskRunnable2(owner3, 6));
            }
        }

        float origWidth = owner3.currentPage3.getWidth();
        float origHeight = owner3.currentPage3.getHeight();

        ArrayList cachedItems = owner3.pageList;

        // Content scales by the smaller axis ratio and is centred on the other axis, using the
        // page size read before setWidth and setHeight replace it. Example: a 1000 by 1000 page
        // resized to 800 by 600 gives minScale 0.6, offsetX 100 and offsetY 0, so an item at left
        // 200 moves to 220.
        float minScale = Math.min(w / origWidth, height1 / origHeight);

        float offsetX = (w - (origWidth * minScale)) / 2.0f;
        float offsetY = (height1 - (origHeight * minScale)) / 2.0f;

        owner3.currentPage3.setWidth(w);
        owner3.currentPage3.setHeight(height1);

        PageDesign currentDesign = owner3.currentPage3;

        if (currentDesign != null) {
            if (currentDesign.getPlannerJson() != null && !currentDesign.getPlannerJson().isEmpty()) {
                for (PlannerJson p : currentDesign.getPlannerJson()) {
                    p.setWidth(p.getWidth() * minScale);
                    p.setHeight(p.getHeight() * minScale);

                    float newLeft = (p.getLeft() * minScale) + offsetX;
                    float newTop = (p.getTop() * minScale) + offsetY;

                    p.setLeft(newLeft);
                    p.setTop(newTop);
                    p.setSize(p.getSize() * minScale);
                }
            }

            if (currentDesign.getTextJson() != null && !currentDesign.getTextJson().isEmpty()) {
                // Text stickers have no width or height here, so only size and position scale.
                for (TextSticker t : currentDesign.getTextJson()) {
                    t.setSize(t.getSize() * minScale);
                    t.setXPos((t.getXPos() * minScale) + offsetX);
                    t.setYPos((t.getYPos() * minScale) + offsetY);
                }
            }

            if (currentDesign.getStickerJson() != null && !currentDesign.getStickerJson().isEmpty()) {
                for (Sticker2 s : currentDesign.getStickerJson()) {
                    s.setWidth(s.getWidth() * minScale);
                    s.setHeight(s.getHeight() * minScale);
                    s.setXPos((s.getXPos() * minScale) + offsetX);
                    s.setYPos((s.getYPos() * minScale) + offsetY);
                }
            }

            if (currentDesign.getSvgStickerJson() != null && !currentDesign.getSvgStickerJson().isEmpty()) {
                for (SvgStickerJson svgSticker : currentDesign.getSvgStickerJson()) {
                    svgSticker.setWidth(svgSticker.getWidth() * minScale);
                    svgSticker.setHeight(svgSticker.getHeight() * minScale);
                    svgSticker.setxPos_Left((svgSticker.getxPos_Left() * minScale) + offsetX);
                    svgSticker.setyPos_Top((svgSticker.getyPos_Top() * minScale) + offsetY);
                }
            }

            if (currentDesign.getPdfJson() != null && !currentDesign.getPdfJson().isEmpty()) {
                for (PdfJson pdf : currentDesign.getPdfJson()) {
                    pdf.setWidth(pdf.getWidth() * minScale);
                    pdf.setHeight(pdf.getHeight() * minScale);
                    pdf.setX((pdf.getX() * minScale) + offsetX);
                    pdf.setY((pdf.getY() * minScale) + offsetY);
                }
            }
        }

        // The sticker view is emptied and the id counter reset before renderTemplate rebuilds the
        // stickers from the rescaled page.
        owner3.stickerView.resetStickers();
        owner3.stickerView.removeAllViews();
        owner3.alignmentChanged = false;
        owner3.lastStickerId = 0;

        owner3.renderTemplate(owner3.currentPage3, width1, height2);
        owner3.currentPage3.setIsEditSaved(Boolean.FALSE);

        // Both lists are cleared before updateUndoRedoButtons so the buttons see an empty history;
        // the page list is then seeded with the rescaled page alone.
        ArrayList<?> undoCache = owner3.cachedItems;
        if (undoCache != null) {
            undoCache.clear();
        }
        if (cachedItems != null) {
            cachedItems.clear();
        }

        owner3.updateUndoRedoButtons();
        owner3.buildReminders(null);

        if (cachedItems != null) {
            cachedItems.add(owner3.currentPage3);
        }

        PlannerEditorFragment editorFragment = owner3.editorFragment;
        if (editorFragment != null) {
            editorFragment.replaceDesignAt(owner3.pageIndex, owner3.currentPage3);
        }
    }
}
