package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.reminder.broadcastreceiver.CarryForwardAlarmReceiver;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.bolts.CancellationToken;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * DelayedRefreshTask's jobs for another version's screens, moved here unchanged: kind 16 (progress
 * for YourPlannerFragment) and kinds 20, 21 and 22 with the methods they call (sticker refresh,
 * drawing save and hyperlink scroll on StickerEditFragment). Those screens stay out of the build,
 * and no running code constructs these kinds: kind 16 comes only from a UiThreadBiConsumer of kind
 * 1, which only PdfImportHandler builds; kind 20 only from PlannerDateApplyListener, which only
 * StickerEditFragment builds; nothing builds 21 or 22. They sit in a nested class of the holder's
 * name, with its fields, so they still parse. This file stays on left-out.txt.
 * Kinds 3, 17 joined later, also unchanged: no code in the tree constructs them. Kind 18
 * (loadImageIntoView) joined the same way.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 */
final class DelayedRefreshTaskOtherVersion {
    static final class DelayedRefreshTask {
        public final int type;
        public final Object target;
        public final Object first;
        public final Object second;

    // Kind 18 ran this; nothing constructs that kind (moved here unchanged with its case).
    private void loadImageIntoView() {
        ActionRouter actionRouter = (ActionRouter) this.target;
        Context context = (Context) this.first;
        String str = (String) this.second;
        TemplateRenameSheet templateRenameSheet = (TemplateRenameSheet) actionRouter.target;
        // Nothing happens when the activity is gone, the fragment is detached, or the image view
        // is null.
        if (!AppUtils2.isActivityAlive(templateRenameSheet.activity) || !templateRenameSheet.isAdded() || templateRenameSheet.frontCardImage == null) {
            return;
        }
        View view = templateRenameSheet.progressBar;
        if (view != null) {
            view.setVisibility(8);
        }
        // The placeholder is a mutated copy of the current image so the old picture stays visible
        // while loading. It falls back to light gray when there is no drawable or constant state.
        Drawable colorDrawable = (templateRenameSheet.frontCardImage.getDrawable() == null || templateRenameSheet.frontCardImage.getDrawable().getConstantState() == null) ? new ColorDrawable(-3355444) : templateRenameSheet.frontCardImage.getDrawable().getConstantState().newDrawable().mutate();
        ((RequestBuilder) com.bumptech.glide.Glide.with(context).load(str).placeholder(colorDrawable).diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.IMMEDIATE).dontAnimate()).listener(new ImageLoadCallback3(actionRouter, 21)).into(templateRenameSheet.frontCardImage);
    }

