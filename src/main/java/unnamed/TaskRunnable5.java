/*
 * Packs many unrelated deferred jobs into one Runnable. The constructor records an integer
 * selector and three untyped arguments, and run() switches on the selector, casts the arguments to
 * the types that branch needs, and does the work. Selectors 3–14 work inline: reminder
 * carry-forward, handwriting recognition and widget covers (the libraries' own audio, tooltip,
 * crash, font and media jobs are left to the served libraries). Selectors 15–26 call
 * private helpers for planner screens, stickers, SVG links and surfaces, and any other selector
 * goes to the default forward. The caller must pair each selector with arguments of the types and
 * order its branch casts; a mismatch fails with ClassCastException only when run() executes.
 */
package unnamed;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.messaging.EnhancedIntentService;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.jvm.internal.Ref;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.window.SurfaceSyncGroup;

import androidx.fragment.app.Fragment;

import com.core.reminder.broadcastreceiver.CarryForwardAlarmReceiver;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.bolts.CancellationToken;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.android.gms.common.util.BiConsumer;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.recognition.Ink;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.planner.journal.R;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Instances never change after construction. Which branch of run() executes is fixed by taskId,
 * and the three argument fields mean something only to that branch, so the same object can be
 * posted to any handler or executor.
 */
public final class TaskRunnable5 implements Runnable {

    /**
     * Selects the switch branch in run(). Values 3, 7, 14, 17, 18 and 22 have their own
     * cases here (the others, with the default forward, stand in TaskRunnable5OtherVersion); any other
     * value does nothing.
     */
    public final int taskId;
    /**
     * The argument fields are typed Object. Each branch casts them itself, so a wrong pairing of
     * id and arguments shows up as ClassCastException at run time, not here.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Parameter order differs from field order: the first parameter becomes firstArg, the int
     * selector comes second, and then secondArg and thirdArg.
     */
    public TaskRunnable5(Object obj, int i, Object obj2, Object obj3) {
        this.taskId = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    /**
     * Derives the fit-to-page flag from the zoom layout and saves it. The flag becomes true when
     * the current zoom equals the average zoom, and false when it equals the minimum zoom. If the
     * average and minimum are equal and the current zoom matches both, the second check runs last
     * and leaves false. Returns without saving when journalData is null.
     */
    private final void syncZoomFitState() {
        PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) this.firstArg;
        PW_ZoomLayout pageZoomLayout = (PW_ZoomLayout) this.secondArg;
        PageTemplate currentPageTemplate = (PageTemplate) this.thirdArg;
        if (plannerEditorFragment.journalData == null) {
            return;
        }
        if (pageZoomLayout.getAvgZoom() == pageZoomLayout.getCurrentZoom()) {
            plannerEditorFragment.fitToPageZoom = true;
            plannerEditorFragment.journalData.setFitToPageZoom(true);
        }
        if (pageZoomLayout.getMinZoom() == pageZoomLayout.getCurrentZoom()) {
            plannerEditorFragment.fitToPageZoom = false;
            plannerEditorFragment.journalData.setFitToPageZoom(false);
        }
        // The autosave is queued on every run that gets past the null check, even when neither
        // zoom condition matched and the flag was left unchanged.
        plannerEditorFragment.enqueueAutoSave(plannerEditorFragment.reEditId, plannerEditorFragment.journalData, currentPageTemplate.getMainUUID());
    }

