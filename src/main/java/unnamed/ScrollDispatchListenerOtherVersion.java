package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * ScrollDispatchListener's kind 5 (built only by MyDesignViewHolder, another version's home list
 * holder, staying out) and kind 4 (AiResultSheet's, which nothing builds), moved here unchanged.
 * They sit in a nested class of the listener's name, with its fields, so they still parse. This
 * file stays on left-out.txt.
 */
final class ScrollDispatchListenerOtherVersion {
    static final class ScrollDispatchListener {
    public Object target;
    public int kind;

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            case 5:
                if (newState == 0) {
                    ((MyDesignViewHolder) this.target).saveScrollState();
                }
                return;
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 4:
                AiResultSheet aiResultSheet = (AiResultSheet) this.target;
                // The first scroll hides the hint and starts the loading animation if it is not
                // already playing.
                if (aiResultSheet.binding.hintView.getVisibility() == 0) {
                    aiResultSheet.binding.hintView.setVisibility(View.GONE);
                }

                if (((LinearLayout) aiResultSheet.binding.hintContainer).getVisibility() == View.VISIBLE) {
                    ((LinearLayout) aiResultSheet.binding.hintContainer).setVisibility(View.GONE);
                }
                if (!((LottieAnimationView) aiResultSheet.binding.loadingAnimation).isAnimating()) {
                    ((LottieAnimationView) aiResultSheet.binding.loadingAnimation).resumeAnimation();
                    return;
                }
                return;
        }
    }
    }
}
