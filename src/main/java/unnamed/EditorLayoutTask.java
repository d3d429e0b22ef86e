/*
 * Resizes a PageFragment's page canvas to a new width and height and rebuilds the page at that
 * size. It first fits the card into the container layout with a computed zoom and sizes the
 * container, zoom layout, card and border views. It then scales every planner, text, sticker, SVG
 * sticker and PDF item of currentData by one uniform factor and centers the result. Finally it
 * clears the sticker view, resets edit, undo and page state, reloads the template at the new size
 * and reports the page through the listener.
 */
package unnamed;

import java.util.ArrayList;

public final class EditorLayoutTask implements Runnable {
    public final float viewHeight;
    public final float viewWidth;
    public final PageFragment editor;

    public EditorLayoutTask(PageFragment editor, float width, float height) {
        this.editor = editor;
        this.viewWidth = width;
        this.viewHeight = height;
    }
    @Override
    public final void run() {
        float desiredWidth = viewWidth;
        float desiredHeight = viewHeight;
        // 0 is View.VISIBLE.
        this.editor.zoomLayout.setVisibility(0);
        // Sizes are truncated toward zero, e.g. 1080.7 becomes 1080; the float originals are still
        // used for the item rescale further down.
        int width = (int) desiredWidth;
        int height = (int) desiredHeight;
        this.editor.canvasWidth = width;
        this.editor.canvasHeight = height;
        float desiredZoom = 1.0F;
        if (this.editor.cardView != null) {
            // When the card already has these pixel sizes only the gesture helper is updated and
            // no zoom or layout work is redone; the item rescale below still runs.
            if (width == this.editor.cardView.getWidth() && height == this.editor.cardView.getHeight()) {
                this.editor.gestureHelper.setHeight(this.editor.canvasHeight);
                this.editor.gestureHelper.setWidth(this.editor.canvasWidth);
            } else {
                if (this.editor.stickerView != null) {
                    this.editor.stickerView.viewWidth = this.editor.canvasWidth;
                    this.editor.stickerView.viewHeight = this.editor.canvasHeight;
                }
                this.editor.cardView.setCardSize(this.editor.canvasWidth / this.editor.canvasHeight, this.editor.canvasWidth, this.editor.canvasHeight);
                this.editor.cardView.setRestartActivity(this.editor);
                float desiredCurrentWidth = this.editor.canvasWidth;
                float desiredCurrentHeight = this.editor.canvasHeight;
                float scaleCurrentHeight = this.editor.cardView.getHeight();
                float scaleCurrentWidth = this.editor.cardView.getWidth();
                if (this.editor.containerLayout != null) {
                    // The zoom is first fitted along the canvas's longer side: a 1000x2000 canvas
                    // in a 900x1600 container gives 1600/2000 = 0.8, scaling it to 800x1600.
                    if (desiredCurrentHeight > desiredCurrentWidth) {
                        desiredZoom = ((float) this.editor.containerLayout.getHeight()) / desiredCurrentHeight;
                    } else {
                        desiredZoom = ((float) this.editor.containerLayout.getWidth()) / desiredCurrentWidth;
                    }
                    scaleCurrentHeight = desiredCurrentHeight * desiredZoom;
                    scaleCurrentWidth = desiredCurrentWidth * desiredZoom;
                    float extraHorizontalSpace = ((float) this.editor.containerLayout.getWidth()) - scaleCurrentWidth;
                    float extraVerticalSpace = ((float) this.editor.containerLayout.getHeight()) - scaleCurrentHeight;
                    // If that first fit overflows the other axis by more than 2 pixels, the zoom
                    // is refitted to that axis. Example: a 2000x1000 canvas in a 900x300 container
                    // fits width at 0.45 to give 900x450, the vertical spare is -150, so the zoom
                    // becomes 300/1000 = 0.3 and the result is 600x300.
                    if (extraHorizontalSpace < -2.0F) {
                        desiredZoom = ((float) this.editor.containerLayout.getWidth()) / desiredCurrentWidth;
                        scaleCurrentHeight = desiredCurrentHeight * desiredZoom;
                        scaleCurrentWidth = desiredCurrentWidth * desiredZoom;
                        this.editor.containerLayout.getWidth();
                        this.editor.containerLayout.getHeight();
                    } else if (extraVerticalSpace < -2.0F) {
                        desiredZoom = ((float) this.editor.containerLayout.getHeight()) / desiredCurrentHeight;
                        scaleCurrentHeight = desiredCurrentHeight * desiredZoom;
                        scaleCurrentWidth = desiredCurrentWidth * desiredZoom;
                        this.editor.containerLayout.getWidth();
                        this.editor.containerLayout.getHeight();
                    }
                }
                // The container gets the zoomed size while the card below keeps the unzoomed
                // canvas size, and zoomLayout.zoomTo applies desiredZoom between them.
                if (this.editor.container != null) {
                    this.editor.container.getLayoutParams().width = Math.round(scaleCurrentWidth);
                    this.editor.container.getLayoutParams().height = Math.round(scaleCurrentHeight);
                    this.editor.container.requestLayout();
                }
                // Dividing by 0.2 allows zooming in to five times the fitted zoom, which also
                // becomes the minimum zoom, e.g. a fitted 0.8 gives a range of 0.8 to 4.0.
                float maxZoom = desiredZoom / 0.2f;
                if (this.editor.zoomLayout != null) {
                    this.editor.zoomLayout.setMaxZoom(maxZoom);
                    this.editor.zoomLayout.setMinZoom(desiredZoom);
                    this.editor.zoomLayout.setZoomAnimationDuration(1);
                    this.editor.zoomLayout.setScale(desiredZoom);
                }
                this.editor.cardView.getLayoutParams().width = Math.round(desiredCurrentWidth);
                this.editor.cardView.getLayoutParams().height = Math.round(desiredCurrentHeight);
                this.editor.cardView.requestLayout();
                this.editor.iconBorderView.setLH(this.editor.cardView);
                float currentZoomViewWidth = this.editor.zoomLayout.getWidth();
                float currentZoomViewHeight = this.editor.zoomLayout.getHeight();
                // On tablets the border view covers the zoom layout's area in unzoomed units;
                // otherwise it takes the canvas width and a height that keeps the zoom layout's
                // aspect ratio, e.g. canvas width 1000 with a 1080x1920 zoom layout gives
                // 1000x1778.
                if (ContextUtils.isTablet(this.editor.activity)) {
                    this.editor.iconBorderView.getLayoutParams().width = Math.round(currentZoomViewWidth / desiredZoom);
                    this.editor.iconBorderView.getLayoutParams().height = Math.round(currentZoomViewHeight / desiredZoom);
                } else {
                    float scaledWidth = Math.round(desiredCurrentWidth);
                    int scaledHeight = Math.round((currentZoomViewHeight * Math.round(desiredCurrentWidth)) / currentZoomViewWidth);
                    this.editor.iconBorderView.getLayoutParams().width = Math.round(scaledWidth);
                    this.editor.iconBorderView.getLayoutParams().height = scaledHeight;
                }
                this.editor.iconBorderView.requestLayout();
                if (this.editor.stickerView != null) {
                    this.editor.stickerView.setCurrentZoom(desiredZoom);
                }
                this.editor.cardView.post(new StickerState(this.editor, 10));
                if (!(this.editor.cardView == null || this.editor.zoomLayout == null || this.editor.listener2 == null)) {
                    this.editor.cardView.post(new DelayedRunnable2(this.editor, 6));
                }
            }
        }
        // Rescale and recenter every element of the page into the new canvas size.
        float oldWidth = this.editor.currentData.getWidth();
        float oldHeight = this.editor.currentData.getHeight();
        ArrayList arrayPage = this.editor.pages;
        // One factor for both axes keeps item proportions, and the smaller ratio makes the old
        // page fit inside the new one. Example: an old 1000x2000 page into 1500x2000 gives
        // min(1.5, 1.0) = 1.0 and xOffset (1500 - 1000) / 2 = 250, so every item shifts right by
        // 250.
        float actualScale = Math.min(desiredWidth / oldWidth, desiredHeight / oldHeight);
        float xOffset = (desiredWidth - (oldWidth * actualScale)) / 2.0f;
        float yOffset = (desiredHeight - (oldHeight * actualScale)) / 2.0f;
        // The page size is overwritten only after the old size has been read into oldWidth and
        // oldHeight for the factor above.
        this.editor.currentData.setWidth(desiredWidth);
        this.editor.currentData.setHeight(desiredHeight);
        if (this.editor.currentData != null && this.editor.currentData.getPlannerJson() != null && !this.editor.currentData.getPlannerJson().isEmpty()) {
            for (PlannerSticker item : this.editor.currentData.getPlannerJson()) {
                item.setWidth(item.getWidth() * actualScale);
                item.setHeight(item.getHeight() * actualScale);
                float left = (item.getLeft() * actualScale) + xOffset;
                float top = (item.getTop() * actualScale) + yOffset;
                item.setLeft(left);
                item.setTop(top);
                item.setSize(item.getSize() * actualScale);
            }
        }
        if (this.editor.currentData != null && this.editor.currentData.getTextJson() != null && !this.editor.currentData.getTextJson().isEmpty()) {
            for (TextJson textItem : this.editor.currentData.getTextJson()) {
                // Text items scale their size value along with their position; they have no width
                // or height to adjust.
                textItem.setSize(textItem.getSize() * actualScale);
                textItem.setXPos((textItem.getXPos() * actualScale) + xOffset);
                textItem.setYPos((textItem.getYPos() * actualScale) + yOffset);
            }
        }
        if (this.editor.currentData != null && this.editor.currentData.getStickerJson() != null && !this.editor.currentData.getStickerJson().isEmpty()) {
            for (StickerJson sticker : this.editor.currentData.getStickerJson()) {
                sticker.setWidth(sticker.getWidth() * actualScale);
                sticker.setHeight(sticker.getHeight() * actualScale);
                sticker.setXPos((sticker.getXPos() * actualScale) + xOffset);
                sticker.setYPos((sticker.getYPos() * actualScale) + yOffset);
            }
        }
        if (this.editor.currentData != null && this.editor.currentData.getSvgStickerJson() != null && !this.editor.currentData.getSvgStickerJson().isEmpty()) {
            for (SvgSticker svgSticker : this.editor.currentData.getSvgStickerJson()) {
                svgSticker.setWidth(svgSticker.getWidth() * actualScale);
                svgSticker.setHeight(svgSticker.getHeight() * actualScale);
                svgSticker.setxPos_Left((svgSticker.getxPos_Left() * actualScale) + xOffset);
                svgSticker.setyPos_Top((svgSticker.getyPos_Top() * actualScale) + yOffset);
            }
        }
        if (this.editor.currentData != null && this.editor.currentData.getPdfJson() != null && !this.editor.currentData.getPdfJson().isEmpty()) {
            for (PdfJson pdf : this.editor.currentData.getPdfJson()) {
                pdf.setWidth(pdf.getWidth() * actualScale);
                pdf.setHeight(pdf.getHeight() * actualScale);
                pdf.setX((pdf.getX() * actualScale) + xOffset);
                pdf.setY((pdf.getY() * actualScale) + yOffset);
            }
        }
        // Existing sticker views are discarded so loadTemplate rebuilds them from the rescaled
        // data, with hasEdits and stickerId reset to false and 0 first.
        this.editor.stickerView.clearStickers();
        this.editor.stickerView.removeAllViews();
        this.editor.hasEdits = false;
        this.editor.stickerId = 0;
        // loadTemplate receives the truncated int sizes, while currentData holds the float sizes
        // set above.
        this.editor.loadTemplate(this.editor.currentData, width, height);
        this.editor.currentData.setIsEditSaved(Boolean.valueOf(false));
        // Undo history and the page list are cleared because their entries hold the page before
        // rescaling; the page list is then left holding only currentData.
        if (this.editor.undoStack != null) {
            this.editor.undoStack.clear();
        }
        if (arrayPage != null) {
            arrayPage.clear();
        }
        // The buttons are refreshed after the stack is cleared so they reflect the emptied
        // history.
        this.editor.updateUndoRedoButtons();
        this.editor.collectReminders(null);
        if (arrayPage != null) {
            arrayPage.add(this.editor.currentData);
        }
        // The listener receives the same currentData object at this fragment's pageIndex.
        if (this.editor.listener != null) {
            this.editor.listener.replacePage(this.editor.pageIndex, this.editor.currentData);
        }
    }
}
