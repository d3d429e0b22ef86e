/*
 * Keeps a host view visually still while a platform window-insets animation runs, and hands
 * per-frame progress to the host. onPrepare records the view's screen Y in host.state before the
 * layout change. onStart measures the new Y, sets translationY to the difference and stores it in
 * host.transportType. onProgress gathers one CompatInterpolator per running animation and calls
 * host.applyTranslation. onEnd resets the translation. Each animation's CompatInterpolator stays
 * cached from first use until onEnd removes it.
 */
package unnamed;

import androidx.core.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import androidx.core.view.WindowInsetsCompat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    public final PlayServicesHelper host;
    /**
     * Keyed by the platform animation object. Entries are added by getOrCreateState and dropped
     * only in onEnd.
     */
    public final HashMap states = new HashMap();
    /**
     * Created on the first onProgress and reused afterwards. animationsView is a read-only view of
     * this same list, so the host always sees the current frame's contents.
     */
    public ArrayList animations;
    public List animationsView;

    public InsetsAnimationCallback(PlayServicesHelper playServicesHelper) {
        // Mode 0 is DISPATCH_MODE_STOP, so the animation is not dispatched on to this view's
        // children.
        super(0);
        this.host = playServicesHelper;
    }

    public final CompatInterpolator getOrCreateState(WindowInsetsAnimation windowInsetsAnimation) {
        CompatInterpolator compatInterpolator = (CompatInterpolator) this.states.get(windowInsetsAnimation);
        if (compatInterpolator == null) {
            compatInterpolator = new CompatInterpolator(0, null, 0L);
            // WindowInsetsAnimation itself exists only from API 30, and only there does the state
            // get a platform-backed impl.
            if (Build.VERSION.SDK_INT >= 30) {
                compatInterpolator.impl = new PlatformAnimationImpl(windowInsetsAnimation);
            }
            this.states.put(windowInsetsAnimation, compatInterpolator);
        }
        return compatInterpolator;
    }

    public final void onEnd(WindowInsetsAnimation windowInsetsAnimation) {
        getOrCreateState(windowInsetsAnimation);
        View view = (View) this.host.context;
        // Removes the offset applied in onStart, since the view now sits at its final laid-out
        // position.
        view.setTranslationY(0.0f);
        this.states.remove(windowInsetsAnimation);
    }

    public final void onPrepare(WindowInsetsAnimation windowInsetsAnimation) {
        getOrCreateState(windowInsetsAnimation);
        PlayServicesHelper playServicesHelper = this.host;
        View view = (View) playServicesHelper.context;
        // helperCache serves as a two-int buffer; getLocationOnScreen puts x at index 0 and y at
        // index 1.
        int[] location = (int[]) playServicesHelper.helperCache;
        view.getLocationOnScreen(location);
        // Y before the insets change; onStart subtracts the post-layout Y from this.
        playServicesHelper.state = location[1];
    }

    public final WindowInsets onProgress(WindowInsets windowInsets, List list) {
        List unmodifiableList;
        ArrayList arrayList = this.animations;
        if (arrayList == null) {
            ArrayList newList = new ArrayList(list.size());
            this.animations = newList;
            unmodifiableList = Collections.unmodifiableList(newList);
            this.animationsView = unmodifiableList;
        } else {
            // Cleared rather than replaced, so animationsView stays bound to the same list.
            arrayList.clear();
        }
        // Walked from last to first, so the states end up in reverse platform order: animations
        // [a, b] give [state(b), state(a)].
        for (int size = list.size() - 1; size >= 0; size--) {
            WindowInsetsAnimation windowInsetsAnimation = (WindowInsetsAnimation) list.get(size);
            CompatInterpolator state = getOrCreateState(windowInsetsAnimation);
            // Copies the platform's current fraction so the host reads this frame's value.
            state.impl.setFraction(windowInsetsAnimation.getFraction());
            this.animations.add(state);
        }
        // Wrapped with no view for the host, then unwrapped again as the return value.
        WindowInsetsCompat compatInsets = WindowInsetsCompat.wrap(null, windowInsets);
        this.host.applyTranslation(compatInsets, this.animationsView);
        return compatInsets.toWindowInsets();
    }

    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation windowInsetsAnimation, WindowInsetsAnimation.Bounds bounds) {
        getOrCreateState(windowInsetsAnimation);
        Insets lower = Insets.toCompatInsets(bounds.getLowerBound());
        Insets upper = Insets.toCompatInsets(bounds.getUpperBound());
        PlayServicesHelper playServicesHelper = this.host;
        View view = (View) playServicesHelper.context;
        int[] location = (int[]) playServicesHelper.helperCache;
        view.getLocationOnScreen(location);
        int screenY = location[1];
        // Old Y minus new Y. For example, if the view was at 1200 and layout has moved it to 700,
        // the translation is 500, which draws it back at its old spot.
        float translation = playServicesHelper.transportType = playServicesHelper.state - screenY;
        view.setTranslationY(translation);
        // Returns the same lower and upper bounds, rebuilt through the compat helper.
        WindowInsetsCompatHelper.ensureAvailable();
        return WindowInsetsCompatHelper.createBounds(lower.toPlatformInsets(), upper.toPlatformInsets());
    }
}
