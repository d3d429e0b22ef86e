package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Animator listener of a {@link TransientBar}.
 *
 * <ul>
 *   <li><b>Mode 0</b> — on animation end calls {@code onViewHidden()}.</li>
 *   <li><b>Mode 1</b> — on animation start fades the content views in with the bar's fade-in
 *       duration and a delay of the animation duration minus the fade-in duration; on
 *       animation end calls {@code onViewShown()}.</li>
 *   <li><b>Mode 2</b> — on animation start fades the content views out with the bar's
 *       fade-out duration and no delay; on animation end calls {@code onViewHidden()}.</li>
 *   <li><b>Any other mode</b> — on animation end calls {@code onViewShown()}.</li>
 * </ul>
 */
public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {

    public final TransientBar outer;
    public final int mode;

    /**
     * @param snackbar the {@link TransientBar} that owns the animation
     * @param mode     the listener mode
     */
    public SnackbarAnimatorListener(final TransientBar snackbar, final int mode) {
        this.mode = mode;
        this.outer = snackbar;
    }

    /**
     * @param snackbar the {@link TransientBar} that owns the animation
     * @param unused   ignored
     * @param mode     the listener mode
     */
    public SnackbarAnimatorListener(
            final TransientBar snackbar,
            final int unused,
            final int mode
    ) {
        this.mode = mode;
        this.outer = snackbar;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        // Modes 0 and 2 end by hiding the bar; mode 1 and every other mode end by showing it.
        if (mode == 0) {
            outer.onViewHidden();
            return;
        }
        if (mode == 1) {
            outer.onViewShown();
            return;
        }
        if (mode == 2) {
            outer.onViewHidden();
            return;
        }
        outer.onViewShown();
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        if (mode == 1) {
            final ContentCallback content = outer.contentCallback;
            // The delay is total minus fade, so the fade-in ends exactly when the bar's animation
            // does. With 250 total and 180 fade, the fade starts after 70. The fade duration must
            // not exceed the total, or the delay becomes negative.
            final int totalDuration = outer.animationDuration;
            final int fadeDuration = outer.fadeInDuration;
            // This cast requires contentCallback to be a SnackbarContentLayout, otherwise a
            // ClassCastException is thrown.
            final SnackbarContentLayout layout = (SnackbarContentLayout) content;
            // Alpha is reset first so the fade always starts from fully transparent, whatever
            // state an earlier animation left. The second content view is animated only while
            // visible; a hidden one keeps its current alpha.
            layout.animateContentIn(totalDuration - fadeDuration, fadeDuration);
            return;
        }
        if (mode == 2) {
            final ContentCallback content = outer.contentCallback;
            final int fadeDuration = outer.fadeOutDuration;
            final SnackbarContentLayout layout = (SnackbarContentLayout) content;
            // The fade-out starts from fully opaque with no delay, so it runs from the start of
            // the bar's animation.
            layout.animateContentOut(0, fadeDuration);
            return;
        }
        // Modes 0 and other unlisted values do nothing extra at start.
        super.onAnimationStart(animator);
    }
}
