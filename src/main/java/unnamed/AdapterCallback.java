package unnamed;

import android.view.View;

/**
 * The sticker search screen's list callbacks. Kind 0, on the popular tags: a tapped tag becomes
 * the search. Kind 1, on the sticker results: shows the scroll-to-top button once the list is
 * scrolled far enough.
 */
public class AdapterCallback implements CoverRatioBinder {
    public final int kind;
    public final StickerSearchFragment fragment;

    public AdapterCallback(StickerSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void setVisible(boolean visible) {
        if (kind == 1 && fragment.scrollTopButton != null) {
            fragment.scrollTopButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (kind != 0 || fragment.tagItems == null || position < 0 || position >= fragment.tagItems.size()) {
            return;
        }
        Object tag = fragment.tagItems.get(position);
        String name = tag instanceof TagItem ? ((TagItem) tag).getTagName() : String.valueOf(tag);
        if (fragment.searchInput != null) {
            fragment.searchInput.setText(name);
        }
        fragment.currentKeyword = name;
        fragment.startNewSearch(name);
    }
}
