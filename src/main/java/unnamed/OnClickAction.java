package unnamed;

import android.view.View;

/**
 * Clicks of the sticker list's own views, by kind: 0 the back-to-top button scrolls the list to
 * its first row; 1 the error view asks for the first page again, with its progress shown.
 */
public final class OnClickAction implements View.OnClickListener {
    public final StickerListFragment fragment;
    public final int kind;

    public OnClickAction(StickerListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        StickerListFragment fragment = this.fragment;
        if (kind == 0) {
            if (fragment.recyclerView != null) {
                fragment.recyclerView.smoothScrollToPosition(0);
            }
            return;
        }
        if (kind == 1) {
            if (fragment.errorProgress != null) {
                fragment.errorProgress.setVisibility(View.VISIBLE);
            }
            fragment.stickerItems.clear();
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.requestStickerPage(1);
        }
    }
}
