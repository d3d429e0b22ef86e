package unnamed;

import android.graphics.Bitmap;

/**
 * EditorCanvas's name for the preview image save: the same work as {@link BitmapSaveTask}.
 */
public final class SaveBitmapTask extends BitmapSaveTask {
    public SaveBitmapTask(PageFragment host, int index, Bitmap bitmap, int mode) {
        super(host, index, bitmap, mode);
    }
}
