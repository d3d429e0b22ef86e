/*
 * Holds the state of one planner page editor and a set of static helpers for its drawing, date and
 * view work. The instance side is almost all public fields that other editor classes read and
 * write; the constructor only takes the year start, a flag and the journal data from the owning
 * editor. The static helpers do separate jobs: comparing timestamps with today, copying a drawable
 * into app storage, cutting the part of a stroke that lies under an eraser, choosing a contrast
 * colour, finding union-find roots, toggling stylus handwriting, parsing date text into DateItem
 * entries, and mapping a view's outline through its transform. Only addParsedItem uses the shared
 * static parser and formatter.
 */
package unnamed;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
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
import androidx.activity.result.ActivityResultLauncher;

/**
 * Suppresses the lint check that asks touch listeners to call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements
        View.OnClickListener, FontSelectionListener, ImageLoadCallback3, ActionCallback {

    // ── Shared state ─────────────────────────────────────────────
    public static float canvasDensity;
    /**
     * -1 means nothing is selected. Because it is static, every instance shares one value.
     */
    public static int selectedPosition = -1;
    // One worker on devices with a heap of at most 256 MB, two otherwise
    public static final ExecutorService backgroundExecutor = Executors.newFixedThreadPool(
            Runtime.getRuntime().maxMemory() / 1048576L <= 256L ? 1 : 2);
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread. Every
     * instance shares it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One parser is shared by all instances. addParsedItem uses it to turn free-text date
     * expressions into a LocalDateTime.
     */
    public static final DateTextParser templateSession = new DateTextParser(
            DateParserDefaults.config, DateParserDefaults.settings, DateParserDefaults.formatter);
    /**
     * The zone is fixed to the device default when the class loads. addParsedItem formats an
     * Instant, and an Instant has no hour or minute fields without a zone.
     */
    public static final DateTimeFormatter timeFormatter =
            DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)
                    .withZone(ZoneId.systemDefault());

    // ── View references ──────────────────────────────────────────
    public PageSession pageSession;
    public EditText focusedEditText;
    public EditorBinding binding;
    public String savedFilePath;
    public String alignName;
    public EditorTextCallbacks activeTextCallbacks;
    public ValueAnimator animator;
    public CameraCapture cameraImagePicker;
    public int headerHeight;
    public CameraCapture cameraCapture;
    public String currentTag;
    public PageLoader pageLoader;
    public PlannerEditorFragment listener;
    public View focusView;
    public float canvasWidth;
    public View focusedView;
    public float canvasHeight;
    public Date currentDate;
    public ActionMode mActionMode;
    public Handler delayHandler;
    public Date selectedDate;
    public PageTemplate savedDesign;
    public int startOfYear;
    public boolean isActive;
    public RelativeLayout canvasLayout;
    public int endOfYear;
    public RelativeLayout containerLayout;
    public Calendar calendar;
    public LinearLayout toolbarLayout;
    public RelativeLayout bottomContainer;
    public ImageView previewIcon;
    public View anchorView;
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    public PageTemplate pageData;
    public FrameLayout overlayContainer;
    public ImageView backgroundImage;
    public ActivityResultLauncher pickImageLauncher;
    public ImageView backgroundImage2;
    public ActivityResultLauncher resultLauncher;
    public ImageView previewImage;
    public PageAdapter pageAdapter;
    public Handler loadHandler;
    public HyperLinkTextView activeLinkText;
    public PW_ScalableImageView backgroundView;
    public ToolController toolController;
    public int pageIndex;
    public ImageView imageView;
    public PW_StickerView stickerView;
    public LinearLayout toolsLayout;
    public PW_IconAndBorderView iconBorderView;
    public PW_MyCardViewForEditor cardView;
    public FrameLayout container;
    public PW_ObDrawingDrawView drawingView;
    public ActionRunnable2 actionBarHelper;
    public PageTemplate templateData;
    public PW_LineView lineView;

    // ── State & Config ───────────────────────────────────────────
    public String TAG = PageFragment.class.getSimpleName();
    public int brushType = 1;
    /**
     * Equals 0xFF000000 as a signed int.
     */
    public int brushColor = -16777216;
    public int brushSize = -1;
    /**
     * The float cast leaves 15.
     */
    public int eraserSize = (int) 15.0F;
    public int maxStrokes = (int) 15.0F;
    public int brushOpacity = 100;
    public int brushOffset = 0;
    public int maxStrokes2 = -16777216;
    public boolean isEdited = false;
    /**
     * Raw type, so the compiler checks no element types; code that adds and reads entries must
     * agree on what goes in.
     */
    public final HashSet pendingCallbacks = new HashSet<>();
    public int cropType = 1;
    public int requestType = 1;
    public int columnCount = 1;
    public float lastScale = 0.0F;
    public float lastTouchY = 0.0F;
    public float lastX = 0.0F;
    public float scaleFactor = 0.0F;
    public float scaleY = 0.0F;
    public float lastTouchX = 0.0F;
    public float lastY = 0.0F;
    public boolean isTouching = true;
    public boolean isLoading2 = false;
    public boolean hasChanged = false;
    public String colorDialogTitle = "";
    public int pageNumber = -1;
    public int lastPage = -1;
    public boolean hasEdits = false;
    public boolean isExporting = false;

    // ── Template Fields ───────────────────────────────────────────
    public String templateTitle = "Untitled";
    public int templateId = 1;
    public PageHeaderLayout activeCalendarSticker = null;
    public final ArrayList pages = new ArrayList<>();
    public final ArrayList undoStack = new ArrayList<>();
    public ArrayList stickerItemEditTexts = null;
    public ArrayList pendingPairs = null;
    public int currentPosition = 0;
    public FileManager fileHelper = null;
    public ImageLoader imageLoader = null;
    public PageRecord activeTask = null;
    public BackgroundConfig backgroundBase = new BackgroundConfig();
    public final ArrayList stickerList = new ArrayList<>();
    public boolean hasSelection = false;
    public TouchListener3 gestureDetector = new TouchListener3();
    public PageTemplate gestureHelper = new PageTemplate();
    public boolean isLocked = false;
    public boolean isDirty = false;
    public Bitmap coverBitmap = null;
    public Bitmap exportBitmap = null;
    public Bitmap contentBitmap = null;
    public Bitmap footerBitmap = null;
    public Bitmap headerBitmap = null;
    public Bitmap drawingBitmap = null;
    public Bitmap eraserBitmap = null;
    public Bitmap pastedBitmap = null;
    public int maxStickers = 2;
    public PageSelectionConsumer selectionHelper = null;
    public boolean isRendering = false;
    public boolean isSaving = false;
    public boolean dragging = false;
    public boolean hasChanges = false;
    public boolean isPreviewMode = false;
    public int pageCount = 2;
    public boolean hasChanged2 = false;
    public final ArrayList listeners = new ArrayList<>();
    public String pendingText = null;
    public int dragSlop = 0;

    // ── Double-Tap Guard ─────────────────────────────────────────
    public long lastClickTime = 0L;

    // ── Drag & Align ────────────────────────────────────────
    public boolean isDragging = false;
    public View selectedView = null;
    public boolean hasSavedState = false;
    public PdfDocument pdfDocument = null;
    public final Tracker drawingStore = new TrackerBuilder().build();

    // ── Drawing Layer ────────────────────────────────────────────
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public boolean isEditing = false;
    public boolean isAdding = false;
    public boolean isFocused = false;
    public final ArrayList pendingStickers = new ArrayList<>();
    public final ArrayList highlightedEditTexts = new ArrayList<>();
    public boolean isLoading = false;
    public int lastIndex = 0;
    public boolean editable = false;
    public final Canvas drawCanvas = new Canvas();
    public boolean bulletMode = false;
    public boolean isSnapEnabled = false;
    public boolean hasActiveText = false;
    public boolean isHighlighted = false;
    public boolean isEditing2 = false;
    /**
     * Built during field initialisation, before the constructor body runs, so listener2, dbHelper
     * and the other constructor-set fields are still unset when it is created.
     */
    public final EditorTextCallbacks textCallbacks = new EditorTextCallbacks(this);
    public boolean isDirty2 = false;
    public boolean isReady = false;
    public boolean isReady2 = false;
    public boolean animating = false;
    public boolean isTracking = false;
    public boolean isZooming = false;
    public boolean isScrolling = false;
    public int dragIndex = 0;
    public int pageIndex2 = 0;
    public int reminderCount = 0;
    public int startX = 0;
    public int downX = 0;
    public int loadState = 0;
    public int pageHeight = 0;
    public final int cellPadding = 16;
    public final int maxStickers2 = 50;
    public final int dayStepDefault = 90;
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    public final Handler mainHandler3 = new Handler(Looper.getMainLooper());
    public final Handler mainHandler4 = new Handler(Looper.getMainLooper());
    /**
     * Day and month names follow the default locale at construction time.
     */
    public final SimpleDateFormat dateFormatter = new SimpleDateFormat("EEEE, MMMM d, yyyy hh:mm a", Locale.getDefault());
    public PlannerEditorFragment multiPageHolder;
    public PlannerEditorFragment listener2;
    public long baseTime;
    public MultiPageJsonList dbHelper;

    /**
     * Reads hideExtraActions, yearStartMillis and journalData from the first argument, so that
     * argument must not be null. The boolean and the long are copied, so later changes on that
     * object are not seen here.
     */
    public PageFragment(final PlannerEditorFragment listener, PlannerEditorFragment listener2, boolean isLoading2) {
        int colorValue = DrawingColorHolder.defaultColor;
        this.multiPageHolder = listener;
        this.listener2 = listener2;
        this.isLoading2 = isLoading2;
        hasChanged = listener.hideExtraActions;
        baseTime = listener.yearStartMillis;
        dbHelper = listener.journalData;

    }

    /**
     * Compares the year and month of the timestamp with the current moment in the default time
     * zone, so the answer changes with the clock. The same month of another year gives false.
     */
    public static boolean isSameMonth(long timestamp) {
        Calendar noteCal = Calendar.getInstance();
        noteCal.setTimeInMillis(timestamp);

        Calendar today = Calendar.getInstance();

        return noteCal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && noteCal.get(Calendar.MONTH) == today.get(Calendar.MONTH);
    }

    /**
     * Both calendars get the same first day of the week before WEEK_OF_YEAR is read, because the
     * week number depends on it. With Monday first, a Sunday belongs to the week that began six
     * days earlier; with Sunday first, it starts a new week.
     */
    public static boolean isSameWeek(int firstDayOfWeek, long timestamp) {
        Calendar noteCal = Calendar.getInstance();
        noteCal.setFirstDayOfWeek(firstDayOfWeek);
        noteCal.setTimeInMillis(timestamp);

        Calendar today = Calendar.getInstance();
        today.setFirstDayOfWeek(firstDayOfWeek);

        return noteCal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && noteCal.get(Calendar.WEEK_OF_YEAR) == today.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Returns a usable path for a copy of the image in internal files under the app-name folder.
     * The copy is saved only the first time its file name is seen.
     */
    public static String resolveImagePath(Context appContext, Drawable drawable, String AtTheRate) {
        // When the context is gone, nothing is copied and the input path comes back unchanged.
        if (!AppUtils2.isContextAlive(appContext)) return AtTheRate;

        String AtTheRates = FileUtils.TAG;

        // Extract filename from AtTheRate
        String str = AtTheRate.substring(AtTheRate.lastIndexOf('/') + 1);

        // Build directory: internal/<AppName>/
        String directory = appContext.getFilesDir().getAbsolutePath()
                + "/" + PlanWizApplication.appNameNoSpaces;

        // Target file path
        String targetPath = directory + File.separator + str;

        // The file name is the text after the last '/'. With no '/', lastIndexOf gives -1 and the
        // whole string is the name; for "x/img/a.png" it is "a.png".
        File targetFile = new File(targetPath);

        // An existing file with the same name is reused and never overwritten, so two images
        // sharing a file name both resolve to the first one saved. Only this branch reads the
        // bitmap, and here the drawable must be a BitmapDrawable or the cast throws.
        if (!targetFile.exists()) {
            // Save the drawable's bitmap into internal storage

            String savedPath = FileUtils.saveBitmap(
                    appContext,
                    ((BitmapDrawable) drawable).getBitmap(),
                    directory,
                    str);

            // Return usable path

            return FileUtils.getUsablePath(savedPath);
        }

        // Already exists, return standard path
        return FileUtils.getUsablePath(targetPath);
    }

    public static boolean isSameDay(long timestamp) {
        Calendar noteCal = Calendar.getInstance();
        noteCal.setTimeInMillis(timestamp);

        Calendar today = Calendar.getInstance();

        return noteCal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && noteCal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Builds an eraser path from the parts of the stroke that lie inside the eraser rect;
     * returns null when the stroke is not touched.
     */
    public static DrawingPathData eraseIntersectingStroke(DrawingPathData kc, RectF eraserRectF) {
        // An eraser rect with zero or negative width or height can touch nothing.
        if (eraserRectF.isEmpty()) return null;

        Path path = kc.getOriginalPath();
        if (path == null || path.isEmpty()) return null;

        // Expand eraser rect by the path stroke width plus a small margin
        // so we can detect paths drawn visually inside the eraser area
        float tolerance = 0f;
        // The eraser grows on every side by the stroke width plus 2 px. A 6 px stroke gives 8, so
        // an eraser spanning 100..120 becomes 92..128. With no paint data or a zero width, 12 is
        // used.
        if (kc.getObDrawingPaintData() != null && kc.getObDrawingPaintData().getStrokeWidth() > 0f) {
            tolerance = kc.getObDrawingPaintData().getStrokeWidth() + 2f;
        } else {
            tolerance = 10f + 2f; // default stroke width plus margin
        }

        RectF expandedEraser = new RectF(
                eraserRectF.left - tolerance,
                eraserRectF.top - tolerance,
                eraserRectF.right + tolerance,
                eraserRectF.bottom + tolerance
        );

        // Use finalRectF (already computed) for bounding check - faster and more reliable
        RectF pathBounds = new RectF();
        // Cached final bounds are used when present. computeBounds with exact set to true is the
        // fallback.
        if (kc.getFinalRectF() != null && !kc.getFinalRectF().isEmpty()) {
            pathBounds.set(kc.getFinalRectF());
        } else {
            path.computeBounds(pathBounds, true);
        }

        // Add a small safe inset so zero-dimension paths still intersect when they touch
        RectF safePathBounds = new RectF(pathBounds);
        // A negative inset widens the rect, so a zero-width vertical stroke gets a 0.2 px box. The
        // same is done for height below.
        if (safePathBounds.width() <= 0f) {
            // make a tiny horizontal extent if width is zero
            safePathBounds.inset(-0.1f, 0f);
        }
        if (safePathBounds.height() <= 0f) {
            // make a tiny vertical extent if height is zero
            safePathBounds.inset(0f, -0.1f);
        }

        // First check if bounding box intersects at all (using safePathBounds)
        if (!RectF.intersects(safePathBounds, expandedEraser)) {
            // Strokes whose box misses the grown eraser are rejected here, before any sampling.
            return null;
        }

        // Detect small / degenerate paths (single-point strokes)
        PathMeasure measure = new PathMeasure(path, false);
        // forceClosed is false, so open strokes are measured as drawn, without a closing segment.
        // A stroke shorter than 2 px is judged by its first point alone and is either copied whole
        // or dropped.
        float length = measure.getLength();

        float[] posCheck = new float[2];
        if (length < 2f && measure.getPosTan(0f, posCheck, null)) {
            // Very small path - check the first point only
            if (expandedEraser.contains(posCheck[0], posCheck[1])) {
                // Path is essentially a single point inside eraser - take it whole
                DrawingPathData unchanged = new DrawingPathData();
                // The copy keeps the source's ids, drawing type and paint, sets the eraser flag,
                // and has its own Path and RectF.
                unchanged.setPathId(kc.getPathId());
                unchanged.setStickerId(kc.getStickerId());
                unchanged.setEraserOn(true);
                unchanged.setCurrentDrawingType(kc.getCurrentDrawingType());
                unchanged.setOriginalPath(new Path(path)); // preserve a copy
                unchanged.setFinalRectF(new RectF(pathBounds));

                if (kc.getObDrawingPaintData() != null) {
                    unchanged.setObDrawingPaintData(new ObDrawingPaintData(kc.getObDrawingPaintData()));
                }

                return unchanged;
            }
            return null;
        }

        // Parallel lists: points.get(i) and inside.get(i) describe the same sample. A null point
        // paired with false marks the end of a contour, so runs never join across contours.
        ArrayList<float[]> points = new ArrayList<>();
        ArrayList<Boolean> inside = new ArrayList<>();

        // Each pass handles the measure's current contour. nextContour moves on, and the do-while
        // makes sure the first contour is handled before it is called.
        do {
            length = measure.getLength();

            // A contour shorter than 1 px adds only its start point.
            if (length < 1f) {
                // If measure is too short for sampling, attempt to add its single position
                if (measure.getPosTan(0f, posCheck, null)) {
                    points.add(new float[]{posCheck[0], posCheck[1]});
                    inside.add(expandedEraser.contains(posCheck[0], posCheck[1]));
                }
            } else {
                // Adaptive sampling: fewer samples for long paths but at least 0.5 px interval
                float adaptive = Math.min(2.0f, length / 100f); // if length small, sample denser
                // Spacing is length/100 clamped to 0.5..2 px. A 30 px contour gives 0.5 (about 61
                // samples), 120 px gives 1.2 (about 101) and 1000 px gives 2 (about 501).
                adaptive = Math.max(adaptive, 0.5f);

                for (float dist = 0f; dist <= length; dist += adaptive) {
                    if (measure.getPosTan(dist, posCheck, null)) {
                        float px = posCheck[0];
                        float py = posCheck[1];
                        points.add(new float[]{px, py});
                        inside.add(expandedEraser.contains(px, py));
                    }
                }

                // Always include the exact end point (ensures endpoints are considered)
                if (measure.getPosTan(length, posCheck, null)) {
                    // The float steps may stop short of the length, so the exact end is sampled
                    // too. When a step lands on the length, the end appears twice, which only adds
                    // a zero-length segment.
                    points.add(new float[]{posCheck[0], posCheck[1]});
                    inside.add(expandedEraser.contains(posCheck[0], posCheck[1]));
                }
            }

            // Add separator for next contour
            points.add(null);
            // The false flag keeps the separator out of any run.
            inside.add(false);

        } while (measure.nextContour());

        // The second pass turns each run of consecutive inside samples within one contour into its
        // own sub-path.
        Path newPath = new Path();

        int i = 0, size = points.size();
        boolean createdAnyLine = false;
        boolean drewLine = false;

        // Outside samples and separators are skipped. A run starts with moveTo, continues with
        // lineTo through inside points, and ends with a line to the first outside point; that
        // point is consumed, so the outer loop resumes after it. A separator ends a run without
        // being consumed. For in,in,out,in,null the result is moveTo p0, lineTo p1, lineTo p2,
        // then moveTo p3 alone.
        while (i < size) {
            float[] point = points.get(i);
            if (point == null || !inside.get(i)) {
                i++;
                continue;
            }

            // Start a new sub-path where a run of inside points begins
            if (i > 0 && points.get(i - 1) != null && !inside.get(i - 1)) {
                newPath.moveTo(point[0], point[1]);
            } else if (i == 0 || points.get(i - 1) == null) {
                newPath.moveTo(point[0], point[1]);
            }

            i++;

            while (i < size) {
                point = points.get(i);
                boolean currentInside = inside.get(i);

                if (point == null) break;
                if (currentInside) {
                    newPath.lineTo(point[0], point[1]);
                    drewLine = true;
                    i++;
                    continue;
                } else {
                    // The first point outside the eraser closes the run
                    newPath.lineTo(point[0], point[1]);
                    drewLine = true;
                    i++;
                    break;
                }
            }

            // Set as soon as any run starts, even a single point. drewLine records whether any
            // segment was actually drawn.
            createdAnyLine = true;
        }

        // If every run was one point, as with in,null, the path is only moveTo calls. A lineTo to
        // the first inside sample, shifted 0.1 px in x and y, gives it some geometry.
        if (createdAnyLine && !drewLine) {
            // Only single points were kept: add a tiny offset line so the path has non-zero geometry
            for (int idx = 0; idx < size; idx++) {
                float[] pt = points.get(idx);
                if (pt == null) continue;
                if (inside.get(idx)) {
                    newPath.lineTo(pt[0] + 0.1f, pt[1] + 0.1f);
                    break; // only one nudge per path
                }
            }
        }

        if (createdAnyLine) {
            RectF newBounds = new RectF();
            newPath.computeBounds(newBounds, true);

            if (newBounds.width() <= 0f && newBounds.height() <= 0f && !createdAnyLine) {
                return null;
            }

            // The result holds only the parts of the stroke inside the eraser, plus the first
            // sample past each exit, not what remains after erasing.
            DrawingPathData replacement = new DrawingPathData();
            replacement.setPathId(kc.getPathId());
            replacement.setStickerId(kc.getStickerId());
            replacement.setEraserOn(true);
            replacement.setCurrentDrawingType(kc.getCurrentDrawingType());
            replacement.setOriginalPath(newPath);
            replacement.setFinalRectF(new RectF(newBounds));

            if (kc.getObDrawingPaintData() != null) {
                replacement.setObDrawingPaintData(new ObDrawingPaintData(kc.getObDrawingPaintData()));
            }

            return replacement;
        } else {
            // Nothing of the path lies inside the eraser
            return null;
        }
    }

    /**
     * Uses the weighted brightness 0.299 R + 0.587 G + 0.114 B on a 0..255 scale; above 150 gives
     * opaque black, otherwise opaque white. Yellow (255,255,0) scores about 225.9 and gets black,
     * pure blue scores about 29.1 and gets white. Alpha is ignored.
     */
    public static int contrastColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        double y = Color.blue(color) * 0.114 + (green * 0.587 + red * 0.299);
        return y > 150.0 ? 0xFF000000 : 0xFFFFFFFF;
    }

    /**
     * Clears the time fields in the default time zone, so 14:35:12.500 becomes 00:00:00.000 of the
     * same day.
     */
    public static long startOfDay(long timestampInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestampInMillis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Union-find lookup with path halving: each step points a node at its grandparent. x must
     * index parent, and every chain must end at a self-parented root or the loop never ends.
     * Example: parent [0,0,1,2] and x = 3 returns 0 and leaves [0,0,1,1].
     */
    public static int findRoot(int x, int[] parent) {
        while (parent[x] != x) { parent[x] = parent[parent[x]]; x = parent[x]; }
        return x;
    }

    /**
     * Walks the whole subtree and applies the setting to every EditText it finds.
     */
    public static void setHandwritingEnabled(View view, boolean enabled) {
        if (view == null) return;

        if (view instanceof EditText) {
            // setAutoHandwritingEnabled exists from API 33, so older devices leave EditTexts as
            // they are.
            if (Build.VERSION.SDK_INT >= 33) {
                view.setAutoHandwritingEnabled(enabled);
            }

            // The reset runs only when disabling, and only from API 34.
            if (!enabled && Build.VERSION.SDK_INT >= 34) {
                InputHelper.resetHandwriting(view);
            }
        }

        // An EditText is not a ViewGroup, so the walk stops at each one.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int i = 0; i < group.getChildCount(); i++) {
                setHandwritingEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Same per-EditText steps as setHandwritingEnabled, but the subtree walk is narrower.
     */
    public static void setHandwritingEnabledDeep(View view, boolean enabled) {
        if (view == null) return;

        if (view instanceof EditText) {
            if (Build.VERSION.SDK_INT >= 33) {
                view.setAutoHandwritingEnabled(enabled);
            }

            if (!enabled && Build.VERSION.SDK_INT >= 34) {
                InputHelper.resetHandwriting(view);
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited only when the group is a HyperLinkTextView, so EditTexts inside
            // other containers are not reached.
            if (group instanceof HyperLinkTextView) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    setHandwritingEnabledDeep(group.getChildAt(i), enabled);
                }
            }
        }
    }

    /**
     * Start of the week containing the timestamp, for the given first day of the week.
     */
    public static long startOfWeek(int weekStart, long timestampInMillis) {
        // weekStart uses Calendar's DAY_OF_WEEK numbering, 1 for Sunday through 7 for Saturday.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestampInMillis);
        int currentDay = cal.get(Calendar.DAY_OF_WEEK);
        int daysToSubtract = currentDay - weekStart;
        // The wrap keeps the offset in 0..6. With weekStart MONDAY (2), a Sunday (1) gives -1,
        // which becomes 6, landing on the Monday before.
        if (daysToSubtract < 0) daysToSubtract += 7;
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // add(DATE) crosses month and year borders, and the time was already set to midnight.
        cal.add(Calendar.DATE, -daysToSubtract);
        return cal.getTimeInMillis();
    }

    /**
     * Appends one DateItem per non-blank entry. When a date expression parses, the item gets the
     * parsed time; otherwise it gets the caller's timestamp and preformatted date. The stored text
     * is the trimmed one.
     */
    public static void addParsedItem(PageFragment fragment, String serverId, boolean isDateExpression, String title, long defaultTimestamp, String formattedDate, boolean isCompleted, String body, ArrayList<DateItem> out) {
        if (serverId == null) return;
        serverId = serverId.trim();
        // Both null and whitespace-only entries such as "  " add nothing.
        if (serverId.isEmpty()) return;   // skip empty entries silently

        // Runs for every non-empty entry, whichever path below is taken.
        AppPreferences.processTimestamp(defaultTimestamp);
        if (isDateExpression) {
            // Only attempt a date parse if the expression has at least 3 chars
            if (serverId.length() >= 3) {
                // Expressions shorter than 3 characters, such as "am", go straight to the plain
                // entry. "5pm" is long enough to try parsing.
                try {
                    LocalDateTime dateTime = templateSession.parseDateTime(serverId);
                    if (dateTime != null) {
                        ZoneId zone = ZoneId.systemDefault();
                        // The parsed local time is placed in the device zone for both the epoch
                        // value and the "h:mm a" label, so 17:00 gives "5:00 PM".
                        long ts = dateTime.atZone(zone).toInstant().toEpochMilli();
                        String displayFormat = timeFormatter.format(dateTime.atZone(zone).toInstant());
                        // Locking on the list lets several threads add to the same list; anything
                        // reading it must lock the same object.
                        synchronized (out) {
                            out.add(new DateItem(fragment, body, title, serverId, ts, displayFormat, isCompleted));
                        }
                        // Returning here keeps a successful parse from also adding the plain
                        // entry.
                        return;
                    }
                } catch (Throwable ignored) {
                    // Parse failed - fall through to the plain-text entry
                }
            }
        }
        // A null result or any Throwable from parsing lands here, as do non-date entries.
        try {
            synchronized (out) {
                out.add(new DateItem(fragment, body, title, serverId, defaultTimestamp, formattedDate, isCompleted));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * True when the item's SVG URL is null or empty. editText and its itemData must not be null.
     */
    public static boolean hasNoSvgUrl(PageFragment fragment, HyperLinkTextView editText) {
        return editText.itemData.getSvgUrl() == null || editText.itemData.getSvgUrl().isEmpty();
    }

    /**
     * Sizes come from the layout params, not the measured size, so both must hold explicit pixel
     * sizes. MATCH_PARENT (-1) or WRAP_CONTENT (-2) would be used as plain numbers.
     */
    public static float[] getViewCorners(View view) {
        float[] corners = new float[16]; // 4 corners and 4 edge midpoints, x/y each

        // Original points (top-left, top-right, bottom-left, bottom-right, then edge midpoints)
        float[] points = {
                0, 0, // top-left
                view.getLayoutParams().width, 0, // top-right
                0, view.getLayoutParams().height, // bottom-left
                view.getLayoutParams().width, view.getLayoutParams().height, // bottom-right
                view.getLayoutParams().width / 2f, 0, // top-middle
                view.getLayoutParams().width, view.getLayoutParams().height / 2f, // right-middle
                view.getLayoutParams().width / 2f, view.getLayoutParams().height, // bottom-middle
                0, view.getLayoutParams().height / 2f  // left-middle
        };

        // Map points through the view's matrix
        Matrix matrix = view.getMatrix();
        // getMatrix applies the view's scale, rotation and translation about its pivot, but not
        // its left/top position. Entries 0-7 are the four corners in the order listed above and
        // 8-15 are the edge midpoints. A 200x100 view with no transform gives top-right (200,0)
        // and right-middle (200,50).
        matrix.mapPoints(corners, points);

        return corners;
    }
}
