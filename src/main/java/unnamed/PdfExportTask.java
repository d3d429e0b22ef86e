/*
 * Renders the editor's page fragment into one page of a PdfDocument, in one of three modes fixed
 * at construction. Each mode hides the preview image, resets the fragment and drops the selected
 * sticker, and draws the card view into a template-sized bitmap. It then starts a PDF page taller
 * than the template by dragSlop, paints it white and draws the view scaled to the template, adding
 * the toolbar view below it when watermarking applies. Modes 0 and 1 hand the bitmap to the
 * fragment's writePage or writePageScaled. The default mode reuses the fragment's scratch canvas,
 * frees the bitmap, advances the pager and posts a follow-up task with the same document.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.ui.view.sticker.PW_StickerView;

public final class PdfExportTask implements Runnable {
    public final int mode;
    public final PageFragment target;
    public final PdfDocument document;
    public final PlannerEditorFragment viewer;

    public PdfExportTask(PlannerEditorFragment plannerEditorFragment, PageFragment pageFragment, PdfDocument pdfDocument, int i) {
        this.mode = i;
        this.target = pageFragment;
        this.document = pdfDocument;
        this.viewer = plannerEditorFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                PdfDocument pdfDocument = this.document;
                // The editor's current page index becomes the PDF page number; a negative index
                // returns before anything is hidden or drawn.
                int i = this.viewer.currentPageIndex;
                PageFragment pageFragment = this.target;
                if (pageFragment.pageTemplate != null) {
                    // Only a non-null template is converted, and the returned value is not kept.
                    FontUtils.toJsonSafe(pageFragment.pageTemplate.getPdfJson());
                }
                if (pageFragment.previewImage == null || pageFragment.stickerView == null || i < 0) {
                    return;
                }
                // 8 is View.GONE; the preview image stays hidden while the page is rendered, and
                // the catch block sets it back to VISIBLE (0) on failure.
                pageFragment.previewImage.setVisibility(8);
                try {
                    pageFragment.reset();
                    pageFragment.hideOptions();
                    PW_StickerView stickerView = pageFragment.stickerView;
                    if (stickerView != null) {
                        stickerView.clearHandlingSticker();
                    }
                    // A missing card view or template, or a template width or height that is not
                    // positive, stops here. The > 0 tests also reject NaN, so the bitmap size and
                    // scale factors below always come from positive numbers.
                    if (pageFragment.cardView == null || pageFragment.pageTemplate == null || !(pageFragment.pageTemplate.getWidth() > 0.0f) || !(pageFragment.pageTemplate.getHeight() > 0.0f)) {
                        return;
                    }
                    pageFragment.clearAllStickers2();
                    View view = pageFragment.cardView;
                    Canvas canvas = new Canvas();
                    // Sizes are truncated to ints; for example, a 1240.7 × 1754.2 template gives a
                    // 1240 × 1754 pixel bitmap.
                    pageFragment.pageBitmap = Bitmap.createBitmap((int) pageFragment.pageTemplate.getWidth(), (int) pageFragment.pageTemplate.getHeight(), Bitmap.Config.ARGB_8888);
                    canvas.setBitmap(pageFragment.pageBitmap);
                    // Scaling by template size over view size makes the on-screen view fill the
                    // bitmap; for example, a 620-pixel-wide view under a 1240-wide template draws
                    // at a factor of 2.
                    canvas.scale(pageFragment.pageTemplate.getWidth() / view.getWidth(), pageFragment.pageTemplate.getHeight() / view.getHeight());
                    view.draw(canvas);
                    float width = pageFragment.pageTemplate.getWidth();
                    float height = pageFragment.pageTemplate.getHeight();
                    // 1073741824 is MeasureSpec.EXACTLY, so the view is measured at exactly the
                    // template width, while the height spec 0 is UNSPECIFIED.
                    view.measure(View.MeasureSpec.makeMeasureSpec((int) width, 1073741824), 0);
                    // The page is the template width by the template height plus dragSlop,
                    // rounded; for example, a height of 800 with dragSlop 60.4 gives an 860-point
                    // page, leaving a band under the card.
                    PdfDocument.Page startPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder((int) width, Math.round(pageFragment.dragSlop + height), i).create());
                    if (startPage != null) {
                        Canvas pageCanvas = startPage.getCanvas();
                        Paint paint = new Paint();
                        paint.setColor(Color.parseColor("#ffffff"));
                        // Filling the whole page first means any area the view leaves transparent
                        // comes out white in the PDF.
                        pageCanvas.drawPaint(paint);
                        float scaleX = width / view.getWidth();
                        float scaleY = height / view.getHeight();
                        Matrix matrix = new Matrix();
                        matrix.setScale(scaleX, scaleY, 0.0f, 0.0f);
                        // This is the same template-over-view ratio used for the bitmap, anchored
                        // at the origin, so the view is drawn in its own coordinates and lands at
                        // template size.
                        pageCanvas.setMatrix(matrix);
                        pageFragment.clearAllStickers2();
                        pageFragment.drawForExport(view, pageCanvas);
                        // The test reduces to: watermark enabled on the host, and either billing
                        // unsupported or the watermark setting off. If any part fails, the page
                        // gets no toolbar view.
                        if (PlannerHost.getInstance().isWatermarkEnabled() && (!AppPreferences.getInstance().isBillingSupported() || (AppPreferences.getInstance().isBillingSupported() && !AppPreferences.getInstance().isWatermarkEnabledFromSetting()))) {
                            View shownWatermark = pageFragment.toolbarLayout;
                            if (shownWatermark != null) {
                                // The toolbar view is made visible (0) only for this draw and set
                                // back to GONE (8) right after, so it stays hidden on screen.
                                shownWatermark.setVisibility(0);
                            }
                            // Under the scale matrix set above, shifting by the view's height in
                            // view units moves the origin to the template height on the page, so
                            // the toolbar view is drawn in the extra dragSlop band.
                            pageCanvas.translate(0.0f, view.getHeight());
                            View drawnWatermark = pageFragment.toolbarLayout;
                            if (drawnWatermark != null) {
                                drawnWatermark.draw(pageCanvas);
                            }
                            View hiddenWatermark = pageFragment.toolbarLayout;
                            if (hiddenWatermark != null) {
                                hiddenWatermark.setVisibility(8);
                            }
                        }
                        // PdfDocument allows one open page at a time, so the page must be finished
                        // before the next startPage on the same document.
                        pdfDocument.finishPage(startPage);
                        view.invalidate();
                        view.requestLayout();
                    }
                    // The bitmap rendered earlier is passed on with the document and page index;
                    // mode 1 differs here by calling writePageScaled.
                    pageFragment.writePage(pageFragment.pageBitmap, pdfDocument, i);
                    pageFragment.setExporting(false);
                    return;
                } catch (Throwable t) {
                    View overlay = pageFragment.previewImage;
                    if (overlay != null) {
                        overlay.setVisibility(0);
                    }
                    pageFragment.setExporting(false);
                    t.printStackTrace();
                    return;
                }
            }
            // This mode follows the same steps as mode 0, except that it skips the template JSON
            // conversion and hideOptions and finishes with writePageScaled.
            case 1: {
                PdfDocument pdfDocument = this.document;
                int i = this.viewer.currentPageIndex;
                PageFragment pageFragment = this.target;
                if (pageFragment.previewImage == null || pageFragment.stickerView == null || i < 0) {
                    return;
                }
                pageFragment.previewImage.setVisibility(8);
                try {
                    pageFragment.reset();
                    PW_StickerView stickerView = pageFragment.stickerView;
                    if (stickerView != null) {
                        stickerView.clearHandlingSticker();
                    }
                    if (pageFragment.cardView == null || pageFragment.pageTemplate == null || !(pageFragment.pageTemplate.getWidth() > 0.0f) || !(pageFragment.pageTemplate.getHeight() > 0.0f)) {
                        return;
                    }
                    pageFragment.clearAllStickers2();
                    View view = pageFragment.cardView;
                    Canvas canvas = new Canvas();
                    // The 1.0f factors leave the sizes unchanged, so the bitmap has the same
                    // truncated template size as in mode 0.
                    pageFragment.pageBitmap = Bitmap.createBitmap((int) (pageFragment.pageTemplate.getWidth() * 1.0f), (int) (pageFragment.pageTemplate.getHeight() * 1.0f), Bitmap.Config.ARGB_8888);
                    canvas.setBitmap(pageFragment.pageBitmap);
                    canvas.scale((pageFragment.pageTemplate.getWidth() / view.getWidth()) * 1.0f, (pageFragment.pageTemplate.getHeight() / view.getHeight()) * 1.0f);
                    view.draw(canvas);
                    float width = pageFragment.pageTemplate.getWidth() * 1.0f;
                    float height = pageFragment.pageTemplate.getHeight() * 1.0f;
                    view.measure(View.MeasureSpec.makeMeasureSpec((int) width, 1073741824), 0);
                    PdfDocument.Page startPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder((int) width, Math.round(pageFragment.dragSlop + height), i).create());
                    if (startPage != null) {
                        Canvas pageCanvas = startPage.getCanvas();
                        Paint paint = new Paint();
                        paint.setColor(Color.parseColor("#ffffff"));
                        pageCanvas.drawPaint(paint);
                        float scaleX = width / view.getWidth();
                        float scaleY = height / view.getHeight();
                        Matrix matrix = new Matrix();
                        matrix.setScale(scaleX, scaleY, 0.0f, 0.0f);
                        pageCanvas.setMatrix(matrix);
                        pageFragment.clearAllStickers2();
                        pageFragment.drawForExport(view, pageCanvas);
                        if (PlannerHost.getInstance().isWatermarkEnabled() && (!AppPreferences.getInstance().isBillingSupported() || (AppPreferences.getInstance().isBillingSupported() && !AppPreferences.getInstance().isWatermarkEnabledFromSetting()))) {
                            View shownWatermark = pageFragment.toolbarLayout;
                            if (shownWatermark != null) {
                                shownWatermark.setVisibility(0);
                            }
                            pageCanvas.translate(0.0f, view.getHeight());
                            View drawnWatermark = pageFragment.toolbarLayout;
                            if (drawnWatermark != null) {
                                drawnWatermark.draw(pageCanvas);
                            }
                            View hiddenWatermark = pageFragment.toolbarLayout;
                            if (hiddenWatermark != null) {
                                hiddenWatermark.setVisibility(8);
                            }
                        }
                        pdfDocument.finishPage(startPage);
                        view.invalidate();
                        view.requestLayout();
                    }
                    // The bitmap goes to writePageScaled instead of writePage; everything drawn
                    // into the PDF page is identical to mode 0.
                    pageFragment.writePageScaled(pageFragment.pageBitmap, pdfDocument, i);
                    pageFragment.setExporting(false);
                    return;
                } catch (Throwable t) {
                    View overlay = pageFragment.previewImage;
                    if (overlay != null) {
                        overlay.setVisibility(0);
                    }
                    pageFragment.setExporting(false);
                    t.printStackTrace();
                    return;
                }
            }
            default: {
                // This mode numbers the page with the editor's renderedPageIndex instead of
                // currentPageIndex, and it alone checks the document for null.
                int i = this.viewer.renderedPageIndex;
                PageFragment pageFragment = this.target;
                // The fragment's shared drawCanvas is reused instead of a new Canvas, so its
                // target bitmap has to be cleared and switched around each page.
                Canvas scratchCanvas = pageFragment.drawCanvas;
                if (pageFragment.previewImage == null || pageFragment.stickerView == null) {
                    return;
                }
                PdfDocument pdfDocument = this.document;
                if (pdfDocument == null || i < 0) {
                    return;
                }
                pageFragment.previewImage.setVisibility(8);
                try {
                    pageFragment.reset();
                    PW_StickerView stickerView = pageFragment.stickerView;
                    if (stickerView != null) {
                        stickerView.clearHandlingSticker();
                    }
                    if (pageFragment.cardView == null || pageFragment.pageTemplate == null || !(pageFragment.pageTemplate.getWidth() > 0.0f) || !(pageFragment.pageTemplate.getHeight() > 0.0f)) {
                        return;
                    }
                    pageFragment.clearAllStickers2();
                    pageFragment.pageTemplate.getSampleImg();
                    View view = pageFragment.cardView;
                    Bitmap bitmap = pageFragment.pageBitmap;
                    // A previous page bitmap that is still alive is recycled before being
                    // replaced, freeing its pixel memory at once instead of leaving it to garbage
                    // collection.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        pageFragment.pageBitmap.recycle();
                        pageFragment.pageBitmap = null;
                    }
                    pageFragment.pageBitmap = Bitmap.createBitmap((int) (pageFragment.pageTemplate.getWidth() * 1.0f), (int) (pageFragment.pageTemplate.getHeight() * 1.0f), Bitmap.Config.ARGB_8888);
                    PorterDuff.Mode mode = PorterDuff.Mode.CLEAR;
                    // Colour 0 with PorterDuff CLEAR wipes whatever the shared canvas currently
                    // draws into to transparent before it is pointed at the new bitmap.
                    scratchCanvas.drawColor(0, mode);
                    scratchCanvas.setBitmap(pageFragment.pageBitmap);
                    scratchCanvas.scale((pageFragment.pageTemplate.getWidth() / view.getWidth()) * 1.0f, (pageFragment.pageTemplate.getHeight() / view.getHeight()) * 1.0f);
                    view.draw(scratchCanvas);
                    float width = pageFragment.pageTemplate.getWidth() * 1.0f;
                    float height = pageFragment.pageTemplate.getHeight() * 1.0f;
                    view.measure(View.MeasureSpec.makeMeasureSpec((int) width, 1073741824), 0);
                    PdfDocument.Page startPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder((int) width, Math.round(pageFragment.dragSlop + height), i).create());
                    if (startPage != null) {
                        Canvas pageCanvas = startPage.getCanvas();
                        Paint paint = new Paint();
                        paint.setColor(Color.parseColor("#ffffff"));
                        pageCanvas.drawPaint(paint);
                        float scaleX = width / view.getWidth();
                        float scaleY = height / view.getHeight();
                        Matrix matrix = new Matrix();
                        matrix.setScale(scaleX, scaleY, 0.0f, 0.0f);
                        pageCanvas.setMatrix(matrix);
                        pageFragment.clearAllStickers2();
                        pageFragment.drawForExport(view, pageCanvas);
                        // This is the same watermark rule as the other modes: the host flag, plus
                        // either no billing support or the watermark setting turned off.
                        if (PlannerHost.getInstance().isWatermarkEnabled() && (!AppPreferences.getInstance().isBillingSupported() || (AppPreferences.getInstance().isBillingSupported() && !AppPreferences.getInstance().isWatermarkEnabledFromSetting()))) {
                            View shownWatermark = pageFragment.toolbarLayout;
                            if (shownWatermark != null) {
                                shownWatermark.setVisibility(0);
                            }
                            pageCanvas.translate(0.0f, view.getHeight());
                            View drawnWatermark = pageFragment.toolbarLayout;
                            if (drawnWatermark != null) {
                                drawnWatermark.draw(pageCanvas);
                            }
                            View hiddenWatermark = pageFragment.toolbarLayout;
                            if (hiddenWatermark != null) {
                                hiddenWatermark.setVisibility(8);
                            }
                        }
                        pdfDocument.finishPage(startPage);
                        // Once the page is finished, the bitmap is recycled and nulled, and the
                        // scratch canvas is cleared and detached with setBitmap(null), so it does
                        // not keep a recycled bitmap as its target for the next run.
                        pageFragment.pageBitmap.recycle();
                        pageFragment.pageBitmap = null;
                        scratchCanvas.drawColor(0, mode);
                        scratchCanvas.setBitmap(pageFragment.pageBitmap);
                        view.draw(scratchCanvas);
                        view.invalidate();
                        view.requestLayout();
                    }
                    // The finished document is stored on the fragment before control moves to the
                    // next page.
                    pageFragment.pdfDocument = pdfDocument;
                    PlannerEditorFragment plannerEditorFragment = pageFragment.listener;
                    if (plannerEditorFragment != null) {
                        ViewPager2 pager = plannerEditorFragment.pager;
                        if (pager != null) {
                            // Move on to the next page unless the last ones are reached
                            if (plannerEditorFragment.pagerAdapter != null && pager.getCurrentItem() < plannerEditorFragment.pagerAdapter.fragmentList.size() - 2) {
                                ViewPager2 nextPager = plannerEditorFragment.pager;
                                // For example, with 6 fragments the pager steps forward from items
                                // 0 through 3 and stays at 4 or 5; passing false turns off the
                                // scroll animation.
                                nextPager.setCurrentItem(nextPager.getCurrentItem() + 1, false);
                            }
                            View postView = plannerEditorFragment.pager;
                            if (postView != null) {
                                // The follow-up task is posted even when the pager did not
                                // advance; View.post queues it on the UI thread, so it runs after
                                // this method returns and carries the same document.
                                postView.post(new AppTaskRunnable(17, plannerEditorFragment, pdfDocument));
                            }
                        }
                    }
                    pageFragment.setExporting(false);
                    return;
                } catch (Throwable t) {
                    View overlay = pageFragment.previewImage;
                    if (overlay != null) {
                        overlay.setVisibility(0);
                    }
                    // The exporting flag is cleared on failure as well as on success, and the
                    // preview image is made visible again.
                    pageFragment.setExporting(false);
                    t.printStackTrace();
                    return;
                }
            }
        }
    }
}
