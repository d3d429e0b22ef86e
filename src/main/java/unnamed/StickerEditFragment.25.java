/*
 * Provides the editing screen for a page of stickers: it recolors the SVG of the sticker being
 * handled, tracks the focused text field, merges freehand drawing strokes into drawing stickers,
 * copies saved stacking indices onto stickers, sets up image cropping, resets editor state and
 * writes the page output to a file or content URI. The drawing work reads paths from drawingView
 * and writes stickers through stickerView, using lastStickerId to hand out new ids and idsToDelete
 * for ids that may need removing. The sticker-index work reads the page's stored JSON lists from
 * currentPage. Saving needs cardView and currentPage to be set and writes to filePath.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Every field is public and shared by the methods below. regroupDrawings reads and writes
 * lastStickerId, idsToDelete and alignmentChanged. saveOutput writes to filePath. resetEditor
 * derives isTextMode from isDirty.
 */
@SuppressLint({"ClickableViewAccessibility"})
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {
    // Static, so every instance shares one value; resetEditor always sets it back to -1.
    public static int blockedSdkVersion = -1;
    // Highest sticker id handed out so far. regroupDrawings adds one before each use, so a new
    // group gets lastStickerId + 1, and the shown code only ever increases it.
    public int lastStickerId;
    public boolean isEditing;
    public Sticker selectedSticker;
    public LinearLayout toolbarLayout;
    public ImageView imageView;
    public boolean isTextMode;
    public FrameLayout colorPickerContainer;
    // Color picker that is attached to colorPickerContainer while it is shown;
    // removeLoadingOverlay detaches it and sets this to null.
    public ColorPickerView activeTask;
    public ActivityResultLauncher cropLauncher;
    // When true, resetEditor leaves isTextMode set to true instead of false.
    public boolean isDirty;
    public boolean hasChanges;
    public boolean hasFrame;
    public Activity activity;
    public PageDesign pageData;
    public PW_StickerView stickerView;
    public ImageView previewImage;
    public PW_ZoomLayout zoomLayout;
    public String documentName;
    public PageDesign currentPage;
    public PW_ObDrawingDrawView drawingView;
    // regroupDrawings sets this to true when nothing is left to export, either no paths at all or
    // no stroke groups. It sets it to false while groups are passed on for export.
    public boolean alignmentChanged;
    public int pendingCount;
    public int retryCount;
    public BottomSheetDialog bottomSheetDialog;
    public String filePath;
    public PlannerEditorFragment editorFragment;
    // Sticker ids that regroupDrawings may remove. If the drawing is empty, all of them are
    // removed; otherwise only those that no group reuses are removed.
    public final ArrayList idsToDelete;
    public String conversionType;
    public final int defaultHeight;
    public PW_MyCardViewForEditor cardView;
    public int dayCount;
    public final int daySpacing;
    public final Handler mainHandler;

    // Applies the chosen SVG color to the sticker the board is handling. Only PlanEditorGroupView
    // and PlannerStickerView are recolored; any other handled view, or no sticker board, leaves
    // everything unchanged.
    @Override
    public final void onItemClick(SvgColor svgColor) {
        svgColor.getOldColor();
        svgColor.getColor();
        PW_StickerView stickers = this.stickerView;
        if (stickers != null) {
            StickerView handlingView = stickers.getHandlingView();
            if (handlingView instanceof PlanEditorGroupView) {
                // The global ViewUtils.currentColorHex is updated in the same branch as the
                // recolor, so it changes only when a recolorable view is handled.
                ViewUtils.currentColorHex = AppUtils2.parseColorSafe(svgColor.getColor());
                ((PlanEditorGroupView) handlingView).planView.setCurrentSVGColor(svgColor);
            } else if (handlingView instanceof PlannerStickerView) {
                ViewUtils.currentColorHex = AppUtils2.parseColorSafe(svgColor.getColor());
                ((PlannerStickerView) handlingView).setCurrentSVGColor(svgColor);
            }
        }
    }

    // Hooks the currently focused EditText to the index i: a FocusRunnable is queued on the field
    // and a TextWatcherAdapter is added. Each call adds another watcher to the same field, and
    // earlier watchers stay attached.
    public final void watchFocusedEditText(int i) {
        Objects.toString(Thread.currentThread().getStackTrace()[3]);
        // All four checks must pass before getCurrentFocus is used, so a detached fragment, a dead
        // activity or a missing view makes this a no-op.
        if (!AppUtils2.isActivityAlive(this.activity) || !isAdded() || this.activity.getCurrentFocus() == null || getView() == null) {
            return;
        }
        View currentFocus = this.activity.getCurrentFocus();
        // Focus on any view other than an EditText is ignored.
        if (currentFocus instanceof EditText) {
            EditText editText = (EditText) currentFocus;
            // post queues the runnable on the UI thread to run later, after the current event, not
            // inside this call.
            editText.post(new FocusRunnable(this, i, editText));
            editText.addTextChangedListener(new TextWatcherAdapter(this, i));
        }
    }

    // Detaches the active color picker from its container and resets it. Clearing activeTask
    // afterwards makes later calls return early.
    public final void removeLoadingOverlay() {
        ColorPickerView colorPickerView = this.activeTask;
        if (colorPickerView == null || this.colorPickerContainer == null) {
            return;
        }
        this.colorPickerContainer.removeView(colorPickerView);
        this.activeTask.reset();
        this.activeTask = null;
    }

    // Turns the freehand drawing into drawing stickers. It ends the current stroke, applies
    // erasers and groups the strokes. Each group gets a sticker id, stickers that are no longer
    // backed by strokes are removed, and the groups go to exportStickerBitmaps. Drawing stays
    // disabled afterwards.
    public final void regroupDrawings() {
        // Action 1 is ACTION_UP at (0,0). Dispatching it makes the draw view end any stroke still
        // in progress, so that stroke is in the path lists before grouping.
        MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, 1, 0.0f, 0.0f, 0);
        View view = this.drawingView;
        if (view == null) {
            return;
        }
        view.dispatchTouchEvent(upEvent);
        upEvent.recycle();
        // Drawing is switched off so no new stroke can be added while the lists are read and
        // rewritten.
        this.drawingView.setDrawingEnabled(false);
        PW_ObDrawingDrawView drawView = this.drawingView;
        ArrayList pathListCopy = drawView.pathListCopy;
        List pathDataList = drawView.pathDataList;
        // Erasing runs in two passes: first every entry of pathListCopy with the flag true, then
        // every eraser path in pathDataList, followed by one redraw.
        if (pathDataList != null && !pathDataList.isEmpty()) {
            if (pathListCopy != null && pathListCopy.size() > 0) {
                for (int i = 0; i < pathListCopy.size(); i++) {
                    drawView.eraseFromPathData((DrawingPathData) pathListCopy.get(i), true);
                }
            }
            ArrayList eraserPaths = new ArrayList();
            for (DrawingPathData pathData : (List<DrawingPathData>) drawView.pathDataList) {
                if (pathData != null && pathData.isEraserOn()) {
                    eraserPaths.add(pathData);
                }
            }
            if (!eraserPaths.isEmpty()) {
                for (DrawingPathData pathData : (ArrayList<DrawingPathData>) eraserPaths) {
                    // The second argument is true only for erasers whose sticker id is exactly -1,
                    // meaning they belong to no sticker; a null id also gives false.
                    drawView.eraseFromPathData(pathData, pathData.getStickerId() != null && pathData.getStickerId() == -1);
                }
            }
            drawView.redrawAllPaths();
            drawView.invalidate();
        }
        // Read after erasing, so grouping sees the paths as they are after the erasers have run.
        List<DrawingPathData> pathDrawingDataList = this.drawingView.getPathDrawingDataList();
        // Counts the non-eraser strokes for each assigned sticker id; for example, three strokes
        // with id 5 give {5=3}. This is later compared with the stroke count of the existing
        // sticker.
        HashMap stickerCounts = new HashMap();
        for (DrawingPathData pathData : pathDrawingDataList) {
            if (pathData != null && !pathData.isEraserOn() && pathData.getStickerId().intValue() != -1) {
                Integer stickerId = pathData.getStickerId();
                stickerCounts.put(stickerId, ((Integer) stickerCounts.getOrDefault(stickerId, 0)).intValue() + 1);
            }
        }
        // With no paths left, every id in idsToDelete is removed and nothing is exported.
        boolean empty = pathDrawingDataList.isEmpty();
        ArrayList staleIds = idsToDelete;
        if (empty) {
            Iterator staleIterator = staleIds.iterator();
            while (staleIterator.hasNext()) {
                removeSticker(((Integer) staleIterator.next()).intValue());
            }
            this.alignmentChanged = true;
            return;
        }
        this.alignmentChanged = false;
        ArrayList strokes = new ArrayList();
        ArrayList strokeBounds = new ArrayList();
        ArrayList erasers = new ArrayList();
        ArrayList eraserBounds = new ArrayList();
        // Splits the paths into strokes and erasers with matching bounds lists. Bounds come from
        // finalRectF when it is present and not empty, otherwise from the original path, and stay
        // empty if neither exists.
        for (DrawingPathData drawingPathData : pathDrawingDataList) {
            if (drawingPathData != null) {
                RectF bounds = new RectF();
                if (drawingPathData.getFinalRectF() == null || drawingPathData.getFinalRectF().isEmpty()) {
                    if (drawingPathData.getOriginalPath() != null) {
                        drawingPathData.getOriginalPath().computeBounds(bounds, true);
                    }
                } else {
                    bounds.set(drawingPathData.getFinalRectF());
                }
                // Strokes are padded by half their width plus one pixel, and erasers by 0.5. For a
                // stroke width of 10 the inset is -6, so a box from 100 to 200 grows to 94 to 206.
                float strokeWidth = 0.5f;
                if (!drawingPathData.isEraserOn() && drawingPathData.getObDrawingPaintData() != null) {
                    strokeWidth = (drawingPathData.getObDrawingPaintData().getStrokeWidth() / 2.0f) + 1.0f;
                }
                bounds.inset(-strokeWidth, -strokeWidth);
                if (drawingPathData.isEraserOn()) {
                    erasers.add(drawingPathData);
                    eraserBounds.add(new RectF(bounds));
                } else {
                    strokes.add(drawingPathData);
                    strokeBounds.add(new RectF(bounds));
                }
            }
        }
        // Merge distance is 30 dp in pixels; at density 2.0 it is 60 pixels.
        float mergeDistance = getResources().getDisplayMetrics().density * 30.0f;
        int size = strokes.size();
        // Each stroke starts as its own root. After the loop, strokes with the same root form one
        // group.
        int[] parents = new int[size];
        for (int i = 0; i < size; i++) {
            parents[i] = i;
        }
        // Union-find: strokes of the same sticker are joined, unassigned strokes only when they lie close together
        for (int first = 0; first < size; first++) {
            // Rules for joining a pair: two strokes with the same assigned id always join;
            // different assigned ids never join; an assigned stroke never joins an unassigned one;
            // two unassigned strokes join only if they overlap or lie close. As a result, a group
            // never mixes ids.
            int firstId = ((DrawingPathData) strokes.get(first)).getStickerId();
            RectF firstBounds = (RectF) strokeBounds.get(first);
            for (int second = first + 1; second < size; second++) {
                int secondId = ((DrawingPathData) strokes.get(second)).getStickerId();
                RectF secondBounds = (RectF) strokeBounds.get(second);
                if (firstId == -1 || secondId == -1) {
                    if (firstId == -1 && secondId == -1) {
                        if (!RectF.intersects(firstBounds, secondBounds)) {
                            float left = secondBounds.left;
                            float right = firstBounds.right;
                            // compareX is only a sign. gapX is the horizontal space between the
                            // boxes and is 0 when they overlap on x. For example, first.right 100
                            // and second.left 130 give 30; if the second box lies to the left, the
                            // gap is first.left minus second.right.
                            float compareX = (left > right ? 1 : (left == right ? 0 : -1));
                            float gapY = 0.0f;
                            float gapX = compareX > 0 ? left - right : 0.0f;
                            if (compareX <= 0) {
                                float otherLeft = firstBounds.left;
                                float otherRight = secondBounds.right;
                                gapX = otherLeft > otherRight ? otherLeft - otherRight : 0.0f;
                            }
                            float top = secondBounds.top;
                            float bottom = firstBounds.bottom;
                            float compareY = (top > bottom ? 1 : (top == bottom ? 0 : -1));
                            // gapY follows the same rule on the vertical axis, checking the second
                            // box below the first and then above it.
                            if (compareY > 0) {
                                gapY = top - bottom;
                            } else {
                                float otherTop = firstBounds.top;
                                float otherBottom = secondBounds.bottom;
                                if (otherTop > otherBottom) {
                                    gapY = otherTop - otherBottom;
                                }
                            }
                            // Corner distance of the two gaps: gapX 30 and gapY 40 give 50, which
                            // counts as near when mergeDistance is 60.
                            boolean isNear = ((float) Math.sqrt((double) ((gapY * gapY) + (gapX * gapX)))) <= mergeDistance;
                            RectF expandedFirst = new RectF(firstBounds.left - mergeDistance, firstBounds.top - mergeDistance, firstBounds.right + mergeDistance, firstBounds.bottom + mergeDistance);
                            RectF expandedSecond = new RectF(secondBounds.left - mergeDistance, secondBounds.top - mergeDistance, secondBounds.right + mergeDistance, secondBounds.bottom + mergeDistance);
                            // A pair also joins if either box, grown by mergeDistance on every
                            // side, meets the other plain box; only when all three tests fail is
                            // the pair skipped.
                            if (!RectF.intersects(expandedFirst, secondBounds) && !RectF.intersects(firstBounds, expandedSecond) && !isNear) {
                                continue;
                            }
                        }
                    } else {
                        continue;
                    }
                } else if (firstId != secondId) {
                    continue;
                }
                int firstRoot = findRoot(parents, first);
                int secondRoot = findRoot(parents, second);
                if (firstRoot != secondRoot) {
                    // Union step: the root of the first stroke is placed under the root of the
                    // second stroke.
                    parents[firstRoot] = secondRoot;
                }
            }
        }
        // Insertion order follows the first stroke of each group, so groups are handled and
        // exported in drawing order.
        LinkedHashMap groupBounds = new LinkedHashMap();
        HashMap groupOfPath = new HashMap();
        HashMap groupStickerId = new HashMap();
        for (int i = 0; i < size; i++) {
            int root = findRoot(parents, i);
            DrawingPathData stroke = (DrawingPathData) strokes.get(i);
            RectF strokeRect = (RectF) strokeBounds.get(i);
            groupOfPath.put(stroke, root);
            RectF groupRect = (RectF) groupBounds.get(root);
            if (groupRect == null) {
                groupBounds.put(root, new RectF(strokeRect));
            } else {
                groupRect.union(strokeRect);
            }
            int stickerId = stroke.getStickerId().intValue();
            // Keeps the smallest assigned id in the group. Groups of only unassigned strokes get
            // no entry here.
            if (stickerId != -1 && (!groupStickerId.containsKey(root) || stickerId < ((Integer) groupStickerId.get(root)).intValue())) {
                groupStickerId.put(root, Integer.valueOf(stickerId));
            }
        }
        // Works out which groups each eraser acts on. An eraser with id -1 acts on every group
        // whose box meets its box. An eraser with an id acts only on the group with that sticker
        // id, wherever it lies.
        HashMap eraserGroups = new HashMap();
        for (int i = 0; i < erasers.size(); i++) {
            DrawingPathData eraser = (DrawingPathData) erasers.get(i);
            RectF eraserRect = (RectF) eraserBounds.get(i);
            int eraserStickerId = eraser.getStickerId().intValue();
            HashSet touchedGroups = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) groupBounds.entrySet()) {
                Integer groupKey = (Integer) entry.getKey();
                RectF groupRect = (RectF) entry.getValue();
                int groupSticker = groupStickerId.containsKey(groupKey) ? ((Integer) groupStickerId.get(groupKey)).intValue() : -1;
                int groupKeyValue = groupKey.intValue();
                boolean touches = groupRect != null && RectF.intersects(eraserRect, groupRect);
                boolean sameSticker = eraserStickerId != -1 && eraserStickerId == groupSticker;
                if (eraserStickerId != -1) {
                    touches = sameSticker;
                }
                if (touches) {
                    touchedGroups.add(Integer.valueOf(groupKeyValue));
                }
            }
            eraserGroups.put(eraser, touchedGroups);
        }
        // Each group gets an empty list in the same order as groupBounds.
        LinkedHashMap groupPaths = new LinkedHashMap();
        Iterator keyIterator = groupBounds.keySet().iterator();
        while (keyIterator.hasNext()) {
            groupPaths.put((Integer) keyIterator.next(), new ArrayList());
        }
        // Walks the paths in their original order, so each group keeps its strokes and erasers in
        // drawing order.
        for (DrawingPathData pathData : pathDrawingDataList) {
            if (pathData != null) {
                if (!pathData.isEraserOn()) {
                    Integer group = (Integer) groupOfPath.get(pathData);
                    if (group != null) {
                        ((List) groupPaths.get(group)).add(pathData);
                    }
                } else {
                    Set groups = (Set) eraserGroups.get(pathData);
                    if (groups != null && !groups.isEmpty()) {
                        Iterator groupIterator = groups.iterator();
                        while (groupIterator.hasNext()) {
                            int groupKey = ((Integer) groupIterator.next()).intValue();
                            // The clip box is the union of the group's stroke boxes. It is rebuilt
                            // for every eraser and group pair by scanning all strokes.
                            RectF clipRect = null;
                            for (int i = 0; i < strokes.size(); i++) {
                                Integer strokeGroup = (Integer) groupOfPath.get((DrawingPathData) strokes.get(i));
                                if (strokeGroup != null && strokeGroup.intValue() == groupKey) {
                                    RectF strokeRect = (RectF) strokeBounds.get(i);
                                    if (strokeRect != null && !strokeRect.isEmpty()) {
                                        if (clipRect == null) {
                                            clipRect = new RectF(strokeRect);
                                        } else {
                                            clipRect.union(strokeRect);
                                        }
                                    }
                                }
                            }
                            Objects.toString(clipRect);
                            // Without a usable clip box the eraser joins the group unchanged.
                            // Otherwise the result of eraseStrokesWithin for that box is added,
                            // and a null result leaves the eraser out of this group.
                            if (clipRect == null || clipRect.isEmpty()) {
                                ((List) groupPaths.get(Integer.valueOf(groupKey))).add(pathData);
                            } else {
                                DrawingPathData clippedEraser = eraseStrokesWithin(pathData, clipRect);
                                if (clippedEraser != null) {
                                    ((List) groupPaths.get(Integer.valueOf(groupKey))).add(clippedEraser);
                                    pathData.getPathId();
                                }
                            }
                        }
                    }
                }
            }
        }
        ArrayList groupedPaths = new ArrayList();
        ArrayList groupIds = new ArrayList();
        HashSet usedIds = new HashSet();
        HashSet changedIds = new HashSet();
        // Ids the draw view marks for deletion are removed at once. They stay in removedIds, so
        // they are removed again at the end unless a group now uses them.
        HashSet removedIds = new HashSet();
        PW_ObDrawingDrawView currentDrawView = this.drawingView;
        if (currentDrawView != null) {
            removedIds.addAll(currentDrawView.getIdToDelete());
        }
        for (Integer id : (HashSet<Integer>) removedIds) {
            removeSticker(id.intValue());
        }
        // Ids already given to an earlier group in this pass; a later group that wants the same id
        // gets a fresh one.
        HashSet claimedIds = new HashSet();
        for (Map.Entry entry : (Set<Map.Entry>) groupPaths.entrySet()) {
            List<DrawingPathData> paths = (List) entry.getValue();
            LinkedHashSet pathStickerIds = new LinkedHashSet();
            ArrayList mergedIds = new ArrayList();
            boolean hasUnassigned = false;
            boolean changed = false;
            for (DrawingPathData path : paths) {
                Integer pathStickerId = path.getStickerId();
                if (pathStickerId.intValue() != -1) {
                    if (!path.isEraserOn()) {
                        pathStickerIds.add(pathStickerId);
                    }
                } else if (!path.isEraserOn()) {
                    hasUnassigned = true;
                }
                if (path.isModified()) {
                    path.getPathId();
                    changed = true;
                }
            }
            int targetId;
            // A group with no assigned strokes becomes a new sticker with the next id. It is
            // marked changed when it contains an unassigned stroke.
            if (pathStickerIds.isEmpty()) {
                int nextId = this.lastStickerId + 1;
                this.lastStickerId = nextId;
                targetId = nextId;
                if (hasUnassigned) {
                    changed = true;
                }
            } else {
                // The smallest id in the group is kept. For ids {7, 3}, the target is 3, and 7 is
                // merged and queued for removal unless another group has already claimed it.
                int minId = ((Integer) Collections.min(pathStickerIds)).intValue();
                if (claimedIds.contains(Integer.valueOf(minId))) {
                    targetId = this.lastStickerId + 1;
                    this.lastStickerId = targetId;
                    changed = true;
                } else {
                    targetId = minId;
                }
                Iterator idIterator = pathStickerIds.iterator();
                while (idIterator.hasNext()) {
                    Integer otherId = (Integer) idIterator.next();
                    int otherIdValue = otherId.intValue();
                    if (otherIdValue != targetId && !claimedIds.contains(Integer.valueOf(otherIdValue))) {
                        mergedIds.add(otherId);
                        removedIds.add(otherId);
                        changed = true;
                    }
                }
                if (hasUnassigned) {
                    changed = true;
                }
                claimedIds.add(Integer.valueOf(targetId));
                // Even an unchanged group is checked against its existing DrawingStickerItem. If
                // that sticker has 4 non-eraser strokes but stickerCounts now has 3 for the id,
                // the group is marked changed.
                if (!changed) {
                    PW_StickerView board = this.stickerView;
                    if (board != null) {
                        StickerView existing = board.findStickerById(targetId);
                        if (existing instanceof DrawingStickerItem) {
                            Sticker stickerData = ((DrawingStickerItem) existing).stickerData;
                            if (stickerData != null && stickerData.getPathDrawingData() != null) {
                                int strokeCount = 0;
                                for (DrawingPathData stickerPath : stickerData.getPathDrawingData()) {
                                    if (!stickerPath.isEraserOn()) {
                                        strokeCount++;
                                    }
                                }
                                if (((Integer) stickerCounts.getOrDefault(Integer.valueOf(targetId), 0)).intValue() != strokeCount) {
                                    Objects.toString(stickerCounts.getOrDefault(Integer.valueOf(targetId), 0));
                                    changed = true;
                                }
                            }
                        }
                    }
                }
            }
            // Every path in the group, erasers included, takes the target id, so a later regroup
            // keeps the group together.
            for (DrawingPathData path : paths) {
                path.setStickerId(targetId);
            }
            groupedPaths.add(paths);
            groupIds.add(Integer.valueOf(targetId));
            usedIds.add(Integer.valueOf(targetId));
            if (changed) {
                changedIds.add(Integer.valueOf(targetId));
            }
        }
        // Ids in idsToDelete that no group uses are added to the removals.
        ArrayList staleToRemove = new ArrayList();
        for (Integer id : (ArrayList<Integer>) staleIds) {
            if (!usedIds.contains(id)) {
                staleToRemove.add(id);
            }
        }
        removedIds.addAll(staleToRemove);
        // Removing the used ids last means a sticker that a group now uses is never removed, even
        // if it was listed for deletion.
        removedIds.removeAll(usedIds);
        groupIds.toString();
        usedIds.toString();
        removedIds.toString();
        changedIds.toString();
        Iterator removeIterator = removedIds.iterator();
        while (removeIterator.hasNext()) {
            removeSticker(((Integer) removeIterator.next()).intValue());
        }
        if (!groupedPaths.isEmpty()) {
            // groupedPaths and groupIds are parallel lists in group order, and export starts at
            // index 0. changedIds marks which group ids were marked changed.
            exportStickerBitmaps(groupedPaths, groupIds, 0, new HashSet(), changedIds, groupIds);
        } else {
            // Only eraser or null paths were left, so no group exists to export.
            this.alignmentChanged = true;
        }
    }

    // Copies each board sticker's stacking index from the page's saved lists: stickers, text, SVG
    // stickers, planners and PDF items. For each list, the first entry with an equal id wins.
    // Because the lists run in turn, a later list overrides an earlier one; for example, id "a"
    // with index 2 in the sticker list and index 5 in the PDF list ends with 5.
    public final void applyStickerIndices() {
        try {
            // With no page, no board or no sticker list, nothing changes.
            if (this.currentPage != null && this.stickerView != null && this.stickerView.getAllSticker() != null) {
                List<StickerView> allSticker = this.stickerView.getAllSticker();
                if (this.currentPage.getStickerJson() != null && this.currentPage.getStickerJson().size() > 0) {
                    ArrayList<Sticker2> stickerJson = this.currentPage.getStickerJson();
                    // Sticker and text entries are copied even when their stored index is null.
                    // SVG, planner and PDF entries with a null index are skipped, and the search
                    // goes on to later entries.
                    for (int i = 0; i < this.stickerView.getAllSticker().size(); i++) {
                        for (int i2 = 0; i2 < stickerJson.size(); i2++) {
                            if (stickerJson.get(i2) != null && this.stickerView.getAllSticker().get(i) != null) {
                                if (stickerJson.get(i2).getId() != null && stickerJson.get(i2).getId().equals(this.stickerView.getAllSticker().get(i).getId())) {
                                    this.stickerView.getAllSticker().get(i).setIndex(stickerJson.get(i2).getStickerIndex());
                                    break;
                                }
                            }
                        }
                    }
                }
                if (this.currentPage.getTextJson() != null && this.currentPage.getTextJson().size() > 0) {
                    ArrayList<TextSticker> textJson = this.currentPage.getTextJson();
                    for (int i3 = 0; i3 < this.stickerView.getAllSticker().size(); i3++) {
                        for (int i4 = 0; i4 < textJson.size(); i4++) {
                            if (textJson.get(i4) != null && this.stickerView.getAllSticker().get(i3) != null) {
                                if (textJson.get(i4).getId() != null && textJson.get(i4).getId().equals(this.stickerView.getAllSticker().get(i3).getId())) {
                                    this.stickerView.getAllSticker().get(i3).setIndex(textJson.get(i4).getStickerIndex());
                                    break;
                                }
                            }
                        }
                    }
                }
                if (this.currentPage.getSvgStickerJson() != null && this.currentPage.getSvgStickerJson().size() > 0) {
                    ArrayList<SvgStickerJson> svgStickerJson = this.currentPage.getSvgStickerJson();
                    for (int i5 = 0; i5 < this.stickerView.getAllSticker().size(); i5++) {
                        for (int i6 = 0; i6 < svgStickerJson.size(); i6++) {
                            if (svgStickerJson.get(i6) != null && this.stickerView.getAllSticker().get(i5) != null) {
                                if (svgStickerJson.get(i6).getId() != null && svgStickerJson.get(i6).getId().equals(this.stickerView.getAllSticker().get(i5).getId()) && svgStickerJson.get(i6).getStickerIndex() != null) {
                                    this.stickerView.getAllSticker().get(i5).setIndex(svgStickerJson.get(i6).getStickerIndex());
                                    break;
                                }
                            }
                        }
                    }
                }
                if (this.currentPage.getPlannerJson() != null && !this.currentPage.getPlannerJson().isEmpty()) {
                    ArrayList<PlannerJson> plannerJson = this.currentPage.getPlannerJson();
                    for (int i7 = 0; i7 < this.stickerView.getAllSticker().size(); i7++) {
                        for (int i8 = 0; i8 < plannerJson.size(); i8++) {
                            if (plannerJson.get(i8) != null && this.stickerView.getAllSticker().get(i7) != null) {
                                if (plannerJson.get(i8).getId() != null && plannerJson.get(i8).getId().equals(this.stickerView.getAllSticker().get(i7).getId()) && plannerJson.get(i8).getStickerIndex() != null) {
                                    this.stickerView.getAllSticker().get(i7).setIndex(plannerJson.get(i8).getStickerIndex());
                                    break;
                                }
                            }
                        }
                    }
                }
                if (this.currentPage.getPdfJson() != null && !this.currentPage.getPdfJson().isEmpty()) {
                    ArrayList<PdfJson> pdfJson = this.currentPage.getPdfJson();
                    // Any exception in the lookups stops the remaining assignments; indices
                    // already set stay as they are.
                    for (StickerView sticker : allSticker) {
                        if (sticker != null) {
                            for (int i9 = 0; i9 < pdfJson.size(); i9++) {
                                PdfJson pdfItem = pdfJson.get(i9);
                                if (pdfItem != null && pdfItem.getId() != null && pdfItem.getStickerIndex() != null) {
                                    if (pdfItem.getId().equals(sticker.getId())) {
                                        sticker.setIndex(pdfItem.getStickerIndex());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    // Sets crop options on the given builder and returns the builder. The output is PNG at quality
    // 100, free-form crop is on and the bottom controls are shown. Colors are resolved against
    // activity, so activity must be set before this runs.
    public final UCrop configureCrop(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(t10.getColor(this.activity, com.planner.journal.R.color.colorAccent));
        // Passing false for both light flags asks for light-colored status and navigation bar
        // icons.
        options.setStatusBarLight(false);
        options.setNavigationBarLight(false);
        options.setActiveControlsWidgetColor(t10.getColor(this.activity, com.planner.journal.R.color.colorAccent));
        options.setToolbarWidgetColor(t10.getColor(this.activity, com.planner.journal.R.color.white));
        return uCrop.withOptions(options);
    }

    // Returns the editor to its idle state. It refreshes the hint, ends action mode, clears the
    // static value, sets isTextMode to the value of isDirty, asks the editor fragment to update
    // page visibility and drops the selected sticker.
    public final void resetEditor() {
        PlannerStickerView.refreshHint();
        finishActionMode();
        blockedSdkVersion = -1;
        this.isTextMode = false;
        // isTextMode ends up equal to isDirty.
        if (this.isDirty) {
            this.isTextMode = true;
        }
        PlannerEditorFragment plannerEditorFragment = this.editorFragment;
        if (plannerEditorFragment != null) {
            plannerEditorFragment.updatePageVisibility();
        }
        this.selectedSticker = null;
    }

    // Writes the page output and then starts the follow-up work. It needs both cardView and
    // currentPage; otherwise nothing happens.
    public final void saveOutput(final ImageExporter imageExporter) {
        if (cardView == null || currentPage == null) {
            return;
        }
        // Runs before anything is written, so the stickers are brought to the front before the
        // exporter writes its output.
        bringStickersToFront();

        try {
            // A null or empty path skips writing but still runs the follow-up steps below.
            if (filePath != null && !filePath.isEmpty()) {
                if (filePath.startsWith("content://")) {
                    // try-with-resources closes the stream even if writeTo throws.
                    try (OutputStream os = activity.getContentResolver().openOutputStream(Uri.parse(filePath))) {
                        imageExporter.writeTo(os);
                    }
                } else {
                    File file = new File(filePath);
                    try (OutputStream os = new FileOutputStream(file)) {
                        imageExporter.writeTo(os);
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure while opening or writing is printed and does not stop the follow-up
            // steps.
            th.printStackTrace();
        }

        // Chained calls hand this callable, built with this fragment and 1, to a MultiHandler with
        // code 16, the same exporter and false.
        PrefixedTaskCallable task = new PrefixedTaskCallable(this, 1);

        new d22(task)
                .U(w14.a)
                .F(v6.a())
                .S(new MultiHandler(this, 16, imageExporter, false));

        // The drawing cache is released and the preview is shown right after the chained call
        // returns.
        if (cardView != null) {
            cardView.destroyDrawingCache();
        }

        if (previewImage != null) {
            previewImage.setVisibility(View.VISIBLE);
        }
    }

}
