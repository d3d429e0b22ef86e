package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.util.ArrayList;

/**
 * The view a PDF sticker shows its document in. The sticker sets the zoom levels, spacing and
 * rendering flags, and hands it the loader, gesture/scroll helper, tile manager, paint and Pdfium
 * core that open and draw the pages; links on a page move it to their destination page. It draws
 * its current page of the document the loader opened.
 */
public class PdfView extends RelativeLayout {
    public float minZoom;
    public float midZoom;
    public float maxZoom;
    public float startX;
    public float startY;
    public float defaultZoom;
    public boolean doubleTapEnabled;
    public ScaleType scaleType;
    public NetworkRequestTask pageFitPolicy;
    public ScaleAxis scaleAxis;
    public boolean autoSpacing;
    public int pageSpacing;
    public boolean pageFling;
    public boolean enableSwipe;
    public boolean enableDoubleTap;
    public boolean nightMode;
    public boolean antialiasing;
    public boolean annotationRendering;
    public boolean fitEachPage;
    public boolean fillViewport;
    public PaintFlagsDrawFilter drawFilter;
    public int defaultPage;
    public boolean textRendering;
    public boolean renderInLayout;
    public ArrayList pageBuffer;
    public boolean recycleOnDetach;
    public ImageLoader imageLoader;
    public DiskCacheEditor cacheEditor;
    public TileManager tileManager;
    public Paint paint;
    public PdfiumCore pdfiumCore;
    /** The page shown; link clicks move it through jumpToPage. */
    public int currentPage;
    /** The side handle that scrolls through the pages; none unless one is set. */
    public Object scrollHandle;

    public PdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The document the loader opened (PdfLoader.load), whose current page the view draws. */
    public PdfDocument document;
    /** The current page as last rendered at the view's size, and which page that was. */
    private Bitmap pageBitmap;
    private int renderedPage = -1;

    /**
     * Draws the current page over the whole view: the Pdfium core renders it into a bitmap of the
     * view's size (again when the page or the size changes).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pdfiumCore == null || document == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (pageBitmap == null || renderedPage != currentPage || pageBitmap.getWidth() != getWidth() || pageBitmap.getHeight() != getHeight()) {
            pageBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            pdfiumCore.openPage(document, currentPage);
            pdfiumCore.renderPageBitmap(document, pageBitmap, currentPage, 0, 0, getWidth(), getHeight(), annotationRendering);
            renderedPage = currentPage;
        }
        canvas.drawBitmap(pageBitmap, 0, 0, paint);
    }

    public Object getScrollHandle() {
        return scrollHandle;
    }

    /** Shows the given page (negative pages count as the first) and redraws. */
    public void jumpToPage(int page) {
        currentPage = Math.max(page, 0);
        invalidate();
    }


    /**
     * Lets go of what the view holds for drawing (the page buffer, loader, scroll and tile helpers)
     * when the page tears the PDF layer down.
     */
    public void release() {
        if (pageBuffer != null) {
            pageBuffer.clear();
        }
        imageLoader = null;
        cacheEditor = null;
        tileManager = null;
        invalidate();
    }
}
