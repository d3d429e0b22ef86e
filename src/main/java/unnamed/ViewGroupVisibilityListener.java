/*
 * Transition listener that passes true to DateFormatter.setDisallowInterceptCompat for the view
 * group on resume, and false on pause, cancel and end.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupVisibilityListener extends TransitionListenerBase {
    public final ViewGroup viewGroup;
    public boolean wasCancelled = false;

    public ViewGroupVisibilityListener(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public final void onTransitionCancel(Transition2 transition2) {
        DateFormatter.setDisallowInterceptCompat(this.viewGroup, false);
        this.wasCancelled = true;
    }

    @Override
    public final void onTransitionEnd(Transition2 transition2) {
        // After a cancel the reset has already been done, so end skips it; the listener always
        // detaches itself when the transition ends.
        if (!this.wasCancelled) {
            DateFormatter.setDisallowInterceptCompat(this.viewGroup, false);
        }
        transition2.removeListener(this);
    }

    @Override
    public final void onTransitionPause(Transition2 transition2) {
        DateFormatter.setDisallowInterceptCompat(this.viewGroup, false);
    }

    @Override
    public final void onTransitionResume(Transition2 transition2) {
        DateFormatter.setDisallowInterceptCompat(this.viewGroup, true);
    }
}
