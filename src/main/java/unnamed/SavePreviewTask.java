package unnamed;

import java.util.concurrent.Callable;

/**
 * The save step of exportPageToListener, on a new thread: the page index is recorded, the page
 * drawn into drawingBitmap is saved as its sample image, and with a non-empty path the page takes
 * it and is marked saved after editing. The answer is always TRUE, even when nothing was saved.
 */
public final class SavePreviewTask implements Callable<Boolean> {
    public final PageFragment host;
    public final int index;

    public SavePreviewTask(PageFragment host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public Boolean call() {
        host.pageIndex = index;
        String path = host.saveSampleImage(host.drawingBitmap, host.pageIndex);
        if (path != null && !path.isEmpty() && host.currentData != null) {
            host.currentData.setSampleImg(path);
            host.currentData.setIsEditSaved(Boolean.TRUE);
        }
        return Boolean.TRUE;
    }
}
