/*
 * Bridges scroll-position and visibility events to a sticker list screen. Each switch here has
 * only a default branch, so for every kind the fragment is cast to StickerListFragment. Position
 * changes are posted to that fragment's RecyclerView, and visibility changes show or hide its
 * bottomTopImage view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentVisibilityCallback implements CoverRatioBinder {
    public final int kind;
    public final Fragment fragment;
    public FragmentVisibilityCallback(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onPositionChanged(int position) {
        final int kind = this.kind;
        final Fragment fragment = this.fragment;
        // Kinds 0, 1, 2 and 4+ post the scroll to the list so it runs after pending layout. Kind 3
        // does nothing.
        // Kinds 0 to 3 (built by no running screen) stand in FragmentVisibilityCallbackOtherVersion.
        switch (kind) {
            default:
                View view = ((StickerListFragment) fragment).recyclerView;
                // If the list view is null, the position is dropped rather than queued.
                if (view != null) {
                    view.post(new UiTaskRunnable(position, 18, this));
                    return;
                }
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        switch (this.kind) {
            default:
                final StickerListFragment stickerListFragment = (StickerListFragment) this.fragment;
                if (visible) {
                    View stickerButton = stickerListFragment.bottomTopImage;
                    // setVisibility is called only when the state actually changes, so repeated
                    // calls with the same flag do no work.
                    if (stickerButton != null && stickerButton.getVisibility() != View.VISIBLE) {
                        stickerListFragment.bottomTopImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    View stickerButton = stickerListFragment.bottomTopImage;
                    if (stickerButton != null && stickerButton.getVisibility() != View.GONE) {
                        stickerListFragment.bottomTopImage.setVisibility(View.GONE);
                    }
                }
                return;
        }
    }
}
