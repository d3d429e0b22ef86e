package unnamed;

import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;

/**
 * Opens a PDF file into a PdfView with the settings PdfStickerView gives it (the view's loader
 * configuration): the source is a CacheHelper whose value is the file. load() opens the document
 * with the view's Pdfium core, shows the view's default page and tells the render listener; the
 * result and error callbacks are kept for the view's helpers.
 */
public final class PdfLoader {

    public final PdfView view;
    /** The document source; its value is the PDF File. */
    public final CacheHelper source;
    public boolean autoLoad;
    public boolean renderOnLoad;
    public boolean enableCache;
    public boolean enableLinkHandling;
    public ScaleAxis scaleAxis;
    public Object onLoadComplete;
    public Object onErrorHandler;
    public Object onPageCount;
    public Object onPageChanged;
    public PdfStickerRenderListener pageChangeListener;

    /** The open document after load(), or null if it could not be opened. */
    public PdfDocument document;
    /** The number of pages of the open document (0 until load() succeeds). */
    public int pageCount;

    public PdfLoader(PdfView view, CacheHelper source) {
        this.view = view;
        this.source = source;
    }

    /**
     * Opens the file read-only through the view's Pdfium core and counts its pages, then shows the
     * view's default page. A file that cannot be opened leaves the view blank, as the sticker does
     * for an empty path.
     */
    public void load() {
        PdfiumCore core = view.pdfiumCore;
        if (core == null || !(source.value instanceof File)) {
            return;
        }
        ParcelFileDescriptor fd = null;
        try {
            fd = ParcelFileDescriptor.open((File) source.value, ParcelFileDescriptor.MODE_READ_ONLY);
            document = core.newDocument(fd);
            fd = null;
            pageCount = core.getPageCount(document);
            view.document = document;
        } catch (Throwable e) {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                }
            }
            e.printStackTrace();
            return;
        }
        view.jumpToPage(view.defaultPage);
        if (pageChangeListener != null) {
            pageChangeListener.onInitiallyRendered(pageCount);
        }
    }
}
