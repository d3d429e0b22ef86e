package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Position and visibility callbacks for scroll-to-top behaviour; kind chooses which fragment type
 * it is cast to.
 */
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
        switch (kind) {
            case 0:
                ((RecyclerView) ((ConstraintsTracker) ((AiResultSheet) fragment).binding.listLayout).second)
                        .post(new ScrollToPageRunnable(position, 0, this));
                return;
            case 1:
                final SampleImageListFragment sampleImageListFragment = (SampleImageListFragment) fragment;
                sampleImageListFragment.recyclerView.post(new UiTaskRunnable(position, 4, this));
                return;
            case 2:
                final ForYouFragment forYouFragment = (ForYouFragment) fragment;
                forYouFragment.recyclerView.post(new UiTaskRunnable(position, 8, this));
                return;
            case 3:
                final String tag = ((YourPlannerFragment) fragment).TAG;
                return;
            default:
                final StickerListFragment stickerListFragment = (StickerListFragment) fragment;
                View view = stickerListFragment.recyclerView;
                // For kind 4+, a missing list view means the scroll is dropped.
                if (view != null) {
                    view.post(new UiTaskRunnable(position, 18, this));
                    return;
                }
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        switch (this.kind) {
            case 0:
                final AiResultSheet aiResultSheet = (AiResultSheet) this.fragment;
                // The visibility is changed only when it differs from the target.
                if (visible) {
                    if (aiResultSheet.binding.scrollToTopButton.getVisibility() != View.VISIBLE) {
                        aiResultSheet.binding.scrollToTopButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                if (aiResultSheet.binding.scrollToTopButton.getVisibility() != View.GONE) {
                    aiResultSheet.binding.scrollToTopButton.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                final SampleImageListFragment sampleImageListFragment = (SampleImageListFragment) this.fragment;
                View view = sampleImageListFragment.scrollToTopButton;
                if (view != null) {
                    if (visible) {
                        if (view.getVisibility() != View.VISIBLE) {
                            sampleImageListFragment.scrollToTopButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (view.getVisibility() != View.GONE) {
                            sampleImageListFragment.scrollToTopButton.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            case 2:
                final ForYouFragment forYouFragment = (ForYouFragment) this.fragment;
                Fragment childFragment = forYouFragment.pendingFragment;
                // With a child fragment present, visibility goes to the child and this fragment's
                // own button is not touched.
                if (childFragment != null) {
                    ((CoverRatioBinder) childFragment).setVisible(visible);
                } else {
                    ImageView scrollButton = forYouFragment.scrollToTopButton;
                    if (scrollButton != null) {
                        scrollButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                }
                return;
            case 3:
                final YourPlannerFragment yourPlannerFragment = (YourPlannerFragment) this.fragment;
                // The planner scroll state is updated before the button changes, even when the
                // button is null.
                YourPlannerFragment.updateScrollState(yourPlannerFragment);
                View plannerButton = yourPlannerFragment.btnBottomTop;
                if (plannerButton != null) {
                    if (visible) {
                        if (plannerButton.getVisibility() != View.VISIBLE) {
                            yourPlannerFragment.btnBottomTop.setVisibility(View.VISIBLE);
                        }
                    } else if (plannerButton.getVisibility() != View.GONE) {
                        yourPlannerFragment.btnBottomTop.setVisibility(View.GONE);
                    }
                }
                return;
            default:
                final StickerListFragment stickerListFragment = (StickerListFragment) this.fragment;
                if (visible) {
                    View stickerButton = stickerListFragment.bottomTopImage;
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
