package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;


/**
 * Runnable that plays a circular reveal on a view (the activity-lifecycle kinds 0 and 1 of the
 * Facebook SDK copy stand in DeferredTaskCopies).
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final long duration;
    public final Object payload;


    public DeferredTask(View view, long duration) {
        this.kind = 2;
        this.payload = view;
        this.duration = duration;
    }

    /** A sheet's refresh task (kind 11: the favourites sheet's). */
    public DeferredTask(BaseBottomSheetFragment sheet, int kind) {
        this.kind = kind;
        this.payload = sheet;
        this.duration = 0L;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 11: {
                // The sheet's refresh: the favourites sheet shows the saved favourites again.
                ((BaseBottomSheetFragment) this.payload).refreshList();
                return;
            }
            default: {
                View view = (View) this.payload;
                // A circular reveal cannot start on a detached view, so a detached view is left
                // unchanged.
                if (!view.isAttachedToWindow()) {
                    return;
                }

                view.setVisibility(View.VISIBLE);
                int left = view.getLeft();
                int right = view.getRight();

                int top = view.getTop();
                int centerX = (right - left) / 2;
                int bottom = view.getBottom();

                int centerY = (bottom - top) / 2;
                int width = view.getWidth();

                int height = view.getHeight();
                // The radius grows from 0 to the larger side, which is enough to uncover the whole
                // view. For 200 by 100 the half-diagonal is about 112, under 200.
                Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0, Math.max(width, height));
                animator.setDuration(this.duration);
                animator.start();
            }
        }
    }

    /** Runs the task now; the name DispatchRunnable3's task 6 calls. */
    public final void perform() {
        run();
    }
}
