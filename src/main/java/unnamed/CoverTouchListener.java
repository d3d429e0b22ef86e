package unnamed;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drag of the rename-and-cover dialog's cover image (RenameCoverDialog, kind 5), as the template
 * sheet's cover drag does it: every event goes to the pinch detector first; with a cover image
 * shown, a one-finger move shifts the image, held so that no gap shows at an edge (an image no
 * bigger than the preview stays at its fitted offset), while the parent is kept from scrolling;
 * lifting the finger performs the click. A moved cover counts as changed, so submit bakes the crop.
 */
public final class CoverTouchListener implements View.OnTouchListener {
    public final RenameCoverDialog dialog;
    public final int kind;
    /** A finger is down on the image. */
    public boolean dragging;
    /** The next move only sets the last touch point (after a pinch or a pointer change). */
    public boolean resetPivot;

    public CoverTouchListener(RenameCoverDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    /**
     * An offset held within the bounds that keep the scaled image over the whole preview: between
     * viewSize - scaledSize and 0 when the image is larger, otherwise centered.
     */
    public static float clamp(float offset, float viewSize, float scaledSize) {
        if (scaledSize > viewSize) {
            return Math.max(viewSize - scaledSize, Math.min(0f, offset));
        }
        return (viewSize - scaledSize) * 0.5f;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (dialog.scaleDetector != null) {
            dialog.scaleDetector.onTouchEvent(event);
        }
        if (dialog.coverImageHolder[0] == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                resetPivot = false;
                dialog.lastTouchX = event.getX();
                dialog.lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging || (dialog.scaleDetector != null && dialog.scaleDetector.isInProgress())) {
                    resetPivot = true;
                    return true;
                }
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (resetPivot) {
                    resetPivot = false;
                } else {
                    move(event.getX() - dialog.lastTouchX, event.getY() - dialog.lastTouchY);
                }
                dialog.lastTouchX = event.getX();
                dialog.lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                resetPivot = true;
                return true;
            case MotionEvent.ACTION_UP:
                view.performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                resetPivot = false;
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    private void move(float dx, float dy) {
        ImageView image = dialog.frontCoverImage;
        if (image == null || image.getScaleType() != ImageView.ScaleType.MATRIX) {
            return;
        }
        Drawable drawable = image.getDrawable();
        if (drawable == null) {
            return;
        }
        float scale = dialog.imageScale;
        dialog.imageTranslateX = clamp(dialog.imageTranslateX + dx, image.getWidth(), drawable.getIntrinsicWidth() * scale);
        dialog.imageTranslateY = clamp(dialog.imageTranslateY + dy, image.getHeight(), drawable.getIntrinsicHeight() * scale);
        dialog.imageMatrix.reset();
        dialog.imageMatrix.setScale(scale, scale);
        dialog.imageMatrix.postTranslate(dialog.imageTranslateX, dialog.imageTranslateY);
        image.setImageMatrix(dialog.imageMatrix);
        dialog.isCoverChanged = true;
    }
}
