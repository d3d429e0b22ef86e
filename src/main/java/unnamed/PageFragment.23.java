/*
 * Holds the editing state of one planner page and turns edits into sticker layers on it. The
 * largest job gathers freehand strokes and eraser paths from the drawing view, groups them by
 * sticker id or by how close they lie, and syncs those groups with brush stickers in the sticker
 * view. It gives each group an id and removes stickers that no group claims any more. Other
 * methods set up crop options, leave edit mode, restore layer order from saved page data, toggle
 * italic text and apply SVG colors. They share stickerView, drawingView, the stickerId counter,
 * pendingStickers and the static fields on EdgeToEdgeHelper, so a change in one method can affect
 * the rest.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.planner.journal.R;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_LineView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import com.yalantis.ucrop.UCrop;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import androidx.activity.result.ActivityResultLauncher;

/**
 * A page editor that is the click, font, image-load and sticker host for one page; most of its
 * fields are public and read or written by its host fragment and views.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener
        , FontSelectionListener, ImageLoadCallback3, StickerHost {
    /**
     * Cluster distance in dp; it is multiplied by screen density before use, so at density 2.0 new
     * strokes up to 60 px apart join one group.
     */
    public static final int CLUSTER_THRESHOLD_DP = 30;
    /**
     * Static, so one value is shared by every page instance; reset sets it back to -1.
     */
    public static int mode = -1;
    public PlannerEditorFragment listener;
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    public PageTemplate pageData;
    public FrameLayout pageContainer;
    public ImageView backgroundImage;
    public PageDialog activeDialog;
    public PW_StickerView stickerView;
    public PW_ObDrawingDrawView drawingView;
    public ActivityResultLauncher blockContent;
    public PageTemplate currentData;
    public PW_LineView lineView;
    public int pageIndex2;
    public boolean hasEdits;
    public Sticker currentSticker;
    /**
     * Counter for new drawing sticker ids; it is raised before use, so the next new group gets
     * stickerId + 1.
     */
    public int stickerId;
    public boolean isSaving;
    public boolean hasChanges;
    public int pageWidth;
    public int pageHeight;
    /**
     * Sticker ids that regroupDrawings removes when no final group uses them, or all of them when
     * there are no strokes left.
     */
    public final ArrayList<Integer> pendingStickers;
    public boolean editable;
    public boolean hasActiveText;
    public boolean isReady;
    public int selectedTool;
    public final int dayStepDefault;
    public final Handler mainHandler3;

    /**
     * Returns the same UCrop builder with PNG output and free-style cropping, so the user can
     * choose any aspect ratio. PNG is lossless, so Bitmap ignores the quality of 100.
     */
    public final UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        // Toolbar and active controls use the accent color, and toolbar icons and text use white.
        options.setToolbarColor(ColorCompat.getColor(activity, R.color.colorAccent));
        options.setStatusBarLight(false);
        options.setNavigationBarLight(false);
        options.setActiveControlsWidgetColor(ColorCompat.getColor(activity, R.color.colorAccent));
        options.setToolbarWidgetColor(ColorCompat.getColor(activity, R.color.white));
        return uCrop.withOptions(options);
    }

    /**
     * Leaves the current edit mode. editable ends up equal to hasActiveText, so an open text field
     * keeps edit mode on after a reset.
     */
    public final void reset() {
        HyperLinkTextView.resetAll();
        clearActionMode();
        mode = -1;
        editable = false;
        if (hasActiveText) {
            editable = true;
        }
        // listener may not be set yet, so the toolbar refresh is skipped when it is null.
        if (listener != null) {
            listener.updateToolbarVisibility();
        }
        currentSticker = null;
    }

    /**
     * Turns every stroke on the drawing view into brush sticker groups. It closes the current
     * stroke, applies erasers, clusters strokes with union-find, maps erasers onto clusters, picks
     * one id per cluster, removes stale stickers and passes the groups on to saveDrawingStickers.
     */
    public final void regroupDrawings() {
        // A synthetic ACTION_UP ends any stroke still in progress, so its path is in the lists
        // read below.
        android.view.MotionEvent motionEvent = android.view.MotionEvent.obtain(android.os.SystemClock.uptimeMillis(), android.os.SystemClock.uptimeMillis() + 100, android.view.MotionEvent.ACTION_UP, 0, 0,0);
        if (drawingView != null) {
            drawingView.dispatchTouchEvent(motionEvent);
            motionEvent.recycle();
            // Drawing is switched off so no new stroke can be added while the lists are being
            // regrouped.
            drawingView.setDrawingEnabled(false);
            PW_ObDrawingDrawView pw = drawingView;
            java.util.ArrayList<DrawingPathData> stickerPathDataList2 = pw.stickerRects;
            java.util.List<DrawingPathData> bufferList2 = pw.pathDataList;
            // Erasing runs only when the buffer has paths. Sticker rect paths are cut out first,
            // then each eraser path; the flag is true only for erasers not yet tied to a sticker
            // (id -1).
            if (bufferList2 != null && !bufferList2.isEmpty()) {
                if (stickerPathDataList2 != null && stickerPathDataList2.size() > 0) {
                    for (int i = 0; i < stickerPathDataList2.size(); i++) {
                        pw.eraseFromPath(stickerPathDataList2.get(i), true);
                    }
                }
                java.util.ArrayList<DrawingPathData> creationDrawingList = new java.util.ArrayList<>();
                for (DrawingPathData pathData : pw.pathDataList) {
                    if (pathData != null && pathData.isEraserOn()) {
                        creationDrawingList.add(pathData);
                    }
                }
                if (!creationDrawingList.isEmpty()) {
                    for (DrawingPathData pathData : creationDrawingList) {
                        pw.eraseFromPath(pathData, pathData.getStickerId() != null && pathData.getStickerId() == -1);
                    }
                }

                pw.redrawAll();
                pw.invalidate();
            }
            //get buffer now
            java.util.List<DrawingPathData> list = drawingView.getPathDrawingDataList();
            // Counts the non-eraser strokes per assigned sticker id. Example: if three strokes
            // carry id 7 but BrushSticker 7 holds only two, the group is marked modified further
            // down.
            java.util.HashMap<Integer, Integer> expectedStrokeCount = new java.util.HashMap<>();
            for (DrawingPathData pathData : list) {
                if (pathData == null) continue;
                if (pathData.isEraserOn()) continue;
                if (pathData.getStickerId() == -1) continue;
                Integer sid = pathData.getStickerId();
                expectedStrokeCount.put(sid, expectedStrokeCount.getOrDefault(sid, 0) + 1);
            }
            // An empty list means every drawing was cleared, so the else branch removes all
            // pending stickers.
            if (!list.isEmpty()) {
                hasEdits = false;
                java.util.ArrayList<DrawingPathData> strokePaths = new java.util.ArrayList<>();
                java.util.ArrayList<android.graphics.RectF> strokeRects = new java.util.ArrayList<>();
                java.util.ArrayList<DrawingPathData> eraserPaths = new java.util.ArrayList<>();
                java.util.ArrayList<android.graphics.RectF> eraserRects = new java.util.ArrayList<>();
                for (DrawingPathData pathData : list) {
                    if (pathData == null) continue;
                    android.graphics.RectF rect = new android.graphics.RectF();

                    // Prefers the stored final bounds and falls back to the path's own bounds when
                    // they are missing or empty.
                    if (pathData.getFinalRectF() != null && !pathData.getFinalRectF().isEmpty()) {
                        rect.set(pathData.getFinalRectF());
                    } else if (pathData.getOriginalPath() != null) {
                        pathData.getOriginalPath().computeBounds(rect, true);
                    }
                    // Grows stroke bounds by half the stroke width plus 1 so the painted edge
                    // counts too. Example: stroke width 10 gives 6 px on each side. Erasers, and
                    // strokes with no paint data, grow by 0.5 px.
                    float inflateAmount = !pathData.isEraserOn() && pathData.getObDrawingPaintData() != null
                            ? (pathData.getObDrawingPaintData().getStrokeWidth() / 2f) + 1f : 0.5f;
                    // A negative inset grows the rect outward.
                    rect.inset(-inflateAmount, -inflateAmount);
                    if (pathData.isEraserOn()) {
                        eraserPaths.add(pathData);
                        eraserRects.add(new android.graphics.RectF(rect));
                    } else {
                        strokePaths.add(pathData);
                        strokeRects.add(new android.graphics.RectF(rect));
                    }
                }
                float CLUSTER_THRESHOLD2 = CLUSTER_THRESHOLD_DP * getResources().getDisplayMetrics().density;
                int n = strokePaths.size();
                int[] parent = new int[n];
                for (int i = 0; i < n; i++) parent[i] = i;
                // Union-find: join strokes sharing a sticker id, or new strokes lying close to each other
                for (int i = 0; i < n; i++) {
                    DrawingPathData pathDataA = strokePaths.get(i);
                    int sidA = pathDataA.getStickerId();
                    android.graphics.RectF rectA = strokeRects.get(i);
                    for (int j = i + 1; j < n; j++) {
                        DrawingPathData pathDataB = strokePaths.get(j);
                        int sidB = pathDataB.getStickerId();
                        android.graphics.RectF rectB = strokeRects.get(j);
                        boolean shouldMerge = false;
                        if (sidA != -1 && sidB != -1) {
                            shouldMerge = sidA == sidB;
                            if (!shouldMerge) continue;
                        } else if (sidA == -1 && sidB == -1) {
                            if (android.graphics.RectF.intersects(rectA, rectB)) {
                                shouldMerge = true;
                            } else {
                                // The gap on each axis is the distance between the nearest edges
                                // and is 0 where the rects overlap on that axis. Example: A.right
                                // 100 and B.left 130 with vertical overlap give gapX 30, gapY 0,
                                // gap 30.
                                float gapX = 0, gapY = 0;
                                if (rectB.left > rectA.right) gapX = rectB.left - rectA.right;
                                else if (rectA.left > rectB.right) gapX = rectA.left - rectB.right;
                                if (rectB.top > rectA.bottom) gapY = rectB.top - rectA.bottom;
                                else if (rectA.top > rectB.bottom) gapY = rectA.top - rectB.bottom;
                                float gap = (float) Math.sqrt(gapX * gapX + gapY * gapY);
                                if (gap <= CLUSTER_THRESHOLD2) shouldMerge = true;
                                if (!shouldMerge) {
                                    // The straight gap alone would reject strokes set diagonally.
                                    // With a 60 px threshold, gapX = gapY = 50 gives a gap of
                                    // about 70.7, but each box grown by 60 still reaches the
                                    // other, so they join.
                                    android.graphics.RectF expandedA = new android.graphics.RectF(rectA.left - CLUSTER_THRESHOLD2, rectA.top - CLUSTER_THRESHOLD2, rectA.right + CLUSTER_THRESHOLD2, rectA.bottom + CLUSTER_THRESHOLD2);
                                    android.graphics.RectF expandedB = new android.graphics.RectF(rectB.left - CLUSTER_THRESHOLD2, rectB.top - CLUSTER_THRESHOLD2, rectB.right + CLUSTER_THRESHOLD2, rectB.bottom + CLUSTER_THRESHOLD2);
                                    if (android.graphics.RectF.intersects(expandedA, rectB) || android.graphics.RectF.intersects(rectA, expandedB))
                                        shouldMerge = true;
                                }
                                if (!shouldMerge) continue;
                            }
                        } else continue;
                        // The roots come from priceFormatter on the parent array; pointing one
                        // root at the other joins the two sets.
                        int rootA = priceFormatter(i, parent);
                        int rootB = priceFormatter(j, parent);
                        if (rootA != rootB) parent[rootA] = rootB;
                    }
                }
                // Cluster bounds are keyed by root in order of first appearance, and that order
                // later sets the group order.
                java.util.LinkedHashMap<Integer, android.graphics.RectF> clusterRects = new java.util.LinkedHashMap<>();
                java.util.HashMap<DrawingPathData, Integer> clusterOf = new java.util.HashMap<>();
                java.util.HashMap<Integer, Integer> clusterSids = new java.util.HashMap<>();
                for (int i = 0; i < n; i++) {
                    int root = priceFormatter(i, parent);
                    DrawingPathData pd = strokePaths.get(i);
                    android.graphics.RectF r = strokeRects.get(i);
                    clusterOf.put(pd, root);
                    android.graphics.RectF existing = clusterRects.get(root);
                    if (existing == null) clusterRects.put(root, new android.graphics.RectF(r));
                    else existing.union(r);
                    Integer sid = pd.getStickerId();
                    if (sid != -1) {
                        // Keeps the smallest assigned id seen in a cluster, which is also the
                        // single id it can hold.
                        if (!clusterSids.containsKey(root) || sid < clusterSids.get(root)) clusterSids.put(root, sid);
                    }
                }
                java.util.HashMap<DrawingPathData, java.util.Set<Integer>> eraserClusterTargets = new java.util.HashMap<>();
                //LOGIC BASED GROUP ASSIGNMENT
                for (int i = 0; i < eraserPaths.size(); i++) {
                    DrawingPathData eraserPd = eraserPaths.get(i);
                    android.graphics.RectF eraserRect = eraserRects.get(i);
                    int eraserSid = eraserPd.getStickerId();
                    java.util.HashSet<Integer> targets = new java.util.HashSet<>();
                    for (java.util.Map.Entry<Integer, android.graphics.RectF> entry : clusterRects.entrySet()) {
                        int clusterId = entry.getKey();
                        int cidSid = clusterSids.containsKey(clusterId) ? clusterSids.get(clusterId) : -1;
                        boolean rectHits = entry.getValue() != null && android.graphics.RectF.intersects(eraserRect, entry.getValue());
                        boolean sidMatch = eraserSid != -1 && eraserSid == cidSid;
                        if (eraserSid != -1 ? sidMatch : rectHits) {
                            targets.add(Integer.valueOf(clusterId));
                        }
                    }
                    eraserClusterTargets.put(eraserPd, targets);
                }
                // Filled ahead in cluster order so every cluster, even one with no erasers, yields
                // a group.
                java.util.LinkedHashMap<Integer, java.util.List<DrawingPathData>> finalClusters = new java.util.LinkedHashMap<>();
                for (Integer clusterId : clusterRects.keySet()) {
                    finalClusters.put(clusterId, new java.util.ArrayList<>());
                }
                // Walking the original list keeps the relative order of strokes and erasers inside
                // each group.
                for (DrawingPathData pathData : list) {
                    if (pathData == null) continue;
                    if (!pathData.isEraserOn()) {
                        Integer cid = clusterOf.get(pathData);
                        if (cid != null) {
                            finalClusters.get(cid).add(pathData);
                        }
                    } else {
                        java.util.Set<Integer> targets = eraserClusterTargets.get(pathData);
                        if (targets == null || targets.isEmpty()) continue;
                        for (Integer cid : targets) {
                            // Bounds are rebuilt from the cluster's non-empty stroke rects, and
                            // the eraser is clipped to them with applyNoTrialPlan. A null result
                            // adds nothing; if no bounds exist, the whole eraser is added.
                            android.graphics.RectF clusterBounds = null;
                            for (int i = 0; i < strokePaths.size(); i++) {
                                Integer strokeCid = clusterOf.get(strokePaths.get(i));
                                if (strokeCid != null && strokeCid.intValue() == cid.intValue()) {
                                    android.graphics.RectF sr = strokeRects.get(i);
                                    if (sr == null || sr.isEmpty()) continue;
                                    if (clusterBounds == null)
                                        clusterBounds = new android.graphics.RectF(sr);
                                    else clusterBounds.union(sr);
                                }
                            }
                            Objects.toString(clusterBounds);
                            if (clusterBounds != null && !clusterBounds.isEmpty()) {
                                DrawingPathData cropped = applyNoTrialPlan(pathData, clusterBounds);
                                if (cropped != null) {
                                    finalClusters.get(cid).add(cropped);
                                    pathData.getPathId();
                                }
                            } else {
                                finalClusters.get(cid).add(pathData);
                            }
                        }
                    }
                }
                ArrayList<List<DrawingPathData>> orderedGroups = new ArrayList<>();
                ArrayList<Integer> orderedSids = new ArrayList<>();
                java.util.HashSet<Integer> modifiedSids = new java.util.HashSet<>();
                java.util.HashSet<Integer> finalSids = new java.util.HashSet<>();
                java.util.HashSet<Integer> allIdsToDelete = new java.util.HashSet<>();
                PW_ObDrawingDrawView finalDrawingView = drawingView;
                if (finalDrawingView != null) {
                    // Ids the drawing view marked for deletion are removed before the groups are
                    // matched against existing stickers.
                    allIdsToDelete.addAll(finalDrawingView.getIdToDelete());
                }
                for (Integer idToDelete : allIdsToDelete) {
                    removeStickerAt(idToDelete);
                }
                // Each id may go to only one group; a later group whose smallest id is already
                // taken gets a new id and is marked modified.
                java.util.HashSet<Integer> usedSids = new java.util.HashSet<>();
                for (java.util.Map.Entry<Integer, List<DrawingPathData>> entry : finalClusters.entrySet()) {
                    List<DrawingPathData> realGroup = entry.getValue();
                    Set<Integer> set = new LinkedHashSet<>();
                    final ArrayList<Integer> sortedList = new ArrayList<>();
                    boolean NewGrp_Removes = false;
                    boolean MergVal = false;
                    // NewGrp_Removes notes that the group holds a new, unassigned stroke. MergVal
                    // notes that the group must be saved again, either because a stroke is
                    // modified or because of the id decisions below.
                    for (DrawingPathData realStroke : realGroup) {
                        Integer sid = realStroke.getStickerId();
                        if (sid == -1 && !realStroke.isEraserOn()) {
                            NewGrp_Removes = true;
                        }
                        if (realStroke.isModified()) {
                            realStroke.getPathId();
                            MergVal = true;
                        }
                        if (!realStroke.isEraserOn() && sid != -1) {
                            set.add(sid);
                        }
                    }
                    int chosenId;
                    // A group with no existing id takes the next counter value. Example: stickerId
                    // 12 gives the group id 13.
                    if (set.isEmpty()) {
                        stickerId++;
                        chosenId = stickerId;
                        if (NewGrp_Removes) MergVal = true;
                    } else {
                        // The smallest existing id survives; the group's other ids are queued for
                        // deletion and the group is marked modified, so merged stickers become
                        // one.
                        chosenId = Collections.min(set);
                        if (usedSids.contains(chosenId)) {
                            stickerId++;
                            chosenId = stickerId;
                            MergVal = true;
                        }
                        for (Integer oldSid : set) {
                            if (oldSid != chosenId && !usedSids.contains(oldSid)) {
                                sortedList.add(oldSid);
                                allIdsToDelete.add(oldSid);
                                MergVal = true;
                            }
                        }
                        if (NewGrp_Removes) {
                            MergVal = true;
                        }
                        usedSids.add(chosenId);
                        // An unchanged group is still compared with the stroke count of its
                        // existing BrushSticker, which catches strokes added or removed under the
                        // same id.
                        if (!MergVal && stickerView != null) {
                            LayerView layer = stickerView.getStickerAt(chosenId);
                            if (layer instanceof BrushSticker) {
                                Sticker stickerBase = ((BrushSticker) layer).stickerBase;
                                if (stickerBase != null && stickerBase.getPathDrawingData() != null) {
                                    int actual = 0;
                                    for (DrawingPathData existingStroke : stickerBase.getPathDrawingData()) {
                                        if (!existingStroke.isEraserOn()) actual++;
                                    }
                                    if (expectedStrokeCount.getOrDefault(chosenId, 0) != actual) {
                                        Objects.toString(expectedStrokeCount.getOrDefault(chosenId, 0));
                                        MergVal = true;
                                    }
                                }
                            }
                        }
                    }
                    // Every member, including clipped erasers, takes the chosen id so the group is
                    // saved as one sticker.
                    for (DrawingPathData pathData : realGroup) {
                        pathData.setStickerId(chosenId);
                    }
                    orderedGroups.add(realGroup);
                    orderedSids.add(chosenId);
                    finalSids.add(chosenId);
                    if (MergVal) modifiedSids.add(chosenId);
                }
                // A pending id that no final group took is removed.
                for (Integer pendingSid : pendingStickers) {
                    if (!finalSids.contains(pendingSid)) {
                        allIdsToDelete.add(pendingSid);
                    }
                }
                // Ids still used by a final group are never removed. Ids from getIdToDelete stay
                // in this set, so they pass through the second removal loop as well unless a group
                // reuses them.
                allIdsToDelete.removeAll(finalSids);
                orderedSids.toString();
                finalSids.toString();
                allIdsToDelete.toString();
                modifiedSids.toString();
                for (Integer idToDelete : allIdsToDelete) {
                    removeStickerAt(idToDelete);
                }
                if (!orderedGroups.isEmpty()) {
                    // Groups and ids go in matching order, with modifiedSids marking which groups
                    // changed. hasEdits stays false on this path and becomes true here only when
                    // there is nothing to save.
                    saveDrawingStickers(orderedGroups, orderedSids, 0, new java.util.HashSet<>(), modifiedSids, orderedSids);
                } else {
                    hasEdits = true;
                }
            } else {
                for (Integer sid : pendingStickers) {
                    removeStickerAt(sid);
                }
                hasEdits = true;
            }
        }
    }

    /**
     * Copies the saved stacking index from the page data onto each live layer, matching layers to
     * entries by id. Each list is checked in turn, so if one id appears in several lists the last
     * match wins.
     */
    public final void restoreStickerIndexes() {
        try {
            if (currentData == null || stickerView == null)
                return;

            List<LayerView> stickerList = stickerView.getAllSticker();

            if (stickerList == null)
                return;

            List<StickerJson> stickerJson = currentData.getStickerJson();
            List<TextJson> textJson = currentData.getTextJson();
            List<SvgSticker> svgStickerJson = currentData.getSvgStickerJson();
            List<PlannerSticker> plannerNotebookJson = currentData.getPlannerJson();

            ArrayList<PdfJson> pdfStickerDataJson = currentData.getPdfJson();

            // For each layer, the first entry with a matching id sets the index. Plain sticker and
            // text entries are used without checking their index for null; SVG, planner and PDF
            // entries need a non-null index.
            if (stickerJson != null && !stickerJson.isEmpty()) {
                for (LayerView stk : stickerList) {
                    if (stk != null) {
                        for (StickerJson json : stickerJson) {
                            if (json != null && json.getId() != null
                                    && json.getId().equals(stk.getId())) {
                                stk.setIndex(json.getStickerIndex());
                                break;
                            }
                        }
                    }
                }
            }

            if (textJson != null && !textJson.isEmpty()) {
                for (LayerView stk : stickerList) {
                    if (stk != null) {
                        for (TextJson json : textJson) {
                            if (json != null && json.getId() != null
                                    && json.getId().equals(stk.getId())) {
                                stk.setIndex(json.getStickerIndex());
                                break;
                            }
                        }
                    }
                }
            }

            if (svgStickerJson != null && !svgStickerJson.isEmpty()) {
                for (LayerView stk : stickerList) {
                    if (stk != null) {
                        for (SvgSticker json : svgStickerJson) {
                            if (json != null && json.getId() != null
                                    && json.getId().equals(stk.getId())
                                    && json.getStickerIndex() != null) {
                                stk.setIndex(json.getStickerIndex());
                                break;
                            }
                        }
                    }
                }
            }

            if (plannerNotebookJson != null && !plannerNotebookJson.isEmpty()) {
                for (LayerView stk : stickerList) {
                    if (stk != null) {
                        for (PlannerSticker json : plannerNotebookJson) {
                            if (json != null && json.getId() != null
                                    && json.getId().equals(stk.getId())
                                    && json.getStickerIndex() != null) {
                                stk.setIndex(json.getStickerIndex());
                                break;
                            }
                        }
                    }
                }
            }

            if (pdfStickerDataJson != null && !pdfStickerDataJson.isEmpty()) {
                for (LayerView stk : stickerList) {
                    if (stk != null) {
                        for (PdfJson json : pdfStickerDataJson) {
                            if (json != null && json.getId() != null
                                    && json.getStickerIndex() != null
                                    && json.getId().equals(stk.getId())) {
                                stk.setIndex(json.getStickerIndex());
                                break;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception stops the pass without an error, and indexes already set on earlier
            // layers stay in place.
            e.toString();
        }
    }

    /**
     * Flips italic on the selected text layer. The new state is also stored in
     * EdgeToEdgeHelper.italic, so later text can pick it up.
     */
    @Override
    public final void onToggleItalic() {
        if (stickerView != null) {
            Sticker currentSticker2 = stickerView.getCurrentSticker();
            LayerView handlingView = stickerView.getHandlingView();
            if (handlingView instanceof HyperLinkTextView) {
                HyperLinkTextView hyperLinkTextView = ((HyperLinkTextView) handlingView);
                boolean newItalicState;
                // While editing with an active field, the new state is the opposite of that
                // field's italic flag. In every other case it is the opposite of the whole view's
                // isItalic.
                if (editable) {
                    PW_PlannerEditText activeActiveText = hyperLinkTextView.activeText;
                    if (activeActiveText != null) {
                        newItalicState = !activeActiveText.italic;
                        EdgeToEdgeHelper.italic = newItalicState;
                    } else {
                        newItalicState = !hyperLinkTextView.isItalic();
                        EdgeToEdgeHelper.italic = newItalicState;
                    }
                } else {
                    newItalicState = !hyperLinkTextView.isItalic();
                    EdgeToEdgeHelper.italic = newItalicState;
                }
                boolean finalNewItalicState = newItalicState;
                boolean isEditable = editable;
                java.util.ArrayList<PW_PlannerEditText> activeSpans = hyperLinkTextView.textFields;
                hyperLinkTextView.italic = finalNewItalicState;
                PW_PlannerEditText active = hyperLinkTextView.activeText;
                // In edit mode only the active field and empty fields change, so text typed later
                // into an empty field gets the new style while other filled fields keep theirs.
                if (isEditable && active != null) {
                    active.setItalicText(finalNewItalicState);
                    HyperLinkTextView.applyItalicTo(hyperLinkTextView.activeText);
                    hyperLinkTextView.refreshTextStyle(hyperLinkTextView.activeText);
                    for (PW_PlannerEditText span : activeSpans) {
                        if (span != null && span.getText().toString().isEmpty()) {
                            span.setItalicText(finalNewItalicState);
                            HyperLinkTextView.applyItalicTo(span);
                            hyperLinkTextView.refreshTextStyle(span);
                        }
                    }
                    HyperLinkTextView.finishItalic(hyperLinkTextView.activeText);
                } else {
                    // Outside edit mode every field of the view takes the new state.
                    for (PW_PlannerEditText span : activeSpans) {
                        span.setItalicText(finalNewItalicState);
                        HyperLinkTextView.applyItalicTo(span);
                        hyperLinkTextView.refreshTextStyle(span);
                    }
                }
                // Passes 5 for a HyperLinkTextView change; the AutoResizeText branch passes 1 and
                // the handling view rather than the sticker.
                addStickerToList(5, handlingView);
            } else if (currentSticker2 instanceof TextSticker2) {
                TextSticker2 currentTextSticker = ((TextSticker2) currentSticker2);
                if (currentTextSticker.isItalicText()) {
                    EdgeToEdgeHelper.italic = false;
                    currentTextSticker.setItalicText(false);
                } else {
                    EdgeToEdgeHelper.italic = true;
                    currentTextSticker.setItalicText(true);
                }
                // The text is resized after the style change because italic glyphs can change the
                // fitted size; postInvalidate then redraws the view.
                currentTextSticker.resizeText();
                stickerView.postInvalidate();
                addStickerToList(1, handlingView);
            }
        }
    }

    @Override
    public final void onSvgColorChanged(SvgColor svgColorDrawable) {

        svgColorDrawable.getOldColor();
        svgColorDrawable.getColor();
        if (stickerView != null) {
            LayerView handlingView = stickerView.getHandlingView();
            if (handlingView instanceof ArrowSticker) {
                ArrowSticker arrowSticker = (ArrowSticker) handlingView;
                // The parsed color is kept in EdgeToEdgeHelper.lastColor so later stickers can
                // start with it, and the color object goes on the arrow's sticker base.
                EdgeToEdgeHelper.lastColor = AppUtils2.parseColorSafe(svgColorDrawable.getColor());
                arrowSticker.stickerBase.setCurrentSVGColor(svgColorDrawable);
            } else if (handlingView instanceof HyperLinkTextView) {
                EdgeToEdgeHelper.lastColor = AppUtils2.parseColorSafe(svgColorDrawable.getColor());
                ((HyperLinkTextView) handlingView).setCurrentSVGColor(svgColorDrawable);
            }
        }

    }
}
