/*
 * Applies pinch-zoom to the ImageView held by a TemplateRenameSheet. Each scale event multiplies
 * the sheet's stored scale by the gesture factor, clamps it between a cover-fitting minimum and
 * five times that, and shifts the image so the point under the fingers stays put. On each axis the
 * image then either fills the view with no gap at its edges or, when smaller than the view, sits
 * centred. The sheet's scale, translateX/Y, baseTranslateX/Y and imageMatrix are read and written
 * here, and events are ignored until its scaleInProgress is true.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TemplateRenameSheet zoomView;

    public ZoomScaleListener(TemplateRenameSheet zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        TemplateRenameSheet zoomView = this.zoomView;
        // Returning false tells ScaleGestureDetector the event was not handled, so its scale
        // factor keeps building from the last handled event until scaleInProgress turns true.
        if (!zoomView.scaleInProgress) return false;

        float scaleMmul = detector.getScaleFactor();
        float focusx = detector.getFocusX();
        float focusy = detector.getFocusY();

        Matrix matrix = zoomView.imageMatrix;
        ImageView frontCardImage = zoomView.frontCardImage;
        if (frontCardImage != null) {

            Drawable drawable = frontCardImage.getDrawable();
            if (drawable != null) {
                float width = zoomView.frontCardImage.getWidth();
                float height = zoomView.frontCardImage.getHeight();
                float intrinsicWidth = drawable.getIntrinsicWidth();
                float intrinsicHeight = drawable.getIntrinsicHeight();
                // With an unmeasured view or a drawable without an intrinsic size the event is
                // still consumed but scale and matrix stay unchanged, which also keeps the
                // minimum-scale step from dividing by zero.
                if (intrinsicWidth <= 0.0f || intrinsicHeight <= 0.0f || width <= 0.0f || height <= 0.0f) {
                    return true;
                }

                // Smallest scale at which the drawable still covers the view
                float minScale = intrinsicWidth * height > intrinsicHeight * width ? height / intrinsicHeight : width / intrinsicWidth;

                // Example: a 400x400 drawable in a 1000x500 view gives minScale 1000/400 = 2.5
                // (the width ratio, since 400*500 is not greater than 400*1000), so maxScale is
                // 12.5.
                float maxScale = minScale * 5.0f;

                float newScale = zoomView.scale * scaleMmul;
                if (newScale < minScale) {
                    newScale = minScale;
                } else if (newScale > maxScale) {
                    newScale = maxScale;
                }

                // The factor actually applied after clamping; when the scale already sits at a
                // bound and the pinch pushes past it, this is 1 and the translation below stays
                // unchanged too.
                float scaleChange = newScale / zoomView.scale;
                zoomView.scale = newScale;

                // Scales the focus point's distance from the image origin, keeping the image pixel
                // under the fingers fixed. Continuing the example, scale 2.5 to 3.0 (factor 1.2)
                // at focusX 300 with translateX 0 gives newTx = 300 - 1.2 * 300 = -60.
                float newTx = focusx - scaleChange * (focusx - zoomView.translateX);
                float newTy = focusy - scaleChange * (focusy - zoomView.translateY);

                float scaledWidth = intrinsicWidth * newScale;
                float scaledHeight = intrinsicHeight * newScale;

                float minTx, maxTx, minTy, maxTy;

                // An axis larger than the view may pan from view size minus image size up to 0
                // (here 1000 - 1200 = -200, so -60 stands); a smaller axis is pinned to its
                // centred offset.
                if (scaledWidth > width) {
                    minTx = width - scaledWidth;
                    maxTx = 0;
                } else {
                    float centerX = (width - scaledWidth) * 0.5f;
                    minTx = centerX;
                    maxTx = centerX;
                }

                if (scaledHeight > height) {
                    minTy = height - scaledHeight;
                    maxTy = 0;
                } else {
                    float centerY = (height - scaledHeight) * 0.5f;
                    minTy = centerY;
                    maxTy = centerY;
                }

                float finalTx = Math.max(minTx, Math.min(maxTx, newTx));
                float finalTy = Math.max(minTy, Math.min(maxTy, newTy));

                zoomView.translateX = finalTx;
                zoomView.translateY = finalTy;
                // The centred offsets are stored on every event, negative when the image is larger
                // than the view.
                zoomView.baseTranslateX = (width - scaledWidth) * 0.5f;
                zoomView.baseTranslateY = (height - scaledHeight) * 0.5f;

                // Scale is set first and translation posted after, so translateX/Y are in view
                // pixels, not drawable pixels.
                matrix.reset();
                matrix.setScale(zoomView.scale, zoomView.scale);
                matrix.postTranslate(zoomView.translateX, zoomView.translateY);
                zoomView.frontCardImage.setImageMatrix(matrix);
            }
        }

        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // Set when the gesture ends, whether or not any onScale call changed the matrix.
        zoomView.imageMatrixReady = true;
    }
}
