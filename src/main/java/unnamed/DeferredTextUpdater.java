/*
 * Deferred task for a FontDownloadFragment. Kind 0 syncs the fragment's font list with the stored
 * font-list JSON.
 */
package unnamed;

public final class DeferredTextUpdater implements Runnable {
    public final int kind;
    public final FontDownloadFragment owner;

    public DeferredTextUpdater(FontDownloadFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:

                // Nothing happens during the first load. After that, the list refreshes only when
                // the stored JSON is non-empty and differs from the fragment's copy, so a null
                // fragment copy never updates.
                if (!this.owner.firstLoad) {
                    String fontJson = AbstractOption.getInstance().getFontListJson();
                    if (fontJson != null && !fontJson.isEmpty() && this.owner.fontJson != null && !this.owner.fontJson.equals(fontJson)) {
                        // The JSON is saved before the refresh, so a later run with the same JSON
                        // finds no difference and skips it.
                        this.owner.fontJson = fontJson;
                        this.owner.refreshDownloadedFonts();
                        return;
                    }
                    return;
                }
                return;
            default:
                FontDownloadFragment obFontNewFontListFragment = this.owner;
                String searchQuery = obFontNewFontListFragment.searchQuery;
                if (searchQuery != null && !searchQuery.isEmpty() && obFontNewFontListFragment.emptyLayout != null) {
                    obFontNewFontListFragment.getClass();
                }
                return;
        }
    }
}
