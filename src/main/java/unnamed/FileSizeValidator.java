package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The rest of a page's drawing save, handed along with a stroke group's bitmap while it is being
 * saved in the background: once that group's sticker is in place, run() goes on with the next
 * group (PageFragment.saveDrawingStickers at index + 1), with the same lists.
 */
public final class FileSizeValidator implements Runnable {
    public final PageFragment page;
    public final ArrayList pathsList;
    public final ArrayList stickerIds;
    public final int index;
    public final HashSet savedIds;
    public final HashSet selectedIds;
    public final ArrayList createdStickers;

    public FileSizeValidator(PageFragment page, ArrayList pathsList, ArrayList stickerIds, int index, HashSet savedIds, HashSet selectedIds, ArrayList createdStickers) {
        this.page = page;
        this.pathsList = pathsList;
        this.stickerIds = stickerIds;
        this.index = index;
        this.savedIds = savedIds;
        this.selectedIds = selectedIds;
        this.createdStickers = createdStickers;
    }

    @Override
    public void run() {
        page.saveDrawingStickers(pathsList, stickerIds, index + 1, savedIds, selectedIds, createdStickers);
    }
}
