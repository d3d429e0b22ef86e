package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.airbnb.lottie.LottieAnimationView;

/**
 * AnimationEndListener's ends for owners that only other-version screens build it for, moved here
 * unchanged: ElementSearchFragment's tag strip, FavoriteFragmentC's and YourPlannerFragment's AI
 * assistant button, AiResultSheet's Lottie and the processing text of RepeatRunnableOtherVersion
 * (AnswerTextFormatter), all staying out. This file stays on left-out.txt.
 */
final class AnimationEndListenerOtherVersion {
    public Object owner;

    public void onAnimationEnd(Animation animation) {
        if (owner instanceof ElementSearchFragment) {
            show(((ElementSearchFragment) owner).userTagRecycler);
        } else if (owner instanceof FavoriteFragmentC) {
            play(((FavoriteFragmentC) owner).aiAssistantAnimation);
        } else if (owner instanceof YourPlannerFragment) {
            play(((YourPlannerFragment) owner).aiAssistantLottie);
        } else if (owner instanceof AiResultSheet) {
            play((LottieAnimationView) ((AiResultSheet) owner).binding.adapter);
        } else if (owner instanceof RepeatRunnable) {
            showNextProcessingText((AnswerTextFormatter) ((RepeatRunnable) owner).target);
        }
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

    private static void showNextProcessingText(AnswerTextFormatter formatter) {
        if (formatter.txtProcessing == null || formatter.processingTexts == null || formatter.processingTexts.length == 0) {
            return;
        }
        formatter.currentTextIndex = (formatter.currentTextIndex + 1) % formatter.processingTexts.length;
        formatter.txtProcessing.setText(formatter.processingTexts[formatter.currentTextIndex]);
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(250L);
        formatter.txtProcessing.startAnimation(fadeIn);
    }
}
