/*
 * Runs one of several unrelated tasks, chosen by the integer kind given at construction: a tap
 * dispatcher for the page editor's canvas, a runnable run at background priority, a design-count
 * query followed by a preferences upload, a consumer call, workers that drain a
 * SequentialExecutor, an action that releases a barrier, a foreground-info request that always
 * fails, a billing timeout canceller and an ML Kit callable bridge. The constructors only store
 * kind, target and argument. run() switches on kind and casts those two fields to the types that
 * branch expects, so a runner built with the wrong objects for its kind throws ClassCastException
 * when run. Kinds 8 and 9 overwrite target with the task currently executing, which toString
 * reports, and kinds with no case in run do nothing.
 */
package unnamed;

import androidx.concurrent.futures.ResolvableFuture;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import androidx.work.impl.model.WorkSpecDao;
import com.android.billingclient.api.BillingResult;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzrr;
import android.util.Log;
import com.google.common.collect.ImmutableList;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.common.MlKitException;
import com.ui.activity.AppLockActivity;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class ObfuscatedTaskRunner implements Runnable {
    /**
     * Selects the branch taken by run, toString and drainSequentialQueue; it is fixed at
     * construction.
     */
    public final int kind;
    /**
     * Not final because kinds 8 and 9 store each polled Runnable here while it runs and reset it
     * to null afterwards; the (Executor, int) constructor leaves it null until a drain starts.
     */
    public Object target;
    /**
     * The second object a branch works on, such as the zoom layout for kind 0, the
     * SequentialExecutor for kinds 8 and 9, or the TaskCompletionSource for kind 24.
     */
    public final Object argument;

    /**
     * Takes argument before target, the reverse of the order in which they are stored.
     */
    public ObfuscatedTaskRunner(int kind, Object argument, Object target) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Same as the first constructor but with target first; the boolean is not stored or read.
     */
    public ObfuscatedTaskRunner(Object target, int kind, Object argument, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Always builds kind 12, whose run invokes the action and then releases the barrier.
     */
    public ObfuscatedTaskRunner(Function0 action3, Barrier barrier) {
        this.kind = 12;
        this.target = action3;
        this.argument = barrier;
    }

    /**
     * target stays null here; kinds 8 and 9 cast argument to SequentialExecutor, so the Executor
     * passed in must be one for those kinds.
     */
    public ObfuscatedTaskRunner(Executor e, int kind) {
        this.kind = kind;
        this.argument = e;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        // Kinds without a case here, such as 2 or 7, fall out of the switch and do nothing.
        switch (this.kind) {
            case 0: {
                PW_ZoomLayout photoZoomLayout = (PW_ZoomLayout) this.argument;
                // The whole tap handling is skipped when the layout flagged a double tap, so a
                // double tap never selects or taps a sticker through this path.
                if (!photoZoomLayout.doubleTapDetected) {
                    final int defaultZoom = PW_ZoomLayout.DEFAULT_ZOOM;
                    TouchLayoutListener photoZoomTouchListener = photoZoomLayout.touchLayoutHandler;
                    // With no touch listener there is no editor to route the tap to, so nothing
                    // happens.
                    if (photoZoomTouchListener == null) {
                        return;
                    }
                    final MotionEvent ev = (MotionEvent) this.target;
                    // The listener is assumed to be the editor's text callbacks; another listener
                    // type throws ClassCastException here.
                    final EditorTextCallbacks textCallbacks = (EditorTextCallbacks) photoZoomTouchListener;
                    final PageFragment pageFragment = textCallbacks.editor;
                    // Mode 15 returns before any state is touched, so zoom forcing and selection
                    // are left as they were.
                    if (PageFragment.mode == 15) {
                        return;
                    }
                    PW_ZoomLayout photoZoomLayout2 = pageFragment.zoomLayout;
                    if (photoZoomLayout2 != null) {
                        // Turns off forced zooming before the tap is routed, whichever branch
                        // below handles it.
                        photoZoomLayout2.setForceToZoom(false);
                    }
                    // The touch position is the canvas's last down point (EditorState), not from
                    // ev. ev is only forwarded or checked for its tool type.
                    final float x2 = EditorState.touchDownX;
                    final float y2 = EditorState.touchDownY;
                    final PW_StickerView stickerView = pageFragment.stickerView;
                    // Without a sticker view there is nothing to hit-test, so every selection is
                    // cleared and the raw event goes to the container layout.
                    if (stickerView == null) {
                        pageFragment.deselectAll(false);
                        View view = pageFragment.containerLayout;
                        if (view != null) {
                            view.dispatchTouchEvent(ev);
                            return;
                        }
                        return;
                    }
                    // Works on a sorted copy, so the sticker view's own list is neither reordered
                    // nor exposed to changes made by the taps below; every loop after this visits
                    // stickers in the comparator's order.
                    List<StickerView> allStickers = new ArrayList<>(stickerView.getAllSticker());
                    Collections.sort(allStickers, new LayerComparator(8));
                    final boolean isStickerMode = EdgeToEdgeHelper.isStickerMode;
                    final float edgeToEdgeWidth = pageFragment.canvasWidth;
                    final float y3 = pageFragment.canvasHeight;
                    // Sticker mode only applies when the point lies strictly inside the canvas;
                    // for a 1080 by 1920 canvas a touch at (0, 500) fails x2 > 0.0f and takes the
                    // else branch instead.
                    if (isStickerMode && x2 > 0.0f && y2 > 0.0f && x2 < edgeToEdgeWidth && y2 < y3) {
                        // Only the first touching sticker in sorted order decides the outcome;
                        // each inner path returns.
                        for (final StickerView sticker : allStickers) {
                            if (sticker.touching && (sticker instanceof PlannerStickerView)) {
                                final PlannerStickerView textSticker = (PlannerStickerView) sticker;
                                if (textSticker.selectedText != null) {
                                    PlannerEditorFragment hzEditorFragment = pageFragment.editorFragment;
                                    if (hzEditorFragment != null) {
                                        hzEditorFragment.showPanelAnimated();
                                    }
                                    // Local coordinates are the canvas point minus the sticker's
                                    // position, rounded: a sticker at (100, 50) touched at (250.6,
                                    // 80.2) is tested at (151, 30). An editable hit inside its
                                    // bounds returns without a tap.
                                    if (PageFragment.canEdit(pageFragment, textSticker)
                                            && textSticker.hitBounds(Math.round(x2 - textSticker.getX()), Math.round(y2 - textSticker.getY()))) {
                                        return;
                                    }
                                    textSticker.handleTap();
                                }
                                else {
                                    // A touching PlannerStickerView with no selected text gets a
                                    // new text field instead of a tap.
                                    textCallbacks.insertTextField();
                                }
                                return;
                            } else {
                                if (sticker.touching && (sticker instanceof TextStickerView)) {
                                    final TextStickerView tapStickerView = (TextStickerView) sticker;
                                    PlannerEditorFragment hzEditorFragment2 = pageFragment.editorFragment;
                                    if (hzEditorFragment2 != null) {
                                        hzEditorFragment2.showPanelAnimated();
                                    }
                                    // onTapped runs before handleTap, and the panel is shown first
                                    // when the editor fragment exists.
                                    tapStickerView.onTapped();
                                    tapStickerView.handleTap();
                                    return;
                                }
                                else{
                                    // Any other touching sticker type also starts a new text
                                    // field.
                                    if (sticker.touching) {
                                        textCallbacks.insertTextField();
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached when no sticker is touching, so a tap on empty canvas in sticker
                        // mode adds a text field.
                        textCallbacks.insertTextField();
                        return;
                    } else {
                        // A sticker is being handled: a tap inside a handled TextStickerView goes
                        // to it, and a tap elsewhere hands the tap to another sticker.
                        if (EdgeToEdgeHelper.isHandlingSticker) {
                            final PW_StickerView handlingStickerView = pageFragment.stickerView;
                            if (handlingStickerView != null) {
                                final StickerView handlingView = handlingStickerView.getHandlingView();
                                if (handlingView instanceof TextStickerView) {
                                    final TextStickerView handlingSticker = (TextStickerView) handlingView;
                                    if (handlingSticker.containsPoint(x2, y2)) {
                                        handlingSticker.handleTap();
                                        return;
                                    }
                                    // The point is outside the handled sticker, so handling is
                                    // cleared before the first other sticker containing the point
                                    // gets the tap.
                                    EdgeToEdgeHelper.isHandlingSticker = false;
                                    pageFragment.setStickerHandling(handlingSticker, false);
                                    for (final StickerView sticker : allStickers) {
                                        if (sticker.containsPoint(x2, y2)) {
                                            sticker.handleTap();
                                            return;
                                        }
                                    }
                                }
                            }
                            // Reached when no sticker took the tap, including when the handled
                            // view is not a TextStickerView.
                            pageFragment.deselectAll(false);
                            // Tool type 2 is MotionEvent.TOOL_TYPE_STYLUS; only a stylus tap
                            // clears the focused view, and it also hides the keyboard and
                            // refreshes the toolbar unless the mode is 15.
                            if (ev.getToolType(0) == 2) {
                                Activity activity = pageFragment.activity;
                                if (activity != null && activity.getCurrentFocus() != null) {
                                    pageFragment.activity.getCurrentFocus().clearFocus();
                                }
                                if (PageFragment.mode != 15) {
                                    pageFragment.hideKeyboard();
                                    pageFragment.refreshToolbar();
                                }
                            }
                            // The event is still forwarded to the container after selection has
                            // been cleared.
                            View view1 = pageFragment.containerLayout;
                            if (view1 != null) {
                                view1.dispatchTouchEvent(ev);
                            }
                            return;
                        }
                        PW_IconAndBorderView handlingIconStickerView = pageFragment.iconAndBorderView;
                        boolean handled = false;
                        // When the icon-and-border view has a drawn border and a resizeable view,
                        // the tap is routed by detailed hit zones; otherwise the simpler
                        // touching-sticker routing below is used.
                        if (handlingIconStickerView != null && handlingIconStickerView.borderDrawn && handlingIconStickerView.resizeableView != null) {
                            Iterator<StickerView> stickerIterator = allStickers.iterator();
                            while (stickerIterator.hasNext()) {
                                final StickerView sticker2 = stickerIterator.next();
                                // The first sticker containing the point whose zone test matches
                                // ends the loop. Handle zones (text top and bottom, shape, frame,
                                // line and PDF hit tests, planner edge, rotate, delete, resize and
                                // bounds) only set handled, which suppresses deselection and
                                // forwarding without tapping anything.
                                if (sticker2.containsPoint(x2, y2) && (sticker2 instanceof TextStickerView)
                                        && ((TextStickerView) sticker2)
                                        .hitTestTop(Math.round(x2 - sticker2.getX()), Math.round(y2 - sticker2.getY()))) {
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2) && (sticker2 instanceof TextStickerView)
                                        && ((TextStickerView) sticker2).hitTestBottom(Math.round(x2 - sticker2.getX()), Math.round(y2 - sticker2.getY()))) {
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2) && (sticker2 instanceof TextStickerView)) {
                                    sticker2.handleTap();
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2) && (sticker2 instanceof ShapeSticker)
                                        && ((ShapeSticker) sticker2).hitTest(Math.round(x2 - sticker2.getX()), Math.round(y2 - sticker2.getY()))) {
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2) && (sticker2 instanceof FrameStickerView)
                                        && ((FrameStickerView) sticker2).hitTest(Math.round(x2 - sticker2.getX()), Math.round(y2 - sticker2.getY()))) {
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2) && (sticker2 instanceof LineSticker)
                                        && ((LineSticker) sticker2).hitTest(Math.round(x2 - sticker2.getX()), Math.round(y2 - sticker2.getY()))) {
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2) && (sticker2 instanceof PlannerStickerView)
                                        && ((PlannerStickerView) sticker2).hitEdge(Math.round(x2 - sticker2.getX()), Math.round(y2 - sticker2.getY()))) {
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2) && (sticker2 instanceof PlannerStickerView)
                                        && ((PlannerStickerView) sticker2).hitRotate(Math.round(x2 - sticker2.getX()), Math.round(y2 - sticker2.getY()))) {
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2) && (sticker2 instanceof PlannerStickerView)
                                        && ((PlannerStickerView) sticker2).hitDelete(Math.round(x2 - sticker2.getX()), Math.round(y2 - sticker2.getY()))) {
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2) && (sticker2 instanceof PdfStickerView)
                                        && ((PdfStickerView) sticker2).hitTest(Math.round(x2 - sticker2.getX()), Math.round(y2 - sticker2.getY()))) {
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2) && (sticker2 instanceof PlannerStickerView)
                                        && ((PlannerStickerView) sticker2).hitCore(Math.round(x2 - sticker2.getX()), Math.round(y2 - sticker2.getY()))) {
                                    // A core hit activates the planner sticker through the page
                                    // fragment rather than calling handleTap.
                                    PageFragment.activateSticker(pageFragment, (PlannerStickerView) sticker2);
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2) && (sticker2 instanceof PlannerStickerView)
                                        && ((PlannerStickerView) sticker2).hitResize(Math.round(x2 - sticker2.getX()), Math.round(y2 - sticker2.getY()))) {
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2) && (sticker2 instanceof PlannerStickerView)
                                        && PageFragment.canEdit(pageFragment, (PlannerStickerView) sticker2)
                                        && ((PlannerStickerView) sticker2)
                                        .hitBounds(Math.round(x2 - sticker2.getX()), Math.round(y2 - sticker2.getY()))) {
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2) && (sticker2 instanceof PlannerStickerView)
                                        && ((PlannerStickerView) sticker2).selectedText != null) {
                                    sticker2.handleTap();
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2)) {
                                    // Only tap the sticker when the touched pixel is not transparent
                                    float relX = x2 - sticker2.getX();
                                    float relY = y2 - sticker2.getY();
                                    sticker2.getRotation();
                                    Matrix matrix = new Matrix();
                                    // The offset from the parent is rotated back by the sticker's
                                    // rotation about its pivot, giving coordinates in the
                                    // sticker's unrotated drawing; with rotation 0 the point is
                                    // unchanged.
                                    matrix.setRotate(-sticker2.getRotation(), sticker2.getPivotX(), sticker2.getPivotY());
                                    float[] pts = {relX, relY};
                                    matrix.mapPoints(pts);
                                    relX = pts[0];
                                    relY = pts[1];
                                    // A 1 by 1 bitmap is enough because only the single pixel
                                    // under the touch is sampled.
                                    Bitmap temp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(temp);
                                    // Shifting the canvas by the negative local point makes the
                                    // sticker's pixel at (relX, relY) land at (0, 0); for relX 10
                                    // and relY 20 the bitmap holds the sticker's pixel at (10,
                                    // 20).
                                    canvas.translate(-relX, -relY);
                                    sticker2.draw(canvas);
                                    // The colour is read before recycle frees the bitmap; a
                                    // transparent pixel lets the loop go on to the next sticker
                                    // underneath.
                                    int point = temp.getPixel(0, 0);
                                    temp.recycle();
                                    if (Color.alpha(point) != 0) {
                                        sticker2.handleTap();
                                        handled = true;
                                        break;
                                    }
                                }
                            }
                            // When no zone matched, the resizeable view gets the tap if it
                            // contains the point, otherwise the first touching sticker does.
                            if (!handled) {
                                if (pageFragment.iconAndBorderView.resizeableView.containsPoint(x2, y2)) {
                                    pageFragment.iconAndBorderView.resizeableView.handleTap();
                                    handled = true;
                                } else {
                                    for (final StickerView sticker : allStickers) {
                                        if (sticker.touching) {
                                            sticker.handleTap();
                                            handled = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Without a drawn border, only the first touching sticker is
                            // considered, and the loop ends after it.
                            Iterator<StickerView> selectedIterator = allStickers.iterator();
                            while (selectedIterator.hasNext()) {
                                final StickerView sticker = selectedIterator.next();
                                if (sticker.touching) {
                                    // The elevation read here is not used by the checks that
                                    // follow.
                                    final float z = sticker.getElevation();
                                    if (sticker instanceof PlannerStickerView) {
                                        final PlannerStickerView textSticker = (PlannerStickerView) sticker;
                                        final float relX2 = x2 - textSticker.getX();
                                        final float relY2 = y2 - textSticker.getY();
                                        // Core is tested first in this branch and activates the
                                        // sticker, returning straight away.
                                        if (textSticker.hitCore(Math.round(relX2), Math.round(relY2))) {
                                            PageFragment.activateSticker(pageFragment, (PlannerStickerView) sticker);
                                            return;
                                        }
                                        // Edge, rotate and delete hits return from run, which also
                                        // skips deselection and forwarding the event.
                                        if (textSticker.hitEdge(Math.round(relX2), Math.round(relY2)) || textSticker.hitRotate(Math.round(relX2), Math.round(relY2)) || textSticker.hitDelete(Math.round(relX2), Math.round(relY2))) {
                                            return;
                                        }
                                        if (textSticker.hitResize(Math.round(relX2), Math.round(relY2))) {
                                            return;
                                        }
                                        // An editable planner sticker hit inside its bounds
                                        // returns without a tap as well.
                                        if (PageFragment.canEdit(pageFragment, (PlannerStickerView) sticker) && ((PlannerStickerView) sticker).hitBounds(Math.round(relX2), Math.round(relY2))) {
                                            return;
                                        }
                                    } else {
                                        if (sticker instanceof PdfStickerView) {
                                            final PdfStickerView textSticker2 = (PdfStickerView) sticker;
                                            final float relX2 = x2 - textSticker2.getX();
                                            final float relY3 = y2 - textSticker2.getY();
                                            if (textSticker2.hitTest(Math.round(relX2), Math.round(relY3))) {
                                                return;
                                            }
                                        } else {
                                            if (sticker instanceof ShapeSticker) {
                                                final ShapeSticker shapeSticker = (ShapeSticker) sticker;
                                                final float relX2 = x2 - shapeSticker.getX();
                                                final float relY3 = y2 - shapeSticker.getY();
                                                if (shapeSticker.hitTest(Math.round(relX2), Math.round(relY3))) {
                                                    return;
                                                }
                                            } else {
                                                if (sticker instanceof FrameStickerView) {
                                                    final FrameStickerView arrowSticker = (FrameStickerView) sticker;
                                                    final float relX2 = x2 - arrowSticker.getX();
                                                    final float relY3 = y2 - arrowSticker.getY();
                                                    if (arrowSticker.hitTest(Math.round(relX2), Math.round(relY3))) {
                                                        return;
                                                    }
                                                } else {
                                                    if (sticker instanceof LineSticker) {
                                                        final LineSticker lineSticker = (LineSticker) sticker;
                                                        final float relX2 = x2 - lineSticker.getX();
                                                        final float relY3 = y2 - lineSticker.getY();
                                                        if (lineSticker.hitTest(Math.round(relX2), Math.round(relY3))) {
                                                            return;
                                                        }
                                                    }
                                                    else{
                                                        if (sticker instanceof TextStickerView) {
                                                            final TextStickerView tapStickerView4 = (TextStickerView) sticker;
                                                            final float relX2 = x2 - tapStickerView4.getX();
                                                            final float relY4 = y2 - tapStickerView4.getY();
                                                            if (tapStickerView4.hitTestTop(Math.round(relX2), Math.round(relY4)) || tapStickerView4.hitTestBottom(Math.round(relX2), Math.round(relY4))) {
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached when the touching sticker matched none of its handle
                                    // zones, including stickers of types not tested above.
                                    sticker.handleTap();
                                    handled = true;
                                    break;
                                }
                            }
                        }
                        if (handled) {
                            return;
                        }
                        // No sticker took the tap, so all selections are cleared before the stylus
                        // handling and forwarding, as in the handling-sticker branch.
                        pageFragment.deselectAll(false);
                        if (ev.getToolType(0) == 2) {
                            Activity activity = pageFragment.activity;
                            if (activity != null && activity.getCurrentFocus() != null) {
                                pageFragment.activity.getCurrentFocus().clearFocus();
                            }
                            if (PageFragment.mode != 15) {
                                pageFragment.hideKeyboard();
                                pageFragment.refreshToolbar();
                            }
                        }
                        // Forwarding the original event lets the container run its own touch
                        // handling after the tap routing.
                        View view3 = pageFragment.containerLayout;
                        if (view3 != null) {
                            view3.dispatchTouchEvent(ev);
                        }
                        return;
                    }
                }
                return;
            }
            // Lowers the current thread to priority 10, Process.THREAD_PRIORITY_BACKGROUND, then
            // runs target on that same thread.
            case 1: {
                try {
                    // A null argument throws here, which the catch swallows, so the priority stays
                    // unchanged but target still runs.
                    this.argument.getClass();
                    android.os.Process.setThreadPriority(10);
                }
                catch (final Throwable throwable) {
                    // Lowering the thread priority is best effort
                }
                ((Runnable) this.target).run();
                return;
            }
            // Counts stored designs through the content provider, saves the count to preferences,
            // then builds and submits the user-info update from the app lock activity.
            case 3: {
                int count_upload = 0;
                Cursor cursorCount = null;
                Uri CONTENT_URI = BusinessCardContentProvider.CONTENT_URI;
                try {
                    final ContentResolver contentResolver = ((FilePicker) this.argument).resolver;
                    // With no resolver or URI the query is skipped and count_upload stays 0, and 0
                    // is still written below.
                    if (contentResolver != null && CONTENT_URI != null) {
                        final String[] projectionCount = { "COUNT(*)" };
                        final String sortOrderCount = null;
                        final String[] selectionArgsCount = null;
                        // Counts rows whose journal_type is not 3 and whose design_id is null or
                        // empty.
                        final String selectionCount = "journal_type != 3 AND (design_id IS NULL OR design_id = '')";
                        cursorCount = contentResolver.query(CONTENT_URI, projectionCount, selectionCount, selectionArgsCount, sortOrderCount);
                        if (cursorCount != null && cursorCount.moveToFirst()) {
                            // COUNT(*) yields a single row with one column, so reading column 0 of
                            // the first row gives the total.
                            count_upload = cursorCount.getInt(0);
                        }
                    }
                } catch (final Throwable throwable2) {
                    // Any failure in the query is only printed, and the count keeps the value it
                    // had, 0 unless the read succeeded.
                    throwable2.printStackTrace();
                }
                finally {
                    // The cursor is closed whether the query succeeded, returned no row or threw.
                    if (cursorCount != null && !cursorCount.isClosed()) {
                        cursorCount.close();
                    }
                }
                // The count is saved before the info object is built, and apply writes it without
                // blocking this thread.
                final AppPreferences preferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putInt("get_final_all_design_count", count_upload);
                ((SharedPreferences.Editor) preferences.editor).apply();
                // target must wrap an AppLockActivity as its payload; the info object is kept on
                // that activity and reused across runs.
                final AppLockActivity activity = (AppLockActivity) ((MultiTypeWrapper) this.target).payload;
                if (activity.queryItem == null) {
                    activity.queryItem = new UpdateUserPreferencesInfo();
                }
                activity.queryItem.setAppId(2);
                // A user id of -1 is not sent, so the object keeps whatever user id it held
                // before.
                if (AppPreferences.getInstance().getUserId() != -1) {
                    activity.queryItem.setUserId(AppPreferences.getInstance().getUserId());
                }
                // Country is set only when AppContext has one and BundleUtils2 does not block it.
                if (AppContext.getInstance().getCountry() != null) {
                    if (!BundleUtils2.isCountryBlocked()) {
                        activity.queryItem.setCountry(AppContext.getInstance().getCountry());
                    }
                }
                // Language is gated on BundleUtils2's language tag being non-null and not blocked,
                // but the value set comes from AppContext.
                if (BundleUtils2.getLanguageTag() != null) {
                    if (!BundleUtils2.isLanguageBlocked()) {
                        activity.queryItem.setLanguage(AppContext.getInstance().getLanguage());
                    }
                }
                activity.queryItem.setTotalDesigns(AppUtils2.getDesignCount());
                String deviceType = AppContext.getInstance().getDeviceType();
                // An empty device type is not sent.
                if (!AppContext.getInstance().getDeviceType().isEmpty()) {
                    activity.queryItem.setDeviceType(AppContext.getInstance().getDeviceType());
                }
                // The app version is set only when present and not blocked.
                if (AppContext.getInstance().getAppVersion() != null) {
                    if (!BundleUtils2.isVersionBlocked()) {
                        activity.queryItem.setAppVersion(AppContext.getInstance().getAppVersion());
                    }
                }
                // The device UUID is sent unless blocked, with no null check on the value.
                if (!BundleUtils2.isUuidBlocked()) {
                    activity.queryItem.setDeviceUuid(AppContext.getInstance().getDeviceUuid());
                }
                final NetworkSyncManager volleyOwner = NetworkSyncManager.getInstance();
                final UpdateUserPreferencesInfo event = activity.queryItem;
                if (event != null) {
                    event.toString();
                }
                // The update is handed to the network manager to send once it is idle, on a
                // background thread mode.
                volleyOwner.submitWhenIdle(activity.queryItem, ThreadMode.BACKGROUND);
                return;
            }
            // Passes argument to the consumer held in target.
            case 6: {
                ((ValueConsumer) this.target).accept(this.argument);
                return;
            }
            // Drains the executor's queue; an Error from a task resets the state to IDLE under the
            // queue lock before rethrowing, so later submissions can start a new drain.
            case 8: {
                try {
                    this.drainSequentialQueue();
                    return;
                }
                catch (Error e) {
                    synchronized (((SequentialExecutor)this.argument).queue) {
                        ((SequentialExecutor)this.argument).state = QueueState.IDLE;
                    }
                    throw e;
                }
            }
            // Same as kind 8 except that drainSequentialQueue's default branch logs any Exception,
            // not only RuntimeException.
            case 9: {
                try {
                    this.drainSequentialQueue();
                    return;
                }
                catch (Error e) {
                    synchronized (((SequentialExecutor)this.argument).queue) {
                        ((SequentialExecutor)this.argument).state = QueueState.IDLE;
                    }
                    throw e;
                }
            }
            // The barrier is released only after invoke returns normally; if the action throws,
            // release is not reached.
            case 12: {
                ((Function0)this.target).invoke();
                ((Barrier)this.argument).release();
                return;
            }

            // Always completes the future with an exception: the IllegalStateException, or a
            // NullPointerException from getClass when the worker is null.
            case 14: {
                try {
                    ((Worker)this.argument).getClass();
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                }
                catch (final Throwable throwable2) {
                    ((ResolvableFuture)this.target).setException(throwable2);
                    return;
                }
            }
            // A timeout guard: if the future has not finished by the time this runs, it is
            // cancelled and the optional fallback runs.
            case 20: {
                final Future future3 = (Future)this.target;
                if (future3.isDone() || future3.isCancelled()) {
                    // A finished or cancelled future is left alone and the fallback does not run.
                    return;
                }
                final Runnable runnable2 = (Runnable)this.argument;
                // Passing true interrupts the future's thread if its task is running.
                future3.cancel(true);
                Log.w("BillingClient", "Async task is taking too long, cancel it!");
                // The fallback may be null, in which case only the cancel and the warning happen.
                if (runnable2 != null) {
                    runnable2.run();
                    return;
                }
                return;
            }
            // Runs the callable and completes the task with its result or failure.
            case 24: {
                final Callable callable = (Callable) this.target;
                final TaskCompletionSource<Object> taskCompletionSource = (TaskCompletionSource<Object>) this.argument;
                Object o;
                try {
                    o = callable.call();
                }
                catch (MlKitException e) {
                    // An MlKitException is passed to the task unchanged.
                    taskCompletionSource.setException(e);
                    return;
                }
                catch (Exception e2) {
                    // Any other Exception is wrapped as an MlKitException with code 13, keeping
                    // the original as its cause; Errors are not caught, so the task is left
                    // incomplete.
                    taskCompletionSource.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e2));
                    return;
                }
                // A null result is passed through as the task's result.
                taskCompletionSource.setResult(o);
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only kinds 8 and 9 describe themselves; every other kind uses Object.toString.
        switch (this.kind) {
            case 8: {
                final Object currentlyRunning = this.target;
                String s;
                // Between tasks target is null, so the executor state is shown; during a task the
                // running Runnable is shown instead.
                if (currentlyRunning == null) {
                    s = "SequentialExecutorWorker{state=" + ((SequentialExecutor)this.argument).state + "}";
                }
                else {
                    s = "SequentialExecutorWorker{running=" + this.target + "}";
                }
                return s;
            }
            case 9: {
                final Object currentlyRunning2 = this.target;
                String s2;
                if (currentlyRunning2 == null) {
                    s2 = "SequentialExecutorWorker{state=" + ((SequentialExecutor)this.argument).state + "}";
                }
                else {
                    s2 = "SequentialExecutorWorker{running=" + this.target + "}";
                }
                return s2;
            }
            default: {
                // Falls back to Object.toString for every other kind.
                return super.toString();
            }
        }
    }

    /**
     * Kinds 8 and 9 drain their executor's queue on the calling thread until it is empty. Every kind
     * works on SequentialExecutor. Both paths
     * return from inside the loop, so kind 8 never falls into the default path.
     */
    public void drainSequentialQueue() {
        // Case 8 never reaches default because its loop only ends by return or by an exception.
        switch (this.kind) {
            case 8: {
                // Marks whether this drain has claimed the executor, so the RUNNING check and
                // runCount increment happen once per drain, not per task.
                boolean hasSetRunning = false;
                boolean interruptedDuringTask = false;
                try {
                    while (true) {
                        final SequentialExecutor executor = (SequentialExecutor) this.argument;
                        synchronized (executor.queue) {
                            if (!hasSetRunning) {
                                // Another worker is already draining this executor, so this one
                                // leaves without touching the queue or the counters.
                                if (executor.state == QueueState.RUNNING) {
                                    return;
                                }
                                // runCount counts drains, not tasks: a drain that runs five tasks
                                // adds 1.
                                executor.runCount += 1L;
                                executor.state = QueueState.RUNNING;
                                hasSetRunning = true;
                            }
                            // Polling and the empty check share one lock hold with the state
                            // change, so a task queued by another thread is either taken by this
                            // drain or finds the state IDLE.
                            this.target = (Runnable) executor.queue.poll();
                            // An empty queue ends the drain and returns the executor to IDLE while
                            // still holding the lock.
                            if (this.target == null) {
                                executor.state = QueueState.IDLE;
                                return;
                            }
                        }
                        // Reading and clearing the interrupt flag before each task stops one
                        // task's interrupt from reaching the next; the flags are ORed so one
                        // interrupt is enough to restore it at the end.
                        interruptedDuringTask |= Thread.interrupted();
                        // The task runs outside the lock, so other threads can add tasks while it
                        // runs.
                        try {
                            ((Runnable) this.target).run();
                        }
                        catch (RuntimeException t) {
                            // Only RuntimeException is logged and the loop continues with the next
                            // task; Errors escape to run, which resets the state.
                            SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable)this.target, t);
                        }
                        finally {
                            // Clearing target after every task keeps toString from reporting a
                            // task that has finished.
                            this.target = null;
                        }
                    }
                }
                finally {
                    // The interrupt cleared before tasks is re-raised on the way out, so callers
                    // of the drain still see it.
                    if (interruptedDuringTask) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Used by kind 9 and any other kind; the same loop as case 8 except that the catch
            // covers any Exception.
            default: {
                boolean hasSetRunning = false;
                boolean interruptedDuringTask = false;
                try {
                    while (true) {
                        final SequentialExecutor executor = (SequentialExecutor) this.argument;
                        synchronized (executor.queue) {
                            if (!hasSetRunning) {
                                if (executor.state == QueueState.RUNNING) {
                                    return;
                                }
                                executor.runCount += 1L;
                                executor.state = QueueState.RUNNING;
                                hasSetRunning = true;
                            }
                            this.target = (Runnable) executor.queue.poll();
                            if (this.target == null) {
                                executor.state = QueueState.IDLE;
                                return;
                            }
                        }
                        interruptedDuringTask |= Thread.interrupted();
                        try {
                            ((Runnable)this.target).run();
                        }
                        catch (Exception t) {
                            // The failed task is logged at SEVERE and the drain moves on to the
                            // next queued task.
                            SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable)this.target, t);
                        }
                        finally {
                            // The finally clears target even when the task threw, before the next
                            // poll.
                            this.target = null;
                        }
                    }
                }
                finally {
                    // Restores the interrupt status on every exit path, including when an Error
                    // propagates.
                    if (interruptedDuringTask) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }
}
