/*
 * Shows one sticker model as a resizable view and turns resize and rotation gestures into new
 * layout sizes, positions and rotations. onResizeStart records the press-time size, position and
 * mapped bound points. For the washi edge handles it also records a pivot and an anchor.
 * onResizeDrag and onTouchMove then recompute everything from those saved values on each move, so
 * onResizeStart must run before them. The washi rotation path in onTouchDown and onTouchMove runs
 * only while washiHandleActive is set, and it reuses the anchor saved at resize start. Link
 * highlights in selectedItems drive the overlay in dispatchDraw and the tap handling in handleTap,
 * which passes link actions to the page fragment.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;

import com.planner.journal.R;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_StickerCanvasView;
import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A resizable image sticker view. Type-35 stickers (the washi case below) use edge handles 4–7.
 * Each of these stretches one axis around a fixed anchor and can rotate around it. All other
 * stickers use handles 0–3, which scale both sides by the same factor. S is the sticker model it
 * shows: ImageSticker here, WashiSticker in FrameStickerView.
 */
public class ImageSticker2<S extends Sticker> extends StickerView {
    /**
     * Child found in the inflated sticker_canvas_view layout; it is given the same model and is
     * invalidated whenever this view is.
     */
    public final PW_StickerCanvasView canvasView;
    /**
     * Id passed to the constructor; getId returns it, and it is also used in the tag and as the
     * unique element id.
     */
    public final int stickerId;
    /**
     * Model shown by this view; the constructor and setSticker point the parent's sticker field at
     * the same object. The null checks below treat a missing model as unlocked, visible and at
     * index -1.
     */
    public S sticker;
    /**
     * Entry tapped in handleTap; while it is non-null, dispatchDraw paints the overlay even if
     * highlighted is false. Release and clearSelection reset it to null.
     */
    public TextHighlight selectedItem;
    public final PageFragment editorFragment;

    /**
     * Link highlights for this sticker; handleTap looks only at its first entry, and dispatchDraw
     * paints no overlay while it is empty.
     */
    public final ArrayList selectedItems = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();

    /**
     * Mapped bound points of handles 0–3, captured in onResizeStart so a drag measures distance
     * from where the handle was at press time.
     */
    public float handle0X;
    public float handle0Y;
    public float handle1X;
    public float handle1Y;
    public float handle2X;
    public float handle2Y;
    public float handle3X;
    public float handle3Y;
    /**
     * Overlay fill paint, built lazily on the first draw that has highlights.
     */
    public Paint highlightPaint;
    /**
     * Press position: onResizeStart sets it for every handle, and onTouchDown sets it on the washi
     * rotation path.
     */
    public float touchX;
    public float touchY;
    /**
     * Set by onStickerFocus and onEdit and cleared by clearSelection; together with a non-empty
     * selectedItems it turns on the overlay.
     */
    public boolean highlighted;
    // Anchor point of the washi tape edge handle being dragged
    public float centerX;
    /**
     * Set only in onResizeStart, for handles 4 to 7 on a type-35 model; the rotation path reads
     * whatever value was saved last.
     */
    public float centerY;
    /**
     * Distance from the anchor to the press point at onResizeStart; washi edge drags scale by the
     * current distance divided by this, and a value of 0 leaves the scale at 1.
     */
    public float initialDiagonal;
    /**
     * Press-time size for the washi edge handles; every move scales from these values, not from
     * the current size.
     */
    public int startWidth;
    public int startHeight;
    /**
     * View rotation and touch angle (degrees, from atan2 about the anchor) at onTouchDown;
     * onTouchMove adds the change in angle to startRotation.
     */
    public float startRotation;
    public float startAngle;
    /**
     * Gate for the washi rotation path in onTouchDown and onTouchMove; it is false after
     * construction and changes only through setWashiHandleActive.
     */
    public boolean washiHandleActive = false;

