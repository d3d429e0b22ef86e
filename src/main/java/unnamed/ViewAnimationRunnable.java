/*
 * Two-stage hide animation for a BlankPageSheet's content view. Kind 0 cancels any running
 * animation, then shrinks the view to 70% and fades it out over 200 ms, pivoting on its right edge
 * at mid-height; when that ends, it runs a kind 1 instance on the same sheet. Kind 1 hides the
 * view, restores scale and alpha to 1 so a later show starts at full size, and restarts the
 * overlay shimmer.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

public final class ViewAnimationRunnable implements Runnable {
    public final int kind;
    public final BlankPageSheet holder;

    public ViewAnimationRunnable(BlankPageSheet holder,int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind){
            case 0:
                BlankPageSheet place_holder = this.holder;
                place_holder.contentView.animate().cancel();
                View rootContentView = place_holder.contentView;
                rootContentView.setPivotX(place_holder.contentView.getWidth());
                place_holder.contentView.setPivotY(place_holder.contentView.getHeight() / 2.0f);
                place_holder.contentView.animate().scaleX(0.7f).scaleY(0.7f).alpha(0.0f).setDuration(200).setInterpolator(new AccelerateInterpolator()).withEndAction(new ViewAnimationRunnable(place_holder,1)).start();
                break;

            default:
                BlankPageSheet this_ = this.holder;
                View rootContentView2 = this_.contentView;
                // 8 is View.GONE.
                rootContentView2.setVisibility(8);
                this_.contentView.setScaleX(1.0f);
                this_.contentView.setScaleY(1.0f);
                this_.contentView.setAlpha(1.0f);
                SkeletonLayout skeletonLayout = this_.overlay;
                // 0 is View.VISIBLE, so a missing or hidden overlay, or a shimmer that is already
                // running, is left as it is.
                if (skeletonLayout == null || skeletonLayout.getVisibility() != 0 || this_.overlay.shimmer.isRunning()) {
                    return;
                }
                this_.overlay.startShimmer();
        }

    }


}
