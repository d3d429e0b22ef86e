package unnamed;

import android.view.View;

/**
 * Places the editor's font colour bar once it has been laid out: the editor menu makes the bar
 * INVISIBLE (so it is measured) and posts this task with the x of the colour button's centre on
 * screen; the bar is centred on that x, kept inside its parent, and then shown.
 */
public final class OffsetRunnable implements Runnable {
    public final PlannerEditorFragment owner;
    public final int anchorX;

    public OffsetRunnable(PlannerEditorFragment owner, int anchorX) {
        this.owner = owner;
        this.anchorX = anchorX;
    }

    @Override
    public void run() {
        View bar = owner.fontColorBar;
        if (bar == null) {
            return;
        }
        float x = anchorX - bar.getWidth() / 2f;
        View parent = (View) bar.getParent();
        if (parent != null) {
            x = Math.min(x, parent.getWidth() - bar.getWidth());
        }
        bar.setX(Math.max(0f, x));
        bar.setVisibility(View.VISIBLE);
    }
}
