package unnamed;

import android.graphics.pdf.PdfDocument;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

/**
 * The steps an editor page takes once one of its background saves has answered on the main
 * thread; the save's subscribers (WorkResult kind 23, TemplateSession kind 21, AppContext kind
 * 25) hand the answer to the page through these.
 */
public interface PageSaveSteps {
    /** saveImage's path is resolved: the PDF writer is written there (WorkResult kind 23). */
    void finishImageSave(PDDocument document);

    /** A PDF page's sample image is saved: the document is written (TemplateSession kind 21). */
    void finishPdfPage(PdfDocument document);

    /** The page image export's capture is done, its path in the slot (AppContext kind 25). */
    void onPageImageCaptured(String[] pathSlot);

    /**
     * The page undo's reversing entry, built off the main thread (DeviceInfo3 kind 24), is kept
     * by the page until showUndoEntry.
     */
    void keepUndoEntry(PageTemplate undo);

    /**
     * The entry kept by keepUndoEntry is shown on the page, once the undo worker has answered on
     * the main thread (ProgressBarHelper kind 24).
     */
    void showUndoEntry();
}
