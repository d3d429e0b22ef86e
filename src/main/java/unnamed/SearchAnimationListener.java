package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * What the template search tab does once a view animation ends (as AnimationEndListener does for
 * the search sheet): mode 0, after the tag strip slid in, shows the user-tag row; mode 1, after
 * the AI assistant button scaled in, plays its Lottie animation.
 */
public final class SearchAnimationListener implements Animation.AnimationListener {
    public final SearchTagFragment fragment;
    public final int mode;

    public SearchAnimationListener(SearchTagFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (mode == 0) {
            if (fragment.userTagsRecycler != null) {
                fragment.userTagsRecycler.setVisibility(View.VISIBLE);
            }
        } else if (fragment.aiAssistantAnimation != null) {
            fragment.aiAssistantAnimation.playAnimation();
        }
    }
}
