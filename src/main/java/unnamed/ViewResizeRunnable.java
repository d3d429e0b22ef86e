package unnamed;

import android.view.View;

/**
 * Resizes the page container of an {@link EditorFragment} by {@code scale}, reports the new
 * height to the fragment and then posts a {@link ResizeFollowUpRunnable} on its host view,
 * passing {@code 0} when {@code mode} is 0 and {@code 1} otherwise.
 */
public final class ViewResizeRunnable implements Runnable {

    public final EditorFragment outer;
    public final float scale;
    /** 0 selects the first follow-up variant, any other value the second. */
    public final int mode;

    /**
     * @param outer  the {@link EditorFragment} receiving the resize
     * @param scale  the scale factor applied to the base width and height
     * @param mode   the follow-up variant
     */
    public ViewResizeRunnable(
            final EditorFragment outer,
            final float scale,
            final int mode
    ) {
        this.outer = outer;
        this.scale = scale;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Without a page container the resize is skipped, but the follow-up below is still posted.
        if (outer.dottedLayout != null) {
            // The int cast truncates. For example, a baseHeight of 1001 at scale 0.5 gives 500,
            // and baseWidth is truncated the same way.
            final int h1 = (int) (outer.pageHeight * scale);
            final View v = outer.dottedLayout;
            v.getLayoutParams().width = (int) (outer.pageWidth * scale);
            outer.dottedLayout.getLayoutParams().height = h1;
            outer.dottedLayout.requestLayout();
            // The fragment is given the same truncated height that was applied to the layout
            // params.
            outer.updateBrowseMargin(h1);
        }

        // Both branches differ only in the follow-up mode passed on. Nothing is posted when
        // hostView is null.
        if (mode == 0) {
            if (outer.scrollView != null) {
                outer.scrollView.post(new ResizeFollowUpRunnable(this, 0));
            }
        } else {
            if (outer.scrollView != null) {
                outer.scrollView.post(new ResizeFollowUpRunnable(this, 1));
            }
        }
    }
}
