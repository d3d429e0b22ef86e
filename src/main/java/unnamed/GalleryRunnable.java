package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Saves the current page to the gallery for the editor's "save to gallery" (mode 1 for a page that
 * is ready, mode 0 for the delayed variant): on the UI thread the page's card is drawn into a
 * bitmap of the page's own size, with the stickers brought to the front, as the editor's all-pages
 * export does, and handed to the page's exportPageBitmap with the current page index. A page
 * without a positive size or a laid-out card only has the progress bar hidden.
 */
public final class GalleryRunnable implements Runnable {
    public final PlannerEditorFragment editor;
    public final PageFragment page;
    public final int mode;

    public GalleryRunnable(PlannerEditorFragment editor, PageFragment page, int mode) {
        this.editor = editor;
        this.page = page;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            PageTemplate data = page.currentData;
            View cardView = page.cardView;
            if (data == null || cardView == null || data.getWidth() <= 0 || data.getHeight() <= 0
                    || cardView.getWidth() <= 0 || cardView.getHeight() <= 0) {
                editor.hideDefaultProgressBar();
                return;
            }
            page.bringStickersToFront();
            Bitmap bitmap = Bitmap.createBitmap((int) data.getWidth(), (int) data.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(data.getWidth() / cardView.getWidth(), data.getHeight() / cardView.getHeight());
            cardView.draw(canvas);
            page.exportPageBitmap(bitmap, editor.currentPageIndex);
        } catch (Throwable th) {
            th.printStackTrace();
            editor.hideDefaultProgressBar();
        }
    }
}
