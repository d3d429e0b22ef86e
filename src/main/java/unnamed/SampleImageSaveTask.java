/*
 * Records the page index on the sticker edit fragment, then saves a sample bitmap for that page,
 * since saveSampleBitmap reads the index back from the field. If the save yields a non-empty path
 * and a current page exists, the page takes that path as its sample image and is marked as saved.
 * It returns Boolean.TRUE whenever it completes, so the result doesn't show whether anything was
 * saved.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SampleImageSaveTask implements Callable {
    public final int index;
    public final StickerEditFragment owner;

    public SampleImageSaveTask(StickerEditFragment stickerEditFragment, int i) {
        this.index = i;
        this.owner = stickerEditFragment;
    }

    @Override
    public final Object call() {
        StickerEditFragment stickerEditFragment = this.owner;
        stickerEditFragment.pageIndex = this.index;
        String saveSampleBitmap = stickerEditFragment.saveSampleBitmap(stickerEditFragment.bitmapCache1, stickerEditFragment.pageIndex);
        if (saveSampleBitmap != null && !saveSampleBitmap.isEmpty()) {
            PageDesign pageItem = stickerEditFragment.currentPage3;
            if (pageItem != null) {
                pageItem.setSampleImg(saveSampleBitmap);
                stickerEditFragment.currentPage3.setIsEditSaved(Boolean.TRUE);
            }
        }
        return Boolean.TRUE;
    }
}
