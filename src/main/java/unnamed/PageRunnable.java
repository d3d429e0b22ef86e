package unnamed;

import java.util.ArrayList;

/**
 * Work the sticker list posts to its list or handler, by kind: 0 ends the tap lock 500 ms after an
 * item tap; 1 adds the loading row (a null item) while the next page loads; 2 takes that loading
 * row away again when no further page exists; 3 adds the refresh row (an item with image id -11)
 * after paging stopped on a failure, so a tap can ask again.
 */
public final class PageRunnable implements Runnable {
    public final StickerListFragment fragment;
    public final int kind;

    public PageRunnable(StickerListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        StickerListFragment fragment = this.fragment;
        ArrayList items = fragment.stickerItems;
        switch (kind) {
            case 0:
                fragment.itemClickLocked = false;
                return;
            case 1:
                if (fragment.adapter != null && (items.isEmpty() || items.get(items.size() - 1) != null)) {
                    items.add(null);
                    fragment.adapter.notifyItemInserted(items.size() - 1);
                }
                return;
            case 2:
                fragment.removeTrailingLoader();
                return;
            case 3:
                if (fragment.adapter != null) {
                    items.add(new ContentItem(-11));
                    fragment.adapter.notifyItemInserted(items.size() - 1);
                }
                return;
            default:
        }
    }
}
