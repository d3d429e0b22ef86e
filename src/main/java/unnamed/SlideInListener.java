package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Starts showing a tag row whose new chips slide in (AppTaskRunnable kind 5, posted after the
 * search sheet hid its user-tag list): the list, still hidden, becomes visible as a chip's slide
 * begins, as a chip already in range shows it at once.
 */
public final class SlideInListener extends AnimatorListenerAdapter {
    public final AppTaskRunnable task;
    public final int kind;

    public SlideInListener(AppTaskRunnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        View list = (View) task.payload;
        if (list != null) {
            list.setVisibility(View.VISIBLE);
        }
    }
}
