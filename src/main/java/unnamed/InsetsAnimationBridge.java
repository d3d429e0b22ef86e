/*
 * Adapts the platform window-insets animation callback to an InsetsCallback by turning each
 * platform WindowInsetsAnimation into one cached InsetsAnimationController wrapper. wrap() creates
 * wrappers lazily and keeps them in animationMap, so onPrepare, onStart, onProgress and onEnd all
 * hand the callback the same wrapper for a given animation until onEnd drops it. onProgress
 * refreshes the wrappers' fractions and gives the callback a read-only view of a list that is
 * refilled on every progress call.
 */
package unnamed;

import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationBridge extends WindowInsetsAnimation.Callback {
    public final HashMap animationMap = new HashMap();
    public final InsetsCallback callback;
    /**
     * Unmodifiable view over mutableAnimations, so clearing and refilling that list on each
     * progress call changes what this view shows.
     */
    public List runningAnimations;
    public ArrayList mutableAnimations;

    public InsetsAnimationBridge(InsetsCallback callback) {
        // The dispatch mode is taken from the wrapped callback, so the platform delivers insets
        // the way that callback expects.
        super(callback.getDispatchMode());
        this.callback = callback;
    }

    public final InsetsAnimationController wrap(WindowInsetsAnimation animation) {
        HashMap map = this.animationMap;
        InsetsAnimationController animationCompat = (InsetsAnimationController)map.get(animation);
        if (animationCompat == null) {

            animationCompat = new InsetsAnimationController(0, null, 0L);

            // platformAnimation is only attached from API 30 onward.
            if (Build.VERSION.SDK_INT >= 30) {
                animationCompat.platformAnimation = new InsetsAnimationCompat(animation);
            }

            map.put(animation, animationCompat);
        }

        return animationCompat;
    }

    public final void onEnd(WindowInsetsAnimation animation) {
        InsetsAnimationController animationCompat = this.wrap(animation);
        this.callback.onEnd(animationCompat);
        // The entry is removed after the callback runs, so the callback still sees the cached
        // wrapper and ended animations are not kept in the map.
        this.animationMap.remove(animation);
    }

    public final void onPrepare(WindowInsetsAnimation animation) {
        this.callback.onPrepare(this.wrap(animation));
    }

    public final WindowInsets onProgress(WindowInsets insets, List runningAnimations) {
        // The first call allocates the list sized to the current running count; later calls clear
        // and reuse it so runningAnimations keeps pointing at the same backing list.
        if (mutableAnimations == null) {
            ArrayList arrayList = new ArrayList(runningAnimations.size());
            this.mutableAnimations = arrayList;
            this.runningAnimations = Collections.unmodifiableList(arrayList);
        } else {
            mutableAnimations.clear();
        }

        // Update all of our wrapper animation instances' fraction
        for (int i = runningAnimations.size() - 1; i >= 0; i--) {
            WindowInsetsAnimation animation = (WindowInsetsAnimation)runningAnimations.get(i);
            InsetsAnimationController wrapper = this.wrap(animation);
            float fraction = animation.getFraction();

                wrapper.platformAnimation.setFraction(fraction);

            mutableAnimations.add(wrapper);
        }

        WindowInsetsWrapper compat = WindowInsetsWrapper.of(null, insets);
        // The callback's returned insets are converted back to platform WindowInsets for the
        // system.
        return callback.onProgress(compat, this.runningAnimations).toWindowInsets();
    }

    public final WindowInsetsAnimation.Bounds onStart(
        WindowInsetsAnimation animation,
        WindowInsetsAnimation.Bounds bounds
    ) {
        InsetsAnimationController animationCompat = this.wrap(animation);
        // The callback may return different bounds; whichever it returns are converted back to
        // platform insets and rebuilt through BoundsHelper.
        InsetsAnimationBounds boundsCompat = new InsetsAnimationBounds(bounds);
        boundsCompat = this.callback.onStart(animationCompat, boundsCompat);
        BoundsHelper.init();
        return BoundsHelper.create(boundsCompat.lowerBound.toPlatformInsets(), boundsCompat.upperBound.toPlatformInsets());
    }
}
