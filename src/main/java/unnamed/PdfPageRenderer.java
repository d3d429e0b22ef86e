/*
 * Renders the editor's card view into a new page of an Android PdfDocument, using one of three
 * flows chosen by the int mode set in the constructor. Each flow hides the preview image, resets
 * editor state and clears the sticker selection. It then draws the card view into a fresh ARGB
 * bitmap sized to the page design, and draws it again onto a started PDF page over a white fill,
 * with an optional footer strip below. Mode 0 passes the bitmap to exportPdfPage and mode 1 to
 * savePdf. Any other mode stores the document on the fragment, advances the pager and posts a
 * follow-up task.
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

public final class PdfPageRenderer implements Runnable
{
    /**
     * Selects the flow in run: 0 exports, 1 saves, and every other value takes the page-advance
     * path.
     */
    public final int mode;
    public final StickerEditFragment stickerEditFragment;
    public final PdfDocument pdfDocument;
    /**
     * Supplies the PDF page number: currentPageIndex in modes 0 and 1, pendingAction in the
     * default path.
     */
    public final PlannerEditorFragment editorFragment;

    /**
     * Only stores its arguments; run reads them, some before its try blocks.
     */
    public PdfPageRenderer(PlannerEditorFragment plannerEditorFragment, StickerEditFragment stickerEditFragment, PdfDocument pdfDocument, int type)
    {
        this.mode = type;
        this.stickerEditFragment = stickerEditFragment;
        this.pdfDocument = pdfDocument;
        this.editorFragment = plannerEditorFragment;
    }

    @Override
    public final void run()
    {
        // All three branches share the same capture sequence; they differ in the guards before it
        // and in what happens after the page is finished.
        switch (this.mode)
        {
            case 0:
            {
                // Render the current page into the document, then export it
                PdfDocument pdfFile = this.pdfDocument;
                // Becomes the PDF page number below; a negative index aborts before anything is
                // hidden.
                int currentPageIndex = this.editorFragment.currentPageIndex;
                StickerEditFragment stickerEditFragment = this.stickerEditFragment;
                // This check runs before the null guards below, so a fragment with no page yet stops
                // the export here; a page without PDF JSON is exported as any other.
                if (stickerEditFragment.currentPage3 == null)
                    return;
                if (stickerEditFragment.previewImage == null || stickerEditFragment.stickerView == null || currentPageIndex < 0)
                    return;
                // 8 is View.GONE. The preview stays hidden after a successful render and is made
                // visible again only in the catch block.
                stickerEditFragment.previewImage.setVisibility(8);
                try {
                    // Mode 0 calls both resetEditor and resetEditState; the other modes call only
                    // resetEditor.
                    stickerEditFragment.resetEditor();
                    stickerEditFragment.resetEditState();
                    PW_StickerView stickerView = stickerEditFragment.stickerView;
                    if (stickerView != null) {
                        // Clears the sticker selection before the card is drawn, so selection
                        // state is not part of the capture.
                        stickerView.clearSelection();
                    }
                    if (stickerEditFragment.cardView != null) {
                        PageDesign page = stickerEditFragment.currentPage3;
                        // Both sizes must be positive, because they become the bitmap dimensions
                        // and the numerators of the scale factors below.
                        if (page != null && page.getWidth() > 0.0f && stickerEditFragment.currentPage3.getHeight() > 0.0f) {
                            stickerEditFragment.bringStickersToFront();
                            View view = stickerEditFragment.cardView;

                            Canvas canvas1 = new Canvas();

                            // The float sizes are truncated to whole pixels, so a design width of
                            // 612.7 gives a 612-pixel-wide bitmap. The bitmap is kept in the
                            // fragment's bitmapCache1 for the later exportPdfPage call.
                            Bitmap createBitmap = Bitmap.createBitmap((int) stickerEditFragment.currentPage3.getWidth(), (int) stickerEditFragment.currentPage3.getHeight(), Bitmap.Config.ARGB_8888);
                            stickerEditFragment.bitmapCache1 = createBitmap;
                            canvas1.setBitmap(createBitmap);
                            // Maps view pixels to page units. For example, a 600-unit-wide page
                            // and a 1200-pixel-wide view give 0.5, so the whole view fits the
                            // bitmap.
                            canvas1.scale(stickerEditFragment.currentPage3.getWidth() / view.getWidth(), stickerEditFragment.currentPage3.getHeight() / view.getHeight());
                            view.draw(canvas1);

                            float max_width2 = stickerEditFragment.currentPage3.getWidth();
                            float max_height2 = stickerEditFragment.currentPage3.getHeight();

                            // Measures the card at exactly the page width, with a height spec of
                            // 0, which is an unspecified mode of size 0.
                            view.measure(View.MeasureSpec.makeMeasureSpec((int) max_width2, View.MeasureSpec.EXACTLY), 0);
                            // The page height is the design height plus pendingCount, rounded,
                            // which leaves space below the card for the footer. For example, 800 +
                            // 40.4 gives a page 840 tall.
                            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder((int) max_width2, Math.round(stickerEditFragment.pendingCount + max_height2), currentPageIndex).create();
                            PdfDocument.Page startPage = pdfFile.startPage(pageInfo);
                            if (startPage != null) {
                                Canvas canvas = startPage.getCanvas();
                                Paint paint = new Paint();
                                // The page is filled white first, so transparent areas of the card
                                // come out white in the PDF.
                                paint.setColor(Color.parseColor("#ffffff"));
                                canvas.drawPaint(paint);
                                float scaleX = max_width2 / view.getWidth();
                                float scaleY = max_height2 / view.getHeight();
                                Matrix matrix = new Matrix();
                                // Uses the same scale as the bitmap capture, pivoted at the origin
                                // so the top-left corner stays fixed.
                                matrix.setScale(scaleX, scaleY, 0.0f, 0.0f);
                                canvas.setMatrix(matrix);
                                stickerEditFragment.bringStickersToFront();
                                view.draw(canvas);
                                // The footer is drawn only when the remote flag is on and the user
                                // is either not pro or has not removed the footer; in effect, this
                                // is not pro or not footer-removed.
                                if (RemoteConfigManager.getInstance().isPdfFooterEnabled()) {
                                    if (!AppPreferences.getInstance().isProUser() || (AppPreferences.getInstance().isProUser() && !AppPreferences.getInstance().isFooterRemoved())) {
                                        if (stickerEditFragment.toolbarLayout != null) {
                                            // 0 is View.VISIBLE. The toolbar is shown only for
                                            // this draw and is set back to GONE right after.
                                            stickerEditFragment.toolbarLayout.setVisibility(0);
                                        }
                                        // The translation is in view units under the scale matrix,
                                        // so view height lands at the design height on the page,
                                        // just above the extra pendingCount space.
                                        canvas.translate(0.0f, view.getHeight());
                                        if (stickerEditFragment.toolbarLayout != null) {
                                            stickerEditFragment.toolbarLayout.draw(canvas);
                                        }
                                        if (stickerEditFragment.toolbarLayout != null) {
                                            stickerEditFragment.toolbarLayout.setVisibility(8);
                                        }
                                    }
                                }
                                // Each startPage must be closed with finishPage before the
                                // document can start another page.
                                pdfFile.finishPage(startPage);
                                // Redraws and relays out the card on screen after the exact-width
                                // measure above.
                                view.invalidate();
                                view.requestLayout();
                            }

                            stickerEditFragment.exportPdfPage(stickerEditFragment.bitmapCache1, pdfFile, currentPageIndex);
                            // Called on both the success path and the failure path, so layer types
                            // are always reset after an attempt.
                            stickerEditFragment.setLayerTypeForViews(false);
                        }
                    }
                }
                catch (Throwable th) {
                    // Catches Throwable, so errors such as a failed bitmap allocation are caught
                    // as well, and the preview image is shown again.
                    ImageView imageView2 = stickerEditFragment.previewImage;
                    if (imageView2 != null) {
                        imageView2.setVisibility(0);
                    }
                    stickerEditFragment.setLayerTypeForViews(false);
                    th.printStackTrace();
                }
                break;
            }
            case 1:
            {
                // Render the current page into the document, then save it
                PdfDocument pdfDocument = this.pdfDocument;
                int currentPageIndex = this.editorFragment.currentPageIndex;
                StickerEditFragment stickerEditFragment = this.stickerEditFragment;
                // Unlike mode 0, there is no early return on a null page. A null currentPage3 is
                // caught by the size check inside the try block, after the preview has already
                // been hidden.
                if (stickerEditFragment.previewImage == null || stickerEditFragment.stickerView == null || currentPageIndex < 0) {
                    return;
                }
                stickerEditFragment.previewImage.setVisibility(8);
                try {
                    // Only resetEditor runs here; resetEditState is not called in this mode.
                    stickerEditFragment.resetEditor();
                    PW_StickerView stickerView = stickerEditFragment.stickerView;
                    if (stickerView != null) {
                        stickerView.clearSelection();
                    }
                    if (stickerEditFragment.cardView != null) {
                        PageDesign page = stickerEditFragment.currentPage3;
                        if (page != null && page.getWidth() > 0.0f && stickerEditFragment.currentPage3.getHeight() > 0.0f) {
                            stickerEditFragment.bringStickersToFront();
                            View cardView = stickerEditFragment.cardView;

                            Canvas canvas1 = new Canvas();

                            // The 1.0f factors leave the sizes unchanged, so the capture matches
                            // mode 0 pixel for pixel.
                            Bitmap createBitmap = Bitmap.createBitmap((int) (stickerEditFragment.currentPage3.getWidth() * 1.0f), (int) (stickerEditFragment.currentPage3.getHeight() * 1.0f), Bitmap.Config.ARGB_8888);
                            stickerEditFragment.bitmapCache1 = createBitmap;
                            canvas1.setBitmap(createBitmap);
                            canvas1.scale((stickerEditFragment.currentPage3.getWidth() / cardView.getWidth()) * 1.0f, (stickerEditFragment.currentPage3.getHeight() / cardView.getHeight()) * 1.0f);
                            cardView.draw(canvas1);

                            float max_width2 = stickerEditFragment.currentPage3.getWidth() * 1.0f;
                            float max_height2 = stickerEditFragment.currentPage3.getHeight() * 1.0f;

                            cardView.measure(View.MeasureSpec.makeMeasureSpec((int) max_width2, View.MeasureSpec.EXACTLY), 0);
                            // Page height is the design height plus pendingCount, as in mode 0,
                            // and the page number is currentPageIndex.
                            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder((int) max_width2, Math.round(stickerEditFragment.pendingCount + max_height2), currentPageIndex).create();
                            PdfDocument.Page startPage = pdfDocument.startPage(pageInfo);
                            if (startPage != null) {
                                Canvas canvas = startPage.getCanvas();
                                Paint paint = new Paint();
                                paint.setColor(Color.parseColor("#ffffff"));
                                canvas.drawPaint(paint);
                                float scaleX = max_width2 / cardView.getWidth();
                                float scaleY = max_height2 / cardView.getHeight();
                                Matrix matrix = new Matrix();
                                matrix.setScale(scaleX, scaleY, 0.0f, 0.0f);
                                canvas.setMatrix(matrix);
                                stickerEditFragment.bringStickersToFront();
                                cardView.draw(canvas);
                                // Uses the same footer rule as mode 0: it is drawn unless the user
                                // is pro and has removed the footer.
                                if (RemoteConfigManager.getInstance().isPdfFooterEnabled()) {
                                    if (!AppPreferences.getInstance().isProUser() || (AppPreferences.getInstance().isProUser() && !AppPreferences.getInstance().isFooterRemoved())) {
                                        if (stickerEditFragment.toolbarLayout != null) {
                                            stickerEditFragment.toolbarLayout.setVisibility(0);
                                        }
                                        canvas.translate(0.0f, cardView.getHeight());
                                        if (stickerEditFragment.toolbarLayout != null) {
                                            stickerEditFragment.toolbarLayout.draw(canvas);
                                        }
                                        if (stickerEditFragment.toolbarLayout != null) {
                                            stickerEditFragment.toolbarLayout.setVisibility(8);
                                        }
                                    }
                                }
                                pdfDocument.finishPage(startPage);
                                cardView.invalidate();
                                cardView.requestLayout();
                            }

                            // The capture goes to savePdf here instead of exportPdfPage, with the
                            // same bitmap, document and index.
                            stickerEditFragment.savePdf(stickerEditFragment.bitmapCache1, pdfDocument, currentPageIndex);
                            stickerEditFragment.setLayerTypeForViews(false);
                        }
                    }
                } catch (Throwable th) {
                    ImageView imageView2 = stickerEditFragment.previewImage;
                    if (imageView2 != null) {
                        imageView2.setVisibility(0);
                    }
                    stickerEditFragment.setLayerTypeForViews(false);
                    th.printStackTrace();
                }
                break;
            }
            default:
            {
                // Render the pending page into the document, then move the pager on
                int pendingAction = this.editorFragment.pendingAction;
                StickerEditFragment stickerEditFragment = this.stickerEditFragment;
                // Reuses the fragment's shared drawCanvas instead of creating a new one; its
                // target bitmap is swapped below.
                Canvas canvas = stickerEditFragment.drawCanvas;
                if (stickerEditFragment.previewImage == null || stickerEditFragment.stickerView == null) {
                    return;
                }
                PdfDocument pdfDocument = this.pdfDocument;
                // Only this path checks the document for null before using it.
                if (pdfDocument == null || pendingAction < 0) {
                    return;
                }
                stickerEditFragment.previewImage.setVisibility(8);
                try {
                    stickerEditFragment.resetEditor();
                    PW_StickerView stickerView = stickerEditFragment.stickerView;
                    if (stickerView != null) {
                        stickerView.clearSelection();
                    }
                    if (stickerEditFragment.cardView != null) {
                        PageDesign page = stickerEditFragment.currentPage3;
                        if (page != null && page.getWidth() > 0.0f && stickerEditFragment.currentPage3.getHeight() > 0.0f) {
                            stickerEditFragment.bringStickersToFront();
                            stickerEditFragment.currentPage3.getSampleImg();
                            View cardView = stickerEditFragment.cardView;

                            // Recycles the previous capture before allocating a new one, so
                            // repeated pages do not hold two full-page bitmaps at once.
                            Bitmap bitmap = stickerEditFragment.bitmapCache1;
                            if (bitmap != null && !bitmap.isRecycled()) {
                                stickerEditFragment.bitmapCache1.recycle();
                                stickerEditFragment.bitmapCache1 = null;
                            }

                            stickerEditFragment.bitmapCache1 = Bitmap.createBitmap((int) (stickerEditFragment.currentPage3.getWidth() * 1.0f), (int) (stickerEditFragment.currentPage3.getHeight() * 1.0f), Bitmap.Config.ARGB_8888);
                            // Clears whatever the shared canvas currently targets before pointing
                            // it at the new bitmap.
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            canvas.setBitmap(stickerEditFragment.bitmapCache1);
                            canvas.scale((stickerEditFragment.currentPage3.getWidth() / cardView.getWidth()) * 1.0f, (stickerEditFragment.currentPage3.getHeight() / cardView.getHeight()) * 1.0f);
                            cardView.draw(canvas);

                            float max_width2 = stickerEditFragment.currentPage3.getWidth() * 1.0f;
                            float max_height2 = stickerEditFragment.currentPage3.getHeight() * 1.0f;

                            cardView.measure(View.MeasureSpec.makeMeasureSpec((int) max_width2, View.MeasureSpec.EXACTLY), 0);
                            // Sized like the other modes, with pendingCount added below the design
                            // for the footer space.
                            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder((int) max_width2, Math.round(stickerEditFragment.pendingCount + max_height2), pendingAction).create();
                            PdfDocument.Page startPage = pdfDocument.startPage(pageInfo);
                            if (startPage != null) {
                                Canvas canvas2 = startPage.getCanvas();
                                Paint paint = new Paint();
                                paint.setColor(Color.parseColor("#ffffff"));
                                canvas2.drawPaint(paint);
                                float scaleX = max_width2 / cardView.getWidth();
                                float scaleY = max_height2 / cardView.getHeight();
                                Matrix matrix = new Matrix();
                                matrix.setScale(scaleX, scaleY, 0.0f, 0.0f);
                                canvas2.setMatrix(matrix);
                                stickerEditFragment.bringStickersToFront();
                                cardView.draw(canvas2);
                                if (RemoteConfigManager.getInstance().isPdfFooterEnabled()) {
                                    if (!AppPreferences.getInstance().isProUser() || (AppPreferences.getInstance().isProUser() && !AppPreferences.getInstance().isFooterRemoved())) {
                                        if (stickerEditFragment.toolbarLayout != null) {
                                            stickerEditFragment.toolbarLayout.setVisibility(0);
                                        }
                                        canvas2.translate(0.0f, cardView.getHeight());
                                        if (stickerEditFragment.toolbarLayout != null) {
                                            stickerEditFragment.toolbarLayout.draw(canvas2);
                                        }
                                        if (stickerEditFragment.toolbarLayout != null) {
                                            stickerEditFragment.toolbarLayout.setVisibility(8);
                                        }
                                    }
                                }
                                pdfDocument.finishPage(startPage);
                                // This path keeps no capture: the bitmap is freed as soon as its
                                // PDF page is finished.
                                stickerEditFragment.bitmapCache1.recycle();
                                stickerEditFragment.bitmapCache1 = null;
                                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                // Setting a null bitmap detaches the shared canvas from the bitmap
                                // just recycled.
                                canvas.setBitmap(stickerEditFragment.bitmapCache1);
                                cardView.draw(canvas);
                                cardView.invalidate();
                                cardView.requestLayout();
                            }

                            // Stores the document on the fragment, so later steps can continue
                            // with the same PdfDocument.
                            stickerEditFragment.genPdfSave = pdfDocument;

                            PlannerEditorFragment plannerEditorFragment = stickerEditFragment.editorFragment;
                            if (plannerEditorFragment != null) {
                                ViewPager2 pageViewPager = plannerEditorFragment.pager;
                                if (pageViewPager != null) {
                                    // Advances without animation only while the current item is
                                    // below size minus 2. For example, with 10 items the pager
                                    // moves on from items 0 through 7 and stays on item 8 or 9.
                                    if (plannerEditorFragment.pagerAdapter != null && pageViewPager.getCurrentItem() < plannerEditorFragment.pagerAdapter.items.size() - 2) {
                                        ViewPager2 nextPager = plannerEditorFragment.pager;
                                        nextPager.setCurrentItem(nextPager.getCurrentItem() + 1, false);
                                    }
                                    View view3 = plannerEditorFragment.pager;
                                    if (view3 != null) {
                                        // The UiTask is queued on the pager's UI thread with this
                                        // document, so it runs after this method returns rather
                                        // than inside it.
                                        view3.post(new UiTask(16, plannerEditorFragment, pdfDocument));
                                    }
                                }
                            }
                            // Layer types are reset here, after the pager step, on the success
                            // path.
                            stickerEditFragment.setLayerTypeForViews(false);
                        }
                    }
                }
                catch (Throwable th) {
                    ImageView imageView2 = stickerEditFragment.previewImage;
                    if (imageView2 != null) {
                        imageView2.setVisibility(0);
                    }
                    stickerEditFragment.setLayerTypeForViews(false);
                    th.printStackTrace();
                }
            }
        }
    }
}
