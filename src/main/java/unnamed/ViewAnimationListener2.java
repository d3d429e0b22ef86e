/*
 * Animation listener for an AI result bottom sheet, driven by a mode code. In mode 0, start plays
 * the sheet's loading animation. End then animates the items in, if the sheet still has a live
 * context and is added. Repeats and every other mode do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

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
                // The animation may end after the sheet has left its host, so animateItems(true)
                // runs only while the context is alive and the sheet is added.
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
                // There is no null check here, so binding must already be set when a mode-0
                // animation starts.
                host.binding.loadingAnimation.playAnimation();
                break;
            // The other branch (reveal and fade in the result, then scroll; nothing constructs a
            // mode other than 0) stands unchanged in ViewAnimationListener2OtherVersion.
            default:
                break;
        }
    }
}
