/*
 * A page sticker that draws its StickerDrawable through an inflated PW_StickerCanvasView and
 * handles selection, corner resizing and taps on its attached highlights. Focus and taps go
 * through syncWithEditor: outside edit mode it clears every sibling StickerView, selects this one
 * and hands it to the container. Deselection goes through resetSelection. A resize is a pair of
 * calls: onResizeStart records the corner, size, position and a start distance. Each onResizeDrag
 * then scales by the ratio of the current distance to that start distance. Lock, visibility, index
 * and drawing flags live on stickerData, and most accessors fall back to a default when it is
 * null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;

import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_StickerCanvasView;
import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class DrawingStickerItem extends StickerView {
    /**
     * When true, syncWithEditor hands selection to the editor's refreshStickerSelection instead of
     * clearing siblings. Taps on added attachments are also ignored.
     */
    public boolean editMode;
    /**
     * TextHighlight entries attached to this sticker. A non-empty list enables the highlight fill
     * in dispatchDraw. tryTapAttachment looks only at the first entry.
     */
    public final ArrayList attachments;
    /**
     * Built lazily on the first draw that has attachments; flag 1 is anti-aliasing. It is filled,
     * not stroked.
     */
    public Paint borderPaint;
    /**
     * Corner points captured by onResizeStart from boundPoints pairs (0,1), (2,3), (4,5) and (6,7)
     * for corners 0 to 3. onResizeDrag measures against them.
     */
    public float corner0X;
    public float corner0Y;
    public float corner1X;
    public float corner1Y;
    public float corner2X;
    public float corner2Y;
    public float corner3X;
    public float corner3Y;
    public final PW_StickerCanvasView canvasView;
    public final int elementId;
    /**
     * The page fragment used for hyperlinks, the attachment action mode and toolbar refresh; every
     * use checks it for null.
     */
    public final PageFragment listener;
    public final ArrayList pendingAttachments;
    /**
     * The attachment last tapped. While non-null, the highlight fill is drawn; deselecting or
     * clearSelection sets it back to null.
     */
    public TextHighlight selectedAttachment;
    public StickerDrawable stickerData;
    /**
     * The touch point where the resize began, in the event's coordinates.
     */
    public float touchX;
    public float touchY;
    /**
     * Highlight flag read by dispatchDraw. select and focus set it; clearSelection and
     * resetSelection clear it.
     */
    public boolean highlighted;

    public DrawingStickerItem(Context context, PageFragment punchboardFragment, PW_StickerView stickerContainerView, PW_IconAndBorderView iconAndBorderView, int elementId, StickerDrawable sticker) {
        super(context);
        this.attachments = new ArrayList();
        this.pendingAttachments = new ArrayList();
        // The tag carries the element id, e.g. DrawingStickerItem7 for id 7.
        tag = DrawingStickerItem.class.getSimpleName() + elementId;
        this.context = context;
        this.elementId = elementId;
        this.stickerView = stickerContainerView;
        this.iconBorderView = iconAndBorderView;
        this.stickerData = sticker;
        // The drawable gets a back reference to this view, as setSticker also does.
        sticker.setResizeableView(this);
        this.sticker = sticker;
        this.listener = punchboardFragment;
        // Inflates the canvas layout into this view. The canvas is found by id and given the same
        // drawable, so both draw one sticker.
        View.inflate(getContext(), com.planner.journal.R.layout.sticker_canvas_view, this);
        this.canvasView = (PW_StickerCanvasView) findViewById(com.planner.journal.R.id.stickerCanvasView);
        this.canvasView.setSticker(this.stickerData);
        new ImageLoader(this.context);
        setUniqueElementId(elementId);
        // Shares the container's operation listener, so this item reports to the same handler as
        // its siblings.
        setOnStickerOperationListener(stickerContainerView.getOnStickerOperationListener());
    }

    @Override
    public final boolean isStickerLocked() {
        StickerDrawable sticker = this.stickerData;
        // A missing drawable counts as unlocked.
        return sticker != null && sticker.isStickerLock();
    }

    @Override
    public final void onStickerFocus() {
        // Outside edit mode, focus selects the item the way a tap does and turns on the highlight.
        // In edit mode, only the listener hears of it.
        if (!this.editMode) {
            syncWithEditor();
            this.highlighted = true;
            invalidate();
        }
        EditorListener operationListener = this.operationListener;
        if (operationListener != null) {
            operationListener.onItemHighlighted(this);
        }
    }

    @Override
    public final void onDeselected() {
        PW_StickerView handlingParent = this.stickerView;
        // Turns off the editor's sticker hardware layer; skipped when no container or editor
        // reference exists.
        if (handlingParent != null && handlingParent.getEditorReference() != null) {
            this.stickerView.getEditorReference().applyStickerHardwareLayer(false);
        }
        this.selectedAttachment = null;
        resetSelection();
        // In edit mode, the editor re-reads its selection and the listener gets onItemSelected
        // again.
        if (this.editMode) {
            syncWithEditor();
        }
    }

    @Override
    public final void select() {
        // Sets the flag dispatchDraw reads, then runs the base selection.
        this.highlighted = true;
        super.select();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ArrayList list = this.attachments;
        // With no attachments nothing is drawn over the children, so such stickers never show the
        // fill.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The color is read only while the context is alive. Otherwise the paint keeps Paint's
        // default color.
        if (this.borderPaint == null) {
            this.borderPaint = new Paint(1);
            this.borderPaint.setStyle(Paint.Style.FILL);
            if (AppUtils2.isContextAlive(getContext())) {
                this.borderPaint.setColor(getContext().getResources().getColor(com.planner.journal.R.color.hyperlink_highlight));
            }
        }
        // The fill covers the whole view while the item is highlighted or an attachment is
        // selected.
        if (this.highlighted || this.selectedAttachment != null) {
            canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), this.borderPaint);
        }
    }

    @Override
    public final void onResizeDrag(MotionEvent motionEvent, int i) {
        float distance;
        // Corners 0 and 3 measure with distanceToEdgeRotated90, and corners 1 and 2 with
        // distanceToEdgeRotated180. Each measures against the corner point stored at resize start.
        switch (i) {
            case 0:
                distance = distanceToEdgeRotated90(this.corner0X, this.corner0Y, motionEvent.getX(), motionEvent.getY());
                break;
            case 1:
                distance = distanceToEdgeRotated180(this.corner1X, this.corner1Y, motionEvent.getX(), motionEvent.getY());
                break;
            case 2:
                distance = distanceToEdgeRotated180(this.corner2X, this.corner2Y, motionEvent.getX(), motionEvent.getY());
                break;
            case 3:
                distance = distanceToEdgeRotated90(this.corner3X, this.corner3Y, motionEvent.getX(), motionEvent.getY());
                break;
            default:
                distance = 0.0f;
                break;
        }
        // Example: startDistance 100 and distance 150 give scale 1.5, so a 200x120 view becomes
        // 300x180. An unknown corner index gives distance 0 and both sizes 0, so only a redraw
        // happens.
        float scale = distance / this.startDistance;
        getWidth();
        getHeight();
        // viewWidth and viewHeight are the size at resize start, so every drag step scales from
        // that size. Steps don't compound.
        int newWidth = Math.round(this.viewWidth * scale);
        int newHeight = Math.round(this.viewHeight * scale);
        // Both sides must not drop to 20 px or below. For example, scale 0.1 on 200x120 gives
        // 20x12, so that step changes nothing but still redraws.
        if (newWidth > 20 || newHeight > 20) {
            // The drawable and the layout params get the same size, so the drawing and the view
            // stay matched.
            this.stickerData.setStickerWidthAndHeight(newWidth, newHeight);
            getLayoutParams().width = newWidth;
            getLayoutParams().height = newHeight;
            requestLayout();
            // Shift so that the corner opposite the dragged one stays in place.
            float shiftX = 0.0f;
            float shiftY = 0.0f;
            // Corner 0 needs no shift. Corner 1 shifts x, corner 2 shifts y, and corner 3 shifts
            // both, each by the size change. For example, corner 3 going from 200x120 to 300x180
            // shifts by (-100, -60).
            if (i != 0) {
                if (i == 1) {
                    shiftX = this.viewWidth - newWidth;
                } else if (i == 2) {
                    shiftY = this.viewHeight - newHeight;
                } else if (i == 3) {
                    shiftX = this.viewWidth - newWidth;
                    shiftY = this.viewHeight - newHeight;
                }
            }
            // Unrotated, the shift is added straight to the position saved at resize start.
            if (getRotation() == 0.0f) {
                setX(this.startX + shiftX);
                setY(this.startY + shiftY);
            } else {
                // Rotated, the shift vector is turned by the view's rotation (x' = x cos - y sin,
                // y' = y cos + x sin) so it follows the rotated edges. For example, at 90 degrees
                // a shift of (-100, 0) becomes (0, -100).
                float radians = (float) Math.toRadians(getRotation());
                double angle = radians;
                double dx = shiftX;
                double cosDx = Math.cos(angle) * dx;
                double dy = shiftY;
                float rotatedX = (float) (cosDx - (Math.sin(angle) * dy));
                float rotatedY = (float) ((Math.cos(angle) * dy) + (Math.sin(angle) * dx));
                setX(rotatedX + this.startX);
                setY(rotatedY + this.startY);
            }
        }
        // The redraw happens on every drag step, including steps whose size was rejected.
        invalidate();
    }

    @Override
    public final void onResizeStart(MotionEvent motionEvent, int i) {
        // Must run before any onResizeDrag, because it sets viewWidth, viewHeight, startDistance
        // and the start position that drag steps scale and offset from.
        startGesture();
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        this.touchX = motionEvent.getX();
        this.touchY = motionEvent.getY();
        // boundPoints holds four x,y pairs; corner i reads entries 2i and 2i+1.
        this.boundPoints = getMappedBoundPoints();
        // An index outside 0 to 3 leaves the corners and startDistance from the previous resize.
        if (i == 0) {
            this.corner0X = this.boundPoints[0];
            this.corner0Y = this.boundPoints[1];
            this.startDistance = distanceToEdgeRotated90(this.corner0X, this.corner0Y, this.touchX, this.touchY);
        } else if (i == 1) {
            this.corner1X = this.boundPoints[2];
            this.corner1Y = this.boundPoints[3];
            this.startDistance = distanceToEdgeRotated180(this.corner1X, this.corner1Y, this.touchX, this.touchY);
        } else if (i == 2) {
            this.corner2X = this.boundPoints[4];
            this.corner2Y = this.boundPoints[5];
            this.startDistance = distanceToEdgeRotated180(this.corner2X, this.corner2Y, this.touchX, this.touchY);
        } else if (i == 3) {
            this.corner3X = this.boundPoints[6];
            this.corner3Y = this.boundPoints[7];
            this.startDistance = distanceToEdgeRotated90(this.corner3X, this.corner3Y, this.touchX, this.touchY);
        }
        this.startX = getX();
        this.startY = getY();
    }

    @Override
    public int getId() {
        return this.elementId;
    }

    @Override
    public Integer getIndex() {
        StickerDrawable sticker = this.stickerData;
        // Returns -1 when there is no drawable.
        return sticker != null ? sticker.getIndex() : -1;
    }

    public DrawingStickerItem getSticker() {
        return this;
    }

    @Override
    public final boolean isDrawingSticker() {
        StickerDrawable sticker = this.stickerData;
        return sticker != null && sticker.isDrawingSticker();
    }

    @Override
    public final boolean isInteractionBlocked() {
        // Blocked by the view's own lockOverride, or by a drawable that is locked or hidden. With
        // no drawable, only lockOverride counts.
        return this.lockOverride || (this.stickerData != null && (this.stickerData.isStickerLock() || !this.stickerData.isStickerVisible()));
    }

    @Override
    public final boolean isStickerVisible() {
        StickerDrawable sticker = this.stickerData;
        // A missing drawable counts as visible.
        return sticker == null || sticker.isStickerVisible();
    }

    @Override
    public final void onGestureStart() {
        resetState();
        StickerDrawable sticker = this.stickerData;
        if (sticker != null) {
            sticker.invalidateCache();
        }
        // Posted to the view's message queue, so DispatchRunnable2 (kind 6) runs after this call
        // returns, not inside it.
        post(new DispatchRunnable2(this, 6));
    }

    @Override
    public final void onGestureEnd() {
        resetState();
    }

    @Override
    public final void invalidate() {
        // Every redraw first refreshes the bound points and the border view. It then redraws the
        // inner canvas before this view.
        refreshBounds();
        PW_StickerCanvasView canvasView = this.canvasView;
        if (canvasView != null) {
            canvasView.invalidate();
        }
        super.invalidate();
    }

    public final void syncWithEditor() {
        // In edit mode, selection is handed to the editor if one is attached. Otherwise this item
        // becomes the container's only selection.
        if (this.editMode) {
            if (this.stickerView.getEditorReference() != null) {
                this.stickerView.getEditorReference().refreshStickerSelection();
            }
        } else {
            // Clearing every sibling, this one included, leaves a single selection. select
            // then restores the highlight that clearSelection turned off.
            for (int i = 0; i < this.stickerView.getChildCount(); i++) {
                View childAt = this.stickerView.getChildAt(i);
                if (childAt instanceof StickerView) {
                    ((StickerView) childAt).clearSelection();
                }
            }
            select();
            // The container receives both this view and its drawable as the items being handled.
            this.stickerView.setHandlingItems(this, this.stickerData);
        }
        // The listener is told of the selection in both modes.
        EditorListener operationListener = this.operationListener;
        if (operationListener != null) {
            operationListener.onItemSelected(this);
        }
    }

    @Override
    public final void clearSelection() {
        this.selectedAttachment = null;
        this.highlighted = false;
        // An open attachment action mode is closed and dropped, so the next tap starts a fresh
        // one.
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.finish();
            this.actionMode = null;
        }
        super.clearSelection();
    }

    @Override
    public void setDrawingSticker(boolean z) {
        this.stickerData.setDrawingSticker(z);
    }

    @Override
    public void setIndex(int i) {
        StickerDrawable sticker = this.stickerData;
        if (sticker != null) {
            sticker.setIndex(i);
        }
    }

    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
        // The argument must be a StickerDrawable, or this cast throws. The new drawable is then
        // linked to this view and the canvas, as in the constructor.
        this.stickerData = (StickerDrawable) this.sticker;
        this.stickerData.setResizeableView(this);
        this.canvasView.setSticker(this.stickerData);
    }

    @Override
    public void setStickerLock(boolean z) {
        StickerDrawable sticker = this.stickerData;
        if (sticker != null) {
            sticker.setStickerLock(z);
        }
    }

    @Override
    public final void setStickerSize(float f, float f2) {
        this.stickerData.setStickerWidthAndHeight(f, f2);
    }

    @Override
    public void setStickerVisible(boolean z) {
        StickerDrawable sticker = this.stickerData;
        if (sticker != null) {
            sticker.setStickerVisible(z);
        }
    }

    public void setZoomScale(float f) {
        invalidate();
    }

    public final boolean tryTapAttachment(int x, int y) {
        ArrayList list = this.attachments;
        if (list != null) {
            int width = getLayoutParams().width;
            int height = getLayoutParams().height;
            getRotation();
            invalidate();
            Iterator it = list.iterator();
            // Only the first attachment is considered. An empty or null list returns false.
            if (it.hasNext()) {
                TextHighlight attachment = (TextHighlight) it.next();
                boolean isAdded = attachment.isAdded;
                PageFragment punchboardFragment = this.listener;
                if (!isAdded) {
                    if (attachment.id.contains("planwiz://")) {
                        if (punchboardFragment != null) {
                            punchboardFragment.applyHyperlink(attachment, this);
                        }
                    } else {
                        clearSelection();
                        if (punchboardFragment != null) {
                            punchboardFragment.resetEditor();
                        }
                        this.selectedAttachment = attachment;
                        invalidate();
                        LinkUtils.openLink(getContext(), attachment.id);
                    }
                    finishSelection();
                    return true;
                }
                // An added attachment in edit mode falls through and returns false.
                if (!this.editMode) {
                    ActionMode currentMode = this.actionMode;
                    // A second tap while a floating (type 1) action mode is open closes it and
                    // reselects the item instead of opening another.
                    if (currentMode != null && currentMode.getType() == 1) {
                        this.actionMode.finish();
                        this.actionMode = null;
                        syncWithEditor();
                        return true;
                    }
                    this.selectedAttachment = attachment;
                    invalidate();
                    // The floating action mode opens on the fragment's anchor view after the item
                    // is positioned on screen. Without a fragment or anchor, the attachment is
                    // still marked but no menu opens.
                    if (punchboardFragment != null && punchboardFragment.anchorView != null) {
                        if (this.actionMode != null) {
                            String.valueOf(this.actionMode.getType());
                        } else {
                            "NULL 22".toString();
                        }
                        punchboardFragment.positionItemOnScreen(this);
                        this.actionMode = punchboardFragment.anchorView.startActionMode(new EditActionModeCallback(getContext(), this, attachment), 1);
                    }
                    finishSelection();
                    if (punchboardFragment != null) {
                        punchboardFragment.resetEditor();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The sticker view's content refresh: the item is selected again the way a tap selects it
     * (syncWithEditor), as the PDF layer does.
     */
    @Override
    public final void updateContent() {
        syncWithEditor();
    }

    /**
     * Lets go of the highlight when the item is deselected: the attachment action mode closes and
     * the item is redrawn without its highlight.
     */
    public final void resetSelection() {
        this.highlighted = false;
        ActionMode mode = this.actionMode;
        if (mode != null) {
            mode.finish();
            this.actionMode = null;
        }
        // super.invalidate bypasses this class's override, so the bound points and inner canvas
        // are not refreshed here.
        super.invalidate();
    }

    /** Keeps the transform at the start of a resize, so the resize can be measured from it. */
    public final void startGesture() {
        this.startMatrix.set(getMatrix());
        this.startRotation = getRotation();
        this.startX = getX();
        this.startY = getY();
    }

    /**
     * Every redraw recomputes the item's bound points (corner x,y pairs), which the snapping
     * guides and the selection frame read.
     */
    public final void refreshBounds() {
        // Bound points need layout params, so while the view has none only the border view is
        // redrawn.
        if (getLayoutParams() != null) {
            this.boundPoints = getMappedBoundPoints();
        }
        if (this.iconBorderView != null) {
            this.iconBorderView.invalidate();
        }
    }

    /** After an attachment tap the editor's toolbar shows the actions for what is now selected. */
    public final void finishSelection() {
        PageFragment fragment = this.listener;
        // The toolbar refresh needs both the fragment and its listener.
        if (fragment != null && fragment.listener != null) {
            fragment.listener.updateToolbarVisibility();
        }
    }
}
