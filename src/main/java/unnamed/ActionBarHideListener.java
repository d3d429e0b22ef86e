/*
 * Finishes an action-bar animation for an ActionModePresenter by reading and clearing that
 * presenter's fields in place: its container, overlay view, current animation, callback and action
 * mode. The presenter must have set these before the animation ends.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

/**
 * Mode 0 finishes hiding the action bar and ends the action mode; any other mode clears the running animation.
 */
public final class ActionBarHideListener extends AppLogger {
    /**
     * Fixed at construction; only the value 0 takes the teardown branch.
     */
    public final int mode;
    public final ActionModePresenter presenter;

    public ActionBarHideListener(ActionModePresenter actionModePresenter, int i) {
        this.mode = i;
        this.presenter = actionModePresenter;
    }

    @Override
    public final void onAnimationEnd() {
        int mode = this.mode;
        ActionModePresenter baseActionModePresenter = this.presenter;
        switch (mode) {
            case 0:
                // In overlay mode the overlay view and container may be shifted, so both are set
                // back to 0 before hiding. This is skipped when there is no overlay view.
                if (baseActionModePresenter.overlayMode) {
                    View view = baseActionModePresenter.overlayView;
                    if (view != null) {
                        view.setTranslationY(0.0f);
                        baseActionModePresenter.actionBarContainer.setTranslationY(0.0f);
                    }
                }
                // 8 is View.GONE. Clearing transitioning and currentAnimation lets a later
                // animation start on this container.
                baseActionModePresenter.actionBarContainer.setVisibility(8);
                baseActionModePresenter.actionBarContainer.setTransitioning(false);
                baseActionModePresenter.currentAnimation = null;
                DesignNameStore actionMode = baseActionModePresenter.callback;
                if (actionMode != null) {
                    actionMode.onDestroyActionMode(baseActionModePresenter.actionMode);
                    // Nulling the action mode and callback after notifying means a repeated end
                    // event cannot call onDestroyActionMode twice.
                    baseActionModePresenter.actionMode = null;
                    baseActionModePresenter.callback = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = baseActionModePresenter.overlayLayout;
                if (actionBarOverlayLayout != null) {
                    WeakHashMap animatorMap = ViewHelpers.animatorMap;
                    // With the bar gone, the overlay layout is asked to dispatch its window insets
                    // again.
                    InsetsHelper.requestApplyInsets(actionBarOverlayLayout);
                }
                break;
            default:
                // Other modes only drop the animation reference and re-measure the container.
                baseActionModePresenter.currentAnimation = null;
                baseActionModePresenter.actionBarContainer.requestLayout();
                break;
        }
    }
}
