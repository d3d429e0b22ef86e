/*
 * Handles the end of animations on a SwipeRefreshLayout, with the mode fixed at construction
 * choosing the action. In mode 0, when the layout's flag c is set, it sets F to full alpha and
 * starts it, calls the refresh listener if K is also set, and stores z's top in p; otherwise it
 * calls f. In any other mode it builds a kind-1 SwipeRefreshAnimation of 150 ms, stores it in H
 * and starts it on z. Start and repeat events do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final public class SwipeRefreshAnimationListener implements Animation.AnimationListener {

    public final SwipeRefreshLayout layout;
    public final int mode;


    public SwipeRefreshAnimationListener(SwipeRefreshLayout swipeRefreshLayout, int i) {
        this.mode = i;
        this.layout = swipeRefreshLayout;
    }

    private void animationRestore(Animation animation) {

    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        int i = this.mode;
    }
    private void animationStopHide(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                SwipeRefreshLayout swipeRefreshLayout = this.layout;
                if (swipeRefreshLayout.c) {
                    swipeRefreshLayout.F.setAlpha(255);
                    swipeRefreshLayout.F.start();
                    // The refresh listener is called only when K is set, and a null listener is
                    // skipped.
                    if (swipeRefreshLayout.K) {
                        RefreshListener refreshListener = swipeRefreshLayout.b;
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                    swipeRefreshLayout.p = swipeRefreshLayout.z.getTop();
                    return;
                }
                swipeRefreshLayout.f();
                return;
            default:
                SwipeRefreshAnimation scaleDownAnimation = new SwipeRefreshAnimation(this.layout, 1);
                this.layout.H = scaleDownAnimation;
                scaleDownAnimation.setDuration(150L);
                // z's listener is cleared and its running animation stopped before H starts on it,
                // so the new animation starts without a listener on z.
                CircleView circleView = this.layout.z;
                circleView.animationListener = null;
                circleView.clearAnimation();
                this.layout.z.startAnimation(this.layout.H);
                return;
        }
    }

    private void animationFinishHide(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int i = this.mode;
    }

    private void animationStartReset(Animation animation) {

    }
}
