/*
 * Hosts one editable planner page: a sticker view, a line view, and the pen, eraser, text, layer
 * and export state the editor callbacks act on. Planner hosts carry lists of date text fields.
 * populateDatePages fills those fields with months, weekday labels, month-grid days and week rows,
 * choosing the layout by how many date cells there are. Each text change is posted to mainHandler2
 * with a delay that grows by cellPadding per cell, while each field's time value is stored at
 * once. refreshPlanners resets reminders and chooses which hosts get filled, gated by isReady and
 * isReady2. exportPageBitmap and loadStickerImage hand work to asynchronous tasks and receive
 * their results through callback objects.
 */
package unnamed;
import com.google.gson.Gson;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_LineView;
import com.ui.view.sticker.PW_StickerView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

/**
 * Fragment that receives its own clicks, editor callbacks and action callbacks, so toolbar, editor
 * and action events all arrive at this one object and share the fields below.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment implements View.OnClickListener, EditorListener, EditorCallback3, ActionCallback {
    /**
     * Used by loadStickerImage to fetch sticker images asynchronously; it is not set in the
     * constructor, so it must be assigned before a sticker image is loaded.
     */
    public ImageLoader imageLoader;
    public Date selectedDate;
    public PageTemplate pageJson;
    public FrameLayout container;
    public ImageView imageView;
    public PW_StickerView stickerView;
    public PW_LineView lineView;
    public int penType;
    public int penColor;
    public int backgroundColor;
    public int penSize;
    public int eraserSize;
    public int penOpacity;
    public int shapeType;
    public int textColor;
    public boolean eraserEnabled;
    /**
     * Raw HashSet, so any object type can be stored and reads need casts.
     */
    public final HashSet selectedIds;
    public int columnCount;
    public int rowCount;
    public int pageNumber;
    public float touchStartX;
    public float touchStartY;
    public float lastTouchX;
    public float lastTouchY;
    public float translateX;
    public float translateY;
    public float rotationAngle;
    public boolean isFirstLoad;
    public boolean isEditing;
    public boolean isDragging;
    public String searchText;
    public int selectedIndex;
    public int selectedLayerIndex;
    public boolean isModified;
    public boolean isSaving;
    public String pageTitle;
    public int pageMode;
    public LayerController layerController;
    public final ArrayList undoStack;
    public final ArrayList redoStack;
    public ArrayList copiedStickers;
    public ArrayList pendingStickers;
    public int undoIndex;
    public DialogHelper dialogHelper;
    public ToolbarController toolbarController;
    public ExportListener exportListener;
    public ColorPalette colorPalette;
    public final ArrayList layerList;
    public boolean isLayerMode;
    public PageSettings pageSettings;
    public PageTemplate editedPageJson;
    public boolean isExporting;
    public boolean isPreviewMode;
    public Bitmap pageBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap drawingBitmap;
    public Bitmap overlayBitmap;
    public Bitmap thumbnailBitmap;
    public Bitmap previewBitmap;
    public Bitmap cacheBitmap;
    public Bitmap exportBitmap;
    public int drawMode;
    public ProgressHelper progressHelper;
    public boolean isLoaded;
    public boolean isPaused;
    public boolean isDestroyed;
    public boolean isRestoring;
    public boolean isScrolling;
    public int viewMode;
    public boolean isLocked;
    public final ArrayList reminderList;
    public String pendingImagePath;
    public int retryCount;
    public long lastClickTime;
    public boolean isKeyboardVisible;
    public View selectedView;
    public boolean isPdfExport;
    public PdfDocument pdfDocument;
    /**
     * Built once in the constructor and shared by every use in this fragment.
     */
    public final Gson jsonConverter;
    /**
     * All four handlers are bound to the main looper, so their runnables always run on the UI
     * thread whichever thread posts them.
     */
    public final Handler mainHandler;
    public boolean isCapturing;
    public boolean isUploading;
    public boolean isSyncing;
    public final ArrayList textViews;
    public final ArrayList imageViews;
    public boolean isFullScreen;
    public int scrollOffset;
    public boolean isZoomed;
    public final Canvas drawCanvas;
    public boolean isPenSelected;
    public boolean isEraserSelected;
    public boolean isTextSelected;
    public boolean isShapeSelected;
    public boolean isLassoSelected;
    /**
     * Given a reference to this fragment while it is still being constructed, so it should not
     * read fields assigned after this line until construction ends.
     */
    public final PageTouchListener touchListener;
    public boolean isPageChanged;
    public boolean isBackgroundChanged;
    public boolean isTemplateLoaded;
    public boolean isStickerLoaded;
    public boolean isDateFilled;
    public boolean isReady;
    /**
     * Together with isReady, gates refreshPlanners: a host with exactly 42 date cells is only
     * refilled when at least one of the two is true.
     */
    public boolean isReady2;
    public int pageWidth;
    public int pageHeight;
    public int offsetX;
    public int offsetY;
    public int totalDelay;
    /**
     * Running total of delay steps, raised by populateDatePages for every month, day, date and
     * week text it sees, and carried over from one call to the next.
     */
    public int pageIndex2;
    /**
     * Set back to 0 at the start of every refreshPlanners call.
     */
    public int plannerFillCount;
    /**
     * Delay step in milliseconds between successive posted date updates; with 16, cell index 125
     * is posted 125 × 16 = 2000 ms after the first.
     */
    public final int cellPadding;
    public final int shortDelay;
    public final int longDelay;
    /**
     * Carries every DateTextUpdater posted by populateDatePages, so pending date updates sit on
     * this handler's queue and not on the other handlers'.
     */
    public final Handler mainHandler2;
    public final Handler mainHandler3;
    public final Handler mainHandler4;
    /**
     * Shared formatter whose results are discarded in populateDatePages; SimpleDateFormat is not
     * thread-safe, so this instance should only be used from one thread.
     */
    public final SimpleDateFormat dateTimeFormat;
    public PageHelper pageHelper;

    /**
     * Precondition: every list on vi holds PW_PlannerEditText, since the raw lists are cast during
     * iteration and any other element throws ClassCastException. Month texts are always filled.
     * Date and week grids are filled only when dateTexts has 126 or 93 cells; any other size
     * leaves the day, date and week texts untouched.
     */
    public final void populateDatePages(ActionModeHost vi, Date date) {
        String plannerType = vi.plannerType;
        date.getTime();
        ArrayList monthTexts = vi.monthTexts;
        monthTexts.size();
        // Each text adds one delay step to the running total
        int delay = this.pageIndex2;
        delay = this.pageIndex2 = monthTexts.size() * cellPadding + delay;
        ArrayList dayTexts = vi.dayTexts;
        delay = this.pageIndex2 = dayTexts.size() * cellPadding + delay;
        ArrayList dateTexts = vi.dateTexts;
        delay = this.pageIndex2 = dateTexts.size() * cellPadding + delay;
        ArrayList weekTexts = vi.weekTexts;
        // With 12 month, 7 day, 126 date and 18 week texts, this call adds (12 + 7 + 126 + 18) ×
        // 16 = 2608 to the previous total.
        this.pageIndex2 = weekTexts.size() * cellPadding + delay;

        Calendar calendar;

        // A daily planner starts from midnight of the given date. Every other type takes its start
        // calendar from ColorInterpolator.calendarFor using the host's week start day.
        // vi.plannerType must be non-null, or equals throws.
        if (vi.plannerType.equals("ob_daily")) {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } else {
            calendar = ColorInterpolator.calendarFor(vi.weekStartDay, date);
        }
        dateTimeFormat.format(calendar.getTime());

        // Clearing every field now blanks the old text at once, before the delayed new values
        // arrive.
        for (PW_PlannerEditText plannerEditText : (ArrayList<PW_PlannerEditText>) monthTexts) {
            plannerEditText.getText().clear();
        }

        Handler handler = this.mainHandler2;
        // Each month text gets the calendar's current month, then the calendar moves on one month;
        // text 3 shows start month + 3 and is posted 48 ms after text 0.
        for (int index = 0; index < monthTexts.size(); index++) {
            PW_PlannerEditText plannerEditText = (PW_PlannerEditText) monthTexts.get(index);
            // A new formatter per field, because each field supplies its own pattern through
            // getDateFormat.
            DateFormat setup = new SimpleDateFormat(plannerEditText.getDateFormat(), Locale.getDefault());
            // The time value is stored right away, while the visible label only lands when the
            // posted runnable runs.
            plannerEditText.setTimeInMillis(calendar.getTimeInMillis());
            String monthLabel = setup.format(calendar.getTime());

            handler.postDelayed(new DateTextUpdater(plannerEditText, monthLabel, 0), (long) cellPadding * index);
            calendar.add(Calendar.MONTH, 1);
        }

        // 126 cells = three month grids of 42, because the grid counter below resets every 42
        // cells and starts the next month.
        if (dateTexts.size() == 126) {
            int weekStartDay = vi.weekStartDay;

            // Weekday header texts start from dayCalendarFor and advance one day per text.
            Calendar mcalendar = ColorInterpolator.dayCalendarFor(weekStartDay, date);
            dateTimeFormat.format(mcalendar.getTime());

            for (PW_PlannerEditText plannerEditText : (ArrayList<PW_PlannerEditText>) dayTexts) {
                plannerEditText.getText().clear();
            }

            String timeType = "";
            for (int index = 0; index < dayTexts.size(); index++) {
                PW_PlannerEditText plannerEditText = (PW_PlannerEditText) dayTexts.get(index);
                DateFormat setup = new SimpleDateFormat(plannerEditText.getDateFormat(), Locale.getDefault());

                // A new time type starts its days again from the beginning
                if (!timeType.isEmpty() && !timeType.equals(plannerEditText.getTimeType())) {
                    // Restarting means each group of headers with the same time type shows the
                    // same weekday sequence, e.g. two header rows of 7 both begin on the same
                    // first day.
                    mcalendar = ColorInterpolator.dayCalendarFor(weekStartDay, date);
                }

                plannerEditText.setTimeInMillis(mcalendar.getTimeInMillis());
                // The formatted label is passed through the field's font-case setting before it is
                // posted.
                String formatted = ActionModeHost.applyFontCase(setup.format(mcalendar.getTime()), plannerEditText.getFontCase());

                handler.postDelayed(new DateTextUpdater(plannerEditText, formatted, 1), (long) index * cellPadding);
                mcalendar.add(Calendar.DAY_OF_WEEK, 1);
                timeType = plannerEditText.getTimeType();
            }

            // monthCalendar marks which month the current grid belongs to; calendar1 walks the
            // actual cell dates.
            Calendar monthCalendar = ColorInterpolator.calendarFor(weekStartDay, date);
            dateTimeFormat.format(monthCalendar.getTime());

            Calendar calendar1 = ColorInterpolator.calendarFor(weekStartDay, date);
            // Steps back to the first day of the week, so the grid's first cell opens a full week;
            // e.g. a Wednesday with a Sunday week start steps back three days. It ends within six
            // steps.
            while (calendar1.get(Calendar.DAY_OF_WEEK) != calendar1.getFirstDayOfWeek()) {
                calendar1.add(Calendar.DATE, -1);
            }
            dateTimeFormat.format(calendar1.getTime());

            for (PW_PlannerEditText plannerEditText : (ArrayList<PW_PlannerEditText>) dateTexts) {
                plannerEditText.getText().clear();
            }

            int index = 0;
            for (int i = 0; i < dateTexts.size(); i++) {
                PW_PlannerEditText plannerEditText = (PW_PlannerEditText) dateTexts.get(i);
                DateFormat setup = new SimpleDateFormat(plannerEditText.getDateFormat(), Locale.getDefault());

                // 42 cells per month grid
                if (index == 42) {
                    // Moving to the next grid: the month marker advances, and the cell walker is
                    // rebuilt from the start date in that month and rewound to its week start.
                    monthCalendar.add(Calendar.MONTH, 1);
                    dateTimeFormat.format(monthCalendar.getTime());

                    calendar1 = ColorInterpolator.calendarFor(weekStartDay, date);
                    calendar1.set(Calendar.MONTH, monthCalendar.get(Calendar.MONTH));

                    while (calendar1.get(Calendar.DAY_OF_WEEK) != calendar1.getFirstDayOfWeek()) {
                        calendar1.add(Calendar.DATE, -1);
                    }

                    dateTimeFormat.format(calendar1.getTime());
                    index = 0;
                }

                plannerEditText.setTimeInMillis(calendar1.getTimeInMillis());
                String dayOfMonth = setup.format(calendar1.getTime());

                handler.postDelayed(new DateTextUpdater(plannerEditText, dayOfMonth, 2), (long) i * cellPadding);

                // Cells whose dates fall outside monthCalendar's month, such as trailing days of
                // the previous month at the top of the grid, are marked out of range and drawn at
                // half opacity.
                boolean isSameMonth = ColorInterpolator.isSameMonth(monthCalendar, calendar1);
                plannerEditText.inRange = isSameMonth;
                plannerEditText.setAlpha(isSameMonth ? 1.0f : 0.5f);

                // One day per cell, so 42 cells cover six full weeks from the rewound start.
                calendar1.add(Calendar.DATE, 1);
                index++;
            }

            // Week rows follow the same scheme as the date grid, but one row is one week; 18 week
            // texts make three months of six rows.
            Calendar weekMonthCalendar = ColorInterpolator.calendarFor(weekStartDay, date);
            dateTimeFormat.format(weekMonthCalendar.getTime());

            Calendar mcalendar2 = ColorInterpolator.calendarFor(weekStartDay, date);
            while (mcalendar2.get(Calendar.DAY_OF_WEEK) != mcalendar2.getFirstDayOfWeek()) {
                mcalendar2.add(Calendar.DATE, -1);
            }
            dateTimeFormat.format(mcalendar2.getTime());

            int index2 = 0;
            for (int i = 0; i < weekTexts.size(); i++) {
                PW_PlannerEditText plannerEditText2 = (PW_PlannerEditText) weekTexts.get(i);

                // 6 week rows per month
                if (index2 == 6) {
                    weekMonthCalendar.add(Calendar.MONTH, 1);
                    dateTimeFormat.format(weekMonthCalendar.getTime());

                    mcalendar2 = ColorInterpolator.calendarFor(weekStartDay, date);
                    mcalendar2.set(Calendar.MONTH, weekMonthCalendar.get(Calendar.MONTH));

                    while (mcalendar2.get(Calendar.DAY_OF_WEEK) != mcalendar2.getFirstDayOfWeek()) {
                        mcalendar2.add(Calendar.DATE, -1);
                    }

                    dateTimeFormat.format(mcalendar2.getTime());
                    index2 = 0;
                }

                plannerEditText2.setTimeInMillis(mcalendar2.getTimeInMillis());
                String formatted2 = new SimpleDateFormat(plannerEditText2.getDateFormat(), Locale.getDefault()).format(mcalendar2.getTime());

                handler.postDelayed(new DateTextUpdater(plannerEditText2, formatted2, 3), (long) i * cellPadding);

                // Range for a row comes from isSameMonthWeek against the row's month, and rows out
                // of range are dimmed, not hidden.
                boolean isSameWeek = ColorInterpolator.isSameMonthWeek(weekMonthCalendar, mcalendar2);
                plannerEditText2.inRange = isSameWeek;
                plannerEditText2.setAlpha(isSameWeek ? 1.0f : 0.5f);
                // Each row moves the walker forward one week, so row n of a month starts n weeks
                // after the rewound first day.
                mcalendar2.add(Calendar.WEEK_OF_YEAR, 1);

                index2++;
            }
        } else if (dateTexts.size() == 93) {
            // In this layout the day texts use the same 31-per-month column scheme as the date
            // texts instead of weekday headers.
            Calendar monthCalendar = ColorInterpolator.calendarFor(vi.weekStartDay, date);
            dateTimeFormat.format(monthCalendar.getTime());
            Calendar calendar2 = ColorInterpolator.calendarFor(vi.weekStartDay, date);
            dateTimeFormat.format(calendar2.getTime());

            for (PW_PlannerEditText plannerEditText : (ArrayList<PW_PlannerEditText>) dayTexts) {
                plannerEditText.getText().clear();
            }

            int index = 0;
            for (int i = 0; i < dayTexts.size(); i++) {
                PW_PlannerEditText plannerEditText = (PW_PlannerEditText) dayTexts.get(i);
                DateFormat setup = new SimpleDateFormat(plannerEditText.getDateFormat(), Locale.getDefault());

                // 31 cells per month column
                if (index == 31) {
                    monthCalendar.add(Calendar.MONTH, 1);
                    dateTimeFormat.format(monthCalendar.getTime());
                    calendar2 = ColorInterpolator.calendarFor(vi.weekStartDay, date);
                    calendar2.set(Calendar.MONTH, monthCalendar.get(Calendar.MONTH));
                    dateTimeFormat.format(calendar2.getTime());
                    index = 0;
                }

                // Range is checked before the walker advances, so the hidden cells are the ones
                // whose own date lies in another month.
                boolean isSameMonth = ColorInterpolator.isSameMonth(monthCalendar, calendar2);

                plannerEditText.inRange = isSameMonth;

                int visibility2 = isSameMonth ? View.VISIBLE : View.GONE;
                plannerEditText.setVisibility(visibility2);
                plannerEditText.setTimeInMillis(calendar2.getTimeInMillis());
                String dayOfMonth = setup.format(calendar2.getTime());

                handler.postDelayed(new DateTextUpdater(plannerEditText, dayOfMonth, 4), (long) i * cellPadding);
                calendar2.add(Calendar.DATE, 1);
                index++;
            }

            // Date texts repeat the column walk with fresh calendars, so they follow the same
            // month boundaries as the day texts.
            Calendar calendar5 = ColorInterpolator.calendarFor(vi.weekStartDay, date);
            dateTimeFormat.format(calendar5.getTime());
            Calendar calendar3 = ColorInterpolator.calendarFor(vi.weekStartDay, date);
            dateTimeFormat.format(calendar3.getTime());

            for (PW_PlannerEditText plannerEditText : (ArrayList<PW_PlannerEditText>) dateTexts) {
                plannerEditText.getText().clear();
            }

            int i3 = 0;
            for (int i = 0; i < dateTexts.size(); i++) {
                PW_PlannerEditText plannerEditText = (PW_PlannerEditText) dateTexts.get(i);
                DateFormat setup = new SimpleDateFormat(plannerEditText.getDateFormat(), Locale.getDefault());

                if (i3 == 31) {
                    calendar5.add(Calendar.MONTH, 1);
                    dateTimeFormat.format(calendar5.getTime());
                    calendar3 = ColorInterpolator.calendarFor(vi.weekStartDay, date);
                    calendar3.set(Calendar.MONTH, calendar5.get(Calendar.MONTH));
                    dateTimeFormat.format(calendar3.getTime());
                    i3 = 0;
                }

                boolean isSameMonth = ColorInterpolator.isSameMonth(calendar5, calendar3);
                plannerEditText.inRange = isSameMonth;
                plannerEditText.setVisibility(isSameMonth ? View.VISIBLE : View.GONE);

                plannerEditText.setTimeInMillis(calendar3.getTimeInMillis());
                String dayOfMonth2 = setup.format(calendar3.getTime());
                handler.postDelayed(new DateTextUpdater(plannerEditText, dayOfMonth2, 5), (long) i * cellPadding);

                calendar3.add(Calendar.DATE, 1);
                i3++;
            }

            // Dated planner texts are matched in order to date cells and copy each cell's
            // visibility, so a hidden date also hides its planner field. Undated time types are
            // skipped and use no date index. Once the date cells run out, the remaining planner
            // texts keep their visibility.
            int dateIndex = 0;

            for (PW_PlannerEditText plannerEditText : (ArrayList<PW_PlannerEditText>) vi.plannerTexts) {
                if (dateTexts.size() > dateIndex && !ColorInterpolator.isUndatedTimeType(plannerEditText.getTimeType())) {
                    View dateText = (PW_PlannerEditText) dateTexts.get(dateIndex);
                    if (dateText != null) {
                        plannerEditText.setVisibility(dateText.getVisibility());
                    }
                    dateIndex++;
                }
            }
        }
    }

    /**
     * Clears reminders by setting every planner text's reminder id to -1, then refills through
     * fillWeekdayPlanner. A non-null vi limits the work to that host. With null, every
     * ActionModeHost sticker in stickerView is handled, so stickerView must then be set.
     */
    public final void refreshPlanners(ActionModeHost vi, Date date) {
        plannerFillCount = 0;
        if (vi != null) {
            for (PW_PlannerEditText plannerEditText : (ArrayList<PW_PlannerEditText>) vi.plannerTexts) {
                plannerEditText.setReminder_id(-1);
            }

            if (vi.dateTexts.size() != 42) {
                fillWeekdayPlanner(vi, date);
                return;
            }

            // A 42-cell host is refilled only once a ready flag is set; with both flags false, its
            // reminder ids are still reset but nothing is filled.
            if (isReady || isReady2) {
                fillWeekdayPlanner(vi, date);
            }
            return;
        }

        for (StickerView sticker : stickerView.getAllSticker()) {
            if (sticker instanceof ActionModeHost) {
                ActionModeHost host = (ActionModeHost) sticker;

                for (PW_PlannerEditText plannerEditText : (ArrayList<PW_PlannerEditText>) host.plannerTexts) {
                    plannerEditText.setReminder_id(-1);
                }

                if (host.dateTexts.size() != 42) {
                    fillWeekdayPlanner(host, date);
                } else if (isReady || isReady2) {
                    fillWeekdayPlanner(host, date);
                }
            }
        }
    }

    /**
     * The try block only reads page details and logs them through JournalUtils.logPageInfo. Any
     * Throwable, such as an empty planner list making get(0) throw, is swallowed, so logging can
     * never stop the capture below.
     */
    public final void exportPageBitmap(Bitmap bitmap, int i) {
        PageTemplate page = getPageJson();

        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();

            if (page != null) {
                page.getMainUUID();
            }
            Object nullLabel = "NULL";
            Objects.toString(page != null ? ((PlannerJsonItem) page.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (page != null) {
                ((PlannerJsonItem) page.getPlannerJson().get(0)).getPlannerType();
            }
            (page != null ? Integer.valueOf(((PlannerJsonItem) page.getPlannerJson().get(0)).getSrcPageIndex()) : nullLabel).toString();
            if (page != null) {
                JournalUtils.logPageInfo(page);
            }
        } catch (Throwable ignored) {
        }

        // One-element array so CaptureTask and the AppContext subscriber hold the same slot and
        // can pass the capture result between them.
        final String[] svg = new String[]{""};
        CaptureTask captureTask = new CaptureTask(this, i, svg, bitmap, 0);
        // The capture is subscribed on BackgroundSchedulers.scheduler and observed on
        // MainSchedulers.getScheduler(), so the result handler is handed this fragment and the
        // shared svg slot.
        new CallableSingle(captureTask)
                .subscribeOn(BackgroundSchedulers.scheduler)
                .observeOn(MainSchedulers.getScheduler())
                .subscribe(new AppContext(25, this, svg));
    }

    /**
     * The current sticker with the same id is looked up before the load, so the callback gets the
     * sticker as it stood at call time; it is null when stickerView is null or no sticker matches.
     */
    public final void loadStickerImage(SvgStickerData g) {
        StickerView originalSticker = stickerView != null ? stickerView.getStickerById(g.getId()) : null;

        // Check if we have a valid image URL
        boolean isValidImageUrl = g.getStickerImage() != null
                && g.getStickerImage().length() > 0
                && (g.getStickerImage().startsWith("file://")
                || g.getStickerImage().startsWith("http://")
                || g.getStickerImage().startsWith("https://")
                || g.getStickerImage().startsWith("content://"));

        // Only file, http, https and content URIs are loaded. A null, empty or scheme-less string,
        // such as a bare path, returns without loading and without calling the error callback.
        if (isValidImageUrl) {
            // Cache certain properties before async call
            final float nWidthPx = g.getWidth();
            final float nHeightPx = g.getHeight();
            final float nLeft = g.getxPos_Left();
            final float nTop = g.getyPos_Top();
            final float savedAngle = g.getAngle();

            // Requested at IMMEDIATE priority; failures go to LoadErrorCallback and success to
            // StickerImageCallback, which gets this fragment, the saved geometry, g and the
            // original sticker.
            imageLoader.loadVectorImage(
                    g.getStickerImage(),
                    new LoadErrorCallback(this, 14),
                    new StickerImageCallback(this, nWidthPx, nHeightPx, g, originalSticker, nLeft, nTop, savedAngle),
                    LoadPriority.IMMEDIATE);
        }
    }

    public PageFragment() {
        int initFlag = Defaults.state;
        penType = 1;
        penColor = -16777216;
        backgroundColor = -1;
        // Chained assignment gives pen and eraser the same starting size of 15.
        eraserSize = penSize = (int) 15.0F;
        penOpacity = 100;
        shapeType = 0;
        textColor = -16777216;
        eraserEnabled = false;
        selectedIds = new HashSet<>();
        columnCount = 1;
        rowCount = 1;
        pageNumber = 1;
        touchStartX = 0.0F;
        touchStartY = 0.0F;
        lastTouchX = 0.0F;
        lastTouchY = 0.0F;
        translateX = 0.0F;
        translateY = 0.0F;
        rotationAngle = 0.0F;
        isFirstLoad = true;
        isEditing = false;
        isDragging = false;
        // Empty, not null, so string calls on searchText are always valid from the start.
        searchText = "";
        // -1 here means nothing is selected yet.
        selectedIndex = -1;
        selectedLayerIndex = -1;
        isModified = false;
        isSaving = false;
        pageTitle = "Untitled";
        pageMode = 1;
        layerController = null;
        undoStack = new ArrayList<>();
        redoStack = new ArrayList<>();
        copiedStickers = null;
        pendingStickers = null;
        undoIndex = 0;
        dialogHelper = null;
        toolbarController = null;
        exportListener = null;
        colorPalette = new ColorPalette();
        layerList = new ArrayList<>();
        isLayerMode = false;
        pageSettings = new PageSettings();
        editedPageJson = new PageTemplate();
        isExporting = false;
        isPreviewMode = false;
        pageBitmap = null;
        backgroundBitmap = null;
        drawingBitmap = null;
        overlayBitmap = null;
        thumbnailBitmap = null;
        previewBitmap = null;
        cacheBitmap = null;
        exportBitmap = null;
        drawMode = 2;
        progressHelper = null;
        isLoaded = false;
        isPaused = false;
        isDestroyed = false;
        isRestoring = false;
        isScrolling = false;
        viewMode = 2;
        isLocked = false;
        reminderList = new ArrayList<>();
        pendingImagePath = null;
        retryCount = 0;
        lastClickTime = 0L;
        isKeyboardVisible = false;
        selectedView = null;
        isPdfExport = false;
        pdfDocument = null;
        // Converter is built once, when the fragment is constructed.
        jsonConverter = new JsonConverterBuilder().build();
        mainHandler = new Handler(Looper.getMainLooper());
        isCapturing = false;
        isUploading = false;
        isSyncing = false;
        textViews = new ArrayList<>();
        imageViews = new ArrayList<>();
        isFullScreen = false;
        scrollOffset = 0;
        isZoomed = false;
        drawCanvas = new Canvas();
        isPenSelected = false;
        isEraserSelected = false;
        isTextSelected = false;
        isShapeSelected = false;
        isLassoSelected = false;
        // Created last among the listeners because it takes this fragment as its owner.
        touchListener = new PageTouchListener(this);
        isPageChanged = false;
        isBackgroundChanged = false;
        isTemplateLoaded = false;
        isStickerLoaded = false;
        isDateFilled = false;
        isReady = false;
        isReady2 = false;
        pageWidth = 0;
        pageHeight = 0;
        offsetX = 0;
        offsetY = 0;
        totalDelay = 0;
        // Starts the populateDatePages delay total at zero for a new fragment.
        pageIndex2 = 0;
        plannerFillCount = 0;
        // Base step for the staggered date updates; with 42 cells the last one is posted 41 × 16 =
        // 656 ms after the first.
        cellPadding = 16;
        shortDelay = 50;
        longDelay = 90;
        // Separate main-looper handlers keep their queues apart, so date updates on mainHandler2
        // can be cleared without dropping runnables posted to the others.
        mainHandler2 = new Handler(Looper.getMainLooper());
        mainHandler3 = new Handler(Looper.getMainLooper());
        mainHandler4 = new Handler(Looper.getMainLooper());
        // Pattern gives full weekday and month names with 12-hour time in the device's default
        // locale, fixed when the fragment is built.
        dateTimeFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy hh:mm a", Locale.getDefault());
    }
}