    private void persistDrawings() {
        ArrayList<PlannerReminderEntry> list = (ArrayList) this.first;
        ReminderCallback reminderCallback = (ReminderCallback) this.second;

        // cachedItems2 receives a copy, while the callback below receives the original list.
        float f = StickerEditFragment.canvasDensity;
        ((StickerEditFragment) this.target).cachedItems2 = new ArrayList<>(list);

        boolean empty;
        // The scan holds the list's lock. The flag stays true when no entry is marked duplicate,
        // including for an empty list.
        synchronized (list) {
            Iterator<PlannerReminderEntry> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    empty = true;
                    break;
                } else if (it.next().duplicate) {
                    empty = false;
                    break;
                }
            }
        }
        if (((StickerEditFragment) this.target).editorFragment != null) {
            list.toString();
            ((StickerEditFragment) this.target).editorFragment.updateLayerTypes(!list.isEmpty(), empty);
        }

        GsonProvider.getSpecialFloatGson().toJson(list);

        list.size();

        if (reminderCallback != null) {
            reminderCallback.onReminders(list);
        }
    }

    private void scrollToHyperlinkPage() {
        boolean z;
        StickerEditFragment stickerEditFragment = (StickerEditFragment) this.target;
        TextHighlight textHighlight = (TextHighlight) this.first;
        String str = (String) this.second;
        PlannerEditorFragment plannerEditorFragment = ((StickerEditFragment) this.target).editorFragment;
        if (plannerEditorFragment == null || ((StickerEditFragment) this.target).zoomLayout == null) {
            return;
        }
        // z is true only when the minimum zoom differs from the average and the current zoom
        // equals the average. The target page gets it as isRefreshing.
        if (stickerEditFragment.getMinZoomLevel() == ((StickerEditFragment) this.target).zoomLayout.getAvgZoom() || stickerEditFragment.getZoomScale() != ((StickerEditFragment) this.target).zoomLayout.getAvgZoom()) {
            z = false;
        } else {
            z = true;
        }
        List<String> list = plannerEditorFragment.filledPages;
        if (plannerEditorFragment.journalData == null || plannerEditorFragment.journalData.getJsonListObjArrayList() == null) {
            return;
        }
        String str2 = textHighlight.id;
        int i2 = 0;
        while (true) {
            if (i2 >= plannerEditorFragment.journalData.getJsonListObjArrayList().size()) {
                return;
            }
            String hyperlinkId = ((PageDesign) plannerEditorFragment.journalData.getJsonListObjArrayList().get(i2)).getHyperlinkId();
            String pageId = ((PageDesign) plannerEditorFragment.journalData.getJsonListObjArrayList().get(i2)).getPageId();
            // A page matches on an exact hyperlink id, or when the id contains the page id. If no
            // page matches, the method returns without changes.
            if (textHighlight.id.equals(hyperlinkId) || textHighlight.id.contains(pageId)) {
                break;
            }
            i2++;
        }
        if (plannerEditorFragment.pager == null) {
            return;
        }
        // The page string is recorded as filled before visibility is updated.
        list.add(str);
        list.toString();
        plannerEditorFragment.updatePageVisibility();
        EditorPagerAdapter editorPagerAdapter = plannerEditorFragment.pagerAdapter;
        if (editorPagerAdapter != null) {
            // Pager positions are offset by one from the page list, so page i2 is shown at
            // position i2 + 1.
            Fragment item = editorPagerAdapter.getFragmentAt(i2 + 1);
            if (item instanceof StickerEditFragment) {
                ((StickerEditFragment) item).isRefreshing = z;
            }
        }
        plannerEditorFragment.pager.setCurrentItem(i2 + 1, false);
        // The add button is hidden only at pager position 1.
        if (plannerEditorFragment.pager.getCurrentItem() == 1) {
            plannerEditorFragment.addButton.setVisibility(8);
        } else {
            plannerEditorFragment.addButton.setVisibility(0);
        }
    }

    private void notifyStickersChanged() {
        // When first is null, all PlannerStickerView stickers are re-applied with code 5.
        // Otherwise only second is added with code 5.
        if (((PlannerStickerView) this.first) == null) {
            if (((StickerEditFragment) this.target).stickerView != null) {
                ArrayList arrayList = new ArrayList();
                for (StickerView stickerItem : ((StickerEditFragment) this.target).stickerView.getAllSticker()) {
                    if (stickerItem instanceof PlannerStickerView) {
                        arrayList.add(stickerItem);
                    }
                }
                ((StickerEditFragment) this.target).applyChangedItems(5, arrayList);
            }
        } else {
            float f = StickerEditFragment.canvasDensity;
            ((StickerEditFragment) this.target).addItemAt(5, (PlannerStickerView) this.second);
        }
        // The editor dialog is released in both branches.
        if (((StickerEditFragment) this.target).editorCallback2 != null) {
            ((StickerEditFragment) this.target).editorCallback2.releaseDialog();
        }
    }

    public final void run() {
        switch (type) {
            // Kind 23 joined later, unchanged: only InputTextWatcher posts it, and nothing
            // constructs that.
            case 23: {
                InputTextWatcher iTextWatcher2 = (InputTextWatcher) this.target;
                EditText editText = (EditText) this.first;
                int[] tempNumLines = (int[]) this.second;
                iTextWatcher2.getClass();
                if (editText != null) {
                    int newNumLines = editText.getLineCount();

                    // tempNumLines is a one-element array that holds the last line count between
                    // calls. Bounds are updated only when that count changes.
                    if (tempNumLines[0] != newNumLines) {
                        iTextWatcher2.host.fragment.updateHandwritingBounds(editText);
                        tempNumLines[0] = editText.getLineCount();
                    }
                }
                return;
            }
            case 16: {
                ProgressFragment progressFragment = (YourPlannerFragment) this.target;
                Integer num3 = (Integer) this.first;
                Integer num4 = (Integer) this.second;
                progressFragment.getClass();
                progressFragment.showDefaultProgressBarWithoutHide("Importing... ( " + num3 + " / " + num4 + " )");
                return;
            }
            case 20:
                notifyStickersChanged();
                return;
            case 21:
                persistDrawings();
                return;
            case 22:
                scrollToHyperlinkPage();
                return;
        }
    }
        public final void run() {
        switch (this.type) {
            case 3: {
                Context context = (Context) this.target;
                String runDate = (String) this.first;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.second;
                int requestCode = CarryForwardAlarmReceiver.REQUEST_CODE;
                // Any failure is swallowed so that finishing the broadcast and rescheduling still
                // happen.
                try {
                    int carriedCount = new ReminderCarryForwardHelper(context.getApplicationContext()).carryForwardReminders();
                    AppPreferences preferences = AppPreferences.getInstance();
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
                    if (editor != null) {
                        // The run date is recorded only after carry-forward returns without
                        // throwing, and only when the editor exists.
                        editor.putString("last_carry_forward_run_date", runDate);
                        ((SharedPreferences.Editor) preferences.editor).apply();
                    }
                    // A notification is shown only when at least one reminder was carried forward.
                    if (carriedCount > 0) {
                        CarryForwardAlarmReceiver.notifyCarriedForward(context.getApplicationContext());
                    }
                } catch (Throwable th) {
                }
                // finish() releases the pending broadcast. It is called here whether or not
                // carry-forward succeeded.
                if (pendingResult != null) {
                    try {
                        pendingResult.finish();
                    } catch (Throwable th) {
                    }
                }
                try {
                    // The next alarm is scheduled on every path, including after failures above.
                    CarryForwardAlarmReceiver.scheduleNextAlarm(context);
                } catch (Throwable th) {
                }
                return;
            }
            case 17: {
                PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) this.target;
                PW_ZoomLayout pw_ZoomLayout = (PW_ZoomLayout) this.first;
                PageDesign pageItem = (PageDesign) this.second;
                if (plannerEditorFragment.journalData != null) {
                    // At average zoom the design is marked fit-to-page and dirty. At minimum zoom
                    // both are cleared. If both zooms equal the current one, the minimum check
                    // wins because it runs second.
                    if (pw_ZoomLayout.getAvgZoom() == pw_ZoomLayout.getCurrentZoom()) {
                        plannerEditorFragment.isDirty = true;
                        plannerEditorFragment.journalData.setFitToPageZoom(true);
                    }
                    if (pw_ZoomLayout.getMinZoom() == pw_ZoomLayout.getCurrentZoom()) {
                        plannerEditorFragment.isDirty = false;
                        plannerEditorFragment.journalData.setFitToPageZoom(false);
                    }
                    // Saving happens whenever designData exists, whichever zoom level applies.
                    plannerEditorFragment.saveDesign(plannerEditorFragment.reEditId, plannerEditorFragment.journalData, pageItem.getMainUUID());
                    return;
                }
                return;
            }
        }
    }

    public final void run() {
        switch (type) {
            case 7: {
                Exception exc;
                List<DrawingPathData> list = (List<DrawingPathData>) this.target;
                DigitalInkRecognizer digitalInkRecognizer = (DigitalInkRecognizer) this.second;
                CallbackDispatcher<String> callbackDispatcher = (CallbackDispatcher<java.lang.String>) this.first;
                try {
                    Ink.Builder ink = Ink.builder();
                    Preconditions.checkNotNullExpressionValue(ink, "builder(...)");
                    ArrayList arrayList = new ArrayList(list.size());
                    for (DrawingPathData drawingPathData : list) {
                        // Eraser paths and bitmap paths never reach recognition. Paths that are
                        // null or empty are skipped as well.
                        if (!drawingPathData.isEraserOn() && !drawingPathData.isBitmapPath()) {
                            Path originalPath = drawingPathData.getOriginalPath();
                            if (originalPath == null || originalPath.isEmpty()) {
                                continue;
                            }
                            RectF rectF = new RectF();
                            originalPath.computeBounds(rectF, true);
                            arrayList.add(new Pair2(drawingPathData, rectF));
                        }
                    }
                    // Group strokes into text lines by vertical overlap before recognition
                    List<Pair2<DrawingPathData, RectF>> sortedEntries = CollectionExtensions.sortedBy(arrayList, new ComparatorFactory(8));
                    ArrayList arrayList2 = new ArrayList();
                    for (Pair2<DrawingPathData, RectF> pair2 : sortedEntries) {
                        RectF rectF2 = pair2.getSecond();
                        boolean z = false;
                        PathCluster pathCluster2 = null;
                        // A stroke joins the first cluster it matches, so the result depends on
                        // the sort above and on the order clusters were created. It matches when
                        // its vertical centre is within 0.8 of the cluster's average stroke
                        // height, or when the vertical overlap is over 20% of the stroke's height
                        // or of the cluster's height. For example, a cluster spanning 100..140
                        // with totalHeight 80 over two strokes has an average height of 40. A
                        // stroke centred at 125 is 5 from the centre of 120, which is under 32, so
                        // it joins.
                        for (PathCluster pathCluster : (ArrayList<PathCluster>) arrayList2) {
                            float max2 = Math.max(rectF2.top, pathCluster.top);
                            float min = Math.min(rectF2.bottom, pathCluster.bottom);
                            float f = min - max2;
                            float abs = Math.abs(rectF2.centerY() - ((pathCluster.top + pathCluster.bottom) / 2.0f));
                            ArrayList arrayList3 = pathCluster.pairs;
                            // An empty cluster falls back to an average height of 1.0, so this
                            // never divides by zero.
                            float size = !arrayList3.isEmpty() ? pathCluster.totalHeight / arrayList3.size() : 1.0f;
                            boolean z2 = abs < 0.8f * size;
                            boolean z3 = false;
                            // Overlap must be strictly positive, so strokes that only touch edges
                            // do not match here. For example, a stroke spanning 130..170 against a
                            // cluster spanning 100..140 overlaps by 10. That is 10/40 = 0.25 of
                            // each height, which is over 0.2, so it matches.
                            if (f > 0.0f && ((f / rectF2.height() > 0.2f || f / (pathCluster.bottom - pathCluster.top) > 0.2f))) {
                                z3 = true;
                            }
                            if (z2 || z3) {
                                pathCluster2 = pathCluster;
                                break;
                            }
                        }
                        if (pathCluster2 != null) {
                            pathCluster2.addPair(pair2);
                            z = true;
                        }
                        // A stroke that matches no cluster starts a new one, so every cluster
                        // holds at least one pair.
                        if (!z) {
                            PathCluster newCluster = new PathCluster();
                            newCluster.addPair(pair2);
                            arrayList2.add(newCluster);
                        }
                    }
                    // The clusters, and then the strokes inside each cluster, are sorted again and
                    // flattened, so strokes reach the Ink grouped line by line.
                    List<PathCluster> sortedClusters = CollectionExtensions.sortedBy(arrayList2, new ComparatorFactory(9));
                    ArrayList inkPoints = new ArrayList(list.size());
                    for (PathCluster pathCluster : sortedClusters) {
                        Iterable sortedPairs = CollectionExtensions.sortedBy(pathCluster.pairs, new ComparatorFactory(10));
                        Collection<DrawingPathData> arrayList4 = new ArrayList(CollectionSizing.collectionSizeOf(sortedPairs, 10));
                        Iterator it = sortedPairs.iterator();
                        while (it.hasNext()) {
                            arrayList4.add(((Pair2<DrawingPathData, RectF>) it.next()).getFirst());
                        }
                        List<DrawingPathData> clusterPaths = (List<DrawingPathData>) arrayList4;
                        inkPoints.addAll(clusterPaths);
                    }
                    Iterator it2 = inkPoints.iterator();
                    Preconditions.checkNotNullExpressionValue(it2, "iterator(...)");
                    int i3 = 0;
                    while (it2.hasNext()) {
                        DrawingPathData next = (DrawingPathData) it2.next();
                        Preconditions.checkNotNullExpressionValue(next, "next(...)");
                        String path = next.getPathString();
                        // Paths without a path string are skipped. Only strokes that have points
                        // are added, and i3 counts them.
                        if (path != null && path.length() != 0) {
                            for (Ink.Stroke stroke : (ArrayList<Ink.Stroke>) DigitalInkRecognizerHolder.parsePathToStrokes(path)) {
                                List<Ink.Point> points = stroke.getPoints();
                                Preconditions.checkNotNullExpressionValue(points, "getPoints(...)");
                                if (!((Collection) points).isEmpty()) {
                                    ink.addStroke(stroke);
                                    i3++;
                                }
                            }
                        }
                    }
                    // When no stroke was added, an empty string is delivered directly and the
                    // recognizer is not called on an empty Ink.
                    if (i3 == 0) {
                        ((ResultCallback) callbackDispatcher.target).deliver("");
                        return;
                    } else {
                        Ink builtInk = ink.build();
                        Preconditions.checkNotNullExpressionValue(builtInk, "build(...)");
                        // Recognition runs asynchronously. The result and any failure arrive later
                        // through the Task listeners, after this run has returned.
                        Task task = digitalInkRecognizer.recognize(builtInk);
                        RecognitionCallback recognitionCallback = new RecognitionCallback(callbackDispatcher, 1);
                        Preconditions.checkNotNull(task.addOnSuccessListener(new DispatchingCallback(recognitionCallback, 15)).addOnFailureListener(new DispatchingCallback(callbackDispatcher, 16)));
                        return;
                    }
                } catch (Exception e2) {
                    exc = e2;
                }

                // This is reached only when building the Ink threw, because every normal path
                // above returns inside the try.
                callbackDispatcher.handleFailure(exc);
                return;
            }
            case 25: {
                ConfigHolder excitedConfigListenerHolder = (ConfigHolder) this.target;
                View view = (View) this.first;
                ViewConsumer consumer = (ViewConsumer) this.second;
                Preconditions.checkNotNullParameter(excitedConfigListenerHolder, "this$0");
                Preconditions.checkNotNullParameter(view, "$view");
                Preconditions.checkNotNullParameter(consumer, "$consumer");
                excitedConfigListenerHolder.dispatchToListeners(view, consumer);
                return;
            }
            // Kinds 16, 20, 21 and 22 worked on another version's screens that stay out of the build
            // (YourPlannerFragment, StickerEditFragment), and only classes those screens build
            // construct them, if anything does. Their bodies and the methods they called stand
            // unchanged in DelayedRefreshTaskOtherVersion; here they do nothing, as an unknown kind does.
        }
    }
}
}
