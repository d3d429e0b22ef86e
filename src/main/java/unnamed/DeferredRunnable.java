package unnamed;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The value screen's image-matrix step (ValueScreenFragment), posted on its hero image: kind 1
 * once the view is created, kind 0 when its width changed (a layout or configuration change).
 * The image view uses the MATRIX scale type, so this step places the drawable itself: scaled to
 * the view's width and drawn from the top, as the tree's other image-matrix step (a holder's
 * image fitted to its width, ActionRunnable kind 26) does. The welcome screen's hero image takes
 * the same step (DispatchRunnable2 kind 21).
 */
public final class DeferredRunnable implements Runnable {
    public final ValueScreenFragment fragment;
    public final int kind;

    public DeferredRunnable(ValueScreenFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The view is gone once the screen's view is destroyed; nothing is left to place then.
        fitToWidth(fragment.imgIntro);
    }

    /**
     * Scales the image's drawable to the view's width, from the top. With no view, no drawable
     * or a view not laid out yet (width 0), the matrix is left as it is.
     */
    public static void fitToWidth(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || imageView.getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        float scale = (float) imageView.getWidth() / drawable.getIntrinsicWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        imageView.setImageMatrix(matrix);
    }
}
