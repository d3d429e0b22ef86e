package unnamed;

import android.view.animation.Animation;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The library list's AnimationEndListener: once the AI assistant badge has scaled in, its Lottie
 * animation plays, as on the other screens with that badge.
 */
public final class AiAnimationListener extends AnimationEndListener {

    public AiAnimationListener(PlannerListFragment fragment, int kind) {
        super(fragment, kind);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LottieAnimationView lottie = ((PlannerListFragment) owner).aiLottie;
        if (lottie != null) {
            lottie.playAnimation();
        }
    }
}