    /**
     * Order matters: the model is linked to this view and copied into the parent field before
     * inflate, and findViewById can find the canvas child only after inflate has added it. The
     * operation listener is copied from pw_StickerView, so that argument must not be null.
     */
    public ImageSticker2(Context context, PageFragment stickerEditFragment, PW_StickerView pw_StickerView, PW_IconAndBorderView pw_IconAndBorderView, int i, S imageSticker) {
        super(context);
        this.washiHandleActive = false;
        this.tag = ImageSticker2.class.getSimpleName() + i;
        this.context = context;
        this.stickerId = i;
        this.stickerView = pw_StickerView;
        this.iconBorderView = pw_IconAndBorderView;
        this.sticker = imageSticker;
        imageSticker.setResizeableView(this);
        super.sticker = this.sticker;
        this.editorFragment = stickerEditFragment;
        inflate(getContext(), R.layout.sticker_canvas_view, this);
        this.canvasView = (PW_StickerCanvasView) findViewById(R.id.stickerCanvasView);
        this.canvasView.setSticker(this.sticker);
        new ImageLoader(this.context);
        setUniqueElementId(i);
        setOnStickerOperationListener(pw_StickerView.getOnStickerOperationListener());
    }

    @Override
    public final boolean isStickerLocked() {
        Sticker sticker = this.sticker;
        return sticker != null && sticker.isStickerLock();
    }

    @Override
    public final boolean isStickerVisible() {
        Sticker sticker = this.sticker;
        if (sticker != null) {
            return sticker.isStickerVisible();
        }
        return true;
    }

    @Override
    public final void onStickerFocus() {
        // Outside edit mode, focus selects this sticker and turns on the overlay; the listener
        // hears of the highlight in both modes.
        if (!this.inEditMode) {
            refreshSelection();
            this.highlighted = true;
            invalidate();
        }
        EditorListener editorListener = this.operationListener;
        if (editorListener != null) {
            editorListener.onItemHighlighted(this);
        }
    }

    @Override
    public final void onStickerRelease() {
        // Turns off the editor's sticker hardware layer when an editor can be reached, then clears
        // the tapped entry before refreshSelection runs.
        PW_StickerView pw_StickerView = this.stickerView;
        if (!(pw_StickerView == null || pw_StickerView.getEditorReference() == null)) {
            this.stickerView.getEditorReference().applyStickerHardwareLayer(false);
        }
        this.selectedItem = null;
        releaseResources();
        refreshSelection();
    }

