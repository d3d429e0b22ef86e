/*
 * Tracks one animation run of the view taken from a holder, so that the end callback does its
 * finishing work only when the run was not canceled in between.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionModeAnimationListener implements AnimationListener {
    public boolean canceled;
    public Object actionBarView;
    /**
     * Set to -1 by the holder constructor and passed on to the view when an uncanceled run ends.
     */
    public int savedVisibility;

    public ActionModeAnimationListener(ContextViewHolder holder) {
        this.savedVisibility = -1;
        this.actionBarView = holder.view;
    }

    @Override // unnamed.AnimationListener
    public void onAnimationCancel() {
        this.canceled = true;
    }

    @Override // unnamed.AnimationListener
    public void onAnimationStart() {
        ActionBarContextView.a((ActionBarContextView) actionBarView);
        this.canceled = false;
    }

    @Override // unnamed.AnimationListener
    public void onAnimationEnd() {
        // A start clears the flag and a cancel sets it, so only an end that follows a clean start
        // gets here.
        if (!this.canceled) {
            ActionBarContextView actionBarContextView = (ActionBarContextView) actionBarView;
            actionBarContextView.f = null;
            ActionBarContextView.b(actionBarContextView, this.savedVisibility);
        }
    }

    public ActionModeAnimationListener() {}
}
