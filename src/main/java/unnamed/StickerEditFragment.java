/*
 * Editor fragment that keeps its page, sticker, drawing and export state in public fields and
 * pairs it with stateless static helpers. The helpers test timestamps against the current day,
 * week and month in the default time zone, copy a page image into the app's files folder, and cut
 * a drawn stroke down to the part inside an eraser rectangle. Others pick black or white text for
 * a background, find union-find roots, toggle stylus handwriting over view trees, and turn note
 * text into reminder entries. The second constructor copies its starting state from an
 * EditorFragment.
 */
package unnamed;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ui.PlanWizApplication;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.PW_LineView;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles clicks and several editor, sticker and bullet callbacks; nearly all state sits in public
 * mutable fields that other classes may read or write directly.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {

    public static int blockedSdkVersion = -1;
    public static float previewScale;
    /**
     * Shared by all instances; the pool gets one thread when the heap limit is at most 256 MiB and
     * two otherwise, e.g. a 256 MiB limit gives 268435456 / 1024 / 1024 = 256, so one thread.
     */
    public static final ExecutorService backgroundExecutor =
            Executors.newFixedThreadPool(Runtime.getRuntime().maxMemory() / 1024 / 1024 <= 256 ? 1 : 2);
    /**
     * Static handler that posts work back to the main thread, e.g. from tasks run on
     * backgroundExecutor.
     */
    public static final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    /**
     * Static parser shared by every caller of addNoteItem, which may run on several threads at
     * once.
     */
    public static final DeviceInfo dateParser = new DeviceInfo(
            AppConstants2.viewWrapper, AppConstants2.dateDelegate, AppConstants2.dateFormatter);

    /**
     * Builds the short time label stored in parsed reminders, e.g. 14:05 local time becomes "2:05
     * PM", always with English AM/PM markers and the device's zone.
     */
    public static final DateTimeFormatter dateFormatter =
            DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)
                    .withZone(ZoneId.systemDefault());

    public PW_LineView lineView;
    public ImageLoader imageLoader;
    public EditText textEditor;
    public JournalDataAccess cacheHelper;
    public String currentImagePath;
    public String imagePath;
    public ScheduledRefreshTask editorCallback;
    public ValueAnimator animator;
    public ImagePicker galleryPicker;
    public int stickerTypeId;
    public ImagePicker barcodeScanner;
    public String filePath;
    public SpOpenHelper sharedPreferences;
    public EditorFragment editorFragment;
    public View rootView;
    public float canvasWidth;
    public View anchorView;
    public float canvasHeight;
    public Date selectedDate;
    public ActionMode actionMode;
    public Handler autoSaveHandler;
    public Date lastEditDate;
    public PageDesign pageData;
    public int dayOffset;
    public boolean isTouching;
    public RelativeLayout canvasContainer;
    public int dayOffset2;
    public RelativeLayout bottomLayout;
    public Calendar calendar;
    public LinearLayout extraLayout;
    public RelativeLayout bottomPanel;
    public Activity activity;
    public ImageView imageView;
    public View btnViewForReminder;
    public PageDesign currentPage;
    public PW_ZoomLayout zoomLayout;
    public FrameLayout frameContainer;
    public ImageView imageView2;
    public ImageView imageView3;
    public BottomSheetDialog bottomSheetDialog;
    public ImageView sampleImageView;
    public BottomSheetDialog bottomSheetDialog2;
    public PW_ScalableImageView scalableImageView;
    public FileCache fileCache;
    public Handler delayHandler;
    public PlannerStickerView selectedSticker;
    public InformBlockistTask informBlockistTask;
    public int journalIndex;
    public PW_StickerView stickerView;
    public PW_IconAndBorderView iconAndBorderView;
    public PW_MyCardViewForEditor cardView;
    public ImageView previewImageView;
    public LinearLayout toolbarLayout;
    public FrameLayout colorPickerContainer;
    public PW_ObDrawingDrawView drawingView;
    public LineOptions lineOptions;
    public PageDesign currentPage3;
    public String tag = StickerEditFragment.class.getSimpleName();
    public int replaceMode = 1;
    /**
     * Android ARGB int for opaque black, the same value as Color.BLACK.
     */
    public int textColor = -16777216;
    /**
     * -1 is 0xFFFFFFFF, opaque white.
     */
    public int backgroundColor = -1;
    public int textSize = 15;
    public int defaultTextSize = 15;
    public int opacity = 100;
    public int blurValue = 0;
    /**
     * Opaque black, matching textColor's default.
     */
    public int strokeColor = -16777216;
    public boolean isInitialized = false;
    public final HashSet handledStrokeIds = new HashSet<>();
    public int brushType = 1;
    public int lastTouchMode = 1;
    public int lastStickerKind = 1;
    public float dragStartX = 0.0F;
    public float dragStartY = 0.0F;
    public float lastTouchX = 0.0F;
    public float lastTouchY = 0.0F;
    public float touchDownTime = 0.0F;
    public float lastDownTime = 0.0F;
    public float iv_stickerHeight = 0.0F;
    public boolean isVisible = true;
    public boolean isBusy = false;
    public boolean isLoaded = false;
    public String categoryName = "";
    public int lastState = -1;
    public int customDesign = -1;
    public boolean isEditing = false;
    public boolean isScheduled = false;
    public String documentName = "Untitled";
    public int documentType = 1;
    public ColorPickerView activeTask = null;
    public final ArrayList pageList = new ArrayList<>();
    public final ArrayList cachedItems = new ArrayList<>();
    public ArrayList stickerList = null;
    public ArrayList cachedItems2 = null;
    public int pendingCount = 0;
    public BackgroundJson backgroundJson = null;
    public StickerJson stickerJson = null;
    public ActionCallback templateCallback = null;
    public LayerJson layerHolder = new LayerJson();
    public final ArrayList idsToDelete = new ArrayList<>();
    public boolean hasSticker = false;
    public PageJson pageHolder = new PageJson();
    public PageDesign pendingPage = new PageDesign();
    public boolean hasChanges = false;
    public boolean isAddingSticker = false;
    public Bitmap backgroundBitmap = null;
    public Bitmap stickerBitmap = null;
    public Bitmap drawingBitmap = null;
    public Bitmap previewBitmap = null;
    public Bitmap exportBitmap = null;
    public Bitmap maskBitmap = null;
    public Bitmap thumbnailBitmap = null;
    public Bitmap tempBitmap = null;
    public int dayCount = 2;
    public StickerEventBridge dataModel = null;
    public boolean isLocked = false;
    public boolean isLocked2 = false;
    public boolean pendingTextEdit = false;
    public boolean hintShown = false;
    public boolean isTextMode = false;
    public int retryCount = 2;
    public boolean isSelected = false;
    public final ArrayList deletedSticker2 = new ArrayList<>();
    public String pendingFilePath = null;
    public int undoCount = 0;
    public long lastClickTime = 0L;
    public boolean isSaved = false;
    public View alignmentView = null;
    public boolean hasFrame = false;
    public PdfDocument pdfDocument = null;
    public final Gson gson = new GsonBuilder().create();
    public final Handler mainHandler3 = new Handler(Looper.getMainLooper());
    public boolean exportPending = false;
    public boolean isSaving = false;
    public boolean isReady = false;
    public final ArrayList models = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();
    public boolean isAttached = false;
    public int index = 0;
    public boolean alignmentChanged = false;
    /**
     * One reusable Canvas created with no bitmap attached; a bitmap must be set before anything is
     * drawn on it.
     */
    public final Canvas canvas = new Canvas();
    public boolean isDirty2 = false;
    public boolean isDirty3 = false;
    public boolean dateSelectionPending = false;
    public boolean isRefreshing = false;
    public boolean isBoldEnabled = false;
    /**
     * Built during field initialization with this, so fields declared below this line still hold
     * Java defaults while ActionCallback's constructor runs.
     */
    public final ActionCallback callback = new ActionCallback(this);
    public boolean hasSticker2 = false;
    public boolean hasFixedReminder = false;
    public boolean hasRepeatReminder = false;
    public boolean isEditing2 = false;
    public boolean isEditing3 = false;
    public boolean isDirty = false;
    public boolean isScrolling = false;
    public int pageIndex = 0;
    public int pageCount = 0;
    public int pageWidth = 0;
    public int lastStickerId = 0;
    public int selectedIndex = 0;
    public int scrollOffset = 0;
    public int accumulatedDelay = 0;
    public final int cellDelay = 16;
    public final int defaultHeight = 50;
    public final int daySpacing = 90;
    public final Handler mainHandler4 = new Handler(Looper.getMainLooper());
    public final Handler delayHandler2 = new Handler(Looper.getMainLooper());
    public final Handler refreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Full weekday, month name, day, four-digit year and 12-hour time; uses the default locale, so
     * names change with the device language.
     */
    public final SimpleDateFormat fullDateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy hh:mm a", Locale.getDefault());
    public EditorFragment multiPageEditor;
    public EditorFragment editorCallback2;
    public long assetId;
    public JournalTemplate svgCache;

    /**
     * No-argument form; every field keeps its declared initial value.
     */
    public StickerEditFragment() {
        int drawingDefault = DrawingDefaults.value;
    }

    /**
     * multiPageEditorFragment must be non-null: its hasChanges, yearStartMillis and designData are
     * copied into isLoaded, assetId and svgCache, while isBlank goes into isBusy.
     */
    public StickerEditFragment(EditorFragment multiPageEditorFragment, EditorFragment editorCallback, boolean isBlank) {
        int drawingDefault = DrawingDefaults.value;
        this.multiPageEditor = multiPageEditorFragment;
        this.editorCallback2 = editorCallback;
        this.isBusy = isBlank;
        this.isLoaded = multiPageEditorFragment.hasChanges;
        this.assetId = multiPageEditorFragment.yearStartMillis;
        this.svgCache = multiPageEditorFragment.designData;
    }

    /**
     * Compares only YEAR and MONTH of startTime with the current time in the default zone, so the
     * same month of another year gives false.
     */
    public static boolean isInCurrentMonth(long startTime) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startTime);
        Calendar todayCal = Calendar.getInstance();
        return startCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) &&
                startCal.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH);
    }

    /**
     * The first day of the week is set on both calendars before fields are read, because
     * WEEK_OF_YEAR depends on it; a Sunday can fall in different weeks for SUNDAY and MONDAY
     * starts. YEAR must match as well as the week number.
     */
    public static boolean isInCurrentWeek(int firstDayOfWeek, long startTime) {
        Calendar startCal = Calendar.getInstance();
        startCal.setFirstDayOfWeek(firstDayOfWeek);
        startCal.setTimeInMillis(startTime);

        Calendar todayCal = Calendar.getInstance();
        todayCal.setFirstDayOfWeek(firstDayOfWeek);

        return startCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)
                && startCal.get(Calendar.WEEK_OF_YEAR) == todayCal.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Returns a file URI for the page image inside the app folder under getFilesDir, writing the
     * drawable's bitmap there only when no file of that name exists; for a dead context it returns
     * pageFilePath unchanged.
     */
    public static String resolveImagePath(Context context, Drawable drawable, String pageFilePath) {
        if (AppUtils2.isContextAlive(context)) {
            String storagePath = FileUtils.EXTERNAL_STORAGE_PATH;
            // Keeps the text after the last slash, e.g. "a/b/img.png" gives "img.png"; with no
            // slash, lastIndexOf gives -1, so the whole string is kept.
            String getNewFileName = pageFilePath.substring(pageFilePath.lastIndexOf('/') + 1);
            String directory = context.getFilesDir().getAbsolutePath() + "/" + PlanWizApplication.appFolderName;
            StringBuilder stringBuilder = AppUtils3.newBuilderFrom(directory);
            String filePath = BundleFactory.appendPath(File.separator, getNewFileName, stringBuilder);
            File file = new File(filePath);
            if (!file.exists()) {
                // Reached only when the file is missing; the cast requires a BitmapDrawable and
                // throws ClassCastException for any other drawable.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                return FileUtils.toFileUri(FileUtils.saveBitmap(context, bitmap, directory, getNewFileName));
            } else {
                return FileUtils.toFileUri(filePath);
            }
        }

        return pageFilePath;
    }

    /**
     * Same day means equal YEAR and DAY_OF_YEAR in the default time zone.
     */
    public static boolean isToday(long startTime) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startTime);
        Calendar todayCal = Calendar.getInstance();
        return startCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) &&
                startCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR);
    }

    // Returns the part of the stroke that lies inside the erase area, or null when the area misses it
    public static DrawingPathData eraseSpecificAreaStrokes(
            DrawingPathData strokeToSegment,
            RectF areaToEraseInStickerLocalCoords) {

        // RectF.isEmpty is true when left >= right or top >= bottom, so a zero-size or inverted
        // eraser area cuts nothing.
        if (areaToEraseInStickerLocalCoords.isEmpty()) return null;

        Path originalPath = strokeToSegment.getOriginalPath();
        if (originalPath == null || originalPath.isEmpty()) return null;

        // The stroke width comes from the paint data, and 10 is used when there is no paint data
        // or the width is not above zero; the negated test also sends NaN to 10.
        float strokeWidth;
        if (strokeToSegment.getObDrawingPaintData() == null
                || !((strokeWidth = strokeToSegment.getObDrawingPaintData().getStrokeWidth()) > 0f)) {
            strokeWidth = 10f;
        }
        // The eraser area grows by the stroke width plus 2 on every side, e.g. width 10 grows each
        // edge by 12, so points whose drawn ink touches the area count as hits.
        float touchTolerance = strokeWidth + 2f;

        RectF expandedEraseArea = new RectF(
                areaToEraseInStickerLocalCoords.left - touchTolerance,
                areaToEraseInStickerLocalCoords.top - touchTolerance,
                areaToEraseInStickerLocalCoords.right + touchTolerance,
                areaToEraseInStickerLocalCoords.bottom + touchTolerance
        );

        areaToEraseInStickerLocalCoords.toString();
        expandedEraseArea.toString();

        RectF pathBounds = new RectF();
        // Stored final bounds are preferred; the path's own bounds are computed only when none are
        // set or they are empty.
        if (strokeToSegment.getFinalRectF() != null && !strokeToSegment.getFinalRectF().isEmpty()) {
            pathBounds.set(strokeToSegment.getFinalRectF());
        } else {
            originalPath.computeBounds(pathBounds, true);
        }

        // A perfectly straight horizontal or vertical stroke has zero width or height; widening it
        // by 0.1 each way gives it extent before the overlap test.
        RectF pathBounds2 = new RectF(pathBounds);
        if (pathBounds2.width() <= 0) pathBounds2.inset(-0.1f, 0);
        if (pathBounds2.height() <= 0) pathBounds2.inset(0, -0.1f);

        // Cheap bounding-box rejection before any sampling along the path.
        if (!RectF.intersects(pathBounds2, expandedEraseArea)) {
            return null;
        }

        // forceClosed is false, so each contour is measured as drawn, with no closing segment
        // added.
        PathMeasure measure = new PathMeasure(originalPath, false);
        float[] coords = new float[2];

        // A very short stroke is handled as a single dot
        if (measure.getLength() < 2f && measure.getPosTan(0f, coords, null)) {
            // Only the first contour is checked here; the dot is kept whole if its start point
            // lies in the grown area, otherwise nothing is erased.
            if (!expandedEraseArea.contains(coords[0], coords[1])) {
                return null;
            }
            // The returned dot keeps the source's path and sticker ids, drawing type and paint
            // settings, and is marked as erased; the source object is not modified.
            DrawingPathData segmentFromDot = new DrawingPathData();

            segmentFromDot.setPathId(strokeToSegment.getPathId());
            segmentFromDot.setStickerId(strokeToSegment.getStickerId());

            segmentFromDot.setEraserOn(true);
            segmentFromDot.setCurrentDrawingType(strokeToSegment.getCurrentDrawingType());
            segmentFromDot.setOriginalPath(new Path(originalPath)); // Keep the original dot path
            segmentFromDot.setFinalRectF(new RectF(pathBounds));
            if (strokeToSegment.getObDrawingPaintData() != null) {
                segmentFromDot.setObDrawingPaintData(new PaintData(strokeToSegment.getObDrawingPaintData()));
            }
            strokeToSegment.getPathId();
            return segmentFromDot;
        }

        // Sampled points of every contour with their hit flags; a null point ends a contour
        ArrayList<float[]> sampledPoints = new ArrayList<>();
        // Index-aligned with sampledPoints: entry k says whether point k lies in the grown area.
        ArrayList<Boolean> insideEraseArea = new ArrayList<>();

        do {
            float length = measure.getLength();
            // Contours shorter than 1 contribute just their start point.
            if (length < 1f) {
                if (measure.getPosTan(0f, coords, null)) {
                    sampledPoints.add(new float[]{coords[0], coords[1]});
                    insideEraseArea.add(expandedEraseArea.contains(coords[0], coords[1]));
                }
            } else {
                // The step is a hundredth of the length clamped to 0.5..2, e.g. length 50 gives
                // 0.5 (about 101 samples), 150 gives 1.5 and 1000 gives 2 (about 501).
                float step = Math.max(Math.min(2f, length / 100f), 0.5f);
                for (float distance = 0f; distance <= length; distance += step) {
                    if (measure.getPosTan(distance, coords, null)) {
                        sampledPoints.add(new float[]{coords[0], coords[1]});
                        insideEraseArea.add(expandedEraseArea.contains(coords[0], coords[1]));
                    }
                }
                // Handle the last point exactly
                if (measure.getPosTan(length, coords, null)) {
                    sampledPoints.add(new float[]{coords[0], coords[1]});
                    insideEraseArea.add(expandedEraseArea.contains(coords[0], coords[1]));
                }
            }
            // The null marker and its FALSE flag keep both lists the same length and stop a run
            // from joining the end of one contour to the start of the next.
            sampledPoints.add(null);
            insideEraseArea.add(Boolean.FALSE);
        } while (measure.nextContour());

        // Rebuild a path from the runs of points that fall inside the erase area
        Path finalPath = new Path();
        // Example with flags in, in, out, in, null: moveTo p0, lineTo p1, lineTo p2, since the
        // first outside sample is still joined, then moveTo p3, and the null ends the scan.
        int size = sampledPoints.size();
        int i = 0;
        boolean hasSegment = false;
        boolean hasLine = false;

        while (i < size) {
            float[] point = sampledPoints.get(i);
            if (point == null || !insideEraseArea.get(i)) {
                i++;
                continue;
            }

            // A new subpath starts whenever the previous sample is missing, a contour marker or
            // outside the area.
            if (i == 0 || sampledPoints.get(i - 1) == null || !insideEraseArea.get(i - 1)) {
                finalPath.moveTo(point[0], point[1]);
            }
            i++;

            while (i < size) {
                float[] next = sampledPoints.get(i);
                boolean nextInside = insideEraseArea.get(i);
                if (next == null) {
                    break;
                }
                finalPath.lineTo(next[0], next[1]);
                i++;
                hasLine = true;
                // The run ends with the first point outside the area
                if (!nextInside) {
                    // Stopping after the outside point lets the outer loop resume from the next
                    // sample, which starts a fresh subpath if it is inside.
                    break;
                }
            }
            hasSegment = true;
        }

        // A lone point still needs a tiny line to be drawn
        if (hasSegment && !hasLine) {
            // Only runs when every run was a single inside point; it adds a line from the current
            // point to 0.1 right and below the first inside sample, so the path has length to
            // stroke.
            for (int j = 0; j < size; j++) {
                float[] point = sampledPoints.get(j);
                if (point != null && insideEraseArea.get(j)) {
                    finalPath.lineTo(point[0] + 0.1f, point[1] + 0.1f);
                    break;
                }
            }
        }

        // No sample fell inside the grown area, so the stroke is untouched and null is returned.
        if (!hasSegment) {
            return null;
        }

        // The result's bounds come from the rebuilt path, not the source, so they cover only the
        // cut part.
        RectF calculatedBounds = new RectF();
        finalPath.computeBounds(calculatedBounds, true);
        if (!(calculatedBounds.width() <= 0) || !(calculatedBounds.height() <= 0) || hasSegment) {
            // Like the dot case, the result carries the source ids, drawing type and a new
            // PaintData built from the source's, with the eraser flag set.
            DrawingPathData segmentedStroke = new DrawingPathData();

            segmentedStroke.setPathId(strokeToSegment.getPathId());
            segmentedStroke.setStickerId(strokeToSegment.getStickerId());

            segmentedStroke.setEraserOn(true);
            segmentedStroke.setCurrentDrawingType(strokeToSegment.getCurrentDrawingType());
            segmentedStroke.setOriginalPath(finalPath);
            segmentedStroke.setFinalRectF(new RectF(calculatedBounds));

            if (strokeToSegment.getObDrawingPaintData() != null) {
                segmentedStroke.setObDrawingPaintData(new PaintData(strokeToSegment.getObDrawingPaintData()));
            }
            pathBounds.toString();
            calculatedBounds.toString();
            strokeToSegment.getPathId();
            strokeToSegment.getStickerId();
            return segmentedStroke;
        }
        return null;
    }

    /**
     * Clears hour, minute, second and millisecond in the default zone, e.g. 14:35:20.500 becomes
     * 00:00:00.000 of the same day; the helper sets the last two fields and returns the time in
     * millis.
     */
    public static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        return AppUtils3.setFieldsAndGetTime(calendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
    }

    public static int contrastTextColor(int bgColor) {
        // Alpha is ignored; only the RGB channels enter the brightness sum.
        int red = Color.red(bgColor);
        int green = Color.green(bgColor);
        int blue = Color.blue(bgColor);
        // Weighted brightness 0.299 R + 0.587 G + 0.114 B; yellow (255,255,0) gives about 226, so
        // black text, while blue (0,0,255) gives about 29, so white. Gray 150 gives exactly 150
        // and gets white, since the test is strict.
        double brightness = blue * 0.114 + (green * 0.587 + red * 0.299);
        return brightness > 150 ? Color.BLACK : Color.WHITE;
    }

    // Find root with path compression
    public static int findRoot(int[] parent, int i) {
        // Each visited node is pointed at its grandparent (path halving). With parent [0,0,1,2],
        // finding 3 sets parent[3]=1, then parent[1]=0, returns 0 and leaves [0,0,1,1]. Roots must
        // point to themselves and i must be in range; a cycle without a self-root never ends.
        while (parent[i] != i) {
            parent[i] = parent[parent[i]];
            i = parent[i];
        }
        return i;
    }

    /**
     * Walks the whole view tree depth-first; each EditText gets auto-handwriting set on API 33 and
     * above, and on API 34 and above disabling also calls HandwritingUtils.clearHandwriting. A
     * null view is ignored.
     */
    public static void setHandwritingEnabled(View view, boolean isEnabled) {
        if (view == null) return;
        if (view instanceof EditText ) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                view.setAutoHandwritingEnabled(isEnabled);
            }
            if (!isEnabled && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                HandwritingUtils.clearHandwriting(view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup groupView = (ViewGroup) view;
            for (int i = 0; i < groupView.getChildCount(); i++) {
                setHandwritingEnabled(groupView.getChildAt(i), isEnabled);
            }
        }
    }

    /**
     * Same per-EditText handling as setHandwritingEnabled, but children are visited only inside
     * PlannerStickerView groups, so EditTexts held in any other ViewGroup are left as they are.
     */
    public static void setHandwritingEnabledForForms(View view, boolean isEnabled) {
        if (view == null) return;

        if (view instanceof EditText ) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                view.setAutoHandwritingEnabled(isEnabled);
            }
            if (!isEnabled && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                HandwritingUtils.clearHandwriting(view);
            }
        }

        // Only descend into sticker views
        if (view instanceof ViewGroup) {
            ViewGroup groupView = (ViewGroup) view;
            if (groupView instanceof PlannerStickerView) {
                for (int i = 0; i < groupView.getChildCount(); i++) {
                    setHandwritingEnabledForForms(groupView.getChildAt(i), isEnabled);
                }
            }
        }
    }

    /**
     * Adds at most one PlannerReminderEntry to messageResults: with parsed time and an "h:mm a"
     * label when parsing is on, the trimmed text has at least three characters and the parser
     * returns a date, otherwise with fallbackTime and dateLabel. Blank text adds nothing.
     */
    public static void addNoteItem(StickerEditFragment stickerEditFragment, String originalText, boolean isParseEnabled, String messageId, long fallbackTime, String dateLabel, boolean isRepeatable, String messageData, ArrayList<PlannerReminderEntry> messageResults) {
        String trimmed = originalText.trim();
        if (trimmed.isEmpty()) return;

        PlannerDateUtils.isToday(fallbackTime);

        // Date parsing is only tried when enabled and for notes of at least three characters
        if (isParseEnabled) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Thread.currentThread().getName();
            }

            if (trimmed.length() >= 3) {
                try {
                    // Any Throwable from the parser, Errors included, is caught below and leads to
                    // the fallback entry instead of failing the caller.
                    LocalDateTime parsed = dateParser.parseDateTime(trimmed);
                    if (parsed != null) {

                        parsed.toString();
                        ZoneId zone = ZoneId.systemDefault();
                        // The parsed local date-time is placed in the system default zone for both
                        // the stored millis and the label, so they always agree.
                        long parsedMillis = parsed.atZone(zone).toInstant().toEpochMilli();
                        String formattedDate = dateFormatter.format(parsed.atZone(zone).toInstant());

                        // Appends lock the list itself, so several threads can add to one shared
                        // list; code that reads it while adds may still run must lock it too.
                        synchronized (messageResults) {
                            messageResults.add(new PlannerReminderEntry(stickerEditFragment, messageData, messageId, trimmed, parsedMillis, formattedDate, isRepeatable));
                        }
                        // Returning here keeps a successfully parsed note from also getting a
                        // fallback entry.
                        return;
                    }
                } catch (Throwable e) {
                    // Parsing failures fall back to the given time
                }
            }
        }

        // Fallback path with the given reminder time
        try {
            // Reached when parsing is off, the text is shorter than three characters, or parsing
            // returned null or threw; exceptions while adding are swallowed.
            synchronized (messageResults) {
                messageResults.add(new PlannerReminderEntry(stickerEditFragment, messageData, messageId, trimmed, fallbackTime, dateLabel, isRepeatable));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
