package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * An end-icon delegate whose field expands (a drop-down): it keeps the text field it serves and
 * the icon's animator, which restarts from its initial state (resetState) each time it ends.
 */
public abstract class ExpandAnimation extends EndIconDelegate {
    public TextView editText;
    public ValueAnimator animator;

    public ExpandAnimation(EndIconHost host) {
        super(host);
    }

    /** Puts the animated state back where the animation starts. */
    public abstract void resetState();
}
