package unnamed;

import java.util.ArrayList;

/**
 * List work the font search posts on its lists (FontSearchFragment), as the sticker search's
 * ListUpdateTask does for its lists (its kinds 0, 2 and 3/4): kind 0, after a page of tags with
 * more to come, lets the tag list ask again (its adapter no longer loading); kind 2, when the grid
 * asks for more, drops its last row (the loading or "more" row) before the next page is
 * requested; kinds 1 (after a page of families with more to come) and 3 (when no search follows)
 * end the font family grid with the "more" row (catalog id -11) unless it already ends with one
 * or with a loading row.
 */
public final class SearchListRunnable implements Runnable {
    public final FontSearchFragment fragment;
    public final int kind;

    public SearchListRunnable(FontSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        FontSearchFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                if (fragment.adapter != null) {
                    fragment.adapter.isLoading = Boolean.FALSE;
                }
                return;
            case 2:
                try {
                    ArrayList<FontCatalog> families = fragment.fontFamilies;
                    if (families != null && fragment.obFontSearchFamilyAdapter != null) {
                        families.remove(families.size() - 1);
                        fragment.obFontSearchFamilyAdapter.notifyItemRemoved(families.size());
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            default:
                try {
                    ArrayList<FontCatalog> families = fragment.fontFamilies;
                    if (families.size() != 0) {
                        FontCatalog last = families.get(families.size() - 1);
                        if (last == null || (last.getCatalogId() != null && last.getCatalogId().intValue() == -11)) {
                            return;
                        }
                    }
                    families.add(new FontCatalog(-11));
                    fragment.obFontSearchFamilyAdapter.notifyItemInserted(families.size() - 1);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
        }
    }
}
