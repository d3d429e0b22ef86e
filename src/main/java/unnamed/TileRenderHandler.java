/*
 * Renders PDF page tiles on this handler's looper. requestRender packs its arguments into a
 * RenderRequest and sends it as message 1. handleMessage runs renderTile and posts either the
 * bitmap or the PageException to the PdfView. The matrix, scratchRect, scratchIntRect and renderer
 * fields must be set before the first message. They are shared by every render, which works
 * because the looper handles messages one at a time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public final class TileRenderHandler extends Handler {
    /**
     * Static, so every handler uses the same scale; a value of 0 is treated as 1 when sizing
     * tiles.
     */
    public static float scale = 1.0f;
    public Matrix matrix;
    /**
     * When false, finished tiles are recycled instead of being posted to the view.
     */
    public boolean deliverResults;
    public PdfView renderer;
    public RectF scratchRect;
    public Rect scratchIntRect;

    public TileRenderHandler(Looper looper) {
        super(looper);
    }

    public final void requestRender(int i, float f, float f2, RectF rectF, boolean z, int i2, boolean z2, boolean z3) {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        RenderRequest renderRequest = new RenderRequest();
        renderRequest.page = i;
        renderRequest.width = f;
        renderRequest.height = f2;
        renderRequest.bounds = rectF;
        renderRequest.cacheable = z;
        renderRequest.rotation = i2;
        renderRequest.useArgb = z2;
        renderRequest.flushCache = z3;
        sendMessage(obtainMessage(1, renderRequest));
    }

    public final RecyclableBitmap renderTile(RenderRequest renderRequest) throws PageException {
        Bitmap createBitmap;
        Thread.currentThread().getStackTrace()[3].getMethodName();
        PdfPageCache pdfPageCache = this.renderer.pageCache;
        int i = renderRequest.page;
        int resolvePageIndex = pdfPageCache.resolvePageIndex(i);
        // A negative index skips opening the page; the openedPages lookup below then finds nothing
        // and the render returns null.
        if (resolvePageIndex >= 0) {
            synchronized (PdfPageCache.LOCK) {
                // Each page is opened once. A failed open is recorded as false, so the exception
                // is thrown only the first time, and later requests for that page quietly return
                // null.
                if (pdfPageCache.openedPages.indexOfKey(resolvePageIndex) < 0) {
                    try {
                        pdfPageCache.pdfCore.openPage(pdfPageCache.document, resolvePageIndex);
                        pdfPageCache.openedPages.put(resolvePageIndex, true);
                    } catch (Exception e) {
                        pdfPageCache.openedPages.put(resolvePageIndex, false);
                        throw new PageException(i, e);
                    }
                }
            }
        }
        float f = scale;
        if (f == 0.0f) {
            f = 1.0f;
        }
        // For example, a width of 300 at scale 1.5 gives a 450-pixel tile. A size that rounds to 0
        // returns null before any bitmap is made.
        int round = Math.round(renderRequest.width * f);
        float f2 = scale;
        if (f2 == 0.0f) {
            f2 = 1.0f;
        }
        int round2 = Math.round(renderRequest.height * f2);
        if (round == 0 || round2 == 0) {
            return null;
        }
        int resolvePageIndex2 = pdfPageCache.resolvePageIndex(renderRequest.page);
        if (pdfPageCache.openedPages.get(resolvePageIndex2, false)) {
            try {
                // RGB_565 uses half the memory of ARGB_8888 but has no alpha. A size the platform
                // rejects returns null instead of throwing.
                createBitmap = Bitmap.createBitmap(round, round2, renderRequest.useArgb ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            } catch (IllegalArgumentException e2) {
                return null;
            }
        } else {
            return null;
        }
        RectF rectF = renderRequest.bounds;
        Matrix matrix = this.matrix;
        matrix.reset();
        // Maps the tile into whole-page pixels. For a 256x256 tile with bounds (0.5, 0, 1, 0.5),
        // the corner (0,0) maps to (-256,0) and (256,256) maps to (256,512). The full page is
        // therefore drawn 512x512, shifted so that its top-right quarter fills the bitmap.
        matrix.postTranslate((-rectF.left) * round, (-rectF.top) * round2);
        matrix.postScale(1.0f / rectF.width(), 1.0f / rectF.height());
        RectF rectF2 = this.scratchRect;
        rectF2.set(0.0f, 0.0f, round, round2);
        matrix.mapRect(rectF2);
        rectF2.round(this.scratchIntRect);
        int i2 = renderRequest.page;
        Rect rect = this.scratchIntRect;
        boolean z = renderRequest.flushCache;
        int resolvePageIndex3 = pdfPageCache.resolvePageIndex(i2);
        int i3 = rect.left;
        int i4 = rect.top;
        pdfPageCache.pdfCore.renderPage(pdfPageCache.document, createBitmap, resolvePageIndex3, i3, i4, rect.width(), rect.height(), z);
        // The result carries the page number as requested, not the resolved index.
        return new RecyclableBitmap(renderRequest.page, createBitmap, renderRequest.bounds, renderRequest.cacheable, renderRequest.rotation);
    }

    @Override
    public final void handleMessage(Message message) {
        PdfView pdfView = this.renderer;
        Thread.currentThread().getStackTrace()[3].getMethodName();
        RenderRequest renderRequest = (RenderRequest) message.obj;
        try {
            RecyclableBitmap renderTile = renderTile(renderRequest);
            if (renderTile != null) {
                if (this.deliverResults) {
                    // Only a PageException is caught here; any other exception from renderTile
                    // propagates out of handleMessage.
                    pdfView.post(new DispatchRunnable3(3, this, renderTile));
                } else {
                    renderTile.bitmap.recycle();
                }
            }
        } catch (PageException e) {
            pdfView.post(new DispatchRunnable3(4, this, e));
        }
    }
}
