package unnamed;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted on the template search tab's user-tag row when its strip is already showing (as
 * AppTaskRunnable kind 5 is by the search sheet): the row shows again and each of its attached
 * chips slides in from the right edge over 450 ms.
 */
public final class GlowCardFrameRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final View view;

    public GlowCardFrameRunnable(int kind, Object owner, View view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        if (!(view instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setVisibility(View.VISIBLE);
        float width = recyclerView.getWidth();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            child.setTranslationX(width);
            child.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(450).start();
        }
    }
}
