package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * TouchDispatcher's kind 5, moved here unchanged: only TemplateRenameSheet (built by nothing,
 * staying out) builds it, for pinch-zooming its front card image. It sits in a nested class of the
 * dispatcher's name, with its fields, so it still parses. This file stays on left-out.txt.
 */
final class TouchDispatcherOtherVersion {
    static final class TouchDispatcher {
    public int kind;
    public Object target;

    public final boolean onTouch(View view, final MotionEvent event) {
        switch (this.kind) {
            case 5:
                TemplateRenameSheet templateRenameSheet = (TemplateRenameSheet) this.target;
                final Matrix matrix = templateRenameSheet.imageMatrix;
                // The scale detector sees every event first, including those ignored below when no
                // image is set.
                templateRenameSheet.scaleDetector.onTouchEvent(event);
                if (templateRenameSheet.initialImage[0] != null) {
                    final int maskedAction = event.getAction() & 255;
                    if (maskedAction != 0) {
                        if (maskedAction != 1) {
                            if (maskedAction != 2) {
                                if (maskedAction != 3) {
                                    if (maskedAction == 6) {
                                        // continue tracking with the pointer that is still down
                                        int newPointerIndex = ((event.getAction() & 65280) >> 8) == 0 ? 1 : 0;
                                        if (newPointerIndex < event.getPointerCount()) {
                                            templateRenameSheet.pivotX = event.getX(newPointerIndex);
                                            templateRenameSheet.pivotY = event.getY(newPointerIndex);
                                        }
                                    }
                                } else {
                                    templateRenameSheet.scaleInProgress = false;
                                    templateRenameSheet.imageMatrixReady = false;
                                    if (view.getParent() != null) {
                                        view.getParent().requestDisallowInterceptTouchEvent(false);
                                    }
                                }
                            } else if (templateRenameSheet.scaleInProgress && !templateRenameSheet.scaleDetector.isInProgress()) {
                                if (view.getParent() != null) {
                                    view.getParent().requestDisallowInterceptTouchEvent(true);
                                }
                                // The first move after a reset only sets the pivot, so the image
                                // does not jump by the distance from a stale pivot.
                                if (templateRenameSheet.imageMatrixReady) {
                                    templateRenameSheet.pivotX = event.getX();
                                    templateRenameSheet.pivotY = event.getY();
                                    templateRenameSheet.imageMatrixReady = false;
                                } else {
                                    float dx = event.getX() - templateRenameSheet.pivotX;
                                    float dy = event.getY() - templateRenameSheet.pivotY;
                                    ImageView frontCardImage = templateRenameSheet.frontCardImage;
                                    if (frontCardImage != null) {
                                        Drawable drawable = frontCardImage.getDrawable();
                                        if (drawable != null) {
                                            float width = templateRenameSheet.frontCardImage.getWidth();
                                            float height = templateRenameSheet.frontCardImage.getHeight();
                                            float intrinsicWidth = drawable.getIntrinsicWidth();
                                            float intrinsicHeight = drawable.getIntrinsicHeight();
                                            float newX = templateRenameSheet.translateX + dx;
                                            float newY = templateRenameSheet.translateY + dy;
                                            float scale = templateRenameSheet.scale;
                                            float scaledWidth = intrinsicWidth * scale;
                                            float maxY = 0.0f;
                                            float minX;
                                            float maxX;
                                            // When the scaled image is wider than the view, x is
                                            // held in [width - scaledWidth, 0] so no gap shows;
                                            // otherwise it is pinned at the base offset. Example:
                                            // width 400, scaledWidth 600 gives x in [-200, 0].
                                            if (scaledWidth > width) {
                                                minX = width - scaledWidth;
                                                maxX = 0.0f;
                                            } else {
                                                minX = templateRenameSheet.baseTranslateX;
                                                maxX = minX;
                                            }
                                            float scaledHeight = intrinsicHeight * scale;
                                            float minY;
                                            // Same rule vertically; maxY stays 0 only in the
                                            // overflowing case.
                                            if (scaledHeight > height) {
                                                minY = height - scaledHeight;
                                            } else {
                                                maxY = templateRenameSheet.baseTranslateY;
                                                minY = maxY;
                                            }
                                            float clampedX = Math.max(minX, Math.min(maxX, newX));
                                            float clampedY = Math.max(minY, Math.min(maxY, newY));
                                            templateRenameSheet.translateX = clampedX;
                                            templateRenameSheet.translateY = clampedY;
                                            // Scale is applied first and the clamped translation
                                            // after, so the offset is in view pixels and is not
                                            // scaled.
                                            matrix.reset();
                                            matrix.setScale(templateRenameSheet.scale, templateRenameSheet.scale);
                                            matrix.postTranslate(templateRenameSheet.translateX, templateRenameSheet.translateY);
                                            templateRenameSheet.frontCardImage.setImageMatrix(matrix);
                                        }
                                    }
                                    templateRenameSheet.pivotX = event.getX();
                                    templateRenameSheet.pivotY = event.getY();
                                }
                            }
                        } else {
                            // performClick is called on release so the click still fires while
                            // this listener consumes the events.
                            view.performClick();
                            templateRenameSheet.scaleInProgress = false;
                            templateRenameSheet.imageMatrixReady = false;
                            if (view.getParent() != null) {
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    } else {
                        templateRenameSheet.scaleInProgress = true;
                        templateRenameSheet.imageMatrixReady = false;
                        templateRenameSheet.pivotX = event.getX();
                        templateRenameSheet.pivotY = event.getY();
                        if (view.getParent() != null) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // The matrix as it stood on press is kept in tempMatrix.
                        templateRenameSheet.tempMatrix.set(matrix);
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    }
}
