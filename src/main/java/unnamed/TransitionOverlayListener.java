/*
 * Keeps an overlay view in a container's overlay while a transition's animation runs, and takes it
 * out when the animation ends or pauses or when a track is added. While the view is attached, the
 * save_overlay_view tag on targetView points at it, and overlayAttached tracks the same state,
 * starting true.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionOverlayListener extends AnimatorListenerAdapter implements PlaybackListener {
    public final ViewGroup container;
    public final OverlayTransition transition;
    public boolean overlayAttached = true;
    public final View overlayView;
    public final View targetView;

    public TransitionOverlayListener(OverlayTransition overlayTransition, ViewGroup viewGroup, View view, View view2) {
        this.transition = overlayTransition;
        this.container = viewGroup;
        this.overlayView = view;
        this.targetView = view2;
    }

    public final void removeOverlay() {
        this.targetView.setTag(ViewIds.save_overlay_view, null);
        this.container.getOverlay().remove(this.overlayView);
        this.overlayAttached = false;
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final void onTrackAdded(Refreshable refreshable) {
        // Removes the overlay only once; a later call finds overlayAttached false and does
        // nothing.
        if (this.overlayAttached) {
            removeOverlay();
        }
    }

    @Override
    public final void onTrackRemoved(Refreshable refreshable) {
        // Unregisters this listener, so later events from that object no longer reach it.
        refreshable.removeListener(this);
    }

    @Override
    public final void onTrackSelected(Refreshable refreshable) {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean z10) {
        // When a reversed run ends, the overlay stays in place; only a forward end removes it.
        if (z10) {
            return;
        }
        removeOverlay();
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean z10) {
        // A reversed start puts the overlay back and restores the tag, undoing the removal that a
        // forward end made.
        if (z10) {
            this.targetView.setTag(ViewIds.save_overlay_view, this.overlayView);
            this.container.getOverlay().add(this.overlayView);
            this.overlayAttached = true;
        }
    }

    @Override
    public final void onAnimationPause(Animator animator) {
        // Pause only detaches the view; the tag and overlayAttached stay as they were.
        this.container.getOverlay().remove(this.overlayView);
    }

    @Override
    public final void onAnimationResume(Animator animator) {
        // On resume, a detached overlay view is added back; if the view already has a parent, the
        // transition is cancelled instead.
        if (this.overlayView.getParent() == null) {
            this.container.getOverlay().add(this.overlayView);
        } else {
            this.transition.cancel();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        removeOverlay();
    }
}
