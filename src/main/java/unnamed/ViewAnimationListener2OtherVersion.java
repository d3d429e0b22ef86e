package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * ViewAnimationListener2's branch for modes other than 0, moved here unchanged: it reveals a
 * result layout and content that the running AI result sheet's layout doesn't have (its binding
 * holds neither), and nothing constructs such a mode (the sheet builds mode 0 only). The branch
 * sits in a nested class of the listener's name, with its fields, so it still parses. This file
 * stays on left-out.txt.
 */
final class ViewAnimationListener2OtherVersion {
    static final class ViewAnimationListener2 {
        public final int mode;
        public final AiResultBottomSheet host;

        ViewAnimationListener2(AiResultBottomSheet host, int mode) {
            this.mode = mode;
            this.host = host;
        }

        public final void onAnimationStart(Animation animation) {
        switch (mode) {
            default:
                AiResultBottomSheet aiResultBottomSheet = host;
                ((LinearLayout) aiResultBottomSheet.binding.resultLayout).setVisibility(View.VISIBLE);
                if (AppUtils2.isContextAlive(aiResultBottomSheet.getContext()) && aiResultBottomSheet.isAdded()) {
                    aiResultBottomSheet.binding.resultContent.setVisibility(View.VISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    // The 1000 ms fade matches the 1000 ms delay before the scroll runnable is
                    // posted.
                    alphaAnimation.setDuration(1000L);
                    aiResultBottomSheet.binding.resultContent.startAnimation(alphaAnimation);
                }
                aiResultBottomSheet.scrollListener = new ScrollListener(aiResultBottomSheet, 4);
                ((RecyclerView) aiResultBottomSheet.binding.layoutResult.resultRecycler).postDelayed(new ScrollRunnable2(aiResultBottomSheet, 2, (byte) 0), 1000L);
                AiSheetBinding aiSheetBinding = aiResultBottomSheet.binding;
                // Stops the loading animation with h() and parks it at 33% progress.
                if (aiSheetBinding != null) {
                    ((LottieAnimationView) aiSheetBinding.loadingAnimation).cancelAnimation();
                    ((LottieAnimationView) aiResultBottomSheet.binding.loadingAnimation).setProgress(0.33f);
                }
                break;
        }
        }
    }
}