    @Override
    public final void clearSelection() {
        this.selectedItem = null;
        this.highlighted = false;
        // Any open action mode is finished and dropped before the parent clears its own selection
        // state.
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.finish();
            this.actionMode = null;
        }
        super.clearSelection();
    }

    @Override
    public final void onTouchDown(MotionEvent motionEvent) {
        Sticker sticker = this.sticker;
        // Only a type-35 model with washiHandleActive set takes the rotation path; everything
        // else, including a null model, uses the parent's touch handling.
        if (sticker == null || sticker.getStickerType() != 35 || !this.washiHandleActive) {
            super.onTouchDown(motionEvent);
            return;
        }

        this.touchX = motionEvent.getX();
        this.touchY = motionEvent.getY();
        this.startRotation = getRotation();

        float centerX = this.centerX;
        float centerY = this.centerY;
        // Angle of the press as seen from the anchor saved in onResizeStart; onTouchMove measures
        // the turn relative to it.
        float touchAngleStart = (float) Math.toDegrees(Math.atan2(this.touchY - centerY, this.touchX - centerX));
        this.startAngle = touchAngleStart;
    }

    @Override
    public final void onTouchMove(MotionEvent motionEvent) {
        Sticker sticker = this.sticker;
        if (sticker == null || sticker.getStickerType() != 35 || !this.washiHandleActive) {
            super.onTouchMove(motionEvent);
            return;
        }

        float centerX = this.centerX;
        float centerY = this.centerY;

        float touchAngleCur = (float) Math.toDegrees(Math.atan2(motionEvent.getY() - centerY, motionEvent.getX() - centerX));

        // Rotation follows the change in touch angle around the anchor, so the finger can start
        // anywhere around it.
        float deltaAngle = touchAngleCur - this.startAngle;

        float newRotation = this.startRotation + deltaAngle;
        // Wraps negative values into [0, 360) as well: 350 + 20 = 370 gives 10, and 10 - 40 = -30
        // gives (-30 + 360) % 360 = 330.
        newRotation = (newRotation % 360 + 360) % 360;

        setAlignmentRotation(newRotation);

        // The icon and border view is a separate view, so it is redrawn here too.
        View view = this.iconBorderView;
        if (view != null) {
            view.invalidate();
        }
        invalidate();
    }

    @Override
    public final void onEdit() {
        this.highlighted = true;
        super.onEdit();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children draw first, so the overlay fill covers the sticker content.
        super.dispatchDraw(canvas);

        if (this.selectedItems != null && !this.selectedItems.isEmpty()) {
            if (this.highlightPaint == null) {
                this.highlightPaint = new Paint(1);
                this.highlightPaint.setStyle(Paint.Style.FILL);

                // The colour is read only when the paint is first built, and only if the context
                // is still alive at that moment.
                if (AppUtils2.isContextAlive(getContext())) {
                    this.highlightPaint.setColor(getContext().getResources().getColor(R.color.hyperlink_highlight));
                }
            }

            // Either a focused sticker or a tapped entry fills the whole view rectangle.
            if (this.highlighted || this.selectedItem != null) {
                canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.highlightPaint);
            }
        }
    }

    @Override
    public final void onResizeDrag(MotionEvent motionEvent, int handleType) {
        float distance;
        int newWidth;
        int newHeight;
        float dx = 0.0f;
        float dy = 0.0f;

        Sticker stickerView = this.sticker;
        boolean isWashi = stickerView != null && stickerView.getStickerType() == 35;

        // For a type-35 model, handles 4 and 7 change only the width and handles 5 and 6 change
        // only the height. Each is scaled by the distance from the anchor saved in onResizeStart.
        if (isWashi && (handleType == 4 || handleType == 7 || handleType == 5 || handleType == 6)) {
            distance = distance(this.centerX, this.centerY, motionEvent.getX(), motionEvent.getY());

            float scale = 1.0f;
            if (this.initialDiagonal > 0) {
                // Example: pressed 200 px from the anchor and dragged out to 300 px gives a scale
                // of 1.5, so a tape 400 px wide becomes 600 px.
                scale = distance / this.initialDiagonal;
            }

            if (handleType == 4 || handleType == 7) {
                // Width never goes below 100 px.
                newWidth = Math.max(100, Math.round(this.startWidth * scale));
                newHeight = this.startHeight;
            } else {
                newWidth = this.startWidth;
                float density = 1.0f;
                if (AppUtils2.isContextAlive(getContext())) {
                    density = getContext().getResources().getDisplayMetrics().density;
                }
                // Example: at density 2.0 the floor is 50 px; if the context is not alive, density
                // stays 1.0 and the floor is 25 px.
                int minH = (int) (density * 25.0f); // Min height 25dp
                newHeight = Math.max(minH, Math.round(this.startHeight * scale));
            }

            // The model size and the layout params are updated together so the stored size matches
            // what is laid out.
            this.sticker.setStickerWidthAndHeight((float) newWidth, (float) newHeight);
            getLayoutParams().width = newWidth;
            getLayoutParams().height = newHeight;
            requestLayout();

            // Offsets move the view so the edge at the anchor stays put. For handle 7, a width
            // change from 400 to 300 gives dx = 100, which keeps the right edge where it was.
            // Handles 4 and 6 get a zero offset because the axis they could shift on keeps its
            // press-time size.
            if (handleType == 4) {
                dy = (this.viewHeight - newHeight) / 2.0f;
            } else if (handleType == 7) {
                dx = this.viewWidth - newWidth;
                dy = (this.viewHeight - newHeight) / 2.0f;
            } else if (handleType == 5) {
                dx = (this.viewWidth - newWidth) / 2.0f;
                dy = this.viewHeight - newHeight;
            } else if (handleType == 6) {
                dx = (this.viewWidth - newWidth) / 2.0f;
            }

            // Without rotation, the offset applies directly in parent coordinates.
            if (getRotation() == 0.0f) {
                setX(this.startX + dx);
                setY(this.startY + dy);
            } else {
                // Rotate the offset into the sticker's rotated frame
                float radians = (float) Math.toRadians(getRotation());
                // Rotates (dx, dy) by the view's rotation; at 90 degrees an offset of (100, 0)
                // becomes (0, 100).
                float rotatedX = (float) (Math.cos(radians) * dx - Math.sin(radians) * dy);
                float rotatedY = (float) (Math.cos(radians) * dy + Math.sin(radians) * dx);
                setX(this.startX + rotatedX);
                setY(this.startY + rotatedY);
            }

            if (this.iconBorderView != null) this.iconBorderView.invalidate();
            invalidate();
            return;
        }

        // Handles 0 to 3 measure from their own mapped point saved in onResizeStart. Any other
        // handle gives distance 0 and so a factor of 0, which fails the size check below, so
        // nothing is resized.
        switch (handleType) {
            case 0:
                distance = distanceToEdgeRotated90(this.handle0X, this.handle0Y, motionEvent.getX(), motionEvent.getY());
                break;
            case 1:
                distance = distanceToEdgeRotated180(this.handle1X, this.handle1Y, motionEvent.getX(), motionEvent.getY());
                break;
            case 2:
                distance = distanceToEdgeRotated180(this.handle2X, this.handle2Y, motionEvent.getX(), motionEvent.getY());
                break;
            case 3:
                distance = distanceToEdgeRotated90(this.handle3X, this.handle3Y, motionEvent.getX(), motionEvent.getY());
                break;
            default:
                distance = 0.0f;
                break;
        }

        // Scale is relative to press-time distance and size (viewWidth/viewHeight are set in
        // onResizeStart), so each move recomputes from the start.
        float f = distance / this.startDistance;
        getWidth();
        getHeight();

        // Both sides use the same factor, so the press-time aspect ratio is kept: 200 x 100 at
        // factor 1.5 becomes 300 x 150.
        int i = Math.round((float) this.viewWidth * f);
        int i2 = Math.round((float) this.viewHeight * f);

        // A resize applies while at least one side exceeds 20 px. A shrink to 30 x 15 is applied
        // and one to 20 x 10 is not, though the view is still invalidated.
        if (i > 20 || i2 > 20) {
            this.sticker.setStickerWidthAndHeight((float) i, (float) i2);
            getLayoutParams().width = i;
            getLayoutParams().height = i2;
            requestLayout();

            float f2;
            float f3;
            // Offsets keep the edges opposite each handle fixed. Handle 0 moves neither the left
            // nor the top edge, 1 shifts x by the width change so the right edge stays, 2 shifts y
            // so the bottom stays, and 3 shifts both.
            if (handleType == 0) {
                f3 = 0.0f;
                f2 = 0.0f;
            } else if (handleType == 1) {
                f2 = (float) (this.viewWidth - i);
                f3 = 0.0f;
            } else if (handleType == 2) {
                f3 = (float) (this.viewHeight - i2);
                f2 = 0.0f;
            } else if (handleType == 3) {
                f2 = (float) (this.viewWidth - i);
                f3 = (float) (this.viewHeight - i2);
            } else {
                f3 = 0.0f;
                f2 = 0.0f;
            }

            // The rotated case turns the offset the same way as the washi branch above.
            if (getRotation() == 0.0f) {
                setX(this.startX + f2);
                setY(this.startY + f3);
            } else {
                float radians = (float) Math.toRadians(getRotation());
                float rotatedX = (float) (Math.cos(radians) * f2 - Math.sin(radians) * f3);
                float rotatedY = (float) (Math.cos(radians) * f3 + Math.sin(radians) * f2);
                setX(this.startX + rotatedX);
                setY(this.startY + rotatedY);
            }
        }
        invalidate();
    }

    @Override
    public final void onResizeStart(MotionEvent motionEvent, int handleType) {
        boolean z;

        Sticker currentSticker = this.sticker;
        if (currentSticker != null && currentSticker.getStickerType() == 35) {
            z = true;
        } else {
            z = false;
        }

        int[] iArr = this.viewLocation;
        int[] iArr2 = this.screenLocation;

        // Moving the pivot would make a rotated view jump on screen. The screen position is
        // therefore read before and after the pivot change, and X/Y are shifted back by the
        // difference, so the sticker stays still while later view rotation turns around the left
        // edge's middle.
        if (z && handleType == 4) {
            getLocationOnScreen(iArr);
            setPivotX(0.0f);
            setPivotY((float) getHeight() / 2.0f);
            getLocationOnScreen(iArr2);
            float deltaX = (float) (iArr2[0] - iArr[0]);
            float deltaY = (float) (iArr2[1] - iArr[1]);
            setX(getX() - deltaX);
            setY(getY() - deltaY);
        } else if (z && handleType == 7) {
            getLocationOnScreen(iArr);
            setPivotX((float) getWidth());
            setPivotY((float) getHeight() / 2.0f);
            getLocationOnScreen(iArr2);
            float deltaX2 = (float) (iArr2[0] - iArr[0]);
            float deltaY2 = (float) (iArr2[1] - iArr[1]);
            setX(getX() - deltaX2);
            setY(getY() - deltaY2);
        } else if (z && handleType == 5) {
            getLocationOnScreen(iArr);
            setPivotX((float) getWidth() / 2.0f);
            setPivotY((float) getHeight());
            getLocationOnScreen(iArr2);
            float deltaX3 = (float) (iArr2[0] - iArr[0]);
            float deltaY3 = (float) (iArr2[1] - iArr[1]);
            setX(getX() - deltaX3);
            setY(getY() - deltaY3);
        } else if (z && handleType == 6) {
            getLocationOnScreen(iArr);
            setPivotX((float) getWidth() / 2.0f);
            setPivotY(0.0f);
            getLocationOnScreen(iArr2);
            float deltaX4 = (float) (iArr2[0] - iArr[0]);
            float deltaY4 = (float) (iArr2[1] - iArr[1]);
            setX(getX() - deltaX4);
            setY(getY() - deltaY4);
        } else {
            // Other handles, and all non-washi stickers, fall back to the parent's pivot reset.
            resetPivotOffset();
        }

        this.startMatrix.set(this.sticker.getMatrix());
        // Press-time size; both drag paths compute their offsets from it, and the path for handles
        // 0 to 3 also scales from it.
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        this.touchX = motionEvent.getX();
        this.touchY = motionEvent.getY();

        // Lấy điểm ban đầu
        this.boundPoints = getMappedBoundPoints();
        float[] bounds = this.boundPoints;

        // Each washi handle takes its anchor from a fixed slot in boundPoints. onResizeDrag and
        // onTouchMove both measure from it.
        if (z && handleType == 4) {
            this.centerX = bounds[14];
            this.centerY = bounds[15];
            // Measured after the pivot correction, from the anchor to the press point.
            this.initialDiagonal = distance(this.centerX, this.centerY, this.touchX, this.touchY);
            this.startWidth = this.viewWidth;
            this.startHeight = this.viewHeight;
        } else if (z && handleType == 7) {
            this.centerX = bounds[10];
            this.centerY = bounds[11];
            this.initialDiagonal = distance(this.centerX, this.centerY, this.touchX, this.touchY);
            this.startWidth = this.viewWidth;
            this.startHeight = this.viewHeight;
        } else if (z && handleType == 5) {
            this.centerX = bounds[12];
            this.centerY = bounds[13];
            this.initialDiagonal = distance(this.centerX, this.centerY, this.touchX, this.touchY);
            this.startWidth = this.viewWidth;
            this.startHeight = this.viewHeight;
        } else if (z && handleType == 6) {
            this.centerX = bounds[8];
            this.centerY = bounds[9];
            this.initialDiagonal = distance(this.centerX, this.centerY, this.touchX, this.touchY);
            this.startWidth = this.viewWidth;
            this.startHeight = this.viewHeight;
        }

        // Handles 0–3 store their own mapped point and the press distance. Other handle numbers
        // leave startDistance unchanged.
        switch (handleType) {
            case 0:
                this.handle0X = bounds[0];
                this.handle0Y = bounds[1];
                this.startDistance = distanceToEdgeRotated90(this.handle0X, this.handle0Y, this.touchX, this.touchY);
                break;
            case 1:
                this.handle1X = bounds[2];
                this.handle1Y = bounds[3];
                this.startDistance = distanceToEdgeRotated180(this.handle1X, this.handle1Y, this.touchX, this.touchY);
                break;
            case 2:
                this.handle2X = bounds[4];
                this.handle2Y = bounds[5];
                this.startDistance = distanceToEdgeRotated180(this.handle2X, this.handle2Y, this.touchX, this.touchY);
                break;
            case 3:
                this.handle3X = bounds[6];
                this.handle3Y = bounds[7];
                this.startDistance = distanceToEdgeRotated90(this.handle3X, this.handle3Y, this.touchX, this.touchY);
                break;
        }
        // The start position is taken after the pivot correction above, so drag offsets are
        // relative to the corrected X/Y.
        this.startX = getX();
        this.startY = getY();
    }

    @Override
    public final void onResizeEnd() {
        // Ends the resize, then posts a DispatchRunnable2 with code 9 to run after the current
        // event has been handled.
        unselect();
        post(new DispatchRunnable2(this, 9));
    }

    @Override
    public final void onTouchEnd() {
        unselect();
    }

    @Override
    public int getId() {
        return this.stickerId;
    }

    @Override
    public Integer getIndex() {
        // Returns -1 when no model is attached.
        Sticker sticker = this.sticker;
        if (sticker != null) {
            return sticker.getIndex();
        }
        return -1;
    }

    @Override
    public final void invalidate() {
        updateBounds(); // Cập nhật khung chọn
        // canvasView is null until the constructor has inflated the layout, so calls made before
        // that reach only updateBounds and super.
        if (this.canvasView != null) {
            this.canvasView.invalidate();
        }
        super.invalidate();
    }

    /**
     * Returns this view itself, not the model held in the sticker field.
     */
    public ImageSticker2 getSticker() {
        return this;
    }

    @Override
    public void setDrawingSticker(boolean z) {
        // No null check here: a model must be attached before this is called, and the same holds
        // for setStickerSize.
        this.sticker.setDrawingSticker(z);
    }

    @Override
    public void setIndex(int i) {
        Sticker sticker = this.sticker;
        if (sticker != null) {
            sticker.setIndex(i);
        }
    }

    /**
     * Links a new model the same way the constructor does. The cast to S is unchecked, and a null
     * argument fails at setResizeableView.
     */
    public void setSticker(Sticker sticker) {
        super.sticker = sticker;
        this.sticker = (S) sticker;
        this.sticker.setResizeableView(this);
        this.canvasView.setSticker(this.sticker);
    }

    @Override
    public void setStickerLock(boolean z) {
        Sticker sticker = this.sticker;
        if (sticker != null) {
            sticker.setStickerLock(z);
        }
    }

    @Override
    public void setStickerVisible(boolean z) {
        Sticker sticker = this.sticker;
        if (sticker != null) {
            sticker.setStickerVisible(z);
        }
    }

    @Override
    public final void setStickerSize(float f, float f2) {
        this.sticker.setStickerWidthAndHeight(f, f2);
    }

    /**
     * Handles a tap on this sticker's link highlights. Only the first entry of selectedItems is
     * examined. An empty list, or an entry that is already added while in edit mode, returns
     * false.
     */
    public final boolean handleTap(int i, int i2) {
        ArrayList arrayList = this.selectedItems;

        if (arrayList != null) {
            int width = getLayoutParams().width;
            int height = getLayoutParams().height;
            getRotation();
            invalidate();

            Iterator it = arrayList.iterator();
            if (it.hasNext()) {
                TextHighlight textHighlight = (TextHighlight) it.next();
                PageFragment stickerEditFragment = this.editorFragment;

                // Entries not yet added act at once. Ids containing the prefix tested below go to
                // the fragment's applyHyperlink. Any other id clears the selection, becomes the
                // tapped entry and is opened through PdfLinkHelper.openUrl.
                if (!textHighlight.isAdded) {
                    if (textHighlight.id.contains("planwiz://")) {
                        if (stickerEditFragment != null) {
                            stickerEditFragment.applyHyperlink(textHighlight, this);
                        }
                    } else {
                        clearSelection();
                        if (stickerEditFragment != null) {
                            stickerEditFragment.resetEditor();
                        }
                        this.selectedItem = textHighlight;
                        invalidate();
                        PdfLinkHelper.openUrl(getContext(), textHighlight.id);
                    }
                    onSelectionFinished();
                    return true;
                }

                if (!this.inEditMode) {
                    ActionMode actionMode = this.actionMode;
                    // A tap while an action mode of type 1 is open closes that mode and refreshes
                    // the selection instead of opening another.
                    if (actionMode != null && actionMode.getType() == 1) {
                        this.actionMode.finish();
                        this.actionMode = null;
                        refreshSelection();
                        return true;
                    }
                    // Otherwise the entry is selected. When the fragment has an anchor view, the
                    // sticker is positioned and an action mode with EditActionModeCallback is
                    // started from that anchor. The mode is kept so that the next tap or
                    // clearSelection can finish it.
                    this.selectedItem = textHighlight;
                    invalidate();
                    if (stickerEditFragment != null && stickerEditFragment.anchorView != null) {
                        ActionMode actionMode2 = this.actionMode;
                        StringBuilder sb = new StringBuilder();
                        if (actionMode2 == null) {
                            sb.append("NULL 22");
                        } else {
                            sb.append(Integer.valueOf(actionMode2.getType()));
                        }
                        sb.toString();
                        stickerEditFragment.positionItemOnScreen(this);
                        this.actionMode = stickerEditFragment.anchorView.startActionMode(new EditActionModeCallback(getContext(), this, textHighlight), 1);
                    }
                    onSelectionFinished();
                    if (stickerEditFragment != null) {
                        stickerEditFragment.resetEditor();
                    }
                    return true;
                }
            }
        }

        return false;
    }

    public void setZoomScale(float f) {
        invalidate();
    }

    public final void refreshSelection() {
        // In edit mode the editor decides: drawing stickers start its sticker action mode, and
        // other stickers go to handleStickerTap2.
        if (this.inEditMode) {
            if (this.sticker.isDrawingSticker()) {
                if (!(this.stickerView == null || this.stickerView.getEditorReference() == null)) {
                    this.stickerView.getEditorReference().startStickerActionMode();
                }
            } else if (!(this.stickerView == null || this.stickerView.getEditorReference() == null)) {
                this.stickerView.getEditorReference().handleStickerTap2();
            }
        } else {
            // Outside edit mode, every StickerView child of stickerView is cleared first, and only
            // then does onEdit highlight this sticker, so the clearing cannot undo it. stickerView
            // must be non-null on this path.
            for (int i = 0; i < this.stickerView.getChildCount(); i++) {
                View childAt = this.stickerView.getChildAt(i);
                if (childAt instanceof StickerView) {
                    ((StickerView) childAt).clearSelection();
                }
            }
            onEdit();
            this.stickerView.setHandlingItems(this, this.sticker);
        }
        // The listener gets onItemDuplicated on every refresh, in both modes.
        EditorListener editorListener = this.operationListener;
        if (editorListener != null) {
            editorListener.onItemDuplicated(this);
        }
    }

    @Override
    public final boolean isDrawingSticker() {
        Sticker sticker = this.sticker;
        return sticker != null && sticker.isDrawingSticker();
    }

    @Override
    public final boolean isInteractionBlocked() {
        // Blocked when lockOverride is set, or when a model exists and is either locked or hidden.
        if (!this.lockOverride) {
            Sticker sticker = this.sticker;
            if (sticker == null || (!sticker.isStickerLock() && this.sticker.isStickerVisible())) {
                return false;
            }
        }
        return true;
    }

    public void setWashiHandleActive(boolean b) {
        this.washiHandleActive = b;
    }

    /** A pinch starts: handled as the end of a resize (onResizeEnd), as the washi handles do. */
    @Override
    public final void onGestureStart() {
        onResizeEnd();
    }

    /** A pinch ends: handled as the end of a touch (onTouchEnd). */
    @Override
    public final void onGestureEnd() {
        onTouchEnd();
    }

    /** The sticker view's content refresh is this view's selection refresh (refreshSelection). */
    @Override
    public final void updateContent() {
        refreshSelection();
    }


    /** The layer's link highlights (the same list as selectedItems), under the name the page reads when it rebuilds a drawing layer. */
    public final ArrayList hyperLinks = selectedItems;
    /** The layer's calendar events (the same list as pendingItems), under the name the page reads when it rebuilds a drawing layer. */
    public final ArrayList calendarEvents = pendingItems;

    /**
     * Link data derived from hyperLinks, if any was built; the editor clears it (a null cache is
     * left alone) whenever it adds a link, so it is not read from old entries.
     */
    public ArrayList linkCache;

    /** Set by the editor when it changed hyperLinks, before it asks for a redraw. */
    public boolean hyperlinksChanged;
}
