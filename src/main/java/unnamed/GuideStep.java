package unnamed;

import android.graphics.Bitmap;

import com.skydoves.balloon.OnBalloonDismissListener;

/**
 * Runs when a guide balloon closes: the balloon the guide keeps in {@link AppUtils2#helper} is
 * gone, so the slot is cleared. {@code step} names the guide step (and {@code owner} the task
 * that showed it); subclasses that load a step's picture get it through onBitmapLoaded.
 */
public class GuideStep implements OnBalloonDismissListener {
    public final int step;
    public final Object owner;

    public GuideStep(int step) {
        this(null, step);
    }

    public GuideStep(Object owner, int step) {
        this.owner = owner;
        this.step = step;
    }

    @Override
    public void onBalloonDismiss() {
        AppUtils2.helper = null;
    }

    /** A picture for this step has loaded; the plain step shows none. */
    public void onBitmapLoaded(Bitmap bitmap) {
    }
}
