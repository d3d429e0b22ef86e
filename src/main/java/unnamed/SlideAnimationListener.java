package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * The search dialog's view animations' end (SearchDialogFragment), as its twin sheet's
 * AnimationEndListener does it: kind 0, after the tag strip slid in, shows the tag list; kind 1,
 * after the AI assistant button scaled in, plays its Lottie animation.
 */
public final class SlideAnimationListener extends AnimationEndListener {
    public SlideAnimationListener(SearchDialogFragment fragment, int kind) {
        super(fragment, kind);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SearchDialogFragment fragment = (SearchDialogFragment) owner;
        if (kind == 0) {
            if (fragment.userTagRecycler != null) {
                fragment.userTagRecycler.setVisibility(View.VISIBLE);
            }
        } else if (fragment.aiAssistantLottie != null) {
            fragment.aiAssistantLottie.playAnimation();
        }
    }
}
