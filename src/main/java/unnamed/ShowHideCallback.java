/*
 * Visibility callback for a tag search screen, where mode picks the behavior. Progress updates are
 * posted as UiTaskRunnable work: code 11 on the search results list for mode 0, and code 12 on the
 * tags list otherwise. Slide visibility drives the scroll-to-top button only in mode 0.
 */
package unnamed;

import android.view.View;

public final class ShowHideCallback implements VisibilityCallback {
    private final void handleVisibility(boolean shouldShow) {
    }

    public final int mode;
    public final TagSearchFragment holder;

    public ShowHideCallback(TagSearchFragment tagSearchFragment, int mode) {
        this.mode = mode;
        this.holder = tagSearchFragment;
    }

    @Override
    public final void onProgress(int i) {
        int i2 = this.mode;
        TagSearchFragment tagSearchFragment = this.holder;
        switch (i2) {
            case 0:
                boolean pending = TagSearchFragment.tagRequestPending;
                View view = tagSearchFragment.searchResultRecycler;
                if (view != null) {
                    // Posting to the view runs the work later on its UI thread. Mode 0 drops the
                    // update when the results list is null.
                    view.post(new UiTaskRunnable(i, 11, this));
                    return;
                }
                return;
            default:
                boolean pending2 = TagSearchFragment.tagRequestPending;
                tagSearchFragment.tagsRecycler.post(new UiTaskRunnable(i, 12, this));
                return;
        }
    }

    @Override
    public final void onSlideVisibility(boolean z) {
        int i = this.mode;
        TagSearchFragment tagSearchFragment = this.holder;
        switch (i) {
            case 0:
                boolean pending = TagSearchFragment.tagRequestPending;
                tagSearchFragment.animateAiTooltip();
                if (tagSearchFragment.scrollToTopButton != null) {
                    // The button shows only when z is true and a popular-tag layout exists but is
                    // not visible (0 is VISIBLE). In every other case it is set GONE (8), and
                    // visibility is written only when it differs.
                    if (!z || tagSearchFragment.popularTagLayout == null || tagSearchFragment.popularTagLayout.getVisibility() == 0) {
                        if (tagSearchFragment.scrollToTopButton.getVisibility() != 8) {
                            tagSearchFragment.scrollToTopButton.setVisibility(8);
                            return;
                        }
                        return;
                    } else if (tagSearchFragment.scrollToTopButton.getVisibility() != 0) {
                        tagSearchFragment.scrollToTopButton.setVisibility(0);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
