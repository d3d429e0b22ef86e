/*
 * Transition that animates a TextView's horizontal scale between two scenes. Both capture methods
 * store scaleX under the same key; createAnimator reads them back, treats a missing value as 1 and
 * returns a float animator from start to end scale that drives the end view through
 * ViewUpdateListener. It returns null when either side is missing, either view is not a TextView,
 * or the scales are equal.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public final class TextScaleTransition extends Refreshable {
    @Override
    public void captureStartValues(TransitionValuesHolder transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            // Only scaleX is read, so a TextView's vertical scale is neither captured nor
            // animated.
            float value = ((TextView)view).getScaleX();
            String key = "android:textscale:scale";
            transitionValues.values.put(key, value);
        }
    }

    @Override
    public void captureEndValues(TransitionValuesHolder transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            float value = ((TextView)view).getScaleX();
            String key = "android:textscale:scale";
            transitionValues.values.put(key, value);
        }
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValuesHolder startValues, TransitionValuesHolder endValues) {
        if (startValues == null || endValues == null) {
            return null;
        }
        View startView = startValues.view;
        if (!(startView instanceof TextView)) {
            return null;
        }
        View endView = endValues.view;
        if (!(endView instanceof TextView)) {
            return null;
        }
        // The end view receives the animation; the start view is checked only for its type.
        TextView view = (TextView) endView;
        HashMap<String, Object> startValuesMap = startValues.values;
        HashMap<String, Object> endValuesMap = endValues.values;

        float startScale;
        if (startValuesMap.get("android:textscale:scale") != null) {
            startScale = (Float)startValuesMap.get("android:textscale:scale");
        } else {
            startScale = 1.0F;
        }

        float endScale;
        if (endValuesMap.get("android:textscale:scale") != null) {
            endScale = (Float)endValuesMap.get("android:textscale:scale");
        } else {
            endScale = 1.0F;
        }

        // Equal scales need no animation: 1.0 to 1.5 animates, while two missing values both
        // become 1 and give none.
        if (startScale != endScale) {
            ValueAnimator animator = ValueAnimator.ofFloat(startScale, endScale);
            ViewUpdateListener listener = new ViewUpdateListener(view, 10);
            animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) listener);
            return animator;
        }
        return null;
    }
}
