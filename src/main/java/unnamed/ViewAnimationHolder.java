/*
 * Mutable record grouping a view with its transition name, snapshot, window id, callback and
 * animator.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class ViewAnimationHolder {
    public View view;
    public String transitionName;
    public TransitionSnapshot transition;
    public WindowId windowId;
    public TransitionCallback callback;
    public Animator animator;
}
