/*
 * Turns touches on the corner handles of a PW_IconAndBorderView into moving or scaling of its
 * resizeableView. Each event is first rewritten into the parent's coordinate space; a down records
 * the start point, the first move past a threshold of 20 commits the gesture to dragging or
 * scaling, later moves drive that gesture, and up or cancel ends it. isDragging and isScaling
 * carry the chosen gesture across events and are cleared on release.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ui.layering_view.icon.PW_IconAndBorderView;

public final class IconTouchListener implements View.OnTouchListener {
    public final PW_IconAndBorderView iconView;
    public boolean isScaling;
    public boolean isDragging;
    public float touchDownX;
    public float touchDownY;

    public IconTouchListener(PW_IconAndBorderView iconView) {
        super();
        this.iconView = iconView;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View cornerView, @NonNull MotionEvent event) {
        // Half the size difference between iconView and its editor, so a 100-wide icon view around
        // an 80-wide editor gives offsetX 10; both stay 0 without an editor.
        float offsetY = 0.0F;
        float offsetX = 0.0F;
        if (iconView.editor != null) {
            offsetY = (iconView.getHeight() - iconView.editor.getHeight()) / 2.0F;
            offsetX = (iconView.getWidth() - iconView.editor.getWidth()) / 2.0F;
        }

        float rawX = event.getX();
        float rawY = event.getY();
        float parentRotate = 0.0F;
        if (iconView.resizeableView != null) {
            parentRotate = iconView.resizeableView.getRotation();
        }

        // The touch point is rotated by the resizeable view's rotation around the handle's pivot,
        // then shifted by the handle's position less the offset divided by its scale; setLocation
        // overwrites the event, so every later getX/getY and the StickerView calls see these
        // values.
        Matrix matrix = new Matrix();
        matrix.setRotate(parentRotate, cornerView.getPivotX(), cornerView.getPivotY());
        float[] points = new float[]{rawX, rawY};
        matrix.mapPoints(points);
        float mappedTouchDownX = points[0];
        float mappedTouchDownY = points[1];
        float cornerTranslationX = cornerView.getX();
        float cornerScaleX = cornerView.getScaleX();
        float cornerTranslationY = cornerView.getY();
        float cornerScaleY = cornerView.getScaleY();
        event.setLocation((cornerTranslationX - offsetX) / cornerScaleX + mappedTouchDownX, (cornerTranslationY - offsetY) / cornerScaleY + mappedTouchDownY);
        // cornerType is 1, 2 or 3 for the first, second and third handle and 0 for any other view;
        // it is passed to startScale and scale.
        int cornerType = 0;
        if (cornerView == iconView.secondCornerHandle) {
            cornerType = 2;
        } else if (cornerView == iconView.thirdCornerHandle) {
            cornerType = 3;
        } else if (cornerView == iconView.firstCornerHandle) {
            cornerType = 1;
        }
        // Masked actions 0, 1, 2 and 3 are MotionEvent DOWN, UP, MOVE and CANCEL; other actions
        // are ignored but still consumed.
        switch (event.getActionMasked()) {
            case 0:
                // The start point is recorded only when a resizeable view exists, as every other
                // branch does nothing without one.
                if (iconView.resizeableView != null) {
                    PW_IconAndBorderView.onIconTouchDown(iconView);
                    this.touchDownX = event.getX();
                    this.touchDownY = event.getY();
                }
                break;
            case 1:
            case 3:
                if (iconView.resizeableView == null) {
                    break;
                }
                PW_IconAndBorderView.onIconTouchUp(iconView);
                // Only the active gesture is finished: scaling ends through endScale, while
                // dragging clears the StickerView's move and touch flags, refreshes it and reports
                // the update to its listener.
                if (this.isScaling) {
                    isScaling = false;
                    iconView.resizeableView.endScale();
                } else if (this.isDragging) {
                    this.isDragging = false;
                    StickerView layer = iconView.resizeableView;

                    layer.moveActive = false;
                    layer.touchActive = false;
                    layer.updateState();
                    layer.invalidate();
                    if (layer.layerListener != null) {
                        layer.layerListener.onLayerUpdated(layer);
                    }
                }
                break;
            case 2:
                if (iconView.resizeableView == null) {
                    break;
                }
                // The gesture is chosen once per touch, only while neither flag is set and the
                // value from distanceBetween exceeds 20; moves below that are ignored.
                if (!this.isDragging && !this.isScaling && Math.abs(StickerView.distanceBetween(this.touchDownX, this.touchDownY, event.getX(), event.getY())) > 20.0F) {
                    float[] mappedPoints = iconView.resizeableView.getMappedBoundPoints();
                    float tlX = mappedPoints[0];
                    float tlY = mappedPoints[1];
                    float trX = mappedPoints[2];
                    float trY = mappedPoints[3];
                    float brX = mappedPoints[4];
                    float brY = mappedPoints[5];
                    float blX = mappedPoints[6];
                    float blY = mappedPoints[7];
                    float selected1X, selected1Y, selected2X, selected2Y;
                    // Each handle picks two of the mapped bound points as the reference pair for
                    // the side test below.
                    if (cornerView == iconView.secondCornerHandle) {
                        selected1X = tlX;
                        selected1Y = tlY;
                        selected2X = blX;
                        selected2Y = blY;
                    } else if (cornerView == iconView.thirdCornerHandle) {
                        selected1X = brX;
                        selected1Y = brY;
                        selected2X = trX;
                        selected2Y = trY;
                    } else if (cornerView == iconView.firstCornerHandle) {
                        selected1X = tlX;
                        selected1Y = tlY;
                        selected2X = trX;
                        selected2Y = trY;
                    } else {
                        selected1X = trX;
                        selected1Y = trY;
                        selected2X = brX;
                        selected2Y = brY;
                    }
                    float startX = this.touchDownX;
                    float startY = this.touchDownY;
                    float moveX = event.getX() - startX;
                    float moveY = event.getY() - startY;
                    // Cross products of the move direction with the vectors from each selected point to the start
                    float dottoucht1m = (startX - selected1X) * moveY - (startY - selected1Y) * moveX;
                    float dottoucht2m = (startX - selected2X) * moveY - (startY - selected2Y) * moveX;
                    // Both points on the same side of the move direction: drag, otherwise scale
                    if (dottoucht1m >= 0.0F && dottoucht2m >= 0.0F || dottoucht1m < 0.0F && dottoucht2m < 0.0F) {
                        this.isDragging = true;
                        this.isScaling = false;
                        iconView.resizeableView.startMove(event);
                    } else {
                        this.isScaling = true;
                        this.isDragging = false;
                        iconView.resizeableView.startScale(event, cornerType);
                    }
                }
                // Runs on the deciding move too, so the first committed move already scales or
                // moves; dragging also copies the view's rotation onto the icon and redraws it.
                if (this.isScaling) {
                    iconView.resizeableView.scale(event, cornerType);
                } else if (this.isDragging) {
                    iconView.resizeableView.move(event);
                    PW_IconAndBorderView.updateRotation(iconView, iconView.resizeableView.getRotation());
                    iconView.invalidate();
                }
                break;
            default:
        }

        // Always consumes the event, so the handle keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Which edge handle this listener serves, as PW_IconAndBorderView sets them: 0 right, 1 top,
     * 2 bottom, 3 left (the handle type onTouch also works out from the touched view).
     */
    public int handleKind;

    public IconTouchListener(PW_IconAndBorderView iconView, int handleKind) {
        this(iconView);
        this.handleKind = handleKind;
    }
}
