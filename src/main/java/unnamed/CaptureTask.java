package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * Saves a rendered page as its sample image off the main thread, the step savePdfPage takes
 * first: the page index is recorded, the bitmap is saved through saveSampleImage, and a non-empty
 * path becomes the page's sample image and is left in the shared one-element slot for the
 * subscriber. Mode 1 is the PDF page (writePdfPage), mode 0 the page image export
 * (exportPageBitmap); both save the same way. The answer is always TRUE.
 */
public final class CaptureTask implements Callable<Boolean> {
    public final PageFragment host;
    public final int index;
    public final String[] pathSlot;
    public final Bitmap bitmap;
    public final int mode;

    public CaptureTask(PageFragment host, int index, String[] pathSlot, Bitmap bitmap, int mode) {
        this.host = host;
        this.index = index;
        this.pathSlot = pathSlot;
        this.bitmap = bitmap;
        this.mode = mode;
    }

    @Override
    public Boolean call() {
        host.pageIndex = index;
        String path = host.saveSampleImage(bitmap, index);
        if (path != null && !path.isEmpty()) {
            pathSlot[0] = path;
            if (host.currentData != null) {
                host.currentData.setSampleImg(path);
            }
        }
        return Boolean.TRUE;
    }
}
