/*
 * Editor canvas fragment logic that places stickers, groups handwriting strokes into text lines,
 * checks whether strokes cover typed text, shifts date and time fields to a new date, and saves
 * rendered pages. Time updates flow from updateTimeStickers or resetReminders into per-sticker
 * methods, and updateTimeText queues the visible text changes on mainHandler4 with a per-item
 * delay. Stroke methods are static and work only on their arguments. Page saving reads currentData
 * and pageData and notifies the PlannerEditorFragment listener. These methods share instance
 * state: reminderOffset, pageIndex, savedFilePath and the page fields.
 */
package unnamed;
import com.google.gson.Gson;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.ui.PlanWizApplication;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.widget.LinearLayout;
import java.text.DateFormat;
import java.util.Iterator;

@SuppressLint("ClickableViewAccessibility")
public class EditorCanvas extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost, StickerViewListener, EditorListener, EditorCallback3 {
    public String TAG = EditorCanvas.class.getSimpleName();
    public EditorController controller;
    public FrameLayout container;
    public final Handler uiHandler;

    public View focusView;


    public static float canvasDensity;
    public Activity activity;
    public long lastClickTime;

    public boolean bulletMode;

    public int currentTool;
    public PlannerEditorFragment listener;

    /**
     * Static, so it is shared by every instance of this class; it stays -1 until some code assigns
     * it.
     */
    public static int mode = -1;
    public PW_StickerView stickerView;

    public boolean isReady;
    public boolean isEditing2;
    public boolean isSaving;


    public PW_IconAndBorderView iconBorderView;

