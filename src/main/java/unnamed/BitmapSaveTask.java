package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * Saves a page's picture as its preview (sample) image off the main thread: the bitmap goes
 * through saveSampleImage under the given page index, and a non-empty path becomes the page's
 * sample image. The answer is always TRUE; PreviewResultConsumer then saves the page. The mode
 * (1 from PageFragment.savePreviewImage, 0 from EditorCanvas.savePageBitmap) is only recorded.
 */
public class BitmapSaveTask implements Callable<Boolean> {
    public final PageFragment host;
    public final int index;
    public final Bitmap bitmap;
    public final int mode;

    public BitmapSaveTask(PageFragment host, int index, Bitmap bitmap, int mode) {
        this.host = host;
        this.index = index;
        this.bitmap = bitmap;
        this.mode = mode;
    }

    @Override
    public Boolean call() {
        String path = host.saveSampleImage(bitmap, index);
        if (path != null && !path.isEmpty() && host.currentData != null) {
            host.currentData.setSampleImg(path);
        }
        return Boolean.TRUE;
    }
}
