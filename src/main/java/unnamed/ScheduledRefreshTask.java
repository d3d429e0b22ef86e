/*
 * Runs one of several deferred actions on a sticker editing fragment, chosen by the type code
 * fixed at construction. The actions are: clearing a schedule flag, resetting zoom, recomputing
 * handwriting bounds for planner text fields, hiding stickers before redrawing the drawing view,
 * moving the caret, reading the visible window frame, handing a dragged planner sticker to
 * addItemAt, resizing the pending page, and clicking tabs in text fragments found by class-name
 * tag. Each case reads the fragment's fields when it runs, not when the task was built.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScheduledRefreshTask implements Runnable {
    public final int type;

    public final StickerEditFragment fragment;

    public ScheduledRefreshTask(StickerEditFragment stickerEditFragment, int type) {
        this.type = type;
        this.fragment = stickerEditFragment;
    }

    // Each type runs a different deferred action on the fragment
    @Override // java.lang.Runnable
    public final void run() {
        boolean atAverageZoom = true;
        int type = this.type;
        StickerEditFragment stickerEditFragment = this.fragment;
        switch (type) {
            case 0:
                // Only clears the fragment's isScheduled flag.
                stickerEditFragment.isScheduled = false;
                return;
            case 1:
                // Uses an exact float comparison, so any difference, however small, starts the
                // zoom animation.
                if (stickerEditFragment.zoomLayout.getCurrentZoom() != stickerEditFragment.zoomLayout.getAvgZoom()) {
                    atAverageZoom = false;
                }
                if (!atAverageZoom) {
                    stickerEditFragment.zoomLayout.animateZoomTo(stickerEditFragment.zoomLayout.getAvgZoom(), 0.0f, 0.0f);
                }
                PW_ZoomLayout zoomLayout = stickerEditFragment.zoomLayout;
                // Posted after the zoom animation's duration, whether or not an animation started.
                // The follow-up task of type 3 is told whether zoom was already at average.
                zoomLayout.postDelayed(new DelayedFragmentTask(3, stickerEditFragment, atAverageZoom), zoomLayout.getZoomAnimationDuration());
                return;
            case 2:
                PW_ZoomLayout boundsZoomLayout = stickerEditFragment.zoomLayout;
                // Does nothing until the zoom layout, card and sticker view all exist.
                if (boundsZoomLayout != null && stickerEditFragment.cardView != null && stickerEditFragment.stickerView != null) {
                    try {
                        RectF translateDeltaBounds = boundsZoomLayout.getTranslateDeltaBounds();
                        RectF drawRect = stickerEditFragment.zoomLayout.getDrawRect();
                        float currentZoom = stickerEditFragment.zoomLayout.getCurrentZoom();
                        float cardX = stickerEditFragment.cardView.getX();
                        float cardY = stickerEditFragment.cardView.getY();
                        List<StickerView> allSticker = stickerEditFragment.stickerView.getAllSticker();
                        allSticker.size();
                        for (StickerView stickerView : allSticker) {
                            if (stickerView instanceof PlannerStickerView) {
                                PlannerStickerView plannerStickerView = (PlannerStickerView) stickerView;
                                float stickerX = plannerStickerView.getX();
                                float stickerY = plannerStickerView.getY();
                                ArrayList arrayList = new ArrayList();
                                // Text fields come before heading texts, and both get the same
                                // treatment.
                                arrayList.addAll(plannerStickerView.textFields);
                                arrayList.addAll(plannerStickerView.headingTexts);
                                arrayList.size();
                                Iterator it = arrayList.iterator();
                                while (it.hasNext()) {
                                    PW_PlannerEditText plannerEditText = (PW_PlannerEditText) it.next();
                                    // The unzoomed box is the field's position summed through
                                    // sticker and card, with its size scaled by the field's own
                                    // scale factors.
                                    float textLeft = plannerEditText.getX() + stickerX + cardX;
                                    float textTop = plannerEditText.getY() + stickerY + cardY;
                                    float scaledWidth = plannerEditText.getScaleX() * plannerEditText.getWidth();
                                    float scaledHeight = plannerEditText.getScaleY() * plannerEditText.getHeight();
                                    // The zoomed box is the draw-rect origin (floored at 0), plus
                                    // the card-relative position times zoom, plus the pan
                                    // translation.
                                    float zoomedLeft = Math.max(0.0f, drawRect.left) + ((plannerEditText.getX() + stickerX) * currentZoom) + translateDeltaBounds.left;
                                    float zoomedTop = Math.max(0.0f, drawRect.top) + ((plannerEditText.getY() + stickerY) * currentZoom) + translateDeltaBounds.top;
                                    float zoomedRight = Math.max(0.0f, drawRect.left) + ((plannerEditText.getX() + scaledWidth + stickerX) * currentZoom) + translateDeltaBounds.left;
                                    float zoomedBottom = Math.max(0.0f, drawRect.top) + ((plannerEditText.getY() + scaledHeight + stickerY) * currentZoom) + translateDeltaBounds.top;
                                    // Left and top offsets are the unzoomed edge minus the zoomed
                                    // edge; right and bottom are the zoomed edge minus the
                                    // unzoomed edge. Example: field x 10, sticker x 20, card x 5,
                                    // zoom 2, with no draw offset or pan. That gives textLeft 35,
                                    // zoomedLeft 60 and leftOffset -25.
                                    float leftOffset = textLeft - zoomedLeft;
                                    float topOffset = textTop - zoomedTop;
                                    float bottomOffset = zoomedBottom - (scaledHeight + textTop);
                                    float rightOffset = zoomedRight - (scaledWidth + textLeft);
                                    // These are the limits of the zoomed card on screen, used to
                                    // clamp the offsets.
                                    float minLeft = Math.max(0.0f, drawRect.left) + translateDeltaBounds.left;
                                    float minTop = Math.max(0.0f, drawRect.top) + translateDeltaBounds.top;
                                    // The far limits use the card's size times zoom, so they
                                    // follow the zoomed card's right and bottom edges.
                                    float maxRight = Math.max(0.0f, drawRect.left) + (stickerEditFragment.cardView.getWidth() * currentZoom) + translateDeltaBounds.left;
                                    float maxBottom = Math.max(0.0f, drawRect.top) + (stickerEditFragment.cardView.getHeight() * currentZoom) + translateDeltaBounds.top;
                                    // Keep the handwriting bounds inside the visible card area
                                    if (leftOffset < 0.0f && zoomedLeft + leftOffset < minLeft) {
                                        // Since zoomedLeft plus leftOffset equals textLeft, this
                                        // fires only when the unzoomed left edge lies before
                                        // minLeft. It then pulls that edge back to minLeft.
                                        leftOffset = minLeft - zoomedLeft;
                                    }
                                    if (topOffset < 0.0f && zoomedTop + topOffset < minTop) {
                                        // Same rule as the left edge, applied to top and minTop.
                                        topOffset = minTop - zoomedTop;
                                    }
                                    if (rightOffset > 0.0f && zoomedRight + rightOffset > maxRight) {
                                        // Caps the offset so that zoomedRight plus the offset
                                        // stops at maxRight.
                                        rightOffset = maxRight - zoomedRight;
                                    }
                                    if (bottomOffset > 0.0f && zoomedBottom + bottomOffset > maxBottom) {
                                        bottomOffset = maxBottom - zoomedBottom;
                                    }
                                    plannerEditText.setHandwritingBoundsOffsets(leftOffset, topOffset, rightOffset, bottomOffset);
                                }
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                return;
            case 3:
                // Skips silently unless the activity is alive and the fragment is attached, since
                // getActivity returns null once the fragment is detached.
                if (AppUtils2.isContextAlive(stickerEditFragment.getActivity()) && stickerEditFragment.isAdded()) {
                    FragmentManager supportFragmentManager = stickerEditFragment.getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // The fragment is found by its class name used as a tag; if none is
                        // registered, nothing happens.
                        TextStickerFragment textStickerFragment = (TextStickerFragment) supportFragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                        if (textStickerFragment != null) {
                            textStickerFragment.openFontTab();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // Stickers are hidden first, then the drawing view rebuilds its object list,
                // redraws and invalidates.
                stickerEditFragment.setStickerVisibility(Boolean.FALSE);
                PW_ObDrawingDrawView drawingView = stickerEditFragment.drawingView;
                if (drawingView != null) {
                    drawingView.updateObjectList();
                    drawingView.redrawAll();
                    drawingView.invalidate();
                    return;
                }
                return;
            case 5:
                // Moves the caret to the end of the text; textEditor itself must be non-null.
                if (stickerEditFragment.textEditor.getText() != null) {
                    EditText editText = stickerEditFragment.textEditor;
                    editText.setSelection(editText.getText().length());
                    return;
                }
                return;
            case 6:
                if (stickerEditFragment.getView() != null) {
                    Rect rect = new Rect();
                    // Passes on the visible window frame's bottom edge; nothing happens before the
                    // fragment has a view.
                    stickerEditFragment.getView().getWindowVisibleDisplayFrame(rect);
                    stickerEditFragment.watchFocusedEditText(rect.bottom);
                    return;
                }
                return;
            case 7:
                PW_StickerView handlingStickerView = stickerEditFragment.stickerView;
                // Acts only when the sticker currently being handled is a planner sticker.
                if (handlingStickerView == null || !(handlingStickerView.getHandlingView() instanceof PlannerStickerView)) {
                    return;
                }
                PlannerStickerView handlingView = (PlannerStickerView) stickerEditFragment.stickerView.getHandlingView();
                // The dragging flag is cleared before the sticker goes to addItemAt.
                handlingView.isDragging = false;
                stickerEditFragment.addItemAt(5, handlingView);
                return;
            case 8:
                // The scale is updated before the pending page takes the canvas size.
                stickerEditFragment.updateStickerScale();
                stickerEditFragment.pendingPage.setHeight(stickerEditFragment.canvasHeight);
                stickerEditFragment.pendingPage.setWidth(stickerEditFragment.canvasWidth);
                return;
            case 9:
                if (AppUtils2.isContextAlive(stickerEditFragment.getActivity()) && stickerEditFragment.isAdded()) {
                    TextEditFragment textEditFragment = (TextEditFragment) stickerEditFragment.getActivity().getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName());
                    if (textEditFragment != null) {
                        View view = textEditFragment.editDateLayout;
                        if (view != null) {
                            // Simulates a tap on the date layout so that its click listener runs.
                            view.performClick();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Every other code, including negatives and values above 9, clicks the text edit
            // fragment's font layout.
            default:
                if (AppUtils2.isContextAlive(stickerEditFragment.getActivity()) && stickerEditFragment.isAdded()) {
                    FragmentManager fontFragmentManager = stickerEditFragment.getActivity().getSupportFragmentManager();
                    if (fontFragmentManager != null) {
                        TextEditFragment fontEditFragment = (TextEditFragment) fontFragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                        if (fontEditFragment != null) {
                            View fontView = fontEditFragment.fontLayout;
                            if (fontView != null) {
                                fontView.performClick();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
