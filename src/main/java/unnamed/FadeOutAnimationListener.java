package unnamed;

import android.view.animation.Animation;

import com.ui.view.FadingTextView;

/**
 * Steps a FadingTextView through its texts. As the fade-out's listener (kind 0), its end moves
 * to the next text (back to the first after the last) and shows it, while the view is shown. As
 * the runnable posted after the timeout (kind 1), it starts the fade-out.
 */
public final class FadeOutAnimationListener implements Animation.AnimationListener, Runnable {
    public final FadingTextView view;
    public final int kind;

    public FadeOutAnimationListener(FadingTextView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        FadingTextView.fadeOut(view);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view.isShown()) {
            view.currentIndex = view.currentIndex == view.texts.length - 1 ? 0 : view.currentIndex + 1;
            view.showNextText();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
