package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Mode 0 plays the loading animation and then animates the items. Any other mode reveals and fades
 * in the result.
 */
public final class ViewAnimationListener2 implements Animation.AnimationListener {
    public final int mode;
    public final AiResultBottomSheet host;

    public ViewAnimationListener2(AiResultBottomSheet aiResultBottomSheet, int i) {
        this.mode = i;
        this.host = aiResultBottomSheet;
    }

    private final void onAnimationStart1(Animation animation) {
    }

    private final void onAnimationEnd1(Animation animation) {
    }

    private final void onAnimationEnd2(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                AiResultBottomSheet aiResultBottomSheet = host;
                // Items are animated only while the context is alive and the sheet is added, so
                // nothing runs after detachment.
                if (AppUtils2.isContextAlive(aiResultBottomSheet.getContext()) && aiResultBottomSheet.isAdded()) {
                    aiResultBottomSheet.animateItems(true);
                    break;
                }
                break;
            default:
            break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (mode) {
            case 0:
                break;
            default:
            break;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0:
                ((LottieAnimationView) host.binding.loadingAnimation).playAnimation();
                break;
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
