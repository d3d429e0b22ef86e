package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Pinch zoom of the rename-and-cover dialog's cover image (RenameCoverDialog.scaleDetector): the
 * image scales about the pinch's focus, never below the scale at which it still covers the
 * preview, and its offset is held so that no gap shows at an edge, the same bounds the drag
 * (CoverTouchListener) keeps. A zoomed cover counts as changed, so submit bakes the crop.
 */
public final class CoverScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final RenameCoverDialog dialog;

    public CoverScaleListener(RenameCoverDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        ImageView image = dialog.frontCoverImage;
        if (image == null || dialog.coverImageHolder[0] == null || image.getScaleType() != ImageView.ScaleType.MATRIX) {
            return false;
        }
        Drawable drawable = image.getDrawable();
        float viewWidth = image.getWidth();
        float viewHeight = image.getHeight();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return false;
        }
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        float coverScale = Math.max(viewWidth / drawableWidth, viewHeight / drawableHeight);
        float newScale = Math.max(coverScale, dialog.imageScale * detector.getScaleFactor());
        float factor = newScale / dialog.imageScale;
        // The point under the focus stays under it.
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        float x = focusX - (focusX - dialog.imageTranslateX) * factor;
        float y = focusY - (focusY - dialog.imageTranslateY) * factor;
        dialog.imageScale = newScale;
        dialog.imageTranslateX = CoverTouchListener.clamp(x, viewWidth, drawableWidth * newScale);
        dialog.imageTranslateY = CoverTouchListener.clamp(y, viewHeight, drawableHeight * newScale);
        dialog.imageMatrix.reset();
        dialog.imageMatrix.setScale(newScale, newScale);
        dialog.imageMatrix.postTranslate(dialog.imageTranslateX, dialog.imageTranslateY);
        image.setImageMatrix(dialog.imageMatrix);
        dialog.isCoverChanged = true;
        return true;
    }
}
