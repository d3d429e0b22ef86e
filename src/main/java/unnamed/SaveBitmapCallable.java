package unnamed;

import android.graphics.Bitmap;

import com.ui.PlanWizApplication;

import java.util.concurrent.Callable;

/**
 * Saves the bitmap of one drawn stroke group as a PNG in the drawing image folder, off the main
 * thread, and answers the saved file's path. The file is named as the direct (vector) save in
 * PageFragment.saveDrawingStickers names it: the current milliseconds plus a random number from 0
 * to 999, behind the image folder prefix. A failed save throws, so the observer hears of it.
 */
public final class SaveBitmapCallable implements Callable<String> {
    public final int mode;
    public final PageFragment host;
    public final Bitmap bitmap;

    public SaveBitmapCallable(int mode, PageFragment host, Bitmap bitmap) {
        this.mode = mode;
        this.host = host;
        this.bitmap = bitmap;
    }

    @Override
    public String call() throws Exception {
        String fileName = System.currentTimeMillis() + "_" + (int) (Math.random() * 1000.0);
        String name = PlanWizApplication.imageFolderPrefix + fileName;
        return FileUtilsS.getPath(FileUtils.saveBitmap(host.activity, bitmap, PlanWizApplication.drawingImageName, name));
    }
}
