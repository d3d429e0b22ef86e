/*
 * Handles touch gestures for a PW_IconAndBorderView that change the auto-alignment, and with it
 * the size, of the text sticker being edited. Each event is first moved into the editor's space by
 * rotating it with the view's rotation and adding the editor's scaled-back position. ACTION_DOWN
 * records the sticker's start matrix, size, position and alignment. ACTION_MOVE turns the distance
 * along one axis into an alignment percentage and resizes the view around its vertical centre.
 * ACTION_UP posts a TextGestureTask flagged with whether the alignment changed since the press.
 * MOVE relies on values written at DOWN, so within one gesture the calls must come in that order.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.ui.layering_view.icon.PW_IconAndBorderView;

public final class TextResizeTouchListener implements View.OnTouchListener {
    public final PW_IconAndBorderView iconView;
    /**
     * Text auto-alignment read at ACTION_DOWN; ACTION_UP compares the current value with it to set
     * the flag passed to TextGestureTask.
     */
    public float savedAlignment;

    public TextResizeTouchListener(PW_IconAndBorderView view) {
        this.iconView = view;
        this.savedAlignment = 0f;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float rotation;
        float x = event.getX();
        float y = event.getY();

        PW_IconAndBorderView borderView = this.iconView;
        // Without a resizeable view the rotation is 0, so only the editor offset below changes the
        // point.
        View stickerView = borderView.resizeableView;
        if (stickerView != null) {
            rotation = stickerView.getRotation();
        } else {
            rotation = 0f;
        }

        Matrix m = new Matrix();
        // Rotates the touch point by the view's rotation around the editor's pivot; at rotation 0
        // the point is left as is.
        m.setRotate(rotation, borderView.editor.getPivotX(), borderView.editor.getPivotY());

        float[] pts = new float[]{x, y};
        m.mapPoints(pts);

        // The editor's position is divided by its scale before it is added, so editor x 300 at
        // scaleX 1.5 adds 200 to the mapped x.
        float newX = pts[0] + (borderView.editor.getX() / borderView.editor.getScaleX());
        float newY = pts[1] + (borderView.editor.getY() / borderView.editor.getScaleY());

        // The event is changed in place, so every later getX or getY in this method reads the
        // shifted coordinates, not the raw ones.
        event.setLocation(newX, newY);

        // Only DOWN, MOVE and UP are handled, each only when a resizeable view exists. Other
        // actions, such as CANCEL, change nothing beyond the event location. The method returns
        // true for every action, so the gesture is always consumed.
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_MOVE) {
                if (action == MotionEvent.ACTION_UP && borderView.resizeableView != null) {
                    PW_IconAndBorderView.onIconTouchUp(borderView);
                    StickerView sv = borderView.resizeableView;
                    if (sv instanceof TextStickerView) {
                        TextSticker2 ts = ((TextStickerView) sv).textSticker;
                        // A missing sticker counts as changed; otherwise any difference from the
                        // value saved at ACTION_DOWN sets the flag.
                        boolean changed = (ts == null) ||
                                (savedAlignment != ts.getTextAutoAlignment());

                        TextStickerView tsv = (TextStickerView) borderView.resizeableView;
                        tsv.prepareTextEdit();
                        tsv.post(new TextGestureTask(2, tsv, changed));
                    }
                }
            } else if (borderView.resizeableView != null) {
                StickerView sv = borderView.resizeableView;
                if (sv instanceof TextStickerView) {
                    TextStickerView tsv = (TextStickerView) sv;
                    // original is the view's own currentMatrix, so setting it from startMatrix
                    // resets that matrix to its press-time value before the resize.
                    Matrix original = tsv.currentMatrix;
                    if (tsv.textSticker != null) {
                        original.set(tsv.startMatrix);

                        // Angles in [45,135) or [225,315) measure along y, all others along x.
                        // Math.sqrt(d2 * d2) is the absolute value, so -120 and 120 both give 120.
                        if ((tsv.textSticker.getCurrentAngle() >= 225.0f &&
                                tsv.textSticker.getCurrentAngle() < 315.0f) ||
                                (tsv.textSticker.getCurrentAngle() < 135.0f &&
                                        tsv.textSticker.getCurrentAngle() >= 45.0f)) {
                            double d2 = event.getY();
                            tsv.textOffsetY = (float) Math.sqrt(d2 * d2);
                        } else {
                            double d2 = event.getX();
                            tsv.textOffsetY = (float) Math.sqrt(d2 * d2);
                        }

                        float actualTextWidth = tsv.textSticker.getActualTextWidth();
                        float scaledWidth = tsv.textSticker.getCurrentScale() * actualTextWidth;
                        // Worked case: actual width 200 at scale 1.5 gives scaledWidth 300. With
                        // textOffsetX 500 and a touch at 350, reduceWidth is 300 - (500 - 350) =
                        // 150. The clamp below keeps the result within 0 to scaledWidth.
                        float reduceWidth = scaledWidth - (tsv.textOffsetX - tsv.textOffsetY);

                        tsv.textOffsetScale = reduceWidth;
                        if (reduceWidth >= scaledWidth) {
                            tsv.textOffsetScale = scaledWidth;
                        } else if (reduceWidth <= 0.0f) {
                            tsv.textOffsetScale = 0.0f;
                        }

                        // Dividing by one percent of the width turns the clamped offset into a
                        // percentage from 0 to 100, so 150 of 300 gives 50. A scaledWidth of 0
                        // makes this 0/0, which is NaN in float arithmetic.
                        float partScale = scaledWidth / 100.0f;
                        float textAlignment = tsv.textOffsetScale / partScale;

                        tsv.textSticker.getCurrentAngle();
                        // For angles in [135,315) the percentage is used as is; elsewhere it is
                        // mirrored as 100 minus it, the same mapping ACTION_DOWN applies to
                        // EditorState.autoAlignment.
                        if (tsv.textSticker.getCurrentAngle() < 315.0f &&
                                tsv.textSticker.getCurrentAngle() >= 135.0f) {
                            tsv.textSticker.setTextAutoAlignment(textAlignment);
                        } else {
                            tsv.textSticker.setTextAutoAlignment(100.0f - textAlignment);
                        }

                        tsv.textSticker.setCurrentType(2);
                        tsv.textSticker.resizeText();
                        tsv.stickerCanvasView.invalidate();
                        tsv.resetPending = false;
                        // The sticker gets back the matrix reset to startMatrix, so each move is
                        // applied from the press-time transform rather than from the previous
                        // move's.
                        tsv.textSticker.setMatrix(original);

                        int newW = tsv.textSticker.getWidth();
                        int newH = tsv.textSticker.getHeight();

                        // The view's layout size follows the sticker's new size, and requestLayout
                        // makes the change take effect.
                        tsv.getLayoutParams().width = newW;
                        tsv.getLayoutParams().height = newH;
                        tsv.requestLayout();

                        // Half the height lost since the press shifts the view down so its
                        // vertical centre stays put: a start height of 200 and a new height of 160
                        // give 20.
                        float availableSpace = (tsv.startHeight - newH) / 2.0f;

                        if (tsv.getRotation() == 0.0f) {
                            tsv.setX(tsv.startX + 0.0f);
                            tsv.setY(tsv.startY + availableSpace);
                        } else {
                            // For a rotated view the shift (0, availableSpace) is rotated by the
                            // view's angle, so at 90 degrees a shift of 20 becomes about (-20, 0)
                            // and the view moves along its own vertical axis.
                            float rad = (float) Math.toRadians(tsv.getRotation());
                            double x1 = 0.0f;
                            double y1 = availableSpace;

                            float newXCenter = (float) ((Math.cos(rad) * x1) - (Math.sin(rad) * y1));
                            float newYCenter = (float) ((Math.cos(rad) * y1) + (Math.sin(rad) * x1));

                            tsv.setX(tsv.startX + newXCenter);
                            tsv.setY(tsv.startY + newYCenter);
                        }

                        tsv.invalidate();
                        // MOVE returns here after redrawing; a move without a TextStickerView or a
                        // sticker falls through to the final return true.
                        return true;
                    }
                }
            }
        } else if (borderView.resizeableView != null) {
            PW_IconAndBorderView.onIconTouchDown(borderView);
            StickerView sv = borderView.resizeableView;
            if (sv instanceof TextStickerView) {
                // A TextStickerView without a sticker leaves savedAlignment as it was.
                if (((TextStickerView) sv).textSticker != null) {
                    savedAlignment = ((TextStickerView) sv).textSticker.getTextAutoAlignment();
                }

                TextStickerView tsv = (TextStickerView) borderView.resizeableView;
                tsv.prepareTextEdit();

                if (tsv.textSticker != null) {
                    tsv.textSticker.getCurrentAngle();
                    // startMatrix keeps the sticker's matrix at the press, and every ACTION_MOVE
                    // resets currentMatrix from it.
                    tsv.startMatrix.set(tsv.textSticker.getMatrix());

                    if (tsv.textSticker != null) {
                        float alignment;
                        // Angles in [135,315) take EditorState.autoAlignment as is; others take
                        // 100 minus it.
                        if (tsv.textSticker.getCurrentAngle() >= 135.0f &&
                                tsv.textSticker.getCurrentAngle() < 315.0f) {
                            alignment = EditorState.autoAlignment;
                        } else {
                            alignment = 100.0f - EditorState.autoAlignment;
                        }

                        float actualTextWidth = tsv.textSticker.getActualTextWidth();
                        float scaledWidth = tsv.textSticker.getCurrentScale() * actualTextWidth;
                        // Example: scaledWidth 300 and alignment 40 give textOffsetScale 120 and
                        // reduceWidth 180. With textOffsetX 500, textOffsetY becomes 320, which is
                        // the coordinate at which ACTION_MOVE reproduces alignment 40.
                        tsv.textOffsetScale = (scaledWidth / 100.0f) * alignment;
                        float reduceWidth = scaledWidth - tsv.textOffsetScale;
                        tsv.textOffsetY = tsv.textOffsetX - reduceWidth;
                    }

                    if ((tsv.textSticker.getCurrentAngle() >= 225.0f &&
                            tsv.textSticker.getCurrentAngle() < 315.0f) ||
                            (tsv.textSticker.getCurrentAngle() < 135.0f &&
                                    tsv.textSticker.getCurrentAngle() >= 45.0f)) {
                        // updateTextOffset is called with the touch y when no offset exists yet or
                        // autoAlignment is nonzero. Otherwise, a set textOffsetY that differs from
                        // the touch shifts textOffsetX by their difference, so textOffsetY 320 and
                        // a touch at 300 lower textOffsetX by 20.
                        if (tsv.textOffsetX == 0.0f) {
                            tsv.updateTextOffset(event.getY());
                        } else if (EditorState.autoAlignment != 0.0f) {
                            tsv.updateTextOffset(event.getY());
                        } else {
                            float prevOffset = tsv.textOffsetY;
                            if (prevOffset == 0.0f || prevOffset == event.getY()) {
                                tsv.updateTextOffset(event.getY());
                            } else {
                                float diff = tsv.textOffsetY - event.getY();
                                tsv.textOffsetX -= diff;
                            }
                        }
                    } else if (tsv.textOffsetX == 0.0f) {
                        tsv.updateTextOffset(event.getX());
                    } else if (EditorState.autoAlignment != 0.0f) {
                        tsv.updateTextOffset(event.getX());
                    } else {
                        float prevOffset = tsv.textOffsetY;
                        if (prevOffset == 0.0f || prevOffset == event.getX()) {
                            tsv.updateTextOffset(event.getX());
                        } else {
                            float diff = tsv.textOffsetY - event.getX();
                            tsv.textOffsetX -= diff;
                        }
                    }
                }

                // Start size and position are recorded even without a sticker; ACTION_MOVE uses
                // startHeight, startX and startY to place the resized view.
                tsv.startWidth = tsv.getWidth();
                tsv.startHeight = tsv.getHeight();
                tsv.startX = tsv.getX();
                tsv.startY = tsv.getY();
            }
        }

        return true;
    }
}