    /**
     * Reloads the rename dialog's front cover from imageUrl. The Glide request is built on the
     * given context, uses the placeholder chosen below, asks for Priority.IMMEDIATE so it is
     * scheduled ahead of normal requests, takes an ImageLoadCallback2 built from actionDispatcher
     * with code 22, and ends by loading into frontCoverImage.
     */
    private final void loadImageInto() {
        ActionDispatcher actionDispatcher = (ActionDispatcher) this.firstArg;
        Context context = (Context) this.secondArg;
        String imageUrl = (String) this.thirdArg;
        RenameCoverDialog renameCoverDialog = (RenameCoverDialog) actionDispatcher.target;
        // Nothing is touched unless the activity is alive, the fragment is still added and the
        // cover view exists. In those cases the loading bar also stays as it was.
        if (!ContextUtils.isActivityAlive(renameCoverDialog.activity)
                || !renameCoverDialog.isAdded()
                || renameCoverDialog.frontCoverImage == null
                ) {
            return;
        }
        View view2 = renameCoverDialog.loadingBar;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        // Reuse the current cover drawable as placeholder, or fall back to light gray
        Drawable placeholder;
        // newDrawable().mutate() gives the placeholder its own copy of the state, so changes Glide
        // makes to it do not alter other drawables that share that constant state.
        if (renameCoverDialog.frontCoverImage.getDrawable() != null && renameCoverDialog.frontCoverImage.getDrawable().getConstantState() != null) {
            placeholder = renameCoverDialog.frontCoverImage.getDrawable().getConstantState().newDrawable().mutate();
        } else {
            placeholder = new ColorDrawable(Color.LTGRAY);
        }

        ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.IMMEDIATE)
                .dontAnimate())
                .listener(new ImageLoadCallback2(actionDispatcher, 22))
                .into(renameCoverDialog.frontCoverImage);
    }

    /**
     * Jumps the editor to the page a hyperlink points at. The first page whose hyperlinkId equals
     * the link id, or whose pageId occurs inside the link id, wins. Pager positions are offset by
     * one from journal indices: a match at index 2 opens pager item 3. Nothing happens if the
     * listener, zoom layout, journal data or page list is missing, or if no page matches.
     */
    private final void navigateToHyperlinkPage() {
        PageFragment pageFragment = (PageFragment) this.firstArg;
        HyperLink hyperlink = (HyperLink) this.secondArg;
        String templateId = (String) this.thirdArg;
        PlannerEditorFragment plannerEditorFragment = pageFragment.listener;
        if (plannerEditorFragment == null || pageFragment.zoomLayout == null) {
            return;
        }
        // The highlight flag is true only when the page sits at the average zoom and that average
        // differs from the minimum zoom. It is handed to the target fragment before the page
        // switch.
        boolean z = pageFragment.getMinZoom() != pageFragment.zoomLayout.getAvgZoom() && pageFragment.getCurrentZoom() == pageFragment.zoomLayout.getAvgZoom();
        ArrayList<String> arrayList = plannerEditorFragment.dirtyPages;
        MultiPageJsonList multiPageJsonList = plannerEditorFragment.journalData;
        if (multiPageJsonList == null || multiPageJsonList.getJsonListObjArrayList() == null) {
            return;
        }
        String pageId = hyperlink.id;
        int i = 0;
        // The loop returns after the first match whether or not a pager exists, so at most one
        // page is ever chosen.
        while (i < plannerEditorFragment.journalData.getJsonListObjArrayList().size()) {
            String hyperlinkId = plannerEditorFragment.journalData.getJsonListObjArrayList().get(i).getHyperlinkId();
            String pageId2 = plannerEditorFragment.journalData.getJsonListObjArrayList().get(i).getPageId();
            if (hyperlink.id.equals(hyperlinkId)
                    || hyperlink.id.contains(pageId2)
                    ) {
                if (plannerEditorFragment.pager != null) {
                    // templateId is recorded in the editor's dirtyPages list before navigating
                    // away from the current page.
                    arrayList.add(templateId);
                    Objects.toString(arrayList);
                    plannerEditorFragment.updateToolbarVisibility();
                    EditorPagerAdapter pageAdapter = plannerEditorFragment.pagerAdapter;
                    if (pageAdapter != null) {
                        Fragment fragment = pageAdapter.getFragmentAt(i + 1);
                        if (fragment instanceof PageFragment) {
                            ((PageFragment) fragment).isHighlighted = z;
                        }
                    }
                    plannerEditorFragment.pager.setCurrentItem(i + 1, false);
                    // Pager item 1 (journal index 0) hides the back-to-page button with GONE (8).
                    // Any other item shows it with VISIBLE (0).
                    if (plannerEditorFragment.pager.getCurrentItem() == 1) {
                        plannerEditorFragment.backToPageButton.setVisibility(8);
                    } else {
                        plannerEditorFragment.backToPageButton.setVisibility(0);
                    }
                }
                return;
            }
            i++;
        }
    }

    @Override
    public final void run() {
        // Each case ends in return or throw, so no case falls through into the next.
        switch (this.taskId) {
            // Moves overdue reminders forward for the day in secondArg. The date is stored under
            // "last_carry_forward_run_date" only when the preferences editor exists, and the 9 AM
            // alarm is scheduled only if at least one item was carried. Any failure is swallowed.
            case 3: {
                Context context = (Context) this.firstArg;
                String today = (String) this.secondArg;
                BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult) this.thirdArg;
                try {
                    int carryForwardOverdue = new ReminderDatabase(context.getApplicationContext()).carryForwardOverdue();
                    AppPreferences preferences = AppPreferences.getInstance();
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
                    if (editor != null) {
                        editor.putString("last_carry_forward_run_date", today);
                        ((SharedPreferences.Editor) preferences.editor).apply();
                    }
                    if (carryForwardOverdue > 0) {
                        CarryForwardAlarmReceiver.scheduleNineAmAlarm(context.getApplicationContext());
                    }
                } catch (Throwable th3) {
                } finally {
                    // finish() on the PendingResult ends the asynchronous broadcast, so it runs in
                    // finally whether or not the database work succeeded.
                    if (result != null) {
                        try {
                            result.finish();
                        } catch (Throwable th) {
                        }
                    }
                    // The next carry-forward alarm is rescheduled on every run. It has its own try
                    // so a failure in finish() cannot skip it.
                    try {
                        CarryForwardAlarmReceiver.scheduleCarryForwardAlarm(context);
                    } catch (Throwable th2) {
                    }
                }
                return;
            }
            // Kinds 4, 6, 9, 10, 13, 15, 16, 19 to 21 and 23 to 26 and the bolts default (which kind 8 reached)
            // stand unchanged in TaskRunnable5OtherVersion: nothing running posts them.
            // Turns drawn paths into handwriting recognition input. Eraser paths, bitmap paths and
            // null or empty paths are dropped, and each kept path is paired with its exact bounds.
            // The pairs are sorted and grouped into lines. Lines and the strokes within each are
            // then sorted, and every non-empty stroke is fed to inkBuilder. Any exception is
            // reported through callback2.onFailure.
            case 7: {
                List<DrawingPathData> paths = (List) this.firstArg;
                ActionDispatcher callback2 = (ActionDispatcher) this.secondArg;
                DigitalInkRecognizer recognizer = (DigitalInkRecognizer) this.thirdArg;
                try {
                    Ink.Builder inkBuilder = Ink.builder();
                    ArrayList<Pair2> validPaths = new ArrayList<>(paths.size());
                    for (DrawingPathData pd : paths) {
                        if (!pd.isEraserOn() && !pd.isBitmapPath()) {
                            Path path = pd.getOriginalPath();
                            if (path == null || path.isEmpty()) {
                                continue;
                            }
                            RectF bounds = new RectF();
                            path.computeBounds(bounds, true);
                            validPaths.add(new Pair2(pd, bounds));
                        }
                    }

                    List<Pair2> sortedPaths = CollectionUtils.sortedWith(validPaths, new SortComparator(8));

                    // Group the strokes into text lines
                    ArrayList<InkLine> lines = new ArrayList<>();
                    for (Pair2 uu : sortedPaths) {
                        RectF bounds = (RectF) uu.getSecond();

                        boolean added = false;
                        for (InkLine line : lines) {
                            // Here overlap holds the lower of the two tops, and lineHeight holds
                            // the height of the vertical intersection; a value of 0 or less means
                            // none.
                            float overlap = Math.max(bounds.top, line.top);
                            float lineHeight = Math.min(bounds.bottom, line.bottom) - overlap;

                            // Same line when the stroke centre is close to the line centre, relative to the average stroke height
                            float centerDist = Math.abs(bounds.centerY() - (line.top + line.bottom) / 2);
                            // Example: a stroke spanning 100–140 against a line spanning 90–130
                            // that has one item and a totalHeight of 40. The centre distance is
                            // |120 − 110| = 10, which is below 0.8 × 40 = 32. The intersection is
                            // 130 − 100 = 30, and 30 / 40 = 0.75 is also above 0.20, so the stroke
                            // joins this line.
                            float avgH = line.items.isEmpty() ? 1.0f : line.totalHeight / line.items.size();
                            boolean isSameLine = centerDist < (avgH * 0.8f);

                            // Or when the vertical overlap covers more than 20% of the stroke or of the line
                            boolean verticalOverlap = lineHeight > 0 &&
                                    ((lineHeight / bounds.height() > 0.20f) ||
                                            (lineHeight / (line.bottom - line.top) > 0.20f));

                            // A stroke joins the first existing line that qualifies, so earlier
                            // lines take priority when several match.
                            if (isSameLine || verticalOverlap) {
                                line.add(uu);
                                added = true;
                                break;
                            }
                        }
                        if (!added) {
                            InkLine newLine = new InkLine();
                            newLine.add(uu);
                            lines.add(newLine);
                        }
                    }

                    // Flatten the sorted lines and collect their strokes
                    int strokeCount = 0;
                    for (InkLine line : CollectionUtils.sortedWith(lines, new SortComparator(9))) {
                        Iterable<Pair2> itrLs = (Iterable<Pair2>) CollectionUtils.sortedWith(line.items, new SortComparator(10));
                        for (Pair2 uu : itrLs) {
                            String ps = ((DrawingPathData) uu.getFirst()).getPathString();
                            if (ps != null && ps.length() != 0) {
                                ArrayList<Ink.Stroke> strokes = (ArrayList<Ink.Stroke>) DigitalInkRecognitionHelper.parseStrokes(ps);
                                for (Ink.Stroke ds : strokes) {
                                    if (!ds.getPoints().isEmpty()) {
                                        inkBuilder.addStroke(ds);
                                        strokeCount++;
                                    }
                                }
                            }
                        }
                    }

                    // With no usable strokes the target is given an empty result directly, and the
                    // recognizer is never called.
                    if (strokeCount == 0) {
                        ((SearchOwner) callback2.target).applyText("");
                    } else {
                        Task task = recognizer.recognize(inkBuilder.build());
                        TextRecognitionCallback m = new TextRecognitionCallback(callback2, 1);
                        // Recognition is asynchronous: success goes through a
                        // TextRecognitionCallback wrapped in QueueCallback 22, and failure goes
                        // back to callback2 through QueueCallback 23.
                        Preconditions2.checkNotNull(task.addOnSuccessListener(new QueueCallback(m, 22)).addOnFailureListener(new QueueCallback(callback2, 23)));
                    }
                } catch (Exception e) {
                    callback2.onFailure(e);
                }
                return;
            }
            // Caches a 400 × 400 widget cover for the URL under files/WidgetCoverImages. The file
            // name comes from the URL's hashCode, so a hash of -123 gives "widget_cover_-123.png".
            // Rendering runs only when that file is missing or empty, and any exception is
            // ignored.
            case 14: {
                Context context2 = (Context) this.firstArg;
                String url = (String) this.secondArg;
                ExecutorService executor = (ExecutorService) this.thirdArg;

                try {
                    File dir = new File(context2.getFilesDir().getAbsolutePath() + "/WidgetCoverImages");
                    String hash = "widget_cover_" + url.hashCode() + ".png";
                    File outputFile2 = new File(dir, hash);
                    if (!outputFile2.exists() || outputFile2.length() <= 0) {
                        WidgetCoverRenderer.renderCover(
                                context2,
                                400,
                                400,
                                url
                        );
                    }

                } catch (Exception ignored) {} finally {
                    // The executor passed in thirdArg is single-use; it is shut down whether
                    // rendering succeeded, was skipped or failed.
                    executor.shutdown(); // always shut down
                }
                return;
            }
            case 17:
                syncZoomFitState();
                return;
            case 18:
                loadImageInto();
                return;
            case 22:
                navigateToHyperlinkPage();
                return;
        }
    }
}
