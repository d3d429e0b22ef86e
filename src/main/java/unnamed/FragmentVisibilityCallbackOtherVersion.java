package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Cases of FragmentVisibilityCallback that no running screen builds, moved here unchanged; this
 * file stays on left-out.txt. Kind 1 (SampleImageListFragment) is built by nothing; kind 2 only by
 * ForYouFragment and kind 3 only by YourPlannerFragment, another version's screens; kind 0
 * (AiResultSheet's) is built by nothing. The running
 * sticker list builds kind 4.
 */
public final class FragmentVisibilityCallbackOtherVersion {
    public final int kind;
    public final Fragment fragment;

    public FragmentVisibilityCallbackOtherVersion(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void onPositionChanged(int position) {
        final int kind = this.kind;
        final Fragment fragment = this.fragment;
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
        }
    }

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
        }
    }
}
