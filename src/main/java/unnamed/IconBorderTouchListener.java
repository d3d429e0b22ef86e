/*
 * Every event is remapped before the switch on its action. Down records the layer's start matrix,
 * size, position and alignment, and seeds the text offsets. Move rebuilds the alignment from those
 * start values, then resizes the layer and places it so its vertical centre stays where it was at
 * down. Up notifies the frame and posts a task that is told whether the alignment changed since
 * down. Move relies on state written by down, shared through the TextStickerView fields and
 * savedAlignment.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.ui.layering_view.icon.PW_IconAndBorderView;

/**
 * Touch handler for the icon-and-border frame. It maps each touch into the frame's unrotated
 * space. For an TextStickerView layer it turns a drag along one axis into a text auto-alignment
 * percentage from 0 to 100.
 */
public final class IconBorderTouchListener implements View.OnTouchListener {
    /**
     * Set at touch-down only when a text sticker exists, and compared at touch-up. If down found
     * no sticker it keeps its earlier value.
     */
    public float savedAlignment;
    public final PW_IconAndBorderView iconAndBorderView;

    public IconBorderTouchListener(PW_IconAndBorderView iconAndBorderView) {
        this.iconAndBorderView = iconAndBorderView;
        savedAlignment = 0f;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Stays 0 when no layer is selected, which makes the rotation below an identity.
        float rotation = 0.0f;
        final float x = event.getX();
        final float y = event.getY();
        final float[] points = new float[]{x, y};
        if (iconAndBorderView.resizeableView != null) {
            rotation = iconAndBorderView.resizeableView.getRotation();
        }
        // map the touch point into the frame's unrotated coordinates
        final Matrix matrix = new Matrix();
        // Rotates the point by the layer's angle about the editor's pivot.
        matrix.setRotate(rotation, iconAndBorderView.editor.getPivotX(), iconAndBorderView.editor.getPivotY());
        matrix.mapPoints(points);
        // The event itself is moved, so every later getX/getY in this method reads the adjusted
        // point. The editor offset is divided by its scale: editor x 50 at scale 2 adds 25.
        event.setLocation(points[0] + iconAndBorderView.editor.getX() / iconAndBorderView.editor.getScaleX(), points[1] + iconAndBorderView.editor.getY() / iconAndBorderView.editor.getScaleY());
        // Action codes 0, 1 and 2 are MotionEvent down, up and move. Other actions only get the
        // remapping.
        switch (event.getActionMasked()) {
            default: {
                break;
            }
            case 2: {
                // Move does nothing unless the layer is a text layer with a sticker.
                if (iconAndBorderView.resizeableView == null || !(iconAndBorderView.resizeableView instanceof TextStickerView)) break;
                final Matrix workingMatrix = ((TextStickerView)iconAndBorderView.resizeableView).currentMatrix;
                if (((TextStickerView)iconAndBorderView.resizeableView).textSticker == null) break;
                // Resets the working matrix to the one saved at down, so successive moves start
                // from the same base and do not accumulate.
                workingMatrix.set(((TextStickerView)iconAndBorderView.resizeableView).startMatrix);
                float value;
                float alignment;
                // True when the angle lies outside both [45,135) and [225,315), meaning the text
                // runs roughly horizontally. The drag then uses x, otherwise y. The square root of
                // a square is the absolute value.
                if ((!(((TextStickerView)iconAndBorderView.resizeableView).textSticker.getCurrentAngle() >= 225.0f) || !(((TextStickerView)iconAndBorderView.resizeableView).textSticker.getCurrentAngle() < 315.0f)) && (!(((TextStickerView)iconAndBorderView.resizeableView).textSticker.getCurrentAngle() < 135.0f) || !(((TextStickerView)iconAndBorderView.resizeableView).textSticker.getCurrentAngle() >= 45.0f))) {
                    value = (float)Math.sqrt((double)event.getX() * event.getX());
                    ((TextStickerView)iconAndBorderView.resizeableView).textOffsetY = value;
                } else {
                    value = (float)Math.sqrt((double)event.getY() * event.getY());
                    ((TextStickerView)iconAndBorderView.resizeableView).textOffsetY = value;
                }
                // The offset along the text is the scaled width minus the gap between textOffsetX
                // and this coordinate. With scaled width 300, textOffsetX 200 and |x| 110, this
                // gives 300 - 90 = 210.
                value = ((TextStickerView)iconAndBorderView.resizeableView).textSticker.getActualTextWidth() * ((TextStickerView)iconAndBorderView.resizeableView).textSticker.getCurrentScale() - (((TextStickerView)iconAndBorderView.resizeableView).textOffsetX - ((TextStickerView)iconAndBorderView.resizeableView).textOffsetY);
                ((TextStickerView)iconAndBorderView.resizeableView).textOffsetScale = value;
                // Clamps the offset into [0, scaled width]: 350 becomes 300 and -20 becomes 0.
                value = ((TextStickerView)iconAndBorderView.resizeableView).textOffsetScale >= ((TextStickerView)iconAndBorderView.resizeableView).textSticker.getActualTextWidth() * ((TextStickerView)iconAndBorderView.resizeableView).textSticker.getCurrentScale() ? ((TextStickerView)iconAndBorderView.resizeableView).textSticker.getActualTextWidth() * ((TextStickerView)iconAndBorderView.resizeableView).textSticker.getCurrentScale() : (((TextStickerView)iconAndBorderView.resizeableView).textOffsetScale <= 0.0f ? 0.0f : ((TextStickerView)iconAndBorderView.resizeableView).textOffsetScale);
                ((TextStickerView)iconAndBorderView.resizeableView).textOffsetScale = value;
                // Converts the clamped offset to a percentage of the scaled width, so 210 of 300
                // gives 70.
                value = value / (((TextStickerView)iconAndBorderView.resizeableView).textSticker.getActualTextWidth() * ((TextStickerView)iconAndBorderView.resizeableView).textSticker.getCurrentScale() / 100.0f);
                ((TextStickerView)iconAndBorderView.resizeableView).textSticker.getCurrentAngle();
                // Within [135,315) the percentage is used as is. Elsewhere it is inverted, so 70
                // becomes 30, matching the inversion used when seeding at down.
                if (((TextStickerView)iconAndBorderView.resizeableView).textSticker.getCurrentAngle() < 315.0f && ((TextStickerView)iconAndBorderView.resizeableView).textSticker.getCurrentAngle() >= 135.0f) {
                    ((TextStickerView)iconAndBorderView.resizeableView).textSticker.setTextAutoAlignment(value);
                } else {
                    alignment = 100.0f - value;
                    ((TextStickerView)iconAndBorderView.resizeableView).textSticker.setTextAutoAlignment(alignment);
                }
                ((TextStickerView)iconAndBorderView.resizeableView).textSticker.setCurrentType(2);
                ((TextStickerView)iconAndBorderView.resizeableView).textSticker.resizeText();
                ((TextStickerView)iconAndBorderView.resizeableView).stickerCanvasView.invalidate();
                ((TextStickerView)iconAndBorderView.resizeableView).resetPending = false;
                ((TextStickerView)iconAndBorderView.resizeableView).textSticker.setMatrix(workingMatrix);
                // These are read after resizeText and setMatrix, and the layer's layout size is
                // set to them.
                int width = ((TextStickerView)iconAndBorderView.resizeableView).textSticker.getWidth();
                int height = ((TextStickerView)iconAndBorderView.resizeableView).textSticker.getHeight();
                ((TextStickerView)iconAndBorderView.resizeableView).getLayoutParams().width = width;
                ((TextStickerView)iconAndBorderView.resizeableView).getLayoutParams().height = height;
                ((TextStickerView)iconAndBorderView.resizeableView).requestLayout();
                // Half the height lost since down. Shifting by it keeps the vertical centre in
                // place: start height 120 and new height 100 give a shift of 10.
                value = (((TextStickerView)iconAndBorderView.resizeableView).startHeight - height) / 2.0f;
                // Without rotation only y moves, measured from the start position.
                if (((TextStickerView)iconAndBorderView.resizeableView).getRotation() == 0.0f) {
                    ((TextStickerView)iconAndBorderView.resizeableView).setX(0.0f + ((TextStickerView)iconAndBorderView.resizeableView).startX);
                    ((TextStickerView)iconAndBorderView.resizeableView).setY(value + ((TextStickerView)iconAndBorderView.resizeableView).startY);
                } else {
                    // Rotates the vector (0, shift) by the layer's angle so the shift follows the
                    // rotated vertical axis. At 90 degrees a shift of 10 gives x -10 and y about
                    // 0.
                    final float radians = (float)Math.toRadians(((TextStickerView)iconAndBorderView.resizeableView).getRotation());
                    float offsetX = (float)(Math.cos(radians) * (double)0.0f - Math.sin(radians) * (double)value);
                    float offsetY = (float)(Math.sin(radians) * (double)0.0f + Math.cos(radians) * (double)value);
                    ((TextStickerView)iconAndBorderView.resizeableView).setX(offsetX + ((TextStickerView)iconAndBorderView.resizeableView).startX);
                    ((TextStickerView)iconAndBorderView.resizeableView).setY(offsetY + ((TextStickerView)iconAndBorderView.resizeableView).startY);
                }
                ((TextStickerView)iconAndBorderView.resizeableView).invalidate();
                break;
            }
            case 1: {
                if (iconAndBorderView.resizeableView == null) break;
                PW_IconAndBorderView.onIconTouchUp(iconAndBorderView);
                // onTouchUp runs for any selected layer. The alignment handling runs only for an
                // TextStickerView.
                if (!(iconAndBorderView.resizeableView instanceof TextStickerView)) break;
                TextStickerView editorView = (TextStickerView)iconAndBorderView.resizeableView;
                // This is also true when there is no sticker, so the posted task is told of a
                // change in that case.
                boolean alignmentChanged = ((TextStickerView)iconAndBorderView.resizeableView).textSticker == null || this.savedAlignment != ((TextStickerView)iconAndBorderView.resizeableView).textSticker.getTextAutoAlignment();
                editorView.prepareTextEdit();
                // Because it is posted, the task runs later from the view's message queue, not
                // inside this onTouch call.
                editorView.post(new TextGestureTask(2, editorView, alignmentChanged));
                break;
            }
            case 0: {
                if (iconAndBorderView.resizeableView == null) break;
                PW_IconAndBorderView.onIconTouchDown(iconAndBorderView);
                if (iconAndBorderView.resizeableView instanceof TextStickerView) {
                    if (((TextStickerView)iconAndBorderView.resizeableView).textSticker != null) {
                        // Captured before the drag so that touch-up can tell whether the drag
                        // changed the alignment.
                        this.savedAlignment = ((TextStickerView)iconAndBorderView.resizeableView).textSticker.getTextAutoAlignment();
                    }
                    // On a text layer, down prepares editing, then saves the matrix, seeds the
                    // offsets and finally stores the layer's width, height, x and y as the start
                    // values the move case reads.
                    Object object = (TextStickerView)iconAndBorderView.resizeableView;
                    ((TextStickerView)object).prepareTextEdit();
                    // The sticker matrix saved here is what the move case restores before every
                    // resize.
                    if (((TextStickerView)object).textSticker != null) {
                        ((TextStickerView)object).textSticker.getCurrentAngle();
                        ((TextStickerView)object).startMatrix.set(((TextStickerView)object).textSticker.getMatrix());
                        if (((TextStickerView)object).textSticker != null) {
                            // This seeds the offset from EditorState.autoAlignment, inverted outside
                            // [135,315) as in the move case. For example, alignment 30 at angle 0
                            // gives 70; with scaled width 300 the offset is 210 and touchCurrent
                            // becomes touchStart - 90.
                            float alignment = !(((TextStickerView)object).textSticker.getCurrentAngle() >= 135.0f) || !(((TextStickerView)object).textSticker.getCurrentAngle() < 315.0f) ? 100.0f - EditorState.autoAlignment : EditorState.autoAlignment;
                            float scaledWidth = ((TextStickerView)object).textSticker.getActualTextWidth() * ((TextStickerView)object).textSticker.getCurrentScale();
                            ((TextStickerView)object).textOffsetScale = scaledWidth / 100.0f * alignment;
                            ((TextStickerView)object).textOffsetY = ((TextStickerView)object).textOffsetX - (scaledWidth - ((TextStickerView)object).textOffsetScale);
                        }
                        // Uses the same axis choice as the move case: x for roughly horizontal
                        // angles, y otherwise.
                        if ((!(((TextStickerView)object).textSticker.getCurrentAngle() >= 225.0f) || !(((TextStickerView)object).textSticker.getCurrentAngle() < 315.0f)) && (!(((TextStickerView)object).textSticker.getCurrentAngle() < 135.0f) || !(((TextStickerView)object).textSticker.getCurrentAngle() >= 45.0f))) {
                            // If there is no offset yet or an auto alignment is set, the offset is
                            // rebuilt from the coordinate. Otherwise textOffsetX shifts so a move
                            // at this same point reproduces the seeded offset. With textOffsetX
                            // 200, textOffsetY 110 and x 130, textOffsetX becomes 220, and move
                            // gives 300 - (220 - 130) = 210.
                            if (((TextStickerView)object).textOffsetX == 0.0f) {
                                ((TextStickerView)object).updateTextOffset(event.getX());
                            } else if (EditorState.autoAlignment != 0.0f) {
                                ((TextStickerView)object).updateTextOffset(event.getX());
                            } else if (((TextStickerView)object).textOffsetY != 0.0f && ((TextStickerView)object).textOffsetY != event.getX()) {
                                ((TextStickerView)object).textOffsetX -= (((TextStickerView)object).textOffsetY - event.getX());
                            } else {
                                ((TextStickerView)object).updateTextOffset(event.getX());
                            }
                        } else if (((TextStickerView)object).textOffsetX == 0.0f) {
                            ((TextStickerView)object).updateTextOffset(event.getY());
                        } else if (EditorState.autoAlignment != 0.0f) {
                            ((TextStickerView)object).updateTextOffset(event.getY());
                        } else if (((TextStickerView)object).textOffsetY != 0.0f && ((TextStickerView)object).textOffsetY != event.getY()) {
                            ((TextStickerView)object).textOffsetX -= (((TextStickerView)object).textOffsetY - event.getY());
                        } else {
                            ((TextStickerView)object).updateTextOffset(event.getY());
                        }
                    }
                    ((TextStickerView)object).startWidth = ((TextStickerView)object).getWidth();
                    ((TextStickerView)object).startHeight = ((TextStickerView)object).getHeight();
                    ((TextStickerView)object).startX = ((TextStickerView)object).getX();
                    ((TextStickerView)object).startY = ((TextStickerView)object).getY();
                    break;
                }
            }
        }
        // Every event is consumed, including those that reached no branch.
        return true;
    }
}
