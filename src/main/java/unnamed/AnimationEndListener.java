package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.airbnb.lottie.LottieAnimationView;

/**
 * What the search and planner screens do once a view animation ends: after the tag strip slid
 * in, the tag list shows; after the AI assistant button scaled in, its Lottie animation plays;
 * after the drawing options slid out, their panel hides; after the onboarding's processing text
 * faded out, the next one fades in. The searching sheet's looping Lottie needs nothing at its end.
 */
public class AnimationEndListener extends AnimatorListenerAdapter implements Animation.AnimationListener {
    public final Object owner;
    public final int kind;

    public AnimationEndListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The searching sheet's Lottie listener. */
    public AnimationEndListener(Object owner) {
        this(owner, -1);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner instanceof SearchBottomSheetDialog) {
            SearchBottomSheetDialog dialog = (SearchBottomSheetDialog) owner;
            if (kind == 0) {
                show(dialog.userTagRecycler);
            } else {
                play(dialog.aiAssistantAnimation);
            }
        } else if (owner instanceof TemplateListFragment) {
            play(((TemplateListFragment) owner).aiAssistantAnimation);
        } else if (owner instanceof DrawingToolsFragment) {
            View panel = ((DrawingToolsFragment) owner).mainViewPagerLayout;
            if (panel != null) {
                panel.setVisibility(View.GONE);
            }
        } else if (owner instanceof OnboardingQuestionFragment) {
            showNextProcessingText((OnboardingQuestionFragment) owner);
        }
        // The owners that only other-version screens build this listener for (ElementSearchFragment,
        // FavoriteFragmentC, YourPlannerFragment, AiResultSheet and RepeatRunnableOtherVersion's
        // processing text) are served in AnimationEndListenerOtherVersion.
    }

    /** The onboarding's processing label: its next text fades in after the fade out. */
    private static void showNextProcessingText(OnboardingQuestionFragment questions) {
        if (questions.txtProcessing == null || questions.processingTexts == null || questions.processingTexts.length == 0) {
            return;
        }
        questions.currentTextIndex = (questions.currentTextIndex + 1) % questions.processingTexts.length;
        questions.txtProcessing.setText(questions.processingTexts[questions.currentTextIndex]);
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(250L);
        questions.txtProcessing.startAnimation(fadeIn);
    }

    private static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private static void play(LottieAnimationView view) {
        if (view != null) {
            view.playAnimation();
        }
    }
}
