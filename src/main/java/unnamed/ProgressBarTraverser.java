/*
 * Turns a ProgressBar into skeleton rectangles during a SkeletonBuilder pass. collectSkeletons
 * first lets the base class collect its items, then adds the bar's own drawable: an indeterminate
 * drawable is converted directly, while a progress drawable is drawn into a recording
 * PictureCanvas whose captured skeletons are moved to the output. Both paths shift results by the
 * bar's left and top padding, and resolveRole picks the role from the indeterminate flag.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Iterator;

public class ProgressBarTraverser extends SkeletonBuilder {
    public final Class progressBarClass = ProgressBar.class;
    /**
     * Reused on every call; its skeletons list is emptied at the end of each determinate pass, so
     * the next bar's recording starts with an empty list.
     */
    public final PictureCanvas canvas = new PictureCanvas();

    @Override
    public TraversalAction getTraversalAction(View view) {
        Preconditions.checkNotNullParameter(view, "view");
        return TraversalAction.TRAVERSE;
    }

    @Override
    public Class getHandledClass() {
        return this.progressBarClass;
    }

    @Override
    public void collectSkeletons(View view, ArrayList skeletons) {
        Preconditions.checkNotNullParameter(view, "view");
        super.collectSkeletons(view, skeletons);
        if (view instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) view;
            // Indeterminate bars contribute their indeterminate drawable and determinate bars
            // their progress drawable, never both.
            if (progressBar.isIndeterminate()) {
                Drawable drawable = progressBar.getIndeterminateDrawable();
                if (drawable != null) {
                    Skeleton item = DrawableBoundsUtil.toDrawableItem(drawable, null);
                    if (item != null) {
                        // ProgressBar draws its drawables translated by the left and top padding,
                        // so the same shift puts the item where the drawable appears inside the
                        // view.
                        item.rect.offset(progressBar.getPaddingLeft(), progressBar.getPaddingTop());
                        skeletons.add(item);
                    }
                }
            } else {
                Drawable drawable = progressBar.getProgressDrawable();
                if (drawable != null) {
                    PictureCanvas canvas = this.canvas;
                    int recordingId = canvas.startRecording();
                    ArrayList childSkeletons = canvas.skeletons;
                    // Mirror horizontally for right-to-left layouts
                    if (progressBar.getLayoutDirection() == 1) {
                        // The flip maps x to contentWidth minus x; for width 200 with padding 10
                        // and 10 the content width is 180, so a shape drawn at x 20 is recorded at
                        // x 160.
                        canvas.translate((float) (progressBar.getWidth() - progressBar.getPaddingLeft() - progressBar.getPaddingRight()), 0.0F);
                        canvas.scale(-1.0F, 1.0F);
                    }

                    Rect bounds = drawable.getBounds();
                    Preconditions.checkNotNullExpressionValue(bounds, "drawable.bounds");
                    canvas.clipRect(bounds);
                    drawable.draw(canvas);
                    // The recorded items are read only after recording stops, from the canvas's
                    // own list captured before drawing.
                    canvas.stopRecording(recordingId);
                    Iterator iterator = childSkeletons.iterator();

                    while(iterator.hasNext()) {
                        Skeleton it = (Skeleton) iterator.next();
                        it.rect.offset(progressBar.getPaddingLeft(), progressBar.getPaddingTop());
                        skeletons.add(it);
                    }

                    // Without this clear the shared canvas would hand these items again to the
                    // next bar.
                    childSkeletons.clear();
                }
            }

        }
    }

    @Override
    public ProgressRole resolveRole(View view) {
        Preconditions.checkNotNullParameter(view, "view");
        return view instanceof ProgressBar && ((ProgressBar) view).isIndeterminate() ? ProgressRole.SPINNING_WHEEL : ProgressRole.PROGRESS;
    }

    @Override
    public final boolean isSupported(View view) {
        Preconditions.checkNotNullParameter(view, "view");
        if (super.isSupported(view) && view instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) view;
            Drawable drawable = progressBar.getIndeterminateDrawable();
            // Each drawable must be null or pass isStaticDrawable; if either one fails, the view
            // is reported unsupported.
            if (drawable == null || DrawableBoundsUtil.isStaticDrawable(drawable)) {
                drawable = progressBar.getProgressDrawable();
                if (drawable == null || DrawableBoundsUtil.isStaticDrawable(drawable)) {
                    return true;
                }
            }
        }
        return false;
    }
}
