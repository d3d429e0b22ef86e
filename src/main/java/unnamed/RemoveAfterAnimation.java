/*
 * Wraps one animation and ends the parent's view transition for the view once that animation is
 * over. Every drawn frame sets repeatPending, while the runnable, first posted by the constructor,
 * keeps reposting itself; it ends the transition after the inner animation finishes or when a full
 * post cycle passes with no frame drawn.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class RemoveAfterAnimation extends AnimationSet implements Runnable {
    public boolean repeatPending = true;
    public boolean started;
    public boolean finished;
    public final ViewGroup parent;
    public final View view;

    public RemoveAfterAnimation(Animation animation, ViewGroup viewGroup, View view) {
        super(false);
        parent = viewGroup;
        this.view = view;
        addAnimation(animation);
        parent.post(this);
    }

    @Override
    public boolean getTransformation(long j, Transformation transformation) {
        repeatPending = true;
        if (started) {
            // Once the inner animation has ended, this keeps reporting running until run() has
            // ended the transition.
            return !finished;
        }
        if (!super.getTransformation(j, transformation)) {
            started = true;
            ViewCompatHelper.runOnPreDraw(parent, this);
        }
        return true;
    }

    @Override
    public boolean getTransformation(long j, Transformation transformation, float f) {
        repeatPending = true;
        if (started) {
            return !finished;
        }
        if (!super.getTransformation(j, transformation, f)) {
            started = true;
            ViewCompatHelper.runOnPreDraw(parent, this);
        }
        return true;
    }

    @Override
    public void run() {
        // No frame since the previous post means the animation is no longer being drawn, so the
        // transition is ended anyway.
        if (started || !repeatPending) {
            parent.endViewTransition(view);
            finished = true;
            return;
        }
        repeatPending = false;
        parent.post(this);
    }
}
