/*
 * Turns each window-insets change on a view into an insets animation by comparing incoming insets
 * with the last ones it saw. The constructor seeds lastInsets with a copy of the view's current
 * insets, made by a builder chosen for the API level. onApplyWindowInsets skips animating when the
 * view is not laid out, when no earlier insets exist, when the insets equal the ones a found
 * InsetsCallback already dispatched, or when no type changed; otherwise it starts a 160 ms
 * animation over the changed types. Every path returns WindowInsetsHelper.dispatchInsets(v,
 * insets).
 */
package unnamed;

import androidx.core.graphics.Insets;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import androidx.core.view.WindowInsetsCompat;
import java.util.Objects;

public final class InsetsAnimationListener implements View.OnApplyWindowInsetsListener {
    /**
     * The previous insets, used as the baseline for detecting change; updated only when a new
     * baseline is taken or an animation starts.
     */
    public WindowInsetsCompat lastInsets;
    public final InsetsCallback callback;

    public InsetsAnimationListener(View v, InsetsCallback cb) {
        callback = cb;
        WindowInsetsCompat viewInsets = ViewCompatHelper2.getWindowInsetsCompat(v);
        WindowInsetsCompat copiedInsets;
        if (viewInsets != null) {
            int sdk = Build.VERSION.SDK_INT;
            // API 30 and up, API 29, and older versions each get their own builder; null view
            // insets leave lastInsets null until the first callback.
            copiedInsets = (sdk >= 30 ? new InsetsBuilderApi30(viewInsets)
                    : sdk >= 29 ? new InsetsBuilderApi29(viewInsets) : new InsetsBuilderApi20(viewInsets)).build();
        } else {
            copiedInsets = null;
        }
        lastInsets = copiedInsets;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Before layout the insets are only recorded, so the first laid-out change has a baseline
        // and nothing animates.
        if (!v.isLaidOut()) {
            lastInsets = WindowInsetsCompat.wrap(v, insets);
            return WindowInsetsHelper.dispatchInsets(v, insets);
        }

        WindowInsetsCompat currentInsets = WindowInsetsCompat.wrap(v, insets);
        InsetsSnapshot newSnapshot = currentInsets.snapshot;
        if (lastInsets == null) {
            lastInsets = ViewCompatHelper2.getWindowInsetsCompat(v);
        }

        if (lastInsets == null) {
            lastInsets = currentInsets;
            return WindowInsetsHelper.dispatchInsets(v, insets);
        }

        InsetsCallback callback = WindowInsetsHelper.getInsetsCallback(v);
        if (callback != null && Objects.equals(callback.mDispachedInsets, insets))
            return WindowInsetsHelper.dispatchInsets(v, insets);

        WindowInsetsCompat oldInsets = lastInsets;

        // collect every inset type bit (1 .. 256) whose insets changed
        int changedTypes = 0;
        // Tests the nine bits 1, 2, 4 up to 256; for example, if only bit 8 differs, changedTypes
        // ends as 8.
        for (int i = 1; i <= 256; i = i << 1) {
            if (!newSnapshot.getInsets(i).equals(oldInsets.snapshot.getInsets(i))) {
                changedTypes = changedTypes | i;
            }
        }

        if (changedTypes == 0)
            return WindowInsetsHelper.dispatchInsets(v, insets);

        // type bit 8 is the IME
        Interpolator interpolator;
        // An opening IME, such as bottom 0 growing to 700, picks interpolatorIn; a shrinking or
        // unchanged bottom picks interpolatorOut.
        if ((changedTypes & 8) != 0) {
            interpolator = newSnapshot.getInsets(8).bottom > oldInsets.snapshot.getInsets(8).bottom ?
                    WindowInsetsHelper.interpolatorIn :
                    WindowInsetsHelper.interpolatorOut;
        } else {
            interpolator = WindowInsetsHelper.interpolatorDefault;
        }
        final InsetsAnimationController animationController = new InsetsAnimationController(changedTypes, interpolator, 160L);
        animationController.impl.setFraction(0.0F);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(animationController.impl.getDuration());

        //bounds
        Insets newInsets = newSnapshot.getInsets(changedTypes);
        Insets oldInsets2 = oldInsets.snapshot.getInsets(changedTypes);
        // The bounds span both states side by side: an old bottom of 0 and a new one of 700 give a
        // lower bottom of 0 and an upper of 700.
        Insets lowerBound = Insets.of(Math.min(newInsets.left, oldInsets2.left), Math.min(newInsets.top, oldInsets2.top), Math.min(newInsets.right, oldInsets2.right), Math.min(newInsets.bottom, oldInsets2.bottom));
        Insets upperBound = Insets.of(Math.max(newInsets.left, oldInsets2.left), Math.max(newInsets.top, oldInsets2.top), Math.max(newInsets.right, oldInsets2.right), Math.max(newInsets.bottom, oldInsets2.bottom));
        final InsetsBounds bounds = new InsetsBounds(lowerBound, upperBound);

        WindowInsetsHelper.dispatchAnimation(v, animationController, insets, false);

        valueAnimator.addUpdateListener(new InsetsAnimationUpdateListener(animationController, currentInsets, oldInsets, changedTypes, v));
        valueAnimator.addListener(new AnimatorEndListener(animationController, v, 2));

        ViewCompatHelper.postAnimation(v, new InsetsAnimationRunnable(v, animationController, bounds, valueAnimator));
        // Stored after the animation is set up, so the next call compares against these insets.
        lastInsets = currentInsets;
        return WindowInsetsHelper.dispatchInsets(v, insets);
    }
}
