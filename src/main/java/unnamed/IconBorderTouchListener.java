package unnamed;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.ui.layering_view.icon.PW_IconAndBorderView;

/**
 * Touch handler for the icon-and-border frame. It maps each touch into the frame's unrotated
 * space. For an EditorView layer it turns a drag along one axis into a text auto-alignment
 * percentage from 0 to 100.
 */
public final class IconBorderTouchListener implements View.OnTouchListener {
    /**
     * Alignment read at touch-down. Touch-up compares against it to report whether the drag
     * changed anything.
     */
    public float savedAlignment;
    public final PW_IconAndBorderView iconAndBorderView;

    public IconBorderTouchListener(PW_IconAndBorderView iconAndBorderView) {
        this.iconAndBorderView = iconAndBorderView;
        savedAlignment = 0f;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        float rotation = 0.0f;
        final float x = event.getX();
        final float y = event.getY();
        final float[] points = new float[]{x, y};
        if (iconAndBorderView.selectedLayer != null) {
            rotation = iconAndBorderView.selectedLayer.getRotation();
        }
        // map the touch point into the frame's unrotated coordinates
        final Matrix matrix = new Matrix();
        // Rotation stays 0 when no layer is selected, so the points map to themselves. The pivot
        // is the frame's pivot, not the layer's.
        matrix.setRotate(rotation, iconAndBorderView.frameView.getPivotX(), iconAndBorderView.frameView.getPivotY());
        matrix.mapPoints(points);
        // The event itself is moved, so every later getX/getY here, including in the switch cases,
        // sees the mapped and shifted point.
        event.setLocation(points[0] + iconAndBorderView.frameView.getX() / iconAndBorderView.frameView.getScaleX(), points[1] + iconAndBorderView.frameView.getY() / iconAndBorderView.frameView.getScaleY());
        // Masked actions 0, 1 and 2 are down, up and move. Any other action does nothing but is
        // still consumed.
        switch (event.getActionMasked()) {
            default: {
                break;
            }
            case 2: {
                if (iconAndBorderView.selectedLayer == null || !(iconAndBorderView.selectedLayer instanceof EditorView)) break;
                final Matrix workingMatrix = ((EditorView)iconAndBorderView.selectedLayer).workingMatrix;
                if (((EditorView)iconAndBorderView.selectedLayer).textLayer == null) break;
                // Each move starts again from the matrix saved at touch-down, so changes do not
                // pile up across move events.
                workingMatrix.set(((EditorView)iconAndBorderView.selectedLayer).savedMatrix);
                float value;
                float alignment;
                // X is used when the angle lies outside both [45,135) and [225,315). Y is used
                // otherwise. Touch-down picks the axis with the same test.
                if ((!(((EditorView)iconAndBorderView.selectedLayer).textLayer.getCurrentAngle() >= 225.0f) || !(((EditorView)iconAndBorderView.selectedLayer).textLayer.getCurrentAngle() < 315.0f)) && (!(((EditorView)iconAndBorderView.selectedLayer).textLayer.getCurrentAngle() < 135.0f) || !(((EditorView)iconAndBorderView.selectedLayer).textLayer.getCurrentAngle() >= 45.0f))) {
                    // sqrt(x*x) is |x|, e.g. -12 gives 12.
                    value = (float)Math.sqrt((double)event.getX() * event.getX());
                    ((EditorView)iconAndBorderView.selectedLayer).touchCurrent = value;
                } else {
                    value = (float)Math.sqrt((double)event.getY() * event.getY());
                    ((EditorView)iconAndBorderView.selectedLayer).touchCurrent = value;
                }
                // The offset is the scaled text width minus the drag distance. For example, width
                // 200 at scale 1.5 gives 300; touchStart 400 and touchCurrent 350 give 300 - 50 =
                // 250.
                value = ((EditorView)iconAndBorderView.selectedLayer).textLayer.getActualTextWidth() * ((EditorView)iconAndBorderView.selectedLayer).textLayer.getCurrentScale() - (((EditorView)iconAndBorderView.selectedLayer).touchStart - ((EditorView)iconAndBorderView.selectedLayer).touchCurrent);
                ((EditorView)iconAndBorderView.selectedLayer).alignmentOffset = value;
                // Clamps the offset to [0, scaled width].
                value = ((EditorView)iconAndBorderView.selectedLayer).alignmentOffset >= ((EditorView)iconAndBorderView.selectedLayer).textLayer.getActualTextWidth() * ((EditorView)iconAndBorderView.selectedLayer).textLayer.getCurrentScale() ? ((EditorView)iconAndBorderView.selectedLayer).textLayer.getActualTextWidth() * ((EditorView)iconAndBorderView.selectedLayer).textLayer.getCurrentScale() : (((EditorView)iconAndBorderView.selectedLayer).alignmentOffset <= 0.0f ? 0.0f : ((EditorView)iconAndBorderView.selectedLayer).alignmentOffset);
                ((EditorView)iconAndBorderView.selectedLayer).alignmentOffset = value;
                // Turns the offset into a percentage of the scaled width, e.g. 250 / (300 / 100) ≈
                // 83.33.
                value = value / (((EditorView)iconAndBorderView.selectedLayer).textLayer.getActualTextWidth() * ((EditorView)iconAndBorderView.selectedLayer).textLayer.getCurrentScale() / 100.0f);
                ((EditorView)iconAndBorderView.selectedLayer).textLayer.getCurrentAngle();
                // Angles in [135,315) use the percentage as is. Other angles invert it, e.g. 83.33
                // becomes 16.67.
                if (((EditorView)iconAndBorderView.selectedLayer).textLayer.getCurrentAngle() < 315.0f && ((EditorView)iconAndBorderView.selectedLayer).textLayer.getCurrentAngle() >= 135.0f) {
                    ((EditorView)iconAndBorderView.selectedLayer).textLayer.setTextAutoAlignment(value);
                } else {
                    alignment = 100.0f - value;
                    ((EditorView)iconAndBorderView.selectedLayer).textLayer.setTextAutoAlignment(alignment);
                }
                ((EditorView)iconAndBorderView.selectedLayer).textLayer.setCurrentType(2);
                ((EditorView)iconAndBorderView.selectedLayer).textLayer.resizeText();
                ((EditorView)iconAndBorderView.selectedLayer).boundsView.invalidate();
                ((EditorView)iconAndBorderView.selectedLayer).isMoving = false;
                ((EditorView)iconAndBorderView.selectedLayer).textLayer.setMatrix(workingMatrix);
                // After resizeText, the layer's layout takes the text layer's new size.
                int width = ((EditorView)iconAndBorderView.selectedLayer).textLayer.getWidth();
                int height = ((EditorView)iconAndBorderView.selectedLayer).textLayer.getHeight();
                ((EditorView)iconAndBorderView.selectedLayer).getLayoutParams().width = width;
                ((EditorView)iconAndBorderView.selectedLayer).getLayoutParams().height = height;
                ((EditorView)iconAndBorderView.selectedLayer).requestLayout();
                // Half the height change keeps the layer centred vertically, e.g. startHeight 120
                // and new height 100 give 10.
                value = (((EditorView)iconAndBorderView.selectedLayer).startHeight - height) / 2.0f;
                if (((EditorView)iconAndBorderView.selectedLayer).getRotation() == 0.0f) {
                    ((EditorView)iconAndBorderView.selectedLayer).setX(0.0f + ((EditorView)iconAndBorderView.selectedLayer).startX);
                    ((EditorView)iconAndBorderView.selectedLayer).setY(value + ((EditorView)iconAndBorderView.selectedLayer).startY);
                } else {
                    // The (0, value) shift is rotated by the layer's rotation so it follows the
                    // layer's own vertical axis. At 90° it becomes (-value, 0).
                    final float radians = (float)Math.toRadians(((EditorView)iconAndBorderView.selectedLayer).getRotation());
                    float offsetX = (float)(Math.cos(radians) * (double)0.0f - Math.sin(radians) * (double)value);
                    float offsetY = (float)(Math.sin(radians) * (double)0.0f + Math.cos(radians) * (double)value);
                    ((EditorView)iconAndBorderView.selectedLayer).setX(offsetX + ((EditorView)iconAndBorderView.selectedLayer).startX);
                    ((EditorView)iconAndBorderView.selectedLayer).setY(offsetY + ((EditorView)iconAndBorderView.selectedLayer).startY);
                }
                ((EditorView)iconAndBorderView.selectedLayer).invalidate();
                break;
            }
            case 1: {
                if (iconAndBorderView.selectedLayer == null) break;
                PW_IconAndBorderView.onTouchUp(iconAndBorderView);
                // onTouchUp runs for any selected layer. The alignment handling runs only for an
                // EditorView.
                if (!(iconAndBorderView.selectedLayer instanceof EditorView)) break;
                EditorView editorView = (EditorView)iconAndBorderView.selectedLayer;
                // This is also true when there is no text layer.
                boolean alignmentChanged = ((EditorView)iconAndBorderView.selectedLayer).textLayer == null || this.savedAlignment != ((EditorView)iconAndBorderView.selectedLayer).textLayer.getTextAutoAlignment();
                editorView.syncState();
                // Posted, so it runs after this event has been handled.
                editorView.post(new BooleanCallback(editorView, alignmentChanged, 2));
                break;
            }
            case 0: {
                if (iconAndBorderView.selectedLayer == null) break;
                PW_IconAndBorderView.onTouchDown(iconAndBorderView);
                if (iconAndBorderView.selectedLayer instanceof EditorView) {
                    this.savedAlignment = ((EditorView)iconAndBorderView.selectedLayer).textLayer.getTextAutoAlignment();
                    Object object = (EditorView)iconAndBorderView.selectedLayer;
                    ((EditorView)object).syncState();
                    if (((EditorView)object).textLayer != null) {
                        ((EditorView)object).textLayer.getCurrentAngle();
                        ((EditorView)object).savedMatrix.set(((EditorView)object).textLayer.getMatrix());
                        if (((EditorView)object).textLayer != null) {
                            // This seeds the offset from AppState.textAlignment, inverted outside
                            // [135,315) as in the move case. For example, alignment 30 at angle 0
                            // gives 70; with scaled width 300 the offset is 210 and touchCurrent
                            // becomes touchStart - 90.
                            float alignment = !(((EditorView)object).textLayer.getCurrentAngle() >= 135.0f) || !(((EditorView)object).textLayer.getCurrentAngle() < 315.0f) ? 100.0f - AppState.textAlignment : AppState.textAlignment;
                            float scaledWidth = ((EditorView)object).textLayer.getActualTextWidth() * ((EditorView)object).textLayer.getCurrentScale();
                            ((EditorView)object).alignmentOffset = scaledWidth / 100.0f * alignment;
                            ((EditorView)object).touchCurrent = ((EditorView)object).touchStart - (scaledWidth - ((EditorView)object).alignmentOffset);
                        }
                        if ((!(((EditorView)object).textLayer.getCurrentAngle() >= 225.0f) || !(((EditorView)object).textLayer.getCurrentAngle() < 315.0f)) && (!(((EditorView)object).textLayer.getCurrentAngle() < 135.0f) || !(((EditorView)object).textLayer.getCurrentAngle() >= 45.0f))) {
                            // touchStart is re-anchored to the new touch unless the global
                            // alignment is 0 and an earlier, different touchCurrent exists. In
                            // that case touchStart shifts by the gap, so the drag resumes from the
                            // previous offset.
                            if (((EditorView)object).touchStart == 0.0f) {
                                ((EditorView)object).resetTouchStart(event.getX());
                            } else if (AppState.textAlignment != 0.0f) {
                                ((EditorView)object).resetTouchStart(event.getX());
                            } else if (((EditorView)object).touchCurrent != 0.0f && ((EditorView)object).touchCurrent != event.getX()) {
                                ((EditorView)object).touchStart -= (((EditorView)object).touchCurrent - event.getX());
                            } else {
                                ((EditorView)object).resetTouchStart(event.getX());
                            }
                        } else if (((EditorView)object).touchStart == 0.0f) {
                            ((EditorView)object).resetTouchStart(event.getY());
                        } else if (AppState.textAlignment != 0.0f) {
                            ((EditorView)object).resetTouchStart(event.getY());
                        } else if (((EditorView)object).touchCurrent != 0.0f && ((EditorView)object).touchCurrent != event.getY()) {
                            ((EditorView)object).touchStart -= (((EditorView)object).touchCurrent - event.getY());
                        } else {
                            ((EditorView)object).resetTouchStart(event.getY());
                        }
                    }
                    ((EditorView)object).startWidth = ((EditorView)object).getWidth();
                    ((EditorView)object).startHeight = ((EditorView)object).getHeight();
                    ((EditorView)object).startX = ((EditorView)object).getX();
                    ((EditorView)object).startY = ((EditorView)object).getY();
                    break;
                }
            }
        }
        // Always consumes the event, including DOWN, so this listener keeps receiving the move and
        // up events that follow.
        return true;
    }
}
