package unnamed;

import android.graphics.drawable.Drawable;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.airbnb.lottie.utils.LottieValueAnimator;

/**
 * A drawable that plays a Lottie composition: its animator drives the progress, which reaches the
 * root composition layer on each tick, or only as an invalidate when updates run asynchronously
 * (asyncUpdates; null means the shared default).
 */
public abstract class AnimatedDrawable extends Drawable implements Drawable.Callback {
    public AsyncUpdates asyncUpdates;
    public CompositionLayer compositionLayer;
    public final LottieValueAnimator animator = new LottieValueAnimator();
}