    // 1 thread on low-heap devices, 2 otherwise
    public static final ExecutorService imageExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().maxMemory() / 1048576L
            <= 256L ? 1 : 2);
    /**
     * updateTimeText posts every TextUpdateTask through this handler, so the new time text
     * shows up after the post delays and not inside the calling method.
     */
    public final Handler mainHandler4;
    /**
     * Delay unit for staggered time updates, since postDelayed takes milliseconds: the item at
     * index i in a group waits staggerDelay * i, so with 50 the fourth item waits 150 ms.
     */
    public final int staggerDelay;

    public ImageView backgroundImage2;
    public EditorBinding binding;
    public ToolConfig toolConfig;

    /**
     * The sticker's index becomes its elevation, so on API levels where elevation orders drawing,
     * a higher index draws above a lower one; an index of 3 gives elevation 3f. A null or -1 index
     * leaves elevation untouched, a null sticker is not added, and the callback still fires with
     * an empty string in every case.
     */
    public static void addSticker(ArrayList<StickerView> stickerList, StickerView stickerView, CallbackDispatcher callback) {
        if (stickerView != null) {
            if (stickerView.getIndex() != null && stickerView.getIndex() != -1) {
                stickerView.setElevation(stickerView.getIndex());
            }
            stickerList.add(stickerView);
        }
        if (callback != null) {
            callback.accept("");
        }
    }


    public PW_ZoomLayout zoomLayout;

    @Override
    public final void onStepChanged(int step) {
        switch (step) {
            case 1:
                removeOverlay();
                showColorPicker(0);
                break;
            case 2:
                fitCanvasToZoom(0);
                break;
        }
    }

    /**
     * Resets pageIndex2, sets every edit text's reminder id to -1, then repopulates date pages,
     * either for the one given sticker or, when data is null, for each PlannerStickerView on
     * stickerView. The null path needs stickerView to be non-null.
     */
    public final void resetReminders(PlannerStickerView data, Date date) {
        pageIndex2 = 0;
        if (data != null) {
            for (PW_PlannerEditText view : data.textFields) {
                view.setReminder_id(-1);
            }
            populateDatePages(data, date);
        } else {
            for (StickerView strk : stickerView.getAllSticker()) {
                if (strk instanceof PlannerStickerView) {
                    PlannerStickerView hyper = (PlannerStickerView) strk;
                    for (PW_PlannerEditText view : hyper.textFields) {
                        view.setReminder_id(-1);
                    }
                    populateDatePages(hyper, date);
                }
            }
        }

    }

    /**
     * Set to 0 by updateTimeStickers and raised by updateTimeText by one group's size times
     * staggerDelay per call.
     */
    public int reminderOffset; // Tracks the global stagger offset

    /**
     * Clusters handwriting strokes into text lines by their vertical bounds and returns lines in
     * RectComparator mode 1 order, each holding its strokes in mode 2 order. Null, eraser, empty
     * and near-flat strokes are dropped, so the output can hold fewer strokes than the input; null
     * or empty input gives an empty list.
     */
    public static ArrayList<ArrayList<DrawingPathData>> groupStrokesIntoLines(List<DrawingPathData> strokes) {
        ArrayList<ArrayList<DrawingPathData>> lines = new ArrayList<>();
        if (strokes == null || strokes.isEmpty()) return lines;

        // ====================== PHASE 1: Collect stroke bounds ======================
        // Parallel lists of strokes and their bounds
        ArrayList<DrawingPathData> validStrokes = new ArrayList<>();
        ArrayList<RectF> validBounds = new ArrayList<>();
        
        for (DrawingPathData stroke : strokes) {
            // Skip null strokes or eraser strokes
            if (stroke == null || stroke.isEraserOn()) continue;
            
            Path path = stroke.getOriginalPath();
            if (path == null || path.isEmpty()) continue;
            
            RectF bound = new RectF();
            // exact=true measures the curve itself rather than its control points, so the heights
            // used below match the drawn ink.
            path.computeBounds(bound, true);
            
            // Skip degenerate paths (empty or almost no height)
            if (bound.isEmpty() || bound.height() < 0.5f) continue;
            
            validStrokes.add(stroke);
            validBounds.add(bound);
        }
        
        if (validStrokes.isEmpty()) return lines;

        // ====================== PHASE 2: Thresholds from the median height ======================
        float[] heights = new float[validBounds.size()];
        for (int i = 0; i < validBounds.size(); i++) {
            heights[i] = validBounds.get(i).height();
        }
        java.util.Arrays.sort(heights);
        
        // Takes the upper median for an even count: sorted heights 10, 20, 30, 40 give index 2, so
        // the median is 30.
        float medianHeight = heights[heights.length / 2];
        // Minimum threshold prevents zero-height issues
        float smallStrokeThreshold = Math.max(10f, medianHeight * 0.4f);
        // With a median of 30, strokes under max(10, 12) = 12 count as small, and a large stroke
        // may join a line whose centre lies within 33.
        float smartTolerance = medianHeight * 1.1f;

        // ====================== PHASE 3: Sort stroke indices ======================
        Integer[] sortedIndices = new Integer[validBounds.size()];
        for (int i = 0; i < sortedIndices.length; i++) {
            sortedIndices[i] = i;
        }
        // Strokes are placed in this order, and since a line's extent grows as strokes join it, a
        // different order can give a different grouping.
        java.util.Arrays.sort(sortedIndices, new RectComparator(0, validBounds));

        // ====================== PHASE 4: Group strokes into lines ======================
        // Each line keeps its vertical extent [top, bottom] and its stroke indices
        ArrayList<float[]> lineTemp = new ArrayList<>();
        ArrayList<List<Integer>> lineStrokeIndices = new ArrayList<>();

        for (int i = 0; i < sortedIndices.length; i++) {
            int idx = sortedIndices[i];
            RectF nb = validBounds.get(idx);
            float nc = (nb.top + nb.bottom) / 2f;
            boolean isSmallStroke = nb.height() < smallStrokeThreshold;

            int bestLineIdx = -1;
            float bestScore = Float.MAX_VALUE;

            for (int j = 0; j < lineTemp.size(); j++) {
                float[] lineVal = lineTemp.get(j);
                float lineHeight = lineVal[1] - lineVal[0];
                float lineCenter = (lineVal[0] + lineVal[1]) / 2f;
                float centerDiff = Math.abs(nc - lineCenter);

                boolean isMatch = false;
                if (isSmallStroke) {
                    float dynamicTol = Math.max(lineHeight * 0.6f, medianHeight * 0.7f);
                    isMatch = centerDiff <= dynamicTol;
                } else {
                    float overlapTop = Math.max(lineVal[0], nb.top);
                    float overlapBottom = Math.min(lineVal[1], nb.bottom);
                    float overlap = overlapBottom - overlapTop;
                    float minHeight = Math.min(lineHeight, nb.height());
                    
                    // Overlap ratio only counts when minHeight is positive
                    isMatch = (minHeight > 0 && overlap / minHeight >= 0.25f) || (centerDiff <= smartTolerance);
                }

                // Among matching lines the one with the nearest centre wins; the strict comparison
                // keeps the earlier line on a tie.
                if (isMatch && centerDiff < bestScore) {
                    bestScore = centerDiff;
                    bestLineIdx = j;
                }
            }

            if (bestLineIdx >= 0) {
                float[] line = lineTemp.get(bestLineIdx);
                // Widening the line band to include the new stroke changes its centre and height
                // for every later stroke.
                if (nb.top < line[0]) line[0] = nb.top;
                if (nb.bottom > line[1]) line[1] = nb.bottom;
                lineStrokeIndices.get(bestLineIdx).add(idx);
            } else {
                // A stroke that matches no line starts a new line spanning exactly its own bounds.
                lineTemp.add(new float[]{nb.top, nb.bottom});
                List<Integer> list = new ArrayList<>();
                list.add(idx);
                lineStrokeIndices.add(list);
            }
        }

        // ====================== PHASE 5: Order lines and strokes within each line ======================
        int lineCount = lineTemp.size();
        if (lineCount > 0) {
            // Create index array for sorting
            Integer[] lineIndices = new Integer[lineCount];
            for (int i = 0; i < lineCount; i++) {
                lineIndices[i] = i;
            }
            // Only the order of lines is sorted here; lineTemp and lineStrokeIndices stay paired
            // by their original index.
            java.util.Arrays.sort(lineIndices, new RectComparator(1, lineTemp));

            // Build sorted lines
            for (int i = 0; i < lineIndices.length; i++) {
                List<Integer> idxList = lineStrokeIndices.get(lineIndices[i]);
                
                java.util.Collections.sort(idxList, new RectComparator(2, validBounds));
                
                ArrayList<DrawingPathData> lineStrokes = new ArrayList<>(idxList.size());
                for (int idx : idxList) {
                    lineStrokes.add(validStrokes.get(idx));
                }
                lines.add(lineStrokes);
            }
        }
        
        return lines;
    }

    /**
     * Resizes the sticker view to the new LayoutParams size.
     * Preserves center position, handles rotation, triggers re-layout.
     */
    public static void resizeSticker(StickerView stickerView, int targetWidth, int targetHeight) {
        // State is synced first so the old size and position read below describe the sticker as it
        // is shown.
        stickerView.syncState();
        int oldWidth = stickerView.getWidth();
        int oldHeight = stickerView.getHeight();
        float oldX = stickerView.getX();
        float oldY = stickerView.getY();

        // Update LayoutParams (triggers layout pass)
        stickerView.getLayoutParams().width = targetWidth;
        stickerView.getLayoutParams().height = targetHeight;
        stickerView.requestLayout();

        // Calculate delta to maintain center
        float deltaWidth = (oldWidth - targetWidth) / 2f;
        float deltaHeight = (oldHeight - targetHeight) / 2f;

        // Apply rotation-aware position adjustment
        if (stickerView.getRotation() == 0) {
            // The offset keeps the centre in place: shrinking width 200 to 100 gives a delta of
            // 50, so x moves right by 50.
            stickerView.setX(oldX + deltaWidth);
            stickerView.setY(oldY + deltaHeight);
        } else {
            // When rotated, the centre offset vector is rotated by the view's angle so the shift
            // follows the sticker's own axes.
            float angle = (float) Math.toRadians(stickerView.getRotation());
            float rotatedDeltaX = (float) (deltaWidth * Math.cos(angle) - deltaHeight * Math.sin(angle));
            float rotatedDeltaY = (float) (deltaWidth * Math.sin(angle) + deltaHeight * Math.cos(angle));
            stickerView.setX(oldX + rotatedDeltaX);
            stickerView.setY(oldY + rotatedDeltaY);
        }

        stickerView.syncState();
    }


    /**
     * Returns true as soon as one edit text's time type starts with "ob_entry"; null types are
     * skipped, and an empty list gives false.
     */
    public static boolean hasObEntry(PlannerStickerView data) {
        for (PW_PlannerEditText view : data.textFields) {
            String type = view.getTimeType();

            if (type != null && (type.startsWith("ob_entry"))) {
                return true;
            }
        }
        return false;
    }


    /**
     * For a PlannerStickerView with an SVG URL it binds the item and loads the SVG. Any Throwable
     * from the JSON parse or the SVG steps is printed and swallowed, so callers never see an
     * exception.
     */
    public static void applyObInteractive(PlannerSticker item, StickerView view) {
        try {
            JsonUtils.getInstance().parse(item.getObInteractive());

            Objects.toString(view);

            if ((view instanceof PlannerStickerView)) {

                PlannerStickerView textView = ((PlannerStickerView) view);

                if (item.getSvgUrl() != null) {
                    textView.bindSticker(item);
                    textView.loadSvg();
                }

            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Decides whether drawn strokes cover visible typed text by mapping the union of all stroke
     * bounds into the text layout's coordinates and testing it against each non-blank layout line.
     * Both the vertical and the horizontal overlap must pass a minimum, so a stroke that only
     * grazes a line does not count.
     */
    public static boolean hasOverlappingText(PW_PlannerEditText editText, List<DrawingPathData> mStrokes) {
        // Fast exit for empty conditions
        if (mStrokes == null || mStrokes.isEmpty()) return false;

        CharSequence cs = editText.getText();
        if (cs == null || cs.length() == 0) return false;

        String trimmed = cs.toString().trim();
        // Text that is only a zero-width space is treated as empty.
        if (trimmed.isEmpty() || trimmed.equals("\u200B")) return false;

        android.text.Layout layout = editText.getLayout();
        if (layout == null) return false;

        // 1. UNION BOUNDS
        // The union of all stroke bounds is tracked in 4 raw floats.
        float uLeft = Float.MAX_VALUE, uTop = Float.MAX_VALUE;
        float uRight = -Float.MAX_VALUE, uBottom = -Float.MAX_VALUE;
        boolean hasValid = false;

        for (DrawingPathData pathData : mStrokes) {
            if (pathData == null || pathData.isEraserOn()) continue;

            float l, t, r, b;
            // The final rect is preferred; the original path's bounds are used only when that rect
            // is null or empty.
            android.graphics.RectF rect = pathData.getFinalRectF();

            if (rect != null && !rect.isEmpty()) {
                l = rect.left; t = rect.top;
                r = rect.right; b = rect.bottom;
            } else {
                android.graphics.Path p = pathData.getOriginalPath();
                if (p == null || p.isEmpty()) continue;

                android.graphics.RectF rTmp = new android.graphics.RectF();
                p.computeBounds(rTmp, true);
                if (rTmp.isEmpty()) continue;
                l = rTmp.left; t = rTmp.top;
                r = rTmp.right; b = rTmp.bottom;
            }

            if (l < uLeft) uLeft = l;
            if (t < uTop) uTop = t;
            if (r > uRight) uRight = r;
            if (b > uBottom) uBottom = b;
            hasValid = true;
        }
        // No usable stroke, or a union with no width or height, means nothing can overlap.
        if (!hasValid || uRight <= uLeft || uBottom <= uTop) return false;

        // 2. MAP THE UNION INTO TEXT SPACE
        android.graphics.RectF unionOnScreen = new android.graphics.RectF(uLeft, uTop, uRight, uBottom);
        
        View hostView = editText.ownerView;
        if (hostView == null && editText.getParent() instanceof PlannerStickerView) {
            hostView = (PlannerStickerView) editText.getParent();
        }
        if (hostView != null) {
            // The inverse of the host's transform undoes its scale, rotation and translation, so
            // the union moves back into the host's unscaled space before scroll is removed.
            android.graphics.Matrix m = hostView.getMatrix();
            if (!m.isIdentity()) {
                // Avoids allocating an inverse matrix when clean
                android.graphics.Matrix inv = new android.graphics.Matrix();
                if (m.invert(inv)) inv.mapRect(unionOnScreen);
            }
            unionOnScreen.offset(-hostView.getScrollX(), -hostView.getScrollY());
        }

        // Subtracting the edit text's position and padding and adding its scroll places the union
        // in the same space the Layout's line coordinates use.
        unionOnScreen.offset(-editText.getLeft(), -editText.getTop());
        float drawLeft = unionOnScreen.left - editText.getCompoundPaddingLeft() + editText.getScrollX();
        float drawRight = unionOnScreen.right - editText.getCompoundPaddingLeft() + editText.getScrollX();
        float drawTop = unionOnScreen.top - editText.getExtendedPaddingTop() + editText.getScrollY();
        float drawBottom = unionOnScreen.bottom - editText.getExtendedPaddingTop() + editText.getScrollY();

        if (drawRight <= drawLeft || drawBottom <= drawTop) return false;

        float drawH = drawBottom - drawTop;
        float drawW = drawRight - drawLeft;
        float density = editText.getResources().getDisplayMetrics().density;

        int textLen = cs.length();
        int lineCount = layout.getLineCount();

        // 3. LINE INTERSECTION 
        for (int l = 0; l < lineCount; l++) {
            int s = layout.getLineStart(l);
            int e = layout.getLineEnd(l);

            // Line offsets are clamped to the text length so subSequence cannot throw on an
            // out-of-range index.
            if (s < 0) s = 0; else if (s > textLen) s = textLen;
            if (e < 0) e = 0; else if (e > textLen) e = textLen;

            if (s >= e) continue;
            
            String lt = cs.subSequence(s, e).toString().trim();
            if (lt.isEmpty() || lt.equals("\u200B")) continue;

            float lt_ = layout.getLineTop(l);
            float lb = layout.getLineBottom(l);
            float lh = lb - lt_;
            if (lh <= 0) continue;

            // At density 2 with a 40-tall line and a 100-tall union, the required vertical overlap
            // is max(4, 10) = 10.
            float vOv = Math.min(lb, drawBottom) - Math.max(lt_, drawTop);
            float vForm = Math.min(lh, drawH) * 0.25f;
            float minVOv = Math.max(2f * density, vForm);
            
            if (vOv < minVOv) continue;

            float hl = layout.getLineLeft(l);
            float hr = layout.getLineRight(l);

            // A line whose left and right edges nearly coincide falls back to cursor positions,
            // swapped when they come back in reverse order, as with right-to-left text.
            if ((hr - hl) < 1f){
                hl = layout.getPrimaryHorizontal(s);
                int rightIdx = e > s ? e - 1 : s;
                hr = layout.getPrimaryHorizontal(rightIdx);
                if (hr < hl) {
                    float tmp = hl;
                    hl = hr;
                    hr = tmp;
                }
            }

            if (hr <= hl) continue;

            // For a 200-wide line and a 50-wide union at density 2, the required horizontal
            // overlap is max(6, 5) = 6.
            float hOv = Math.min(hr, drawRight) - Math.max(hl, drawLeft);
            float hForm = Math.min(hr - hl, drawW) * 0.10f;
            float minHOv = Math.max(3f * density, hForm);

            if (hOv >= minHOv) {
                String.format(java.util.Locale.US,
                        "isDrawingOverlappingTypedText: OVERLAP line=%d [%s] vOv=%.1f hOv=%.1f",
                        l, lt, vOv, hOv);
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true for plain text with no time type, for types starting with "ob_fixed_date", and
     * for exactly "ob_repeat_date"; any other type gives false.
     */
    public static boolean isFixedTimeType(PW_PlannerEditText text) {

        String type = text.getTimeType();

        if (type == null || type.isEmpty()) {
            return true;  // regular text
        }

        if (type.startsWith("ob_fixed_date") ||
                "ob_repeat_date".equals(type)) {
            return true;  // fixed date / repeat
        }

        return false;
    }


    public final void updateTimeStickers(PlannerStickerView data, Date newDate) {
        // reminderOffset is reset once per call, then the time text is rewritten on one sticker
        // or, when data is null, on every PlannerStickerView on stickerView, with reminder ids
        // cleared to -1 first.
        reminderOffset = 0; // Reset for this update
        if (data != null) {
            for (PW_PlannerEditText view : data.textFields) {
                view.setReminder_id(-1);
            }
            updateTimeText(data, newDate);
        } else {

            for (StickerView strk : stickerView.getAllSticker()) {
                if (strk instanceof PlannerStickerView) {
                    PlannerStickerView hyper = (PlannerStickerView) strk;
                    for (PW_PlannerEditText view : hyper.textFields) {
                        view.setReminder_id(-1);
                    }
                    updateTimeText(hyper, newDate);
                }
            }
        }

    }

    /**
     * Moves each time field in the sticker to newDate while keeping the spacing between fields of
     * the same time type, then writes the formatted text through delayed runnables. An empty
     * timeEditTexts list returns before anything changes.
     */
    public final void updateTimeText(PlannerStickerView data, Date sourceDate) {
        ArrayList<PW_PlannerEditText> all = data.timeEditTexts;
        if (all.isEmpty())
            return;



        sourceDate.getTime();

        // Group ALL time editors together by time type
        HashMap<String, List<PW_PlannerEditText>> groups = new HashMap<String, List<PW_PlannerEditText>>();

        for (PW_PlannerEditText t : all) {
            String type = t.getTimeType();
            // A HashMap accepts a null key, so editors with no time type form their own group.
            if (!groups.containsKey(type)) groups.put(type, new ArrayList<PW_PlannerEditText>());
            groups.get(type).add(t);
        }

        // Use first editor for date format
        PW_PlannerEditText ref = all.get(0);
        // The format pattern comes from the first editor only, and every group uses it.
        SimpleDateFormat df = new SimpleDateFormat(ref.getDateFormat(), Locale.getDefault());
        final Calendar c = Calendar.getInstance();
        c.setTime(sourceDate);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int min = c.get(Calendar.MINUTE);
        String dateFormat = "";
        boolean is24 = PlannerHost.getInstance().isHoursChange24Hr();
        // When the 24-hour flag is set, the minute is non-zero and the pattern has no "mm", a
        // pattern with minutes is chosen if the first editor is wide enough for "00:00 AM", else
        // for "00:00"; otherwise the original pattern stays.
        if (is24) {
            Paint paint = ref.getPaint();
            if (!ref.getDateFormat().contains("mm") && min != 0) {
                if (ref.getWidth() >= paint.measureText("00:00 AM")) {
                    df = new SimpleDateFormat("h:mm a", Locale.getDefault());
                    dateFormat = "h:mm a";
                } else if (ref.getWidth() >= paint.measureText("00:00")) {
                    df = new SimpleDateFormat("H:mm", Locale.getDefault());
                    dateFormat = "H:mm";
                }
            }
        }

        // The case rule comes from the first editor and defaults to uppercase when that editor has
        // none; any value outside the three handled cases leaves the text as formatted.
        String fontCase = !all.isEmpty() ? (all.get(0).getFontCase() != null && !all.get(0).getFontCase().isEmpty() ? all.get(0).getFontCase() : "uppercase") : "";
        for (PW_PlannerEditText t : all)
            t.getText().clear();

        boolean isFirst = false;

        for (List<PW_PlannerEditText> group : groups.values()) {

            final int size = group.size();        // items inside this group
            final int stagger = this.staggerDelay;

            // Only the first group visited adds to reminderOffset, and HashMap iteration order is
            // not defined, so which group that is can vary.
            if (!isFirst) {
                reminderOffset += group.size() * stagger;
                isFirst = true;
            }

            if (group.isEmpty()) continue;

            // Every editor in a group shifts by the same amount taken from the group's first
            // editor: first at 9:00 and a new date of 10:30 gives 90 minutes, so an 11:00 field
            // becomes 12:30.
            long diff = sourceDate.getTime() - group.get(0).getTimeInMillis();

            for (int i = 0; i < group.size(); i++) {
                final PW_PlannerEditText t = group.get(i);
                final int idx = i;

                if (!dateFormat.isEmpty())
                    t.setDateFormat(dateFormat);

                final long newTime = diff + t.getTimeInMillis();
                t.setTimeInMillis(newTime);

                String text = df.format(new Date(newTime));
                switch (fontCase) {
                    case "uppercase":
                        text = text.toUpperCase();
                        break;
                    case "lowercase":
                        text = text.toLowerCase();
                        break;
                    case "capitalized":
                        text = TextSticker2.toTitleCase(text);
                        break;
                }

                // idx restarts at 0 for every group, so the first items of all groups are posted
                // with no delay.
                mainHandler4.postDelayed(new TextUpdateTask(t, text, 10), (long) stagger * idx);
            }
        }
    }

    /**
     * Returns a normalised path to a copy of the image in the app's files folder, named after the
     * last segment of src, so "a/b/c.png" is stored as "c.png". An existing copy is reused;
     * otherwise the bitmap is saved, which requires drawable to be a BitmapDrawable. With a dead
     * activity or no fileHelper, src is returned unchanged.
     */
    public final String resolveImagePath(Drawable drawable, String src) {

        if (!AppUtils2.isContextAlive(activity) || fileHelper == null) {
            return src;
        }

        String fileName = src.substring(src.lastIndexOf('/') + 1);

        String cacheDir = activity.getFilesDir().getAbsolutePath() + "/" + PlanWizApplication.appNameNoSpaces;
        String cachedPath = cacheDir + File.separator + fileName;

        if (fileHelper.exists(cachedPath)) {
            return FileUtils.normalizePath(cachedPath);
        }

        String savedPath = FileUtils.saveBitmap(
                activity,
                ((BitmapDrawable) drawable).getBitmap(),
                cacheDir,
                fileName
        );

        return FileUtils.normalizePath(savedPath);
    }

    public final boolean isBackgroundSpread() {
        // Each link is checked for null, and the Boolean is unboxed only after the null check, so
        // a missing background counts as not spread.
        return currentData != null && currentData.getBackgroundJson() != null && currentData.getBackgroundJson().isBackgroundIsSpread() != null && currentData.getBackgroundJson().isBackgroundIsSpread();
    }

    public PlannerStickerView activeCalendarSticker;
    public String savedFilePath;




    /**
     * Writes the bitmap under the image folder with a built file name, hides the progress bar,
     * stores savedFilePath on pageData, and, when the listener is exporting with type 1, shows
     * success and resets the export type.
     */
    public final void saveBitmapPage(Bitmap bitmap, int pageIndex) {
        PageTemplate page = this.getCurrentPage();
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            if (page != null) {
                page.getMainUUID();
            }
            Objects.toString(page != null ? ((PlannerSticker) page.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (page != null) {
                ((PlannerSticker) page.getPlannerJson().get(0)).getPlannerType();
            }
            (page != null ? Integer.valueOf(((PlannerSticker) page.getPlannerJson().get(0)).getSrcPageIndex()) : "NULL").toString();
            if (page != null) {
                AppInfoUtils.describe(page);
            }
        } catch (Throwable t) {
        }

        // pageIndex is stored before the file name is built.
        this.pageIndex = pageIndex;
        String fileName = buildFileName();
        String savePath = PlanWizApplication.imageFolderPath + fileName;
        saveBitmapToGallery(savePath, bitmap);
        // savedFilePath is set to an empty string here, and that empty value is what pageData
        // receives below.
        savedFilePath = "";
        hideDefaultProgressBar();
        if (currentData != null && currentData.getSampleImg() != null && !currentData.getSampleImg().isEmpty()) {
            currentData.getSampleImg();
        }

        if (pageData != null) pageData.setSaveFilePath(savedFilePath);
        if (listener != null) {
            PlannerEditorFragment l = listener;
            // designId is cleared on every save; the success UI and the reset to -1 happen only
            // for exportType 1.
            l.designId = "";
            if (l.exportType == 1) {
                l.hideDefaultProgressBar();
                l.showSaveSuccess();
                l.exportType = -1;// reset after success
            }
        }

    }

    /**
     * Read by isBackgroundSpread and saveBitmapPage; null makes the background count as not
     * spread.
     */
    public PageTemplate currentData;
    public PageTemplate pageData;
    public Date currentDate;
    public int pageCount, pageIndex, pageReIndex, pageIndex2;
    /**
     * When null, resolveImagePath skips caching and returns the source path.
     */
    public FileManager fileHelper;
    public ImageView imageView;



    /*
     * Restores a multi-field planner sticker from a saved PlannerItem and handles a few sticker-canvas
     * events for an editor fragment. applyPlannerItem works in a fixed order. First it detaches
     * editing state and applies the main text fields with their styles, then headings, then each
     * date-bearing group (hour, day of week, day, pickers, week of year, month). Each group is either
     * copied from saved values matched by view id or regenerated with Calendar arithmetic.
     * onStickerReleased either opens a floating action mode for a sticker in edit mode or settles a
     * dropped one, while clearReminders and savePageBitmap reset reminder ids and hand a page bitmap
     * to a background worker. Shared state lives in public fields such as stickerView, anchorView,
     * actionMode, plannerSettings and reminders.
     */
    /**
     * Suppresses the lint warning raised when touch listeners are set on views without a matching
     * performClick call.
     */

    // View that starts the floating action mode; when it is null, releasing a sticker in edit mode
    // does nothing.
    public View anchorView;
    public Date date;
    // The currently open action mode, finished and replaced each time a sticker in edit mode is
    // released, so at most one is open through this field.
    public ActionMode actionMode;
    public PW_ZoomLayout zoom_layout;
    public FrameLayout stickerContainer;
    public ImageView backgroundImage;
    public CanvasTool canvasTool;
    public LinearLayout linearLayout;
    public OptionsView optionsView;
    // Cleared to false whenever a sticker that is not in edit mode is released.
    public boolean isDirty;
    public boolean isCategory;
    public boolean isLoaded;
    public int imgCount;
    public boolean isPageChanged;
    public final Gson drawingStore;
    // Reset to 0 by clearReminders before reminder ids are wiped.
    public int reminders;
    public final int maxStickers;
    // Its usePlannerDate flag decides whether generated day-of-week and month-grid dates start
    // from the planner's date or from today; it must be set before dates are generated.
    public PlannerSettings plannerSettings;

    /**
     * Restores the texts, styles and dates of a planner sticker from the saved planner item,
     * or falls back to the defaults of each text field when nothing was saved.
     */
    public final void applyPlannerItem(PlannerSticker plannerItem, StickerView sticker) {
        // Nothing happens unless saved texts exist and the sticker is a PlannerStickerView. normalize
        // runs before any getter below, so every value read afterwards is the normalized one.
        if (plannerItem.getPlannerTexts() != null && sticker instanceof PlannerStickerView) {
            PlannerItemUtils.normalize(plannerItem);
            PlannerStickerView planner = (PlannerStickerView) sticker;
            ArrayList dowEditTexts = planner.dowEditTexts;
            ArrayList hourEditTexts = planner.hourEditTexts;
            ArrayList dayEditTexts = planner.dayTexts;
            ArrayList plannerEditTexts = planner.textFields;
            // Editing on the focused field is ended and the sticker's shared watcher detached
            // first, so the many setText calls below do not reach that watcher.
            PW_PlannerEditText focused = planner.focusedEditText;
            if (focused != null) {
                focused.isEditing = false;
                focused.removeTextChangedListener(planner.textWatcher);
                planner.focusedEditText.clearFocus();
                planner.focusedEditText = null;
            }
            // Any throwable in the whole restore is printed and swallowed, so a failure part way
            // leaves earlier fields restored and later ones untouched.
            try {
                planner.firstDayOfWeek = plannerItem.getFirstDayOfWeek();
                planner.plannerDate = plannerItem.getPlannerDate();
                ArrayList<TextElement> plannerTexts = plannerItem.getPlannerTexts();
                // Saved texts are applied only when their count equals the number of fields, for
                // example 12 fields and 12 saved texts; with 12 fields and 11 saved texts every
                // field is reset to its defaults instead.
                if (!plannerTexts.isEmpty() && plannerEditTexts.size() == plannerTexts.size()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) plannerEditTexts) {
                        // A TextWatcher kept in the view tag is detached and the tag cleared
                        // before the text is replaced.
                        if (editText.getTag() instanceof TextWatcher) {
                            editText.removeTextChangedListener((TextWatcher) editText.getTag());
                            editText.setTag(null);
                        }
                        // Read before the new text is set, so adjustLines can compare the old line
                        // count with the new one.
                        int lineCount = editText.getLineCount();
                        for (TextElement plannerText : plannerTexts) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setText(plannerText.getText());
                                float size = plannerText.getSize();
                                // A stored size of 0 means no size was saved, so the app default
                                // is used; unit 0 in setTextSize is pixels.
                                if (size == 0.0F) {
                                    size = AppConstants.defaultTextSize;
                                }
                                editText.setTextSize(0, size);
                                // Missing alignment falls back to 1.
                                editText.setTextAlign(plannerText.getTextAlign() != null ? plannerText.getTextAlign().intValue() : 1);
                                editText.setTextStyle(plannerText.getTextStyle());
                                // These flags are stored as Integer values where only 1 means on;
                                // null or any other value counts as off.
                                boolean isBold = plannerText.getIsTextBold() != null && plannerText.getIsTextBold().intValue() == 1;
                                boolean isItalic = plannerText.getIsTextItalic() != null && plannerText.getIsTextItalic().intValue() == 1;
                                boolean isStrike = plannerText.getIsTextStrike() != null && plannerText.getIsTextStrike().intValue() == 1;
                                boolean isUnderline = plannerText.getUnderline();
                                // 16 = strike-through flag, 8 = underline flag
                                if (isStrike && isUnderline) {
                                    // 24 is 16 plus 8, both decorations. The three set branches
                                    // replace the whole flag word with these bits, while the last
                                    // branch clears only the two bits and keeps the others.
                                    editText.setPaintFlags(24);
                                } else if (isStrike) {
                                    editText.setPaintFlags(16);
                                } else if (isUnderline) {
                                    editText.setPaintFlags(8);
                                } else {
                                    editText.setPaintFlags(editText.getPaintFlags() & ~0x18);
                                }
                                // Values follow the Typeface style constants: 0 normal, 1 bold, 2
                                // italic, 3 bold italic; for example bold and italic both on gives
                                // 3.
                                int style = isItalic && isBold ? 3 : isItalic ? 2 : isBold ? 1 : 0;
                                int fontColor;
                                // The font name and loaded typeface are also stored on the field.
                                // If loading the font or parsing the colour throws, the fixed
                                // fallback colour below is used.
                                try {
                                    String fontName = editText.fontPath = plannerText.getFontName();
                                    editText.setTypeface(editText.typeface = FontUtils.getTypeface(getContext(), fontName), style);
                                    fontColor = Color.parseColor(FontUtils.toColorString(plannerText.getFontColor()));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    fontColor = -16777216;
                                }
                                editText.setTextColor(fontColor);
                                // A non-empty bullet rebuilds bullet spans from the current text;
                                // an empty one restores the field's original text when it has one.
                                String bullet = plannerText.getBullet();
                                editText.setSymbolBullet(bullet);
                                if (!bullet.isEmpty()) {
                                    if (editText.getSymbolBullet() != null && editText.getOriginalText() != null) {
                                        editText.getSymbolBullet();
                                        editText.getOriginalText();
                                        Editable editable = editText.getText();
                                        // Existing bullet spans are stripped before
                                        // applyBulletText, so the new bullets are not laid on top
                                        // of the old ones.
                                        PlannerStickerView.removeBulletSpans(editable);
                                        planner.applyBulletText(editText, editable.toString());
                                        FontUtils.refreshSpans(editText);
                                        editText.invalidate();
                                    }
                                } else if (editText.getOriginalText() != null) {
                                    editText.setText(editText.getOriginalText());
                                }
                                // Time type, time, date format, alpha and visibility come straight
                                // from the saved text.
                                editText.setTimeType(plannerText.getTimeType());
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setDateFormat(plannerText.getDateFormat());
                                editText.setAlpha(plannerText.getAlpha());
                                editText.setVisibility(plannerText.getVisibility());
                                // refresh comes first, then adjustLines and updateBounds resize
                                // the field and sticker from the final text; doing this before the
                                // text is complete would size them from stale content.
                                editText.refresh();
                                planner.adjustLines(lineCount, editText, editText.getText());
                                planner.updateBounds(editText);
                                // Reminder data, hyperlinks and calendar events are restored last;
                                // hyperlinks and events keep their current values when none were
                                // saved.
                                editText.setMultipleReminders(plannerText.getMultipleReminders());
                                editText.setReminder_id(plannerText.getReminder_id());
                                if (plannerText.getHyperLinks() != null) {
                                    editText.setHyperlinks(plannerText.getHyperLinks());
                                }
                                if (plannerText.getCalendarEvents() != null) {
                                    editText.setCalendarEventArrayList(plannerText.getCalendarEvents());
                                }
                                // The task runs later from the view's message queue, after this
                                // method returns. The break means only the first saved text with a
                                // matching id is applied to each field.
                                planner.post(new MultiFieldTextTask(planner, 2));
                                break;
                            }
                        }
                    }
                } else {
                    // Fallback path: every main field returns to its default text, size, colour,
                    // alignment and typeface, with bullet and strike or underline removed.
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) plannerEditTexts) {
                        int lineCount = editText.getLineCount();
                        if (editText.getTag() instanceof TextWatcher) {
                            editText.removeTextChangedListener((TextWatcher) editText.getTag());
                            editText.setTag(null);
                        }
                        editText.setSymbolBullet("");
                        editText.setText(editText.defaultText);
                        editText.setTextSize(0, editText.defaultTextSize);
                        editText.setTextColor(editText.firstTimeTextColor);
                        editText.setTextAlign(editText.defaultTextAlign);
                        editText.setPaintFlags(editText.getPaintFlags() & ~0x18);
                        try {
                            editText.setTypeface(FontUtils.getTypeface(getContext(), editText.defaultFontName));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        planner.resetBullet(editText);
                        editText.refresh();
                        planner.adjustLines(lineCount, editText, editText.getText());
                        planner.updateBounds(editText);
                    }
                }
                // With saved headings, only fields with a matching id change and the rest keep
                // their text; with none saved, every heading goes back to its defaultText.
                ArrayList<TextElement> headingText = plannerItem.getHeadingText();
                for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) planner.headingEditTexts) {
                    int lineCount = editText.getLineCount();
                    if (!headingText.isEmpty()) {
                        for (TextElement plannerText : headingText) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setText(plannerText.getText());
                                editText.refresh();
                                planner.adjustLines(lineCount, editText, editText.getText());
                                planner.updateBounds(editText);
                            }
                        }
                        continue;
                    }
                    editText.setText(editText.defaultText);
                    editText.refresh();
                    planner.adjustLines(lineCount, editText, editText.getText());
                    planner.updateBounds(editText);
                }
                ArrayList<TextElement> hourText = plannerItem.getHourText();
                ArrayList<TextElement> dowText = plannerItem.getDowText();
                ArrayList<TextElement> dayText = plannerItem.getDayText();
                ArrayList<TextElement> mltDateText = plannerItem.getMltDateText();
                ArrayList<TextElement> datePickerText = plannerItem.getDatePickerText();
                ArrayList<TextElement> timePickerText = plannerItem.getTimePickerText();
                ArrayList<TextElement> woyText = plannerItem.getWoyText();
                ArrayList<TextElement> monthText = plannerItem.getMonthText();
                int firstDayOfWeek = plannerItem.getFirstDayOfWeek();
                // today anchors generated dates when the settings do not use the planner date.
                Date today = new Date();
                // A stored planner date of 0 means unset, so the current time is used.
                Date plannerDate = planner.plannerDate == 0L ? new Date() : new Date(planner.plannerDate);
                DateFormat debugFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy hh:mm a", Locale.getDefault());
                try {
                    debugFormat.format(plannerDate);
                    hourText.size();
                    dowText.size();
                    dayText.size();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Calendar.getInstance();
                // Hour fields copy saved format, time, reminder, text and colour by id; without
                // saved values they get default format, time, text and colour.
                if (hourText != null && !hourText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) hourEditTexts) {
                        for (TextElement plannerText : hourText) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setDateFormat(plannerText.getDateFormat());
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                PlannerStickerView.setTextColorFromHex(editText, plannerText.getFontColor());
                            }
                        }
                    }
                } else {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) hourEditTexts) {
                        editText.setDateFormat(editText.defaultDateFormat);
                        editText.setTimeInMillis(editText.defaultTimeInMillis);
                        editText.setText(editText.defaultText);
                        editText.setTextColor(editText.firstTimeTextColor);
                        planner.updateBounds(editText);
                    }
                }
                // Only these two linear templates also restore saved visibility for day-of-week
                // and day fields.
                boolean isLinear = planner.plannerType.equals("ob_quarterly_linear") || planner.plannerType.equals("ob_monthly_linear");
                PlannerSettings settings = this.plannerSettings;
                if (dowText != null && !dowText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) dowEditTexts) {
                        for (TextElement plannerText : dowText) {
                            if (editText.getId() == plannerText.getId()) {
                                if (isLinear) {
                                    editText.setVisibility(plannerText.getVisibility());
                                }
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                PlannerStickerView.setTextColorFromHex(editText, plannerText.getFontColor());
                            }
                        }
                    }
                } else {
                    // Without saved values the names are generated, starting at the week start of
                    // the planner date or at today, depending on usePlannerDate.
                    Calendar calendar = settings.usePlannerDate ? CalendarUtils.getWeekStart(firstDayOfWeek, plannerDate) : CalendarUtils.getDayStart();
                    Iterator iterator = dowEditTexts.iterator();
                    String lastTimeType = "";
                    while (iterator.hasNext()) {
                        PW_PlannerEditText editText = (PW_PlannerEditText) iterator.next();
                        DateFormat format = new SimpleDateFormat(editText.getDateFormat(), Locale.getDefault());
                        // lastTimeType is empty for the first field, so no restart happens there.
                        // When the time type changes between neighbours the calendar restarts at
                        // today; for example seven fields of one type then seven of another both
                        // begin on their own start day.
                        if (!lastTimeType.isEmpty() && !lastTimeType.equals(editText.getTimeType())) {
                            calendar = CalendarUtils.getDayStart();
                        }
                        editText.setTimeInMillis(calendar.getTimeInMillis());
                        editText.setText(format.format(calendar.getTime()));
                        editText.setTextColor(editText.firstTimeTextColor);
                        // Field 7 is DAY_OF_WEEK, so each field gets the next day.
                        calendar.add(7, 1);
                        lastTimeType = editText.getTimeType();
                        planner.updateBounds(editText);
                    }
                }
                if (dayText != null && !dayText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) dayEditTexts) {
                        for (TextElement plannerText : dayText) {
                            if (editText.getId() == plannerText.getId()) {
                                if (isLinear) {
                                    editText.setVisibility(plannerText.getVisibility());
                                }
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                editText.setAlpha(plannerText.getAlpha());
                                editText.isAligned = planner.getAlign() == editText.getAlign();
                                PlannerStickerView.setTextColorFromHex(editText, plannerText.getFontColor());
                            }
                        }
                    }
                } else if (!planner.plannerType.equals("ob_weekly") && !planner.plannerType.equals("ob_hourly_weekly")) {
                    // Cells start at the first day of the month grid, built from the planner date
                    // or today; current holds the planner date with its HOUR and MINUTE fields (10
                    // and 12) zeroed for the month comparison.
                    Calendar calendar = CalendarUtils.getMonthGridStart(firstDayOfWeek, settings.usePlannerDate ? plannerDate : today);
                    Calendar current = Calendar.getInstance();
                    current.setTime(plannerDate);
                    current.set(10, 0);
                    current.set(12, 0);
                    Iterator iterator = dayEditTexts.iterator();
                    String lastTimeType = "";
                    while (iterator.hasNext()) {
                        PW_PlannerEditText editText = (PW_PlannerEditText) iterator.next();
                        DateFormat format = new SimpleDateFormat(editText.getDateFormat(), Locale.getDefault());
                        if (!lastTimeType.isEmpty() && !lastTimeType.equals(editText.getTimeType())) {
                            // A change of time type restarts the grid from today's month grid
                            // start, even when the planner date was used at first.
                            calendar = CalendarUtils.getMonthGridStart(firstDayOfWeek, today);
                        }
                        editText.setTimeInMillis(calendar.getTimeInMillis());
                        editText.setText(format.format(calendar.getTime()));
                        editText.setTextColor(editText.firstTimeTextColor);
                        // Checked before the calendar moves on, so it refers to the date just
                        // written; field 5 is the day of the month, advanced by one per cell.
                        boolean sameMonth = CalendarUtils.isSameMonth(current, calendar);
                        calendar.add(5, 1);
                        lastTimeType = editText.getTimeType();
                        // days outside the current month are dimmed
                        editText.setAlpha(sameMonth ? 1.0F : 0.5F);
                        planner.updateBounds(editText);
                    }
                } else {
                    // Weekly templates get consecutive days from today, all fully opaque; a change
                    // of time type restarts at the month grid start of the planner date.
                    Calendar calendar = CalendarUtils.getDayStart();
                    Iterator iterator = dayEditTexts.iterator();
                    String lastTimeType = "";
                    while (iterator.hasNext()) {
                        PW_PlannerEditText editText = (PW_PlannerEditText) iterator.next();
                        DateFormat format = new SimpleDateFormat(editText.getDateFormat(), Locale.getDefault());
                        if (!lastTimeType.isEmpty() && !lastTimeType.equals(editText.getTimeType())) {
                            calendar = CalendarUtils.getMonthGridStart(firstDayOfWeek, plannerDate);
                        }
                        editText.setTimeInMillis(calendar.getTimeInMillis());
                        editText.setText(format.format(calendar.getTime()));
                        editText.setTextColor(editText.firstTimeTextColor);
                        calendar.add(5, 1);
                        lastTimeType = editText.getTimeType();
                        editText.setAlpha(1.0F);
                        planner.updateBounds(editText);
                    }
                }
                // The remaining groups are restored only when saved values exist; when a list is
                // empty, its fields keep whatever they already show.
                if (mltDateText != null && !mltDateText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) planner.mltDateEditTexts) {
                        for (TextElement plannerText : mltDateText) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                editText.setAlpha(plannerText.getAlpha());
                                PlannerStickerView.setTextColorFromHex(editText, plannerText.getFontColor());
                            }
                        }
                    }
                }
                if (timePickerText != null && !timePickerText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) planner.timePickerEditTexts) {
                        for (TextElement plannerText : timePickerText) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                editText.setAlpha(plannerText.getAlpha());
                                PlannerStickerView.setTextColorFromHex(editText, plannerText.getFontColor());
                            }
                        }
                    }
                }
                if (datePickerText != null && !datePickerText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) planner.datePickerEditTexts) {
                        for (TextElement plannerText : datePickerText) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                editText.setAlpha(plannerText.getAlpha());
                                PlannerStickerView.setTextColorFromHex(editText, plannerText.getFontColor());
                            }
                        }
                    }
                }
                if (woyText != null && !woyText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) planner.woyEditTexts) {
                        for (TextElement plannerText : woyText) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                editText.setAlpha(plannerText.getAlpha());
                                PlannerStickerView.setTextColorFromHex(editText, plannerText.getFontColor());
                            }
                        }
                    }
                }
                if (monthText != null && !monthText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) planner.monthEditTexts) {
                        for (TextElement plannerText : monthText) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                editText.setAlpha(plannerText.getAlpha());
                                PlannerStickerView.setTextColorFromHex(editText, plannerText.getFontColor());
                            }
                        }
                    }
                }
                // Linear templates are laid out again only after every field has its final text.
                if (PlannerDateUtils.isLinearTemplate(planner.plannerType)) {
                    planner.updateLinearLayout();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // Runs when the handling sticker is released. A sticker in edit mode shows its options and
    // opens a floating action mode (type 1) on anchorView, after finishing any mode already open.
    @Override
    public final void onStickerReleased() {
        PW_StickerView stickerView = this.stickerView;
        if (stickerView != null) {
            StickerView handlingView = stickerView.getHandlingView();
            if (handlingView != null) {
                if (handlingView.isInEditMode()) {
                    if (anchorView != null) {
                        showStickerOptions(this.stickerView.getHandlingView());
                        ActionMode mode = actionMode;
                        if (mode != null) {
                            mode.finish();
                            actionMode = null;
                        }
                        actionMode = anchorView.startActionMode(new StickerActionModeCallback(this, 1), 1);
                        return;
                    }
                } else {
                    // A released sticker that is not in edit mode and not locked is shifted down 2
                    // pixels and marked dropped, then its handling ends and its border and view
                    // are redrawn.
                    isDirty = false;
                    PW_StickerView view = this.stickerView;
                    if (view != null) {
                        StickerView handling = view.handlingView;
                        if (handling != null && !handling.isLocked()) {
                            View handlingItemView = view.handlingView;
                            handlingItemView.setY(handlingItemView.getY() + 2.0F);
                            StickerView dropped = view.handlingView;
                            dropped.isDropped = true;
                            dropped.setHandling(false);
                            PW_IconAndBorderView borderView = view.iconAndBorderView;
                            if (borderView != null) {
                                // The border view is updated before invalidating, so it redraws at
                                // the sticker's new position.
                                borderView.updateBounds();
                                view.iconAndBorderView.invalidate();
                            }
                            view.handlingView.invalidate();
                        }
                    }
                }
            }
        }
    }

    // Sets reminders to 0, sets every main text field's reminder id to -1, then refreshes the
    // planner dates. With a given planner only that sticker changes; with null, every
    // PlannerStickerView on stickerView does, so stickerView must then be set. Date-group fields keep
    // their reminder ids.
    public final void clearReminders(PlannerStickerView planner, Date date) {
        reminders = 0;
        if (planner != null) {
            for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) planner.textFields) {
                text.setReminder_id(-1);
            }
            refreshPlannerDates(planner, date);
            return;
        }
        for (StickerView sticker : stickerView.getAllSticker()) {
            if (sticker instanceof PlannerStickerView) {
                PlannerStickerView multiFieldText = (PlannerStickerView) sticker;
                for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) multiFieldText.textFields) {
                    text.setReminder_id(-1);
                }
                refreshPlannerDates(multiFieldText, date);
            }
        }
    }

    public final void savePageBitmap(Bitmap bitmap, int i) {
        PageTemplate jsonList = getCurrentJsonList();
        // Failures in these reads are swallowed, so the save below is always scheduled.
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            if (jsonList != null) {
                jsonList.getMainUUID();
            }
            Object fallback = "NULL";
            Objects.toString(jsonList != null ? ((PlannerSticker) jsonList.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (jsonList != null) {
                ((PlannerSticker) jsonList.getPlannerJson().get(0)).getPlannerType();
            }
            (jsonList != null ? Integer.valueOf(((PlannerSticker) jsonList.getPlannerJson().get(0)).getSrcPageIndex()) : fallback).toString();
            if (jsonList != null) {
                JsonDebugUtils.describe(jsonList);
            }
        } catch (Throwable ignored) {}
        // The save task gets this fragment, the index i and the bitmap. It runs on the io
        // scheduler and its result is delivered on the main thread to SaveBitmapCallback, so this
        // method returns before the bitmap is written.
        SaveBitmapTask task = new SaveBitmapTask(this, i, bitmap, 0);
        new BackgroundTask(task).runOn(WorkerSchedulers.io).deliverOn(MainSchedulers.main()).start(new SaveBitmapCallback(this, 0));
    }
}
