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
import com.google.mlkit.vision.digitalink.recognition.internal.DigitalInkRecognizerJni;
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

/**
 * What target and argument hold depends on kind. Each case in run() casts them to its own types,
 * so pairing a kind with the wrong objects fails with a ClassCastException.
 */
public final class ObfuscatedTaskRunner implements Runnable {
    public final int kind;
    public Object target;
    public final Object argument;

    public ObfuscatedTaskRunner(int kind, Object argument, Object target) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The boolean is not stored. In this overload, target comes first.
     */
    public ObfuscatedTaskRunner(Object target, int kind, Object argument, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public ObfuscatedTaskRunner(Function0 action3, Barrier barrier) {
        this.kind = 12;
        this.target = action3;
        this.argument = barrier;
    }

    /**
     * target stays null here. Kinds 8 and 9 use it as the slot for the task currently being run.
     */
    public ObfuscatedTaskRunner(Executor e, int kind) {
        this.kind = kind;
        this.argument = e;
    }

    /**
     * argument is a new WorkResult that run() completes with either SUCCESS or a FailureState.
     */
    public ObfuscatedTaskRunner(DataRepository dataRepository) {
        this.kind = 2;
        this.target = dataRepository;
        this.argument = new WorkResult(1);
    }

    /**
     * Each call undoes one prior use of the recognizer. checkState throws if the count would fall
     * below zero. Only the call that brings it to zero releases anything. The task is always
     * completed with a null result.
     */
    private void closeRecognizerIfIdle() {
        DigitalInkRecognizerJni self = (DigitalInkRecognizerJni) this.target;
        TaskCompletionSource completionSource = (TaskCompletionSource) this.argument;
        int count = self.b.decrementAndGet();
        Preconditions.checkState(count >= 0);
        if (count == 0) {
            self.h.b();
            // getAndSet(0) takes the stored value and leaves 0 behind, so a second pass reads 0
            // and skips deinitNativeRecognizer.
            long ptr = self.d.getAndSet(0);
            if (ptr != 0) {
                self.deinitNativeRecognizer(ptr);
            }
            self.c.set(false);
        }
        zzrr.zza();
        completionSource.setResult(null);
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                PW_ZoomLayout photoZoomLayout = (PW_ZoomLayout) this.argument;
                if (!photoZoomLayout.disabled) {
                    final int defaultZoom = PW_ZoomLayout.DEFAULT_ZOOM;
                    ZoomTouchListener photoZoomTouchListener = photoZoomLayout.touchListener;
                    if (photoZoomTouchListener == null) {
                        return;
                    }
                    final MotionEvent ev = (MotionEvent) this.target;
                    final EditorTextCallbacks textCallbacks = (EditorTextCallbacks) photoZoomTouchListener;
                    final PageFragment pageFragment = textCallbacks.editor;
                    // Mode 15 ends tap handling before anything else changes, including the
                    // forced-zoom flag below.
                    if (PageFragment.MODE == 15) {
                        return;
                    }
                    PW_ZoomLayout photoZoomLayout2 = pageFragment.zoomLayout;
                    if (photoZoomLayout2 != null) {
                        photoZoomLayout2.setForceToZoom(false);
                    }
                    // The touch position comes from static fields on EdgeToEdgeHelper, not from
                    // ev. ev is only forwarded or checked for its tool type.
                    final float x2 = EdgeToEdgeHelper.touchX;
                    final float y2 = EdgeToEdgeHelper.touchY;
                    final PW_StickerView stickerView = pageFragment.stickerView;
                    // Without a sticker view, everything is deselected and the raw event goes to
                    // the touch target, if there is one.
                    if (stickerView == null) {
                        pageFragment.deselectAll(false);
                        View view = pageFragment.touchTarget;
                        if (view != null) {
                            view.dispatchTouchEvent(ev);
                            return;
                        }
                        return;
                    }
                    List<StickerView> allStickers = stickerView.getAllSticker();
                    // The sort order decides which sticker wins when several overlap, because
                    // every loop below stops at its first match.
                    Collections.sort(allStickers, new LayerComparator(8));
                    final boolean isStickerMode = EdgeToEdgeHelper.isStickerMode;
                    final float edgeToEdgeWidth = pageFragment.canvasWidth;
                    final float y3 = pageFragment.canvasHeight;
                    // The bounds are strict, so a touch exactly on the canvas edge, at 0 or at the
                    // width or height, goes to the else branch.
                    if (isStickerMode && x2 > 0.0f && y2 > 0.0f && x2 < edgeToEdgeWidth && y2 < y3) {
                        // The first selected sticker ends the loop whatever its type. With no
                        // selected sticker, a text field is inserted.
                        for (final StickerView sticker : allStickers) {
                            if (sticker.interactionEnabled && (sticker instanceof PlannerStickerView)) {
                                final PlannerStickerView textSticker = (PlannerStickerView) sticker;
                                if (textSticker.linkUrl != null) {
                                    PlannerEditorFragment hzEditorFragment = pageFragment.editorFragment;
                                    if (hzEditorFragment != null) {
                                        hzEditorFragment.showPanelAnimated();
                                    }
                                    // An editable link sticker whose bounds contain the touch is
                                    // left alone here. A touch outside its bounds, or on a sticker
                                    // that cannot be edited, calls handleTap.
                                    if (PageFragment.canEdit(pageFragment, textSticker)
                                            && textSticker.hitBounds(Math.round(x2 - textSticker.getX()), Math.round(y2 - textSticker.getY()))) {
                                        return;
                                    }
                                    textSticker.handleTap();
                                }
                                else {
                                    textCallbacks.insertTextField();
                                }
                                return;
                            } else {
                                if (sticker.interactionEnabled && (sticker instanceof TextStickerView)) {
                                    final TextStickerView tapStickerView = (TextStickerView) sticker;
                                    PlannerEditorFragment hzEditorFragment2 = pageFragment.editorFragment;
                                    if (hzEditorFragment2 != null) {
                                        hzEditorFragment2.showPanelAnimated();
                                    }
                                    tapStickerView.onTapped();
                                    tapStickerView.handleTap();
                                    return;
                                }
                                else{
                                    if (sticker.interactionEnabled) {
                                        textCallbacks.insertTextField();
                                        return;
                                    }
                                }
                            }
                        }
                        textCallbacks.insertTextField();
                        return;
                    } else {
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
                                    // A touch outside the sticker being handled ends handling mode
                                    // before the other stickers are probed, so a later tap
                                    // anywhere starts from a normal state.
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
                            pageFragment.deselectAll(false);
                            // Tool type 2 is MotionEvent.TOOL_TYPE_STYLUS. Only a stylus tap
                            // clears focus and, outside mode 15, hides the keyboard and refreshes
                            // the toolbar.
                            if (ev.getToolType(0) == 2) {
                                Activity activity = pageFragment.activity;
                                if (activity != null && activity.getCurrentFocus() != null) {
                                    pageFragment.activity.getCurrentFocus().clearFocus();
                                }
                                if (PageFragment.MODE != 15) {
                                    pageFragment.hideKeyboard();
                                    pageFragment.refreshToolbar();
                                }
                            }
                            View view1 = pageFragment.touchTarget;
                            if (view1 != null) {
                                view1.dispatchTouchEvent(ev);
                            }
                            return;
                        }
                        PW_IconAndBorderView handlingIconStickerView = pageFragment.iconAndBorderView;
                        boolean handled = false;
                        // This branch runs only while the icon and border view is active and holds
                        // an item. The stickers are checked in sort order and the first match
                        // wins. A hit on a handle area marks the touch handled without calling
                        // handleTap.
                        if (handlingIconStickerView != null && handlingIconStickerView.active && handlingIconStickerView.stickerItem != null) {
                            Iterator<StickerView> stickerIterator = allStickers.iterator();
                            while (stickerIterator.hasNext()) {
                                final StickerView sticker2 = stickerIterator.next();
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
                                        && ((PlannerStickerView) sticker2).linkUrl != null) {
                                    sticker2.handleTap();
                                    handled = true;
                                    break;
                                } else if (sticker2.containsPoint(x2, y2)) {
                                    // Only tap the sticker when the touched pixel is not transparent
                                    float relX = x2 - sticker2.getX();
                                    float relY = y2 - sticker2.getY();
                                    sticker2.getRotation();
                                    Matrix matrix = new Matrix();
                                    // Rotating by the negative of the sticker's rotation about its
                                    // pivot maps the touch into the sticker's unrotated frame. For
                                    // a rotation of 90 degrees about (50, 50), the local touch
                                    // (50, 0) maps to (0, 50).
                                    matrix.setRotate(-sticker2.getRotation(), (float) sticker2.getPivotX(), (float) sticker2.getPivotY());
                                    float[] pts = {relX, relY};
                                    matrix.mapPoints(pts);
                                    relX = pts[0];
                                    relY = pts[1];
                                    // A 1x1 bitmap on a canvas shifted by the negated point puts
                                    // only the touched pixel at (0, 0), so drawing the sticker
                                    // samples just that pixel. For example, a touch at local
                                    // (12.5, 40) draws the sticker offset by (-12.5, -40). The
                                    // bitmap is recycled as soon as the pixel has been read.
                                    Bitmap temp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(temp);
                                    canvas.translate(-relX, -relY);
                                    sticker2.draw(canvas);
                                    int point = temp.getPixel(0, 0);
                                    temp.recycle();
                                    // A pixel with alpha 0 leaves this sticker untapped, and the
                                    // loop moves on to the next sticker in sort order.
                                    if (Color.alpha(point) != 0) {
                                        sticker2.handleTap();
                                        handled = true;
                                        break;
                                    }
                                }
                            }
                            // If no sticker took the touch, the icon item gets it if the touch is
                            // inside it. Otherwise the first selected sticker gets a tap.
                            // stickerItem cannot be null here because the branch condition checked
                            // it.
                            if (!handled) {
                                if (pageFragment.iconAndBorderView.stickerItem.containsPoint(x2, y2)) {
                                    pageFragment.iconAndBorderView.stickerItem.handleTap();
                                    handled = true;
                                } else {
                                    for (final StickerView sticker : allStickers) {
                                        if (sticker.interactionEnabled) {
                                            sticker.handleTap();
                                            handled = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Only the first selected sticker is looked at. A hit on one of its
                            // handle or edit areas ends handling with no tap and no deselect. Any
                            // other touch taps it.
                            Iterator<StickerView> selectedIterator = allStickers.iterator();
                            while (selectedIterator.hasNext()) {
                                final StickerView sticker = selectedIterator.next();
                                if (sticker.interactionEnabled) {
                                    final float z = sticker.getElevation();
                                    if (sticker instanceof PlannerStickerView) {
                                        final PlannerStickerView textSticker = (PlannerStickerView) sticker;
                                        final float relX2 = x2 - textSticker.getX();
                                        final float relY2 = y2 - textSticker.getY();
                                        if (textSticker.hitCore(Math.round(relX2), Math.round(relY2))) {
                                            PageFragment.activateSticker(pageFragment, (PlannerStickerView) sticker);
                                            return;
                                        }
                                        if (textSticker.hitEdge(Math.round(relX2), Math.round(relY2)) || textSticker.hitRotate(Math.round(relX2), Math.round(relY2)) || textSticker.hitDelete(Math.round(relX2), Math.round(relY2))) {
                                            return;
                                        }
                                        if (textSticker.hitResize(Math.round(relX2), Math.round(relY2))) {
                                            return;
                                        }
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
                                    sticker.handleTap();
                                    handled = true;
                                    break;
                                }
                            }
                        }
                        // An unhandled touch deselects everything and forwards the original event,
                        // the same fallback as when handling mode ends.
                        if (handled) {
                            return;
                        }
                        pageFragment.deselectAll(false);
                        if (ev.getToolType(0) == 2) {
                            Activity activity = pageFragment.activity;
                            if (activity != null && activity.getCurrentFocus() != null) {
                                pageFragment.activity.getCurrentFocus().clearFocus();
                            }
                            if (PageFragment.MODE != 15) {
                                pageFragment.hideKeyboard();
                                pageFragment.refreshToolbar();
                            }
                        }
                        View view3 = pageFragment.touchTarget;
                        if (view3 != null) {
                            view3.dispatchTouchEvent(ev);
                        }
                        return;
                    }
                }
                return;
            }
            case 1: {
                try {
                    // If argument is null, getClass throws and the priority change is skipped, but
                    // the target task still runs.
                    this.argument.getClass();
                    // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND.
                    android.os.Process.setThreadPriority(10);
                }
                catch (final Throwable throwable) {
                    // Lowering the thread priority is best effort
                }
                ((Runnable) this.target).run();
                return;
            }
            case 2: {
                final WorkResult future = (WorkResult) this.argument;
                try {
                    final WorkSpecDao workSpecDao = ((DataRepository) this.target).workDatabase.getWorkSpecDao();
                    final WorkDatabase _db = (WorkDatabase_Impl) workSpecDao.db;
                    _db.assertNotSuspendingTransaction();
                    final StatementPoolImpl statementPoolImpl = workSpecDao.statementPool;
                    final Statement statement = statementPoolImpl.acquire();
                    // The update runs inside a transaction. Unless setTransactionSuccessful is
                    // reached, endTransaction rolls it back. The statement goes back to the pool
                    // only after the transaction has ended.
                    _db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        _db.setTransactionSuccessful();
                    }
                    finally {
                        _db.endTransaction();
                        statementPoolImpl.release(statement);
                    }
                    future.postState(WorkResult.SUCCESS);
                }
                catch (final Throwable throwable) {
                    future.postState(new FailureState(throwable));
                }
                return;
            }
            case 3: {
                // The count stays 0 if the resolver or URI is null, the cursor is empty, or the
                // query throws, and that 0 is still written to preferences.
                int count_upload = 0;
                Cursor cursorCount = null;
                Uri CONTENT_URI = BusinessCardContentProvider.CONTENT_URI;
                try {
                    final ContentResolver contentResolver = ((FilePicker) this.argument).resolver;
                    if (contentResolver != null && CONTENT_URI != null) {
                        final String[] projectionCount = { "COUNT(*)" };
                        final String sortOrderCount = null;
                        final String[] selectionArgsCount = null;
                        final String selectionCount = "journal_type != 3 AND design_id IS NULL OR design_id = ''";
                        cursorCount = contentResolver.query(CONTENT_URI, projectionCount, selectionCount, selectionArgsCount, sortOrderCount);
                        if (cursorCount != null && cursorCount.moveToFirst()) {
                            count_upload = cursorCount.getInt(0);
                        }
                    }
                } catch (final Throwable throwable2) {
                    throwable2.printStackTrace();
                }
                finally {
                    if (cursorCount != null && !cursorCount.isClosed()) {
                        cursorCount.close();
                    }
                }
                final AppPreferences preferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putInt("get_final_all_design_count", count_upload);
                ((SharedPreferences.Editor) preferences.editor).apply();
                final AppLockActivity activity = (AppLockActivity) ((MultiTypeWrapper) this.target).payload;
                // queryItem is created once and reused by later runs. A field whose check fails
                // keeps whatever value an earlier run set.
                if (activity.queryItem == null) {
                    activity.queryItem = new UpdateUserPreferencesInfo();
                }
                activity.queryItem.setAppId(2);
                // A user id of -1 means no user, and the event is sent without one.
                if (AppPreferences.getInstance().getUserId() != -1) {
                    activity.queryItem.setUserId(AppPreferences.getInstance().getUserId());
                }
                if (AppContext.getInstance().getCountry() != null) {
                    if (!BundleUtils2.isCountryBlocked()) {
                        activity.queryItem.setCountry(AppContext.getInstance().getCountry());
                    }
                }
                if (BundleUtils2.getLanguageTag() != null) {
                    if (!BundleUtils2.isLanguageBlocked()) {
                        activity.queryItem.setLanguage(AppContext.getInstance().getLanguage());
                    }
                }
                activity.queryItem.setTotalDesigns(AppUtils2.getDesignCount());
                String deviceType = AppContext.getInstance().getDeviceType();
                if (!AppContext.getInstance().getDeviceType().isEmpty()) {
                    activity.queryItem.setDeviceType(AppContext.getInstance().getDeviceType());
                }
                if (AppContext.getInstance().getAppVersion() != null) {
                    if (!BundleUtils2.isVersionBlocked()) {
                        activity.queryItem.setAppVersion(AppContext.getInstance().getAppVersion());
                    }
                }
                if (!BundleUtils2.isUuidBlocked()) {
                    activity.queryItem.setDeviceUuid(AppContext.getInstance().getDeviceUuid());
                }
                final NetworkSyncManager volleyOwner = NetworkSyncManager.getInstance();
                final UpdateUserPreferencesInfo event = activity.queryItem;
                if (event != null) {
                    event.toString();
                }
                volleyOwner.submitWhenIdle(activity.queryItem, ThreadMode.BACKGROUND);
                return;
            }
            case 4: {
                final CarouselView carouselView = ((RenderHandler) this.argument).view;
                final PooledBitmap postedBitmap = (PooledBitmap) this.target;
                // The listener fires only on the LOADED to SHOWN change, so it runs once per load
                // however many bitmaps are posted.
                if (carouselView.state == CanvasLoadState.LOADED) {
                    carouselView.state = CanvasLoadState.SHOWN;
                    final ZoomConfig renderRequester = carouselView.errorAction;
                    final int index = carouselView.config.index;
                    final PlannerHost host = (PlannerHost) renderRequester.host;
                    if (host != null) {
                        final Action2 onLoadedListener = ((TextSticker) host.target).action;
                        if (onLoadedListener != null) {
                            onLoadedListener.perform();
                        }
                    }
                }
                if (postedBitmap.thumbnail) {
                    final ImageLoader cache = carouselView.cache;
                    synchronized ((ArrayList) cache.requestSource) {
                        // Keep at most 8 thumbnails, recycling the oldest ones
                        while (((ArrayList) cache.requestSource).size() >= 8) {
                            ((PooledBitmap) ((ArrayList) cache.requestSource).remove(0)).bitmap.recycle();
                        }
                        final ArrayList thumbnails = (ArrayList) cache.requestSource;
                        final Iterator iterator = thumbnails.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                thumbnails.add(postedBitmap);
                                break;
                            }
                            // A bitmap equal to one already cached is recycled instead of added.
                            // The trim above has already run by then, so entries can be dropped
                            // even when nothing is added.
                            if (((PooledBitmap) iterator.next()).equals(postedBitmap)) {
                                postedBitmap.bitmap.recycle();
                                break;
                            }
                        }
                    }
                } else {
                    final ImageLoader cache = carouselView.cache;
                    synchronized (cache.holder) {
                        // Room is made before offering, and both happen under cache.holder so the
                        // active queue never goes past what trimRecycleQueues allows.
                        cache.trimRecycleQueues();
                        ((PriorityQueue) cache.placeholder).offer(postedBitmap);
                    }
                }
                // Both paths invalidate so the view redraws with the new bitmap.
                carouselView.invalidate();
                return;
            }
            case 5: {
                final LoadException data = (LoadException) this.target;
                data.getPage();
                data.getCause();
                data.getPage();
                data.getCause();
                return;
            }

            case 6: {
                ((ValueConsumer) this.target).accept(this.argument);
                return;
            }
            case 7:{
                ((EventData2)this.argument).handle((EventPayload) this.target);
                return;
            }
            // Every kind without its own label lands here, including kinds that no constructor
            // sets. A default's position among the cases has no effect on matching, so kinds 16 to
            // 25 still reach their own cases.
            default: {
                final GuardedTaskRunner guard = (GuardedTaskRunner) this.target;
                // Only one thread may run a task through this guard. A non-null previous owner
                // makes checkState throw before the task starts.
                Preconditions.checkState(((AtomicReference) guard.runningThread).getAndSet(Thread.currentThread()) == null);
                final Runnable task = (Runnable) this.argument;
                try {
                    task.run();
                } catch (Throwable e) {
                    // If the task throws, the slot is still cleared and the next task is still
                    // started. A failure while doing so is attached as suppressed, and the
                    // original exception is rethrown.
                    try {
                        ((AtomicReference) guard.runningThread).set(null);
                        guard.runNextTask();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                    throw e;
                }
                ((AtomicReference) guard.runningThread).set(null);
                // The slot is cleared before runNextTask, so a task started from there finds it
                // empty and passes the checkState above.
                guard.runNextTask();
                return;
            }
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
            case 10: {
                try {
                    ((Runnable)this.argument).run();
                }
                finally {
                    // The next task is started in a finally, so a failing task does not stop the
                    // chain. This is done while holding the primary lock.
                    synchronized (((ExecutionGuard)this.target).primary) {
                        ((ExecutionGuard)this.target).runNext();
                    }
                }
                return;
            }
            case 11: {
                final SubscriptionTracker tracker = (SubscriptionTracker) this.argument;
                final RequestRegistry registry = tracker.owner.registry;
                final String workId = (String)this.target;
                final Object lock = registry.lock;
                ConnectionInfo connectionInfo;
                synchronized (lock) {
                    // Running workers are checked before pending ones. The registry lock is
                    // released before the tracker is touched, so the two locks are never held
                    // together.
                    WorkerRunner r = (WorkerRunner) registry.activeRunners.get(workId);
                    if (r == null) {
                        r = (WorkerRunner) registry.pendingRunners.get(workId);
                    }
                    if (r != null) {
                        connectionInfo = r.workRequest;
                    } else {
                        connectionInfo = null;
                    }
                }
                if (connectionInfo == null) {
                    return;
                }
                // Only a connected entry is recorded. The listener is called while tracker.lock is
                // held, with the live subscribers collection.
                if (connectionInfo.isConnected()) {
                    synchronized (tracker.lock) {
                        tracker.subscriptions.put(PermissionChecks.keyOf(connectionInfo), connectionInfo);
                        tracker.subscribers.add(connectionInfo);
                        tracker.listener.onChanged(tracker.subscribers);
                    }
                }
                return;
            }
            case 12: {
                ((Function0)this.target).invoke();
                ((Barrier)this.argument).release();
                return;
            }

            case 14: {
                try {
                    ((Worker)this.argument).getClass();
                    // This kind always completes the target future with an exception. A null
                    // argument is routed to the future the same way through the
                    // NullPointerException from getClass.
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                }
                catch (final Throwable throwable2) {
                    ((ResolvableFuture)this.target).setException(throwable2);
                    return;
                }
            }
            case 13: {
                final WorkForegroundRunnable foregroundRunnable = (WorkForegroundRunnable) this.argument;
                // Work whose future is already a failure is not touched. A null ForegroundInfo
                // turns into an IllegalStateException on that future.
                if (!(foregroundRunnable.future.delegate instanceof FailureWrapper)) {
                    try {
                        final ForegroundInfo foregroundInfo = (ForegroundInfo) ((ResolvableFuture) this.target).get();
                        if (foregroundInfo == null) {
                            throw new IllegalStateException("Worker was marked important (" + foregroundRunnable.workSpec.id + ") but did not provide ForegroundInfo");
                        }
                        final androidx.work.Logger instance = androidx.work.Logger.get();
                        final int tag = WorkForegroundRunnable.FOREGROUND_TYPE_NONE;
                        final String id = foregroundRunnable.workSpec.id;
                        instance.getClass();
                        final ResolvableFuture future = foregroundRunnable.future;
                        final ForegroundNotifier foregroundUpdater = foregroundRunnable.foregroundUpdater;
                        final Context context = foregroundRunnable.context;
                        final UUID id2 = foregroundRunnable.notifier.workRequest.id;

                        foregroundUpdater.getClass();
                        final ResolvableFuture future2 = ResolvableFuture.create();
                        // The update runs on the updater's task executor. The outer future is set
                        // to future2 rather than to a finished value.
                        foregroundUpdater.taskExecutor.execute(new ForegroundUpdateTask(foregroundUpdater, future2, id2, foregroundInfo, context));
                        future.set(future2);
                    }
                    catch (final Throwable t2) {
                        foregroundRunnable.future.setException(t2);
                    }
                }
                return;
            }
            case 15: {
                final WorkerRunner workerRunner = (WorkerRunner) this.argument;
                if (!(workerRunner.resultFuture.delegate instanceof FailureWrapper)) {
                    try {
                        ((ListenableFuture) this.target).get();
                        final androidx.work.Logger instance2 = androidx.work.Logger.get();
                        final int tag2 = WorkerRunner.TAG_ID;
                        final String id3 = workerRunner.workRequest.id;
                        instance2.getClass();
                        workerRunner.resultFuture.setFuture(workerRunner.worker.startWork());
                    }
                    catch (final Throwable t3) {
                        workerRunner.resultFuture.setException(t3);
                    }
                }
                return;
            }

            case 19: {
                final ReferenceQueue referenceQueue = (ReferenceQueue) this.target;
                // The exit check runs only between dequeues. remove() blocks until a reference
                // arrives, and interrupts are ignored.
                while (!((Set) this.argument).isEmpty()) {
                    try {
                        final CleanupReference cleanupReference = (CleanupReference) referenceQueue.remove();
                        // A reference that is already gone from its set has been handled before
                        // and is skipped.
                        if (!cleanupReference.references.remove(cleanupReference)) {
                            continue;
                        }
                        cleanupReference.clear();
                        cleanupReference.resource.getClass();
                    }
                    catch (InterruptedException e) {}
                }
                return;
            }
            case 20: {
                final Future future3 = (Future)this.target;
                // Nothing happens once the future is done. Otherwise cancel(true) interrupts it
                // and the optional fallback runs on this thread.
                if (future3.isDone() || future3.isCancelled()) {
                    return;
                }
                final Runnable runnable2 = (Runnable)this.argument;
                future3.cancel(true);
                Log.w("BillingClient", "Async task is taking too long, cancel it!");
                if (runnable2 != null) {
                    runnable2.run();
                    return;
                }
                return;
            }
            case 24: {
                final Callable callable = (Callable) this.target;
                final TaskCompletionSource<Object> taskCompletionSource = (TaskCompletionSource<Object>) this.argument;
                Object o;
                // An MlKitException reaches the task unchanged. Any other Exception is wrapped
                // with code 13 along with its cause.
                try {
                    o = callable.call();
                }
                catch (MlKitException e) {
                    taskCompletionSource.setException(e);
                    return;
                }
                catch (Exception e2) {
                    taskCompletionSource.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e2));
                    return;
                }
                taskCompletionSource.setResult(o);
                return;
            }
            case 25: {
                closeRecognizerIfIdle();
                return;
            }
        }
    }

    @Override
    public String toString() {
        // For kinds 8 and 9, a non-null target means a task is running, and it is shown in place
        // of the executor state.
        switch (this.kind) {
            case 8: {
                final Object currentlyRunning = this.target;
                String s;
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
        switch (this.kind) {
            case 8: {
                boolean hasSetRunning = false;
                boolean interruptedDuringTask = false;
                try {
                    while (true) {
                        final SequentialExecutor executor = (SequentialExecutor) this.argument;
                        synchronized (executor.queue) {
                            // The RUNNING check happens only on the first pass. If another drain
                            // is already active this one exits at once, so at most one drain takes
                            // tasks from a given executor.
                            if (!hasSetRunning) {
                                if (executor.state == QueueState.RUNNING) {
                                    return;
                                }
                                // runCount rises once per drain that actually starts, not once per
                                // task.
                                executor.runCount += 1L;
                                executor.state = QueueState.RUNNING;
                                hasSetRunning = true;
                            }
                            // While a task runs, target holds it so toString can report it, and it
                            // is reset to null afterwards. State turns IDLE under the same lock
                            // that poll uses, so a task submitted later sees IDLE rather than a
                            // drain that has already stopped.
                            this.target = (Runnable) executor.queue.poll();
                            if (this.target == null) {
                                executor.state = QueueState.IDLE;
                                return;
                            }
                        }
                        // Clearing the interrupt flag before each task keeps one task's interrupt
                        // from reaching the next. Any interrupt seen is restored on the thread
                        // when the drain exits.
                        interruptedDuringTask |= Thread.interrupted();
                        try {
                            ((Runnable) this.target).run();
                        }
                        catch (RuntimeException t) {
                            // A RuntimeException from one task is logged and the drain goes on
                            // with the next task. Errors escape to run(), which resets the state.
                            SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable)this.target, t);
                        }
                        finally {
                            this.target = null;
                        }
                    }
                }
                finally {
                    if (interruptedDuringTask) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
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
                            SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable)this.target, t);
                        }
                        finally {
                            this.target = null;
                        }
                    }
                }
                finally {
                    if (interruptedDuringTask) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }
}
