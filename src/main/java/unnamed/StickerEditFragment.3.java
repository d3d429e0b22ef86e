/*
 * Handles sticker editing on a planner page and the work that follows a page save. Static helpers
 * take the fragment or views as arguments: they end a sticker's edit session, copy drawing paths
 * with scaled opacity, group ink strokes into text lines, resize stickers, and test whether ink
 * overlaps typed text. Instance methods clear reminder ids, refill planner stickers, and finish a
 * save by writing the bitmap and updating the editor fragment. State is shared through public
 * fields such as the sticker container, the current page, the main-thread handler and the editing
 * flags. scheduleDelayedRefresh reuses one task, so repeated calls collapse into a single run.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.PlanWizApplication;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_LineView;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@SuppressLint({"ClickableViewAccessibility"})
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {
    // Read only by scheduleDelayedRefresh, which does nothing while this equals 15; the initial -1
    // leaves the refresh enabled.
    public static int blockedSdkVersion = -1;
    public static float canvasDensity;
    public PW_LineView lineView;
    // Created on the first scheduleDelayedRefresh call and reused after that, so removeCallbacks
    // can cancel the pending run before it is posted again.
    public ScheduledRefreshTask editorCallback;
    public String imagePath;
    public String currentImagePath;
    public String filePath;
    public EditorFragment editorFragment;
    public Date selectedDate;
    public LinearLayout toolbarLayout;
    public RelativeLayout bottomLayout;
    public Activity activity12;
    public View rootView;
    public PageDesign pageData;
    public PW_ZoomLayout zoomLayout;
    public ImageView imageView2;
    public BottomSheetDialog bottomSheetDialog;
    public ImageView sampleImageView;
    public PW_ScalableImageView scalableImageView;
    public PlannerStickerView activePlannerSticker;
    public int pageIndex;
    public PW_StickerView stickerView;
    public LinearLayout extraLayout;
    public PageDesign currentPage3;
    // Holds the simple class name, for example "StickerEditFragment".
    public String tag = StickerEditFragment.class.getSimpleName();
    public int selectedPosition;
    public float lastTouchX;
    public float lastTouchY;
    public boolean hasFrame;
    public int lastStickerKind;
    public boolean isDirty2;
    public int currentTool;
    // scheduleDelayedRefresh posts and cancels editorCallback on this handler.
    public final Handler mainHandler;
    public boolean isEditing;
    public boolean isSaving;
    public boolean isPageChanged;
    public boolean isTemplateMode;
    // updateReminders reads this flag and hasFixedReminder: a planner sticker with exactly 42 day
    // cells is refilled only when one of them is set.
    public boolean hasRepeatReminder;
    public boolean hasFixedReminder;
    public int pageOffset;
    public int otherOffset;
    public final SimpleDateFormat dateFormatter2;

    // Ends editing of one planner sticker and puts it back with addItemAt. Editing mode re-adds it
    // with code 11 and defers a follow-up action. Without stylus support, or when the fragment is
    // detached, it uses code 10. Otherwise it uses code 11 and drops the window's focus. Last, the
    // editor is reset unless a TextEditFragment is present.
    public static void finishStickerEdit(StickerEditFragment fragment, PlannerStickerView plannerStickerView) {
        // Edit mode and the extra backgrounds are cleared first, so every branch below re-adds a
        // sticker that is already out of edit mode.
        plannerStickerView.clearEditMode();
        plannerStickerView.clearMultipleBackgrounds();

        if (fragment.isEditing) {
            plannerStickerView.isDragging = false;
            fragment.addItemAt(11, plannerStickerView);
            if (fragment.stickerView != null) {
                // The handled view and sticker are read before setHandlingItems(null, null) clears
                // them, so the deferred action still receives them.
                StickerView handlingView = fragment.stickerView.getHandlingView();
                Sticker handlingSticker = fragment.stickerView.getHandlingSticker();
                fragment.stickerView.setHandlingItems(null, null);
                Activity activity1 = fragment.activity12;

                AnalyticsHelper.hideKeyboard(activity1);
                // Runs 300 ms after the keyboard-hide request. new Handler() binds to the looper
                // of the calling thread.
                new Handler().postDelayed(new DelayedStickerAction(fragment, handlingView, handlingSticker, plannerStickerView, 2), 300L);
            }
        } else if (!PlanWizApplication.hasSpenFeature || !AppUtils2.isSpenSupported(fragment.activity12) || !fragment.isAdded()) {
            fragment.addItemAt(10, plannerStickerView);
        } else {
            plannerStickerView.isDragging = false;
            fragment.addItemAt(11, plannerStickerView);
            if (fragment.activity12.getCurrentFocus() != null) {
                fragment.activity12.getCurrentFocus().clearFocus();
            }
        }
        // resetEditor runs only while the activity is alive, the fragment is attached, and no
        // fragment is registered under TextEditFragment's class name. An open text editor
        // therefore keeps the current editor state.
        if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
            if (fragmentManager != null && (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName()) == null) {
                fragment.resetEditor();
            }
        }
    }

    // Returns a copy of the path tagged with sticker id i, with its alpha multiplied by f. Scaling
    // is skipped for eraser paths and for f outside [0,1]. Example: alpha 200 and f 0.5 give 100;
    // alpha 255 and f 0.3 give 76.5, truncated to 76; f = 1.5 keeps 200.
    public static DrawingPathData copyPathWithAlpha(DrawingPathData drawingPathData, int i, float f) {
        try {
            DrawingPathData clone = drawingPathData.clone();
            clone.setStickerId(i);
            if (!drawingPathData.isEraserOn() && f >= 0.0f && f <= 1.0f) {
                PaintData paintData = drawingPathData.getObDrawingPaintData();
                // The alpha is changed on a new PaintData built from the original, which this
                // method never modifies.
                final PaintData paintData2 = new PaintData(paintData);
                paintData2.setAlpha((int) (paintData2.getAlpha() * f));
                clone.setObDrawingPaintData(paintData2);
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            DrawingPathData drawingPathData2 = new DrawingPathData();
            drawingPathData2.setPathId(drawingPathData.getPathId());
            drawingPathData2.setStickerId(i);
            drawingPathData2.setEraserOn(drawingPathData.isEraserOn());
            drawingPathData2.setCurrentDrawingType(drawingPathData.getCurrentDrawingType());
            drawingPathData2.setStickerRotation(drawingPathData.getStickerRotation());

            if (drawingPathData.getObDrawingPaintData() != null) {
                PaintData paintData = drawingPathData.getObDrawingPaintData();
                final PaintData paintData2 = new PaintData(paintData);
                if (!drawingPathData.isEraserOn() && f >= 0.0f && f <= 1.0f) {
                    paintData2.setAlpha((int) (paintData2.getAlpha() * f));
                }
                drawingPathData2.setObDrawingPaintData(paintData2);
            }

            if (drawingPathData.getFinalRectF() != null) {
                drawingPathData2.setFinalRectF(new RectF(drawingPathData.getFinalRectF()));
            }

            if (drawingPathData.getOriginalPath() != null) {
                drawingPathData2.setOriginalPath(new Path(drawingPathData.getOriginalPath()));
            }

            return drawingPathData2;
        }
    }

    // Runs only when the stylus feature flag and device support are both true, SDK_INT is at least
    // 34, and blockedSdkVersion is not 15. Each call cancels the pending run and posts it again.
    // Example: calls at 0 ms and 300 ms produce one run at 800 ms.
    public static void scheduleDelayedRefresh(StickerEditFragment fragment) {
        Handler mainHandler = fragment.mainHandler;
        if (PlanWizApplication.hasSpenFeature && AppUtils2.isSpenSupported(fragment.activity12) && Build.VERSION.SDK_INT >= 34 && blockedSdkVersion != 15) {
            if (fragment.editorCallback == null) {
                fragment.editorCallback = new ScheduledRefreshTask(fragment, 2);
            } else {
                mainHandler.removeCallbacks(fragment.editorCallback);
            }
            mainHandler.postDelayed(fragment.editorCallback, 500L);
        }
    }

    // A non-null index other than -1 becomes the elevation, so index 3 gives elevation 3.0. The
    // callback gets "" even when stickerView is null and nothing was added.
    public static void addStickerWithCallback(ArrayList arrayList, StickerView stickerView, CallbackDispatcher2 callback) {
        if (stickerView != null) {
            if (stickerView.getIndex() != null && stickerView.getIndex().intValue() != -1) {
                stickerView.setElevation(stickerView.getIndex().intValue());
            }
            arrayList.add(stickerView);
        }
        if (callback != null) {
            callback.accept("");
        }
    }

    // Splits ink strokes into lines and returns one list of paths per line. Eraser paths, null or
    // empty paths, and strokes whose bounds are empty or under 0.5 px tall are dropped. Null or
    // empty input, or input with no usable stroke, gives an empty list.
    public static ArrayList groupPathsIntoLines(List list) {
        ArrayList result = new ArrayList();
        if (list == null || list.isEmpty()) {
            return result;
        }

        // Pass 1: Filter to ink paths with valid bounds
        ArrayList validPaths = new ArrayList();
        ArrayList validRects = new ArrayList();

        for (DrawingPathData dpd : (List<DrawingPathData>) list) {
            if (dpd != null && !dpd.isEraserOn()) {
                Path path = dpd.getOriginalPath();
                if (path != null && !path.isEmpty()) {
                    RectF rectF = new RectF();
                    path.computeBounds(rectF, true);
                    // computeBounds with exact=true measures the real curve. A perfectly
                    // horizontal stroke has zero height and is dropped here.
                    if (!rectF.isEmpty() && !(rectF.height() < 0.5f)) {
                        validPaths.add(dpd);
                        validRects.add(rectF);
                    }
                }
            }
        }

        // Returning here keeps the median step below from reading an empty array.
        if (validPaths.isEmpty()) {
            return result;
        }

        int n = validPaths.size();

        // Compute median stroke height for threshold calculation
        float[] heights = new float[n];
        for (int i = 0; i < n; i++) {
            heights[i] = ((RectF) validRects.get(i)).height();
        }
        Arrays.sort(heights);
        // For an even count this takes the upper middle value. Example: heights [10,20,30,40] give
        // medianH 30, smallBandThreshold max(10,12) = 12 and sameLineAbsThreshold 33.
        float medianH = heights[n / 2];
        float smallBandThreshold = Math.max(10f, medianH * 0.4f);
        float sameLineAbsThreshold = medianH * 1.1f;

        // Create index array for sorted processing
        Integer[] order = new Integer[n];
        for (int i = 0; i < n; i++) {
            order[i] = i;
        }
        // RectComparator mode 0 decides the order in which strokes are offered to the lines below.
        // Because lines grow as strokes join them, this order affects the grouping.
        Arrays.sort(order, new RectComparator(0, validRects));

        // Pass 2: Group paths into lines
        ArrayList lineBands = new ArrayList(); // each entry: float[]{top, bottom}
        ArrayList lineMembers = new ArrayList(); // each entry: List<Integer> of indices into validPaths

        for (int i = 0; i < n; i++) {
            int origIdx = ((Integer) order[i]).intValue();
            RectF candidate = (RectF) validRects.get(origIdx);
            float candidateCenterY = (candidate.top + candidate.bottom) / 2.0f;
            // Strokes shorter than smallBandThreshold are matched by centre distance alone. Taller
            // strokes may also match through vertical overlap.
            boolean isCandidateSmallBand = candidate.height() < smallBandThreshold;

            float bestDist = Float.MAX_VALUE;
            int bestLine = -1;

            for (int l = 0; l < lineBands.size(); l++) {
                float[] band = (float[]) lineBands.get(l);
                float bandH = band[1] - band[0];
                float bandCenterY = (band[0] + band[1]) / 2.0f;
                float dist = Math.abs(candidateCenterY - bandCenterY);

                if (isCandidateSmallBand) {
                    // Small candidate: threshold relative to band height and median height
                    float thresh = Math.max(bandH * 0.6f, medianH * 0.7f);
                    if (dist <= thresh) {
                        if (dist < bestDist) {
                            bestDist = dist;
                            bestLine = l;
                        }
                    }
                } else {
                    // Candidate is a full stroke: require significant overlap OR close center distance
                    float overlap = Math.min(band[1], candidate.bottom) - Math.max(band[0], candidate.top);
                    float minH = Math.min(bandH, candidate.height());
                    boolean significantOverlap = minH > 0 && overlap / minH >= 0.25f;
                    boolean closeCenter = dist <= sameLineAbsThreshold;

                    if (significantOverlap || closeCenter) {
                        // Among all qualifying lines the nearest centre wins. The strict < keeps
                        // the earlier line when two are equally close.
                        if (dist < bestDist) {
                            bestDist = dist;
                            bestLine = l;
                        }
                    }
                }
            }

            if (bestLine >= 0) {
                // Merge into existing line: extend band
                float[] band = (float[]) lineBands.get(bestLine);
                // The band grows to cover the new stroke. Its centre and height change, which
                // moves the thresholds for later strokes.
                if (candidate.top < band[0]) band[0] = candidate.top;
                if (candidate.bottom > band[1]) band[1] = candidate.bottom;
                ((List) lineMembers.get(bestLine)).add(origIdx);
            } else {
                // Create new line
                lineBands.add(new float[]{candidate.top, candidate.bottom});
                ArrayList newLine = new ArrayList();
                newLine.add(origIdx);
                lineMembers.add(newLine);
            }
        }

        // Pass 3: Order the lines
        int lineCount = lineBands.size();
        Integer[] lineOrder = new Integer[lineCount];
        for (int i = 0; i < lineCount; i++) {
            lineOrder[i] = i;
        }
        // RectComparator mode 1 orders whole lines by their bands.
        Arrays.sort(lineOrder, new RectComparator(1, lineBands));

        // Order the paths within each line and build result
        for (int i = 0; i < lineCount; i++) {
            int lineIdx = ((Integer) lineOrder[i]).intValue();
            List indices = (List) lineMembers.get(lineIdx);
            // List.sort reorders the member indices in place using RectComparator mode 2 over the
            // stroke bounds, before they are mapped back to paths.
            indices.sort(new RectComparator(2, validRects));

            ArrayList linePaths = new ArrayList(indices.size());
            for (Integer idx : (List<Integer>) indices) {
                linePaths.add(validPaths.get(idx.intValue()));
            }
            result.add(linePaths);
        }

        return result;
    }

    // Sets a new size and shifts the view by half the size change. At zero rotation this keeps the
    // centre in place. Example: 200x100 to 100x100 moves x by +50. When rotated, the shift vector
    // is rotated by the view's angle first. At 90° the same resize gives dx 0 and dy +50.
    public static void resizeSticker(StickerView stickerView, int newWidth, int newHeight) {
        stickerView.centerPivotOnScreen();

        // The old size and position are read before the params change. requestLayout only
        // schedules a layout pass, so getWidth still returns the old value here.
        int oldWidth = stickerView.getWidth();
        int oldHeight = stickerView.getHeight();
        float currentX = stickerView.getX();
        float currentY = stickerView.getY();

        stickerView.getLayoutParams().width = newWidth;
        stickerView.getLayoutParams().height = newHeight;
        stickerView.requestLayout();

        float widthDiff = (oldWidth - newWidth) / 2.0f;
        float heightDiff = (oldHeight - newHeight) / 2.0f;

        float rotationDegrees = stickerView.getRotation();

        if (rotationDegrees == 0.0f) {
            stickerView.setX(currentX + widthDiff);
            stickerView.setY(currentY + heightDiff);
        } else {
            float rotationRadians = (float) Math.toRadians(rotationDegrees);
            float rotatedWidthDiff = (float) (widthDiff * Math.cos(rotationRadians) - heightDiff * Math.sin(rotationRadians));
            float rotatedHeightDiff = (float) (widthDiff * Math.sin(rotationRadians) + heightDiff * Math.cos(rotationRadians));
            stickerView.setX(currentX + rotatedWidthDiff);
            stickerView.setY(currentY + rotatedHeightDiff);
        }

        // centerPivotOnScreen is called again after the size and position change, as well as
        // before reading them.
        stickerView.centerPivotOnScreen();
    }

    // True as soon as one text field's time type starts with "ob_entry". Null types are skipped,
    // and a sticker with no fields gives false.
    public static boolean hasEntryText(PlannerStickerView plannerStickerView) {
        for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) plannerStickerView.textFields) {
            String timeType = editText.getTimeType();
            if (timeType != null && timeType.startsWith("ob_entry")) {
                return true;
            }
        }
        return false;
    }

    // Reloads and refreshes the SVG only for a PlannerStickerView whose planner JSON has a
    // non-null SVG URL. Any Throwable, including one from serialization, is printed and swallowed.
    public static void applyInteractiveJson(PlannerJson plannerJson, StickerView stickerView) {
        try {
            GsonProvider.getPlainGson().toJson(plannerJson.getObInteractive());
            Objects.toString(stickerView);

            if (stickerView instanceof PlannerStickerView && plannerJson.getSvgUrl() != null) {
                PlannerStickerView plannerStickerView = (PlannerStickerView) stickerView;
                plannerStickerView.loadSvg(plannerJson);
                plannerStickerView.refreshSvg();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // True when the combined bounds of the non-eraser drawings overlap at least one visible,
    // non-blank line of the edit text's laid-out text by enough in both directions. Null or empty
    // lists, blank or zero-width-space-only text, a missing Layout, or no usable drawing all give
    // false.
    public static boolean isDrawingOverlappingText(PW_PlannerEditText editText, List list) {
        if (list != null && !list.isEmpty()) {
            CharSequence text = editText.getText();
            if (text != null && text.length() != 0) {
                String fullText = text.toString().trim();
                if (fullText.isEmpty() || fullText.equals("\u200b")) {
                    return false;
                }

                final Layout layout = editText.getLayout();
                if (layout == null) return false;

                float unionLeft = Float.MAX_VALUE, unionTop = Float.MAX_VALUE;
                float unionRight = -Float.MAX_VALUE, unionBottom = -Float.MAX_VALUE;
                boolean hasValidDrawing = false;

                for (Object dobj2 : list) {
                    DrawingPathData dd = (DrawingPathData) dobj2;
                    if (dd == null || dd.isEraserOn()) continue;

                    // finalRectF is used first. If it is missing or empty, the exact bounds of the
                    // original path are used instead.
                    RectF r = dd.getFinalRectF();
                    if (r == null || r.isEmpty()) {
                        Path p = dd.getOriginalPath();
                        if (p != null && !p.isEmpty()) {
                            r = new RectF();
                            p.computeBounds(r, true);
                        }
                    }
                    if (r == null || r.isEmpty()) continue;

                    hasValidDrawing = true;
                    if (r.left < unionLeft) unionLeft = r.left;
                    if (r.top < unionTop) unionTop = r.top;
                    if (r.right > unionRight) unionRight = r.right;
                    if (r.bottom > unionBottom) unionBottom = r.bottom;
                }
                // The union must be a non-empty rectangle; otherwise there is nothing to test.
                if (!hasValidDrawing || unionRight <= unionLeft || unionBottom <= unionTop)
                    return false;

                RectF drawingBounds = new RectF(unionLeft, unionTop, unionRight, unionBottom);

                // Both the parent and the edit text are treated as sitting in the drawings'
                // coordinate space. The bounds are mapped back through the parent's inverse matrix
                // and scroll, then shifted by the edit text's position.
                View parentView = editText.parent;
                if (parentView == null && editText.getParent() instanceof PlannerStickerView) {
                    parentView = (PlannerStickerView) editText.getParent();
                }
                if (parentView != null) {
                    Matrix parentMatrix = parentView.getMatrix();
                    // An identity matrix needs no mapping. If invert fails, as with a zero scale,
                    // the bounds are left unmapped.
                    if (!parentMatrix.isIdentity()) {
                        Matrix inverseMatrix = new Matrix();
                        if (parentMatrix.invert(inverseMatrix)) {
                            inverseMatrix.mapRect(drawingBounds);
                        }
                    }
                    drawingBounds.offset(-((float) parentView.getScrollX()), -((float) parentView.getScrollY()));
                }
                drawingBounds.offset(-((float) editText.getLeft()), -((float) editText.getTop()));

                // Drawing bounds in text view coordinates
                float drawLeft = drawingBounds.left - editText.getCompoundPaddingLeft() + editText.getScrollX();
                float drawRight = drawingBounds.right - editText.getCompoundPaddingLeft() + editText.getScrollX();
                float drawTop = drawingBounds.top - editText.getExtendedPaddingTop() + editText.getScrollY();
                float drawBottom = drawingBounds.bottom - editText.getExtendedPaddingTop() + editText.getScrollY();

                if (drawRight <= drawLeft || drawBottom <= drawTop) return false;

                float drawWidth = drawRight - drawLeft;
                float drawHeight = drawBottom - drawTop;

                float d = editText.getResources().getDisplayMetrics().density;
                int textLen = text.length();
                int lineCount = layout.getLineCount();

                // Iterate actual visual lines from the Layout.
                for (int lineIdx = 0; lineIdx < lineCount; lineIdx++) {
                    // Clamp start/end to the text length.
                    int lineStart = Math.max(0, Math.min(layout.getLineStart(lineIdx),   textLen));
                    int lineEnd   = Math.max(0, Math.min(layout.getLineEnd(lineIdx),     textLen));
                    if (lineStart >= lineEnd) continue; // empty line

                    // Skip blank and zero-width-space lines
                    String segText = text.subSequence(lineStart, lineEnd).toString().trim();
                    if (segText.isEmpty() || segText.equals("\u200b")) continue;

                    float lineTop    = layout.getLineTop(lineIdx);
                    float lineBottom = layout.getLineBottom(lineIdx);
                    float lineH      = lineBottom - lineTop;
                    if (lineH <= 0) continue;

                    // Vertical overlap: at least 25% of the smaller height, minimum 2dp.
                    float vOverlap = Math.min(lineBottom, drawBottom) - Math.max(lineTop, drawTop);
                    // Example: density 2, line height 40 and drawing height 20 give max(4, 5) = 5
                    // px of vertical overlap needed.
                    float minVOv   = Math.max(2f * d, Math.min(lineH, drawHeight) * 0.25f);
                    if (vOverlap < minVOv) continue;

                    // Horizontal overlap: at least 10% of the smaller width, minimum 3dp.
                    float lineLeft  = layout.getLineLeft(lineIdx);
                    float lineRight = layout.getLineRight(lineIdx);

                    // Guard: zero-width or inverted segments
                    if (lineRight - lineLeft < 1f) {
                        lineLeft  = layout.getPrimaryHorizontal(lineStart);
                        lineRight = layout.getPrimaryHorizontal(
                                lineEnd > lineStart ? lineEnd - 1 : lineStart);
                        if (lineRight < lineLeft) { float tmp = lineLeft; lineLeft = lineRight; lineRight = tmp; }
                    }
                    if (lineRight <= lineLeft) continue;

                    float hOverlap = Math.min(lineRight, drawRight) - Math.max(lineLeft, drawLeft);
                    // Example: density 2, line width 200 and drawing width 50 give max(6, 5) = 6
                    // px of horizontal overlap needed.
                    float minHOv   = Math.max(3f * d, Math.min(lineRight - lineLeft, drawWidth) * 0.1f);
                    if (hOverlap < minHOv) continue;

                    String.format(Locale.US,
                            "isDrawingOverlappingTypedText: OVERLAP line=%d [%s] vOv=%.1f hOv=%.1f",
                            lineIdx, segText, vOverlap, hOverlap);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    // Null, empty, or "ob_fixed_date"-prefixed time types give true. Any other type gives true
    // only when it equals "ob_repeat_date", so "ob_entry" gives false.
    public static boolean isNonDateReminder(PW_PlannerEditText editText) {
        String timeType = editText.getTimeType();
        if (timeType != null && !timeType.isEmpty()) {
            if (!timeType.startsWith("ob_fixed_date")) {
                int dateMode = CalendarUtils.dateMode;
                return "ob_repeat_date".equals(timeType);
            }
        }
        return true;
    }

    // Resets otherOffset and sets every text field's reminder id to -1. fillWeekendPlanner is
    // called for stickers whose day-cell count is not 42, or is 42 with a reminder flag set. A
    // null sticker means every PlannerStickerView in stickerView is processed, which requires
    // stickerView to be non-null.
    public final void updateReminders(PlannerStickerView plannerStickerView, Date date) {
        otherOffset = 0;
        if (plannerStickerView != null) {
            Iterator it = plannerStickerView.textFields.iterator();
            while (it.hasNext()) {
                ((PW_PlannerEditText) it.next()).setReminder_id(-1);
            }
            if (plannerStickerView.dayTexts.size() != 42) {
                fillWeekendPlanner(plannerStickerView, date);
            } else if (hasRepeatReminder || hasFixedReminder) {
                fillWeekendPlanner(plannerStickerView, date);
            }
        } else {
            for (StickerView sticker : stickerView.getAllSticker()) {
                if (sticker instanceof PlannerStickerView) {
                    PlannerStickerView plannerStickerView2 = (PlannerStickerView) sticker;
                    Iterator it2 = plannerStickerView2.textFields.iterator();
                    while (it2.hasNext()) {
                        ((PW_PlannerEditText) it2.next()).setReminder_id(-1);
                    }
                    if (plannerStickerView2.dayTexts.size() != 42) {
                        fillWeekendPlanner(plannerStickerView2, date);
                    } else if (hasRepeatReminder || hasFixedReminder) {
                        fillWeekendPlanner(plannerStickerView2, date);
                    }
                }
            }
        }
    }

    // Each link in the chain is checked for null, and a null Boolean counts as false.
    public final boolean hasBackgroundSpread() {
        return currentPage3 != null && currentPage3.getBackgroundJson() != null &&
                currentPage3.getBackgroundJson().isBackgroundIsSpread() != null &&
                currentPage3.getBackgroundJson().isBackgroundIsSpread();
    }

    // The reads in the try block, including notifyFirstPlannerDate, run under a catch of
    // Throwable. A failure there, such as get(0) on an empty planner list, never stops the save
    // below.
    public final void saveEditedPage(Bitmap bitmap, int i) {
        PageDesign jsonObj = getJsonObj();
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            if (jsonObj != null) {
                jsonObj.getMainUUID();
            }
            Object nullLabel = "NULL";
            Objects.toString(jsonObj != null ? ((PlannerJson) jsonObj.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (jsonObj != null) {
                ((PlannerJson) jsonObj.getPlannerJson().get(0)).getPlannerType();
            }
            (jsonObj != null ? Integer.valueOf(((PlannerJson) jsonObj.getPlannerJson().get(0)).getSrcPageIndex()) : nullLabel).toString();
            if (jsonObj != null) {
                GsonProvider.notifyFirstPlannerDate(jsonObj);
            }
        } catch (Throwable th) {
        }
        pageIndex = i;

        // The target is imageFolder followed by the name from buildExportFileName.
        String name = PlanWizApplication.imageFolder + buildExportFileName();

        saveBitmapToGallery(name, bitmap);
        // imagePath is set to "" after the bitmap is written, and that empty value is what
        // pageData receives below.
        imagePath = "";
        hideDefaultProgressBar();
        if (currentPage3 != null && currentPage3.getSampleImg() != null && !currentPage3.getSampleImg().isEmpty()) {
            currentPage3.getSampleImg();
        }

        if (pageData != null) {
            pageData.setSaveFilePath(imagePath);
        }

        if (editorFragment != null) {
            editorFragment.printFilePath = "";
            // An actionType of 1 hides the editor's progress bar and shows the success message
            // once. It is then set back to -1, so a later save does not repeat the message.
            if (editorFragment.actionType == 1) {
                editorFragment.hideDefaultProgressBar();
                editorFragment.showSaveSuccessMessage();
                editorFragment.actionType = -1;
            }
        }
    }
}
