/*
 * Plain mutable holder grouping an animator with its transition values, view, refreshable, window
 * id and transition name.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class TransitionHolder {
    public Animator animator;

    public TransitionValuesHolder values;

    public View view;

    public Refreshable refreshable;

    public WindowId windowId;

    public String transitionName;
}
