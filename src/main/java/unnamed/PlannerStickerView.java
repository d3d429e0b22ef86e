/*
 * A planner sticker: an SVG page drawn into an ImageView, with editable PW_PlannerEditText fields
 * laid over the text placeholders the SVG declares. Construction copies the saved PlannerJson
 * (links, events, bookmarks, interactive state) and then takes one of two paths. A re-edited
 * planner is restored on the spot. A fresh one has its SVG parsed on a single-thread executor, and
 * each placeholder is sorted by its class into field groups and scaled from SVG units by scaleX
 * and scaleY. Tap handlers for links, hyperlinks, reminders, interactive hotspots, calendar
 * bookmarks and text fields each map the touch through the sticker's scale and rotation and return
 * true when they consume it. Editing state is shared through selectedText, isEditMode,
 * editingLocked and actionMode, and across all planners through the static focusedEditText and
 * caseMode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.shawnlin.numberpicker.NumberPicker;
import com.ui.PlanWizApplication;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class PlannerStickerView extends StickerView {
    /**
     * Shared by every planner sticker, not held per instance. The static hint helpers below
     * (refreshHint, setBulletOnHint, setHint, setHintColor) act on whichever field it holds, and
     * in this class it is only ever cleared, by clearCache and resetAll.
     */
    public static PW_PlannerEditText focusedEditText;
    /**
     * One factory for all planners. loadSvgTexts asks it for a fresh DocumentBuilder on every
     * parse, so only the factory, not a builder, is shared between loads.
     */
    public static final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
    /**
     * Main-thread handler shared by all planners. loadSvgTexts posts its follow-up task through it
     * after building the fields, and updateContent posts the delayed hour-picker task on it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Text-case mode read by applyCase for hints: 1 is upper case, 2 lower case, 3 title case, and
     * anything else leaves text unchanged. Because it is static, setStyleAll or applyPlannerJson
     * on one planner changes the hint case of every planner.
     */
    public static Integer caseMode = 0;
    /**
     * Scratch calendar rebuilt from the field's millis by every call of setWeekRange and
     * setWeekendRange. After a call it holds the end date of the last range built.
     */
    public Calendar calendar;
    /**
     * The free text field at index 0 once sortTextLists has reversed textFields.
     */
    public PW_PlannerEditText firstEditText;
    /**
     * Read by refreshToolbar, which updates the toolbar while this field still holds focus; this
     * class never assigns it.
     */
    public PW_PlannerEditText previousText;
    /**
     * The date, time or picker field that updateContent has marked with highlightLayer and handed
     * to a DelayedDateAction that runs 500 ms later.
     */
    public PW_PlannerEditText pendingText;
    /**
     * Last vector picture shown in imageView. onGestureEnd puts it back after renderSnapshot
     * replaced it with a bitmap.
     */
    public PictureDrawable pictureDrawable;
    /**
     * Field the tap handlers, toolbar and style setters act on. It is set by onTextTapped and
     * setTouchedEt, and cleared by clearSelection and clearSelectionState.
     */
    public PW_PlannerEditText selectedText;
    /**
     * Corner coordinates of the four resize handles, taken from getMappedBoundPoints in
     * onResizeStart (points 0-1, 2-3, 4-5 and 6-7) and read by onResizeDrag. Each press refreshes
     * only the pressed handle's pair.
     */
    public float topLeftX;
    public float topLeftY;
    public float topRightX;
    public float topRightY;
    public float bottomRightX;
    public float bottomRightY;
    public float bottomLeftX;
    public float bottomLeftY;
    public ArrayList<SvgColor> svgColorList;
    public Typeface typeface;
    public PlannerListener plannerListener;
    /**
     * Sticker-level text size: the value getTextSize returns when there are no fields. It is
     * overwritten by the SVG font size of each loaded field and by setTextSizeAll.
     */
    public float textSize;
    public SvgColor currentSvgColor;
    /**
     * Stops updateContent from opening the time picker twice for an hour field. It is set before
     * the delayed hourPickerRunnable is posted and is not reset here.
     */
    public boolean hourPickerOpen;
    /**
     * Root width and height of the SVG in its own units, zero until loadSvgTexts reads them.
     * reloadPositions divides the view size by them, so it needs a loaded SVG.
     */
    public float svgWidth;
    public float svgHeight;
    /**
     * Saved state of the SVG's interactive items (trackers, radios, pictograms), cloned from the
     * JSON so that taps change this copy. onHotspotTapped updates it and applyInteractiveState
     * replays it onto svgDocument.
     */
    public IndexHolder interactiveData;
    /**
     * The date every date field is derived from, in epoch millis. loadSvgTexts fills it from
     * planData, or from the current time when planData holds 0, and writes the value back.
     */
    public long plannerDate;
    /**
     * Rebuilt before each use as scale(scaleX, scaleY) followed by a rotation about the layout
     * centre, so it reflects the current size and angle. dispatchDraw rebuilds it with the scale
     * only.
     */
    public Matrix transformMatrix;
    public Paint borderPaint;
    public Paint highlightPaint;
    public float cornerRadius;
    /**
     * True while a resize or pinch is under way (onResizeDrag, setStickerSize) until onGestureEnd
     * clears it; dispatchDraw skips link highlights while it is set.
     */
    public boolean isScaling;
    /**
     * The single link dispatchDraw highlights outside highlighted mode; setHoveredLink sets it and
     * redraws.
     */
    public TextHighlight hoveredLink;
    /**
     * True only when the owning page's editor has hideExtraActions set. It switches on planner
     * behaviour: the quotes map, calendar bookmarks, the highlight rules in clearSelection and the
     * neighbour checks in updateNavButtons.
     */
    public boolean hasPlannerData = false;
    /**
     * Parsed SVG tree whose node styles interactive taps and weekend highlighting change;
     * refreshSvgImage renders it again after each change.
     */
    public GifDrawableType svgDocument = null;
    public boolean backFlag = false;
    public boolean needRefresh = false;
    /**
     * Free text fields: those whose class put them in no date, heading or picker group. After
     * sortTextLists each field's currIndex equals its position here, which updateNavButtons and
     * setAlignAll rely on.
     */
    public final ArrayList<PW_PlannerEditText> textFields = new ArrayList<>();
    public String plannerType = "";
    public String svgVersion = "";
    public String uploadedImage = "";
    public float hourMultiplier = 1.0F;
    /**
     * How many days a week row shows. It is 7 by default, recomputed from dowTexts after a load,
     * read from the JSON (where 0 counts as 7), and used as the span of week and weekend ranges.
     */
    public int maxWeekDay = 7;
    /**
     * Calendar.MONDAY; replaced by the JSON's first day of week when that value is non-zero.
     */
    public int firstDayOfWeek = 2;
    /**
     * Field groups by class prefix, filled by loadSvgTexts and indexed by currIndex after
     * sortTextLists. Calendar taps look up dowTexts, dayTexts and weekTexts by a bookmark's index.
     */
    public final ArrayList<PW_PlannerEditText> hourTexts = new ArrayList<>();
    public final ArrayList<PW_PlannerEditText> dowTexts = new ArrayList<>();
    public final ArrayList<PW_PlannerEditText> dayTexts = new ArrayList<>();
    public final ArrayList<PW_PlannerEditText> multiDayTexts = new ArrayList<>();
    public final ArrayList<PW_PlannerEditText> weekTexts = new ArrayList<>();
    public final ArrayList<PW_PlannerEditText> monthTexts = new ArrayList<>();
    public final ArrayList<PW_PlannerEditText> headingTexts = new ArrayList<>();
    public final ArrayList<PW_PlannerEditText> timePickerTexts = new ArrayList<>();
    public final ArrayList<PW_PlannerEditText> datePickerTexts = new ArrayList<>();
    /**
     * Ratio of the sticker's layout size to the SVG's own size; a 600 px width over an SVG 1200
     * wide gives 0.5. Fields keep SVG-unit sizes and are scaled by these values about a top-left
     * pivot.
     */
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public boolean isAlreadySelected = false;
    /**
     * Set when field highlights are shown (clearSelection, a reminder or hyperlink tap) and
     * cleared by clearEditMode. While it is set, dispatchDraw outlines every link rather than only
     * the hovered one.
     */
    public boolean isEditMode = false;
    public Integer stickerIndex = -1;
    /**
     * Starts locked; isInteractionBlocked reports a locked sticker as blocked.
     */
    public boolean stickerLocked = true;
    public boolean stickerVisible = true;
    public int stickerType = -1;
    public String fontName = "fonts/Open Sans Regular.ttf";
    /**
     * Opaque black (0xFF000000) until a field's text-color attribute or the JSON sets it.
     */
    public int textColor = -16777216;
    public int align = 1;
    public Integer textStyle = 0;
    public boolean isBold = false;
    public boolean isItalic = false;
    public boolean isStrike = false;
    public boolean underline = false;
    /**
     * Raw lists of TextHighlight, calendar event and bullet items copied from the JSON. The
     * hyperLinks rects are in SVG units and are mapped through the current scale before hit tests
     * and drawing.
     */
    public final ArrayList hyperLinks = new ArrayList<>();
    public final ArrayList calendarEvents = new ArrayList<>();
    public final ArrayList bulletList = new ArrayList<>();
    /**
     * Owning page, null-checked before every use; notifyOwnerChanged and the tap handlers report
     * to it.
     */
    public final PageFragment stickerEditFragment;
    /** The editor page that holds this sticker (the same page as stickerEditFragment). */
    public final PageFragment pageFragment;
    public final PW_ZoomLayout zoomLayout;
    public final int stickerId;
    public final String uniqueIdForReminder;
    /**
     * Saved state of this planner. loadSvgTexts writes the document size, the planner date and any
     * added SVG colours back into it.
     */
    public PlannerJson planData;
    /**
     * Full-size view holding the rendered SVG, or the snapshot bitmap during a gesture. It is
     * added first so the fields are drawn above it.
     */
    public final ImageView imageView;
    /**
     * Set to the editor's year-start millis in planner mode, and 0 otherwise.
     */
    public long startTime;
    /** Where the current resize press went down, with the inherited touchDownX. */
    public float touchDownY;
    public final TextHelper textHelper;
    /**
     * PageBookmark list with rects in SVG units, tested by onCalendarTapped; null unless the JSON
     * supplied it.
     */
    public ArrayList monthWeekDays;
    /**
     * One drawable instance kept for the life of the sticker. Pending fields are recognised by
     * comparing their background to it with equals, so the same instance must be used throughout.
     */
    public final Drawable highlightLayer;
    /**
     * Task of kind 4, posted 500 ms after an hour field first opens the time picker.
     */
    public final PlannerUpdateTask hourPickerRunnable;

    /**
     * Builds the sticker around a saved PlannerJson, if one is given. It copies list data, then
     * either restores a re-edited planner at once or starts building the SVG's fields on a
     * single-thread executor. Without JSON only the image view, highlight drawable and listener
     * are set up.
     */
    public PlannerStickerView(Context context, GifDrawableType svgDocument, PW_StickerView stickerView,
            PW_IconAndBorderView iconView, PW_ZoomLayout zoomLayout, int stickerId, String uniqueIdForReminder,
            PlannerJson json, PageFragment stickerEditFragment) {
        super(context);
        boolean plannerMode = false;
        new DecimalFormat("#.#############");
        String empty = "";
        new HashMap<>();
        // Tag made of the class name and the sticker id, so that two planners log separately.
        logTag = PlannerStickerView.class.getSimpleName() + stickerId;
        this.stickerView = stickerView;
        this.stickerEditFragment = stickerEditFragment;
        this.pageFragment = stickerEditFragment;
        this.zoomLayout = zoomLayout;
        this.iconBorderView = iconView;
        this.stickerId = stickerId;
        this.uniqueIdForReminder = uniqueIdForReminder;
        this.planData = json;
        this.svgDocument = svgDocument;
        if (AppUtils2.isContextAlive(context)) {
            float density = context.getResources().getDisplayMetrics().density;
        }
        // MATCH_PARENT (-1) in both directions, so the picture always fills the sticker.
        this.imageView = new ImageView(getContext());
        this.imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        addView(this.imageView);
        // Planner mode needs a page whose editor has hideExtraActions set; a null page or editor
        // leaves it off.
        if (stickerEditFragment != null) {
            PlannerEditorFragment editor = stickerEditFragment.multiPageHolder;
            if (editor != null && editor.hideExtraActions) {
                plannerMode = true;
            }
        }
        hasPlannerData = plannerMode;
        if (plannerMode) {
            // The ternary maps 0 to 0, so startTime simply takes the editor's year start.
            long rangeStart = stickerEditFragment.multiPageHolder.yearStartMillis;
            startTime = rangeStart == 0L ? 0L : rangeStart;
        }
        // One-element array handed to PlannerTextWatcher as shared mutable storage.
        String[] holder = new String[1];
        textHelper = new PlannerTextWatcher(this, holder);
        PlannerJson currentJson = planData;
        // Only a non-null JSON loads anything. The list copies come before the branch below so
        // that both paths see them.
        if (currentJson != null) {
            uploadedImage = currentJson.getUploadedImg();
            if (planData.getHyperLinks() != null) {
                hyperLinks.clear();
                hyperLinks.addAll(planData.getHyperLinks());
            }
            if (planData.getMonthWeekDays() != null) {
                monthWeekDays = planData.getMonthWeekDays();
            }
            if (planData.getCalendarEvents() != null) {
                calendarEvents.clear();
                calendarEvents.addAll(planData.getCalendarEvents());
            }
            // A re-edited planner restores style, date and interactive state from the JSON
            // immediately and replays the items onto the SVG before its follow-up task is queued.
            // A null reEdited flag counts as false.
            if (planData.getReEdited() != null && planData.getReEdited()) {
                svgVersion = planData.getSvgVersion();
                plannerType = planData.getPlannerType() != null ? planData.getPlannerType() : empty;
                applyPlannerJson(planData);
                planData.getPlannerDate();
                applyInteractiveState();
                PlannerJson editedJson = planData;
                // The kind 1 task runs only when the JSON holds both a width and a height.
                if (editedJson != null && editedJson.getWidth() != null && planData.getHeight() != null) {
                    // Calling shutdown right after execute still lets the queued task finish; it
                    // only stops the executor taking more work, so the thread is released after
                    // the one task.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new PlannerUpdateTask(this, 1));
                    executor.shutdown();
                }
            } else {
                PlannerJson freshJson = planData;
                // A fresh planner needs an SVG URL and a width; without them no fields are built.
                if (freshJson != null && freshJson.getSvgUrl() != null && planData.getWidth() != null) {
                    String svgUrl = planData.getSvgUrl();
                    GsonProvider.getGson().toJson(planData.getSvgColors());
                    // Quotes per planner class, read from the page's design; null outside planner
                    // mode.
                    HashMap<String, ArrayList<String>> quotMapListHashMap = getQuotMapListHashMap();
                    ExecutorService loader = Executors.newSingleThreadExecutor();
                    loader.execute(new DelayedRefreshTask(this, 19, svgUrl, quotMapListHashMap));
                    loader.shutdown();
                }
            }
            // Opacity is stored as a percentage, so 60 becomes alpha 0.6. It is applied to the
            // picture only, not to the fields.
            if (planData.getOpacity() != null) {
                float opacity = planData.getOpacity().intValue() / 100.0F;
                View view = this.imageView;
                if (view != null) {
                    view.setAlpha(opacity);
                }
            }
        }
        highlightLayer = ColorUtils.getDrawable(getContext(), com.planner.journal.R.drawable.bg_auto_date);
        hourPickerRunnable = new PlannerUpdateTask(this, 4);
        // Copies the container's operation listener so this sticker reports to the same listener.
        setOnStickerOperationListener(stickerView.getOnStickerOperationListener());
    }

    /**
     * Applies caseMode. With mode 1 "Mon" becomes "MON", with mode 2 it becomes "mon", and with
     * mode 3 it goes through AppUtils.toTitleCase; 0 or any other value returns the text
     * unchanged.
     */
    public static String applyCase(String text) {
        int mode = caseMode;
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    return text;
                }
                return AppUtils.toTitleCase(text);
            }
            return text.toLowerCase();
        }
        return text.toUpperCase();
    }

    /**
     * Reads a numeric SVG attribute with any "px" removed, so "120px" gives 120.0. A missing
     * attribute comes back from DOM getAttribute as an empty string and yields 0. A value such as
     * "50%" throws NumberFormatException to the caller.
     */
    public static float parseFloatAttribute(Element element, String attr) {
        String value = element.getAttribute(attr).replace("px", "");
        if (value != null && !value.isEmpty()) {
            return Float.parseFloat(value);
        }
        return 0.0F;
    }

    /**
     * Returns the attribute as an int, or -1 when it is missing, blank or not all digits. So "7"
     * gives 7, but "-2" or "3.5" gives -1; callers treat -1 as absent.
     */
    public static int parseIntAttribute(Element element, String attr) {
        String value = element.getAttribute(attr).trim();
        if (!value.isEmpty() && TextUtils.isDigitsOnly(value)) {
            return Integer.parseInt(value);
        }
        return -1;
    }

    /**
     * Strips every BulletMarginSpan over the whole text; null text is ignored.
     */
    public static void removeBulletSpans(Editable text) {
        if (text != null) {
            BulletMarginSpan[] spans = text.getSpans(0, text.length(), BulletMarginSpan.class);
            for (BulletMarginSpan span : spans) {
                text.removeSpan(span);
            }
        }
    }

    /**
     * Clears the focused field's hint and restores it only while that field has focus, so an
     * unfocused field is left with an empty hint. With no focused field nothing happens.
     */
    public static void refreshHint() {
        TextView editText = focusedEditText;
        if (editText != null) {
            String hint = editText.getHint().toString();
            focusedEditText.setHint("");
            if (focusedEditText.hasFocus()) {
                focusedEditText.setHint(hint);
            }
        }
    }

    /**
     * Normalises the hex string, parses it with Color.parseColor and sets it as the text colour.
     * Any failure falls back to opaque black.
     */
    public static void setTextColorFromHex(PW_PlannerEditText editText, String hex) {
        int colorInt;
        try {
            colorInt = Color.parseColor(AppUtils2.normalizeColorString(hex));
        } catch (Throwable e) {
            e.printStackTrace();
            colorInt = -16777216;
        }
        editText.setTextColor(colorInt);
    }

    /**
     * Sticker-local matrix: the SVG scale first, then the view's rotation about the centre of its
     * layout size. onTextTapped inverts it to bring a touch back to unrotated, unscaled
     * coordinates.
     */
    private Matrix getCyoMatrix() {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        matrix.postRotate(getRotation(), getLayoutParams().width / 2.0F, getLayoutParams().height / 2.0F);
        return matrix;
    }

    /**
     * Quotes per class from the root of the page design, used when the fields are first built.
     * Returns null outside planner mode or when any link in the chain is missing.
     */
    private HashMap<String, ArrayList<String>> getQuotMapListHashMap() {
        if (hasPlannerData) {
            PageFragment fragment = stickerEditFragment;
            if (fragment != null) {
                PlannerEditorFragment editor = fragment.multiPageHolder;
                if (editor != null) {
                    MultiPageJsonList document = editor.design;
                    if (document != null && document.getRootDec() != null
                            && fragment.multiPageHolder.design.getRootDec().getQuotesMap() != null) {
                        return fragment.multiPageHolder.design.getRootDec().getQuotesMap();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Applies a field's case rule, taken from its desc text: "lowercase", "uppercase" or
     * "capitalized" (title case). The match is exact and case-sensitive, so "Uppercase" or null
     * leaves the text unchanged.
     */
    public static String applyFontCase(String text, String fontCase) {
        if (fontCase != null) {
            switch (fontCase) {
                case "lowercase":
                    return text.toLowerCase();
                case "uppercase":
                    return text.toUpperCase();
                case "capitalized":
                    return AppUtils.toTitleCase(text);
                default:
                    break;
            }
        }
        return text;
    }

    /**
     * Sets up the editor's text toolbar for the sticker's selected field: which buttons show,
     * their click listeners, the colour strip and size picker, bullets and navigation, and finally
     * keyboard tracking. Without a selected field or an editor, only the keyboard step at the end
     * runs.
     */
    public static void refreshToolbar(PlannerStickerView stickerView) {
        PageFragment fragment = stickerView.stickerEditFragment;
        if (fragment != null) {
            PlannerEditorFragment editor = fragment.listener;
            // Heading fields leave this labelled block early with break. That skips the rest of
            // the setup, including the toolbar-visibility check at its end; the keyboard step
            // after the block still runs.
            toolbar:
            {
                if (editor != null && stickerView.selectedText != null) {
                    Thread.currentThread().getStackTrace()[3].getMethodName();
                    // Navigation buttons are shown first and may be hidden again below for
                    // headings.
                    JsonUtils.showView(editor.gotoPreviousButton);
                    JsonUtils.showView(editor.gotoNextButton);
                    editor.hideHeaderBar();
                    editor.hideOptionsPanel();
                    editor.hideToolsPanel();
                    editor.hideFontSizeBar();
                    View scroller = editor.middleScrollView;
                    if (scroller != null && editor.hyperlinkButton != null) {
                        // Posted to the scroll view so it runs after that view's pending layout.
                        scroller.post(new DelayedAction2(editor, 24));
                    }
                    View clearButton = editor.closeKeyboardButton;
                    if (clearButton != null) {
                        clearButton.setOnClickListener(new EditorClickListener(editor, stickerView, 0));
                    }
                    PW_PlannerEditText selected = stickerView.selectedText;
                    if (selected != null) {
                        String timeType = selected.getTimeType();
                        // A heading ("ob_heading") gets no formatting, bullet, link or navigation
                        // controls; only the frame container is shown.
                        if (timeType != null && timeType.equals("ob_heading")) {
                            JsonUtils.hideView(editor.gotoPreviousButton);
                            JsonUtils.hideView(editor.gotoNextButton);
                            JsonUtils.hideView(editor.alignmentButton);
                            JsonUtils.hideView(editor.typefaceButton);
                            JsonUtils.hideView(editor.bulletButton);
                            JsonUtils.hideView(editor.redoIcon);
                            JsonUtils.hideView(editor.hyperlinkButton);
                            JsonUtils.hideView(editor.fontSizeText);
                            JsonUtils.hideView(editor.fontColorButton);
                            JsonUtils.showView(editor.frameContainer);
                            break toolbar;
                        }
                        JsonUtils.showView(editor.alignmentButton);
                        JsonUtils.showView(editor.typefaceButton);
                        JsonUtils.showView(editor.bulletButton);
                        JsonUtils.showView(editor.fontSizeText);
                        JsonUtils.showView(editor.fontColorButton);
                        JsonUtils.showView(editor.redoIcon);
                        JsonUtils.showView(editor.hyperlinkButton);
                        // The colour strip is built only while the editor's number picker is
                        // visible.
                        boolean pickerVisible = editor.isNumberPickerVisible();
                        boolean addEnabled = true;
                        if (pickerVisible && stickerView.selectedText != null) {
                            new GradientDrawable();
                            // A two-stop gradient with both stops set to the field's colour gives
                            // a solid swatch with rounded corners.
                            int color = stickerView.selectedText.textColor;
                            int[] colors = {color, color};
                            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                            GradientDrawable drawable = new GradientDrawable(orientation, colors);
                            drawable.setGradientType(0);
                            if (AppUtils2.isContextAlive(editor.hostActivity)) {
                                drawable.setCornerRadius(editor.hostActivity.getResources()
                                        .getDimension(com.planner.journal.R.dimen.svg_color_corner));
                            }
                            View badge = editor.fontColorButton;
                            if (badge != null) {
                                badge.setBackground(drawable);
                                if (AppUtils2.isContextAlive(editor.hostActivity)) {
                                    editor.fontColorButton.setForeground(ColorUtils.getDrawable(editor.hostActivity,
                                            com.planner.journal.R.drawable.forground_svg_color_disselect_bar));
                                }
                            }
                            // Entry 0 is null, followed by the colours from the "colors" array of
                            // colors.json. If reading or parsing fails, the strip keeps only the
                            // null entry.
                            ArrayList list = new ArrayList<>();
                            list.add(null);
                            try {
                                String json = AssetUtil.readAssetText(editor.hostActivity, "colors.json");
                                JSONArray jsonArray = new JSONObject(json).getJSONArray("colors");
                                if (jsonArray != null) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        list.add(Integer.valueOf(Color.parseColor(jsonArray.getJSONObject(i)
                                                .getString("rgb"))));
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            Activity activity = editor.activity;
                            ColorSelectListener listener = new ColorSelectListener(editor);
                            ColorUtils.getColor(activity, android.R.color.transparent);
                            ColorUtils.getColor(editor.activity, com.planner.journal.R.color.color_dark);
                            ColorPickerAdapter adapter = new ColorPickerAdapter();
                            new ArrayList<>();
                            adapter.selectedIndex = -2;
                            adapter.colorListener = listener;
                            adapter.context = activity;
                            adapter.colors = list;
                            adapter.compact = true;
                            LinearLayoutManager manager = new LinearLayoutManager(activity);
                            // In portrait and landscape alike, the strip scrolls horizontally
                            // (orientation 0).
                            if (editor.getResources().getConfiguration().orientation == 1) {
                                manager.setOrientation(0);
                            } else {
                                manager.setOrientation(0);
                            }
                            RecyclerView recyclerView = editor.fontColorRecycler;
                            if (recyclerView != null) {
                                recyclerView.setLayoutManager(manager);
                                editor.fontColorRecycler.setAdapter(adapter);
                                adapter.pickerListener = editor;
                            }
                            // Scrolls to the field's current colour only when the adapter found it
                            // (position 0 or more).
                            int position = adapter.selectPosition(stickerView.selectedText.textColor);
                            RecyclerView colorList = editor.fontColorRecycler;
                            if (colorList != null && position >= 0) {
                                colorList.scrollToPosition(position);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        View bottomPanel = editor.bottomBar2;
                        if (bottomPanel != null) {
                            bottomPanel.setOnClickListener(new ToolbarClickListener(editor, stickerView, 1));
                        }
                        // The size picker's bounds come from ViewUtils. FOCUS_BLOCK_DESCENDANTS
                        // (393216) keeps the picker's inner text from taking keyboard focus. The
                        // label shows the current size truncated to an int.
                        if (editor.isNumberPickerVisible()) {
                            TextView selectedView = stickerView.selectedText;
                            if (selectedView != null) {
                                TextView sizeLabel = editor.fontSizeText;
                                if (sizeLabel != null) {
                                    sizeLabel.setText(String.valueOf((int) selectedView.getTextSize()));
                                }
                                NumberPicker picker = editor.fontSizePicker;
                                if (picker != null) {
                                    picker.setMinValue((int) ViewUtils.getMinFontSize());
                                    editor.fontSizePicker.setMaxValue((int) ViewUtils.getMaxFontSize());
                                    editor.fontSizePicker.setWrapSelectorWheel(false);
                                    editor.fontSizePicker.setDescendantFocusability(393216);
                                    editor.fontSizePicker.setOnValueChangedListener(new FontSizeChangeListener(editor));
                                }
                            }
                        }
                        View sizeLabelView = editor.fontSizeText;
                        if (sizeLabelView != null) {
                            sizeLabelView.setOnClickListener(new ToolbarClickListener(editor, stickerView, 2));
                        }
                        editor.setAlignmentIcon(stickerView.selectedText.getAlign());
                        View alignmentIcon = editor.alignmentButton;
                        if (alignmentIcon != null) {
                            alignmentIcon.setOnClickListener(new ToolbarClickListener(editor, stickerView, 3));
                        }
                        View alignLeft = editor.alignLeftButton;
                        if (alignLeft != null) {
                            alignLeft.setOnClickListener(new ToolbarClickListener(editor, stickerView, 4));
                        }
                        View alignCenter = editor.alignCenterButton;
                        if (alignCenter != null) {
                            alignCenter.setOnClickListener(new ToolbarClickListener(editor, stickerView, 5));
                        }
                        View alignRight = editor.alignRightButton;
                        if (alignRight != null) {
                            alignRight.setOnClickListener(new ToolbarClickListener(editor, stickerView, 6));
                        }
                        View alignJustify = editor.alignJustifiedButton;
                        if (alignJustify != null) {
                            alignJustify.setOnClickListener(new ToolbarClickListener(editor, stickerView, 7));
                        }
                        // getSymbolBullet must be non-null here; an empty symbol means the field
                        // has no bullets.
                        editor.applyBulletStyle(stickerView.selectedText.getSymbolBullet());
                        if (!stickerView.selectedText.getSymbolBullet().isEmpty()) {
                            // Without a TextWatcher in the tag, bullets are laid on the plain text
                            // and the original Editable is set back. With one, the watcher is
                            // reattached and the bullets refreshed, and the field is focused with
                            // the caret at the end if it was not focused already.
                            if (!(stickerView.selectedText.getTag() instanceof TextWatcher)) {
                                Editable currentText = stickerView.selectedText.getText();
                                String plainText = stickerView.selectedText.getText().toString();
                                PW_PlannerEditText bulletText = stickerView.selectedText;
                                AlignmentUtils.setBulletText(bulletText, plainText, bulletText.getSymbolBullet());
                                stickerView.selectedText.setText(currentText);
                                AppUtils2.trimLastChar(stickerView.selectedText);
                            } else {
                                PW_PlannerEditText watched = stickerView.selectedText;
                                AlignmentUtils.attachBulletWatcher(watched, watched.getSymbolBullet());
                                PW_PlannerEditText refreshed = stickerView.selectedText;
                                AlignmentUtils.refreshBullets(refreshed, refreshed.getSymbolBullet());
                                AppUtils2.trimLastChar(stickerView.selectedText);
                                if (!stickerView.selectedText.hasFocus()) {
                                    stickerView.selectedText.requestFocus();
                                    EditText focused = stickerView.selectedText;
                                    focused.setSelection(focused.getText().length());
                                }
                            }
                        } else {
                            // No bullet: the watcher kept in the tag is removed and the tag
                            // cleared, so the watcher stops acting on typing.
                            PW_PlannerEditText plain = stickerView.selectedText;
                            plain.removeTextChangedListener((TextWatcher) plain.getTag());
                            stickerView.selectedText.setTag(null);
                        }
                        // The bullet button stays enabled only for free fields, whose class is
                        // empty, absent or "ob_entry". Any other class disables it and dims it to
                        // half alpha.
                        if (editor.bulletButton != null) {
                            if (stickerView.selectedText.getTimeType() != null
                                    && !stickerView.selectedText.getTimeType().isEmpty()
                                    && !stickerView.selectedText.getTimeType().equals("ob_entry")) {
                                addEnabled = false;
                            }
                            stickerView.selectedText.getTimeType();
                            editor.bulletButton.setEnabled(addEnabled);
                            editor.bulletButton.setClickable(addEnabled);
                            editor.bulletButton.setAlpha(addEnabled ? 1.0F : 0.5F);
                            editor.bulletButton.setOnClickListener(new EditorClickListener(editor, stickerView, 1));
                        }
                        View bulletNone = editor.bulletNoneButton;
                        if (bulletNone != null) {
                            bulletNone.setOnClickListener(new ToolbarClickListener(editor, stickerView, 8));
                        }
                        View addPage = editor.bulletButton1;
                        if (addPage != null) {
                            addPage.setOnClickListener(new ToolbarClickListener(editor, stickerView, 9));
                        }
                        View centerButton = editor.bulletButton2;
                        if (centerButton != null) {
                            centerButton.setOnClickListener(new ToolbarClickListener(editor, stickerView, 10));
                        }
                        View rightButton = editor.bulletButton3;
                        if (rightButton != null) {
                            rightButton.setOnClickListener(new ToolbarClickListener(editor, stickerView, 11));
                        }
                        View bullet4 = editor.addButton;
                        if (bullet4 != null) {
                            bullet4.setOnClickListener(new ToolbarClickListener(editor, stickerView, 12));
                        }
                        View bullet5 = editor.bulletButton5;
                        if (bullet5 != null) {
                            bullet5.setOnClickListener(new ToolbarClickListener(editor, stickerView, 13));
                        }
                        View bold = editor.bulletButton6;
                        if (bold != null) {
                            bold.setOnClickListener(new ToolbarClickListener(editor, stickerView, 14));
                        }
                        View brushPreview = editor.bulletButton7;
                        if (brushPreview != null) {
                            brushPreview.setOnClickListener(new ToolbarClickListener(editor, stickerView, 15));
                        }
                        View colorPicker = editor.typefaceButton;
                        if (colorPicker != null) {
                            colorPicker.setOnClickListener(new ToolbarClickListener(editor, stickerView, 16));
                        }
                        // Custom callback for the field's text-selection action mode.
                        stickerView.selectedText.setCustomSelectionActionModeCallback(
                                new TextSelectionCallback(editor, stickerView));
                        if (editor.redoIcon != null) {
                            editor.onSelectionChanged(stickerView.selectedText, null);
                            editor.redoIcon.setOnClickListener(new EditorClickListener(editor, stickerView, 2));
                        }
                        View congrats = editor.frameContainer;
                        if (congrats != null) {
                            congrats.setVisibility(0);
                            if (Build.VERSION.SDK_INT > 29) {
                                AppUtils2.isLandscape(editor.getContext());
                            }
                        }
                        // Both navigation buttons must exist before updateNavButtons sets their
                        // enabled state and they get their listeners.
                        ImageView closeImage = editor.gotoPreviousButton;
                        if (closeImage != null) {
                            ImageView closeStickerImage = editor.gotoNextButton;
                            if (closeStickerImage != null) {
                                stickerView.updateNavButtons(closeImage, closeStickerImage);
                                editor.gotoPreviousButton.setOnClickListener(new EditorClickListener(editor, stickerView, 3));
                                editor.gotoNextButton
                                        .setOnClickListener(new EditorClickListener(editor, stickerView, 4));
                            }
                        }
                        if (editor.hyperlinkButton != null) {
                            editor.updateHyperlinkButton(stickerView.selectedText, null);
                            editor.hyperlinkButton.setOnClickListener(new ToolbarClickListener(editor, stickerView, 0));
                        }
                    }
                    // On a tablet in landscape the toolbar visibility is updated whenever back is
                    // not pressed; otherwise it is updated only when the previously edited field
                    // still has focus.
                    if (PlanWizApplication.isTablet && AppUtils2.isLandscape(editor.hostActivity)
                            && !editor.isBackPressed) {
                        editor.updateToolbarVisibility();
                    } else {
                        View previous = stickerView.previousText;
                        if (previous != null && previous.hasFocus() && !editor.isBackPressed) {
                            editor.updateToolbarVisibility();
                        }
                    }
                }
            }
            // Keyboard tracking runs when the page is editing, or on a tablet in landscape. The
            // bottom of the window's visible frame, which shrinks while the keyboard is up, is
            // passed to attachTextWatcher.
            if (fragment.getView() != null && (fragment.isEditing
                    || PlanWizApplication.isTablet && AppUtils2.isLandscape(fragment.getContext()))) {
                Rect rect = new Rect();
                fragment.getView().getWindowVisibleDisplayFrame(rect);
                fragment.attachTextWatcher(rect.bottom);
            }
        }
    }

    /**
     * Applies saved per-field alpha and colour, matched by view id, to each field in the list.
     * When styles are present, a field with no matching id is left unchanged. With a null or empty
     * style list, every field returns to its first-time alpha and colour.
     */
    public static void applyTextStyles(List list, ArrayList textStyles) {
        for (PW_PlannerEditText text : (List<PW_PlannerEditText>) list) {
            if (textStyles != null && !textStyles.isEmpty()) {
                for (PlannerText item : (ArrayList<PlannerText>) textStyles) {
                    if (text.getId() == item.getId()) {
                        text.setAlpha(item.getAlpha());
                        setTextColorFromHex(text, item.getFontColor());
                        break;
                    }
                }
                continue;
            }
            text.setAlpha(text.firstTimeAlphaValue);
            text.setTextColor(text.firstTimeTextColor);
        }
    }

    /**
     * Fits the field to its text, or to its hint while the text is empty, so an empty field keeps
     * the hint's height.
     */
    public static void fitTextHeight(PW_PlannerEditText text) {
        if (text.getText().length() == 0) {
            fitHeight(text.getWidth(), text, text.getHint());
            return;
        }
        fitHeight(text.getWidth(), text, text.getText());
    }

    /**
     * Sets the layout height to the text's measured height at the given width, never below the SVG
     * height: a measured 40 with svgH 52.4 gives 52. requestLayout runs only when the height
     * actually changes.
     */
    public static void fitHeight(int width, PW_PlannerEditText text, CharSequence sequence) {
        int height = measureTextHeight(width, text, sequence);
        if (height < text.getSvgH()) {
            height = Math.round(text.getSvgH());
        }
        if (text.getLayoutParams().height != height) {
            text.getLayoutParams().height = height;
            text.requestLayout();
        }
    }

    /**
     * fitHeight with the field's current width and text.
     */
    public static void refreshHeight(PW_PlannerEditText text) {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        fitHeight(text.getWidth(), text, text.getText());
    }

    /**
     * Sets the bullet symbol as the focused field's hint, or the default prompt when there is no
     * symbol, in the current caseMode.
     */
    public static void setBulletOnHint(String symbol) {
        if (focusedEditText != null) {
            if (symbol != null && !symbol.isEmpty()) {
                focusedEditText.setHint(applyCase(symbol));
                return;
            }
            focusedEditText.setHint(applyCase("Enter your text here..."));
        }
    }

    /**
     * If the focused field holds at most one character, that character is a zero-width space, and
     * no bullet is set, its text is emptied so the hint shows. The hint then becomes the bullet
     * symbol or "Start writing...".
     */
    public static void setBulletOnHintKeyboard(String symbol) {
        EditText editText = focusedEditText;
        if (editText != null) {
            if (editText.getText() != null && focusedEditText.getText().length() <= 1
                    && (symbol == null || symbol.length() == 0)
                    && focusedEditText.getText().toString().replaceAll("\u200b", "").isEmpty()
                    && (symbol == null || symbol.isEmpty())) {
                focusedEditText.setText("");
            }
            if (symbol != null && !symbol.isEmpty()) {
                focusedEditText.setHint(applyCase(symbol));
                return;
            }
            focusedEditText.setHint(applyCase("Start writing..."));
        }
    }

    /**
     * Resets the focused field's hint to the default prompt. If a field is given, the hint takes
     * that field's text colour.
     */
    public static void setHint(PW_PlannerEditText text) {
        TextView editText = focusedEditText;
        if (editText != null) {
            editText.setHint(applyCase("Enter your text here..."));
            if (text != null) {
                focusedEditText.setHintTextColor(text.textColor);
            }
        }
    }

    /**
     * Changes the hint colour, except while the hint is the "Start writing..." prompt, which keeps
     * its colour.
     */
    public static void setHintColor(int color) {
        TextView editText = focusedEditText;
        if (editText != null && editText.getHint() != null
                && !focusedEditText.getHint().toString().equals("Start writing...")) {
            focusedEditText.setHintTextColor(color);
        }
    }

    /**
     * Only time-entry fields get a minimum height equal to their SVG height, so a text-size change
     * cannot shrink them below their box.
     */
    private void setMinH(PW_PlannerEditText text) {
        if (ActivityStateSaver.isTimeEntryType(text.getTimeType())) {
            text.setMinHeight(Math.round(text.getSvgH()));
        }
    }

    /**
     * Maps a stored rect through the matrix into a new RectF. Under a rotation, mapRect returns
     * the axis-aligned bounds of the rotated rect.
     */
    public static RectF mapRectF(SerializableRect rect, Matrix matrix) {
        RectF mapped = new RectF();
        matrix.mapRect(mapped, rect.getRectF());
        return mapped;
    }

    /**
     * Measures the height the text would take at the given width using the field's own paint, line
     * spacing and no font padding, via StaticLayout. The field's gravity picks the alignment: 49
     * (top, horizontal centre) centres, 8388661 (top, end) uses the opposite side, and anything
     * else is normal. A null sequence measures as 0.
     */
    public static int measureTextHeight(int width, PW_PlannerEditText text, CharSequence sequence) {
        TextPaint paint = text.getPaint();
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        int gravity = text.getGravity();
        if (gravity != 49) {
            if (gravity != 8388659 && gravity == 8388661) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
        } else {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }
        Layout layout;
        if (sequence != null) {
            layout = StaticLayout.Builder.obtain(sequence, 0, sequence.length(), paint, width).setAlignment(alignment)
                    .setLineSpacing(text.getLineSpacingExtra(), text.getLineSpacingMultiplier()).setIncludePad(false)
                    .build();
        } else {
            layout = null;
        }
        if (layout != null) {
            return layout.getHeight();
        }
        return 0;
    }

    // Parses the text's time of day and applies it to today's date.
    public static long parseTimeOfDay(PW_PlannerEditText text) {
        // Needs non-empty text and a non-empty pattern, otherwise the result is 0. With pattern
        // "HH:mm" and text "09:30" the result is today at 09:30:00.000. A parse error or any other
        // failure also returns 0.
        try {
            if (text.getText().length() > 0 && text.getDateFormat() != null && !text.getDateFormat().isEmpty()) {
                String value = text.getText().toString();
                text.getDateFormat();
                Date date = new SimpleDateFormat(text.getDateFormat(), Locale.getDefault()).parse(value);
                if (date != null) {
                    Calendar parsed = Calendar.getInstance();
                    parsed.setTime(date);
                    // HOUR_OF_DAY, MINUTE and SECOND (fields 11 to 13) of the parsed time; the
                    // date part of the parse is discarded.
                    int hour = parsed.get(11);
                    int minute = parsed.get(12);
                    int second = parsed.get(13);
                    Calendar today = Calendar.getInstance();
                    // Copied onto today, with MILLISECOND (field 14) cleared.
                    today.set(11, hour);
                    today.set(12, minute);
                    today.set(13, second);
                    today.set(14, 0);
                    return today.getTimeInMillis();
                }
            }
            return 0L;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0L;
        }
    }

    // Parses the text's time of day and applies it to the date of baseMillis.
    public static long parseDateWithBase(PW_PlannerEditText text, long baseMillis) {
        // Same parse as parseTimeOfDay, but the time lands on the date of baseMillis: a base of
        // the 5th at 18:00 with text "07:15" gives the 5th at 07:15:00.000. Failures return 0.
        try {
            if (text.getText().length() > 0 && text.getDateFormat() != null && !text.getDateFormat().isEmpty()) {
                String value = text.getText().toString();
                text.getDateFormat();
                Date date = new SimpleDateFormat(text.getDateFormat(), Locale.getDefault()).parse(value);
                if (date != null) {
                    Calendar parsed = Calendar.getInstance();
                    parsed.setTime(date);
                    int hour = parsed.get(11);
                    int minute = parsed.get(12);
                    int second = parsed.get(13);
                    Calendar base = Calendar.getInstance();
                    base.setTimeInMillis(baseMillis);
                    base.set(11, hour);
                    base.set(12, minute);
                    base.set(13, second);
                    base.set(14, 0);
                    return base.getTimeInMillis();
                }
            }
            return 0L;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Asks the owning page to reset its editor; does nothing without a page.
     */
    public final void notifyOwnerChanged() {
        PageFragment fragment = stickerEditFragment;
        if (fragment != null) {
            fragment.resetEditor();
        }
    }

    /**
     * Puts the sticker into highlighted mode. Every free field is marked with the highlight
     * colour; in planner mode only fields flagged isHighlighted that are not time entries are
     * marked. The selected field is dropped, and any error is printed and swallowed.
     */
    public final void clearSelection() {
        try {
            clearMultipleBackgrounds();
            isEditMode = true;
            for (PW_PlannerEditText text : textFields) {
                if (hasPlannerData) {
                    if (text.isHighlighted && !ActivityStateSaver.isTimeEntryType(text.getTimeType())) {
                        text.setBackgroundColor(ColorUtils.getColor(getContext(),
                                com.planner.journal.R.color.heightLightColor));
                    }
                } else {
                    text.setBackgroundColor(ColorUtils.getColor(getContext(),
                            com.planner.journal.R.color.heightLightColor));
                }
                // Span highlights go on and each field loses focus and editability, so the next
                // tap must select a field again.
                setSpanStates(text, true);
                text.clearFocus();
                text.editable = false;
            }
            selectedText = null;
            invalidate();
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Hit-tests the sticker's stored links (rects in SVG units, mapped through scale and rotation)
     * and handles the first one that contains the tap. Links with isAdded open an Edit menu as a
     * floating action mode, or close it if one is already open; other links are followed. Returns
     * true when the tap was consumed.
     */
    public final boolean onLinkTapped(int x, int y) {
        ArrayList links = this.hyperLinks;
        if (links != null) {
            int width = getLayoutParams().width;
            int height = getLayoutParams().height;
            invalidate();
            (transformMatrix = new Matrix()).setScale(scaleX, scaleY);
            // Rebuilt for the current size and angle on every tap.
            transformMatrix.postRotate(getRotation(), getLayoutParams().width / 2.0F,
                    getLayoutParams().height / 2.0F);
            Iterator iterator = links.iterator();
            TextHighlight link;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                link = (TextHighlight) iterator.next();
                JsonUtils.toJsonString(link.rect);
            } while (!mapRectF(link.rect, transformMatrix).contains(x, y));
            // Links with isAdded are the editable kind; all others are followed further below.
            boolean isAdded = link.isAdded;
            PageFragment fragment = stickerEditFragment;
            if (isAdded) {
                // While editingLocked is set, or while the selected field is being typed in,
                // isAdded links ignore the tap.
                if (!editingLocked) {
                    View view = selectedText;
                    if (view != null && view.hasFocus()) {
                        return false;
                    }
                    ActionMode mode = this.actionMode;
                    // A second tap while a floating menu (type 1) is open closes that menu and
                    // refreshes the content instead of opening another.
                    if (mode != null && mode.getType() == 1) {
                        this.actionMode.finish();
                        this.actionMode = null;
                        updateContent();
                        return true;
                    }
                    // Highlights the link, positions the sticker in view, and starts the Edit menu
                    // from the page's activity.
                    setHoveredLink(link);
                    if (fragment != null && fragment.activity != null) {
                        ActionMode current = this.actionMode;
                        (current != null ? Integer.valueOf(current.getType()) : "NULL 22").toString();
                        fragment.positionStickerInView(this);
                        this.actionMode = fragment.activity
                                .startActionMode(new EditActionModeCallback(getContext(), this, link), 1);
                    }
                    notifySelectionChanged();
                    notifyOwnerChanged();
                    return true;
                }
                return false;
            }
            // Links in the app's own link scheme are applied by the page. Any other id is opened
            // as a URL after the selection is reset.
            if (link.id.contains("planwiz://")) {
                if (fragment != null) {
                    fragment.applyHyperlink(link, this);
                }
            } else {
                clearSelectionState();
                notifyOwnerChanged();
                setHoveredLink(link);
                PdfLinkHelper.openUrl(getContext(), link.id);
            }
            notifySelectionChanged();
            return true;
        }
        return false;
    }

    @Override
    public final boolean isStickerLocked() {
        return stickerLocked;
    }

    /**
     * Looks for a hyperlink inside a field's text under the tap. Each link range is clamped to the
     * text and the touch is turned back by the sticker's rotation. Each line of the range gets a
     * box from the layout's horizontal offsets and line top and bottom, scaled by the field's
     * scale and shifted by its position.
     */
    public final boolean onHyperLinkTapped(int x, int y) {
        for (PW_PlannerEditText text : textFields) {
            for (TextHighlight link : text.getHyperLinkArrayList()) {
                if (text.getLayout() != null) {
                    float rotation = getRotation();
                    Layout layout = text.getLayout();
                    // A clamped range stored as 5..40 over 30 characters becomes 5..30; an empty
                    // result skips the link.
                    int start = Math.max(0, link.startLocation);
                    int end = Math.min(text.getText().length(), link.endLocation);
                    if (start < end) {
                        int startLine = layout.getLineForOffset(start);
                        int endLine = layout.getLineForOffset(end);
                        float baseX = text.getX();
                        float baseY = text.getY();
                        float textScaleX = text.getScaleX();
                        float textScaleY = text.getScaleY();
                        int[] touch = rotatePoint(rotation, x, y);
                        int touchX = touch[0];
                        int touchY = touch[1];
                        for (int line = startLine; line <= endLine; line++) {
                            // Inner lines span from their start to one before their end, so the
                            // box stops short of the line-break character.
                            int lineStart = line == startLine ? start : layout.getLineStart(line);
                            int lineEnd;
                            if (line == endLine) {
                                lineEnd = end;
                            } else {
                                lineEnd = layout.getLineEnd(line) - 1;
                            }
                            // getPrimaryHorizontal gives x offsets. In right-to-left text the
                            // start can lie to the right of the end, hence the swap below.
                            int left = (int) ((int) layout.getPrimaryHorizontal(lineStart) * textScaleX);
                            int right = (int) ((int) layout.getPrimaryHorizontal(lineEnd) * textScaleX);
                            if (left > right) {
                                int swap = right;
                                right = left;
                                left = swap;
                            }
                            int top = (int) (layout.getLineTop(line) * textScaleY);
                            int bottom = (int) (layout.getLineBottom(line) * textScaleY);
                            float pointX = touchX;
                            // Example: a field at x 100 with scale 0.5 and unscaled offsets
                            // 40..120 covers 120..160 in sticker pixels.
                            if (pointX >= left + baseX && pointX <= right + baseX) {
                                float pointY = touchY;
                                if (pointY >= top + baseY && pointY <= bottom + baseY) {
                                    boolean isAdded = link.isAdded;
                                    PageFragment fragment = stickerEditFragment;
                                    if (isAdded) {
                                        if (!editingLocked) {
                                            View view = selectedText;
                                            if (view != null && view.hasFocus()) {
                                                return false;
                                            }
                                            ActionMode mode = this.actionMode;
                                            // The menu is closed only when the tapped link is the
                                            // field's already selected one, compared by uniqueId.
                                            // With no link selected, the comparison is against an
                                            // empty string and fails.
                                            if (mode != null && mode.getType() == 1 && Objects.equals(link.uniqueId,
                                                    text.getSelectedHyperLink() != null
                                                    ? text.getSelectedHyperLink().uniqueId : "")) {
                                                this.actionMode.finish();
                                                this.actionMode = null;
                                                updateContent();
                                                return true;
                                            }
                                            // Leaving an earlier edit mode first clears the old
                                            // highlights; then the field selects this link.
                                            if (isEditMode) {
                                                clearEditMode();
                                            }
                                            isEditMode = true;
                                            text.selectHyperLink(link);
                                            setHoveredLink(null);
                                            if (fragment != null && stickerView != null) {
                                                ActionMode current = this.actionMode;
                                                (current != null ? Integer.valueOf(current.getType()) : "NULL 22")
                                                        .toString();
                                                // A highlight view over the link's range is added to
                                                // the container, and a kind 17 task is posted to the
                                                // container so it runs after that view is added.
                                                View highlight = ViewUtils.createHighlightView(getContext(), this,
                                                        text, link.startLocation, link.endLocation);
                                                stickerView.addView(highlight);
                                                stickerView.post(new DispatchTask(this, highlight, link, 17, false));
                                            }
                                            notifySelectionChanged();
                                            notifyOwnerChanged();
                                            return true;
                                        }
                                        return false;
                                    }
                                    if (link.id.contains("planwiz://")) {
                                        if (fragment != null) {
                                            fragment.applyHyperlink(link, this);
                                        }
                                    } else {
                                        clearSelectionState();
                                        notifyOwnerChanged();
                                        text.selectHyperLink(link);
                                        setHoveredLink(null);
                                        PdfLinkHelper.openUrl(getContext(), link.id);
                                    }
                                    notifySelectionChanged();
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean isStickerVisible() {
        return stickerVisible;
    }

    /**
     * Bold state of the field that AppUtils3.getFromEnd(1, textFields) returns, or the sticker's
     * own isBold when there are no fields or that call returns null. The other style getters below
     * follow the same rule.
     */
    public final boolean isTextBoldSelected() {
        ArrayList<PW_PlannerEditText> fields = this.textFields;
        if (fields != null && !fields.isEmpty() && AppUtils3.getFromEnd(1, fields) != null) {
            return ((PW_PlannerEditText) AppUtils3.getFromEnd(1, fields)).isTextBold;
        }
        return isBold;
    }

    /**
     * Handles taps on the SVG's interactive items in a fixed order (trackers, then radios, then
     * pictograms) and stops at the first rect containing the tap; each change is drawn by
     * refreshSvgImage. Returns false when no interactive data was loaded or nothing was hit.
     */
    public final boolean onHotspotTapped(int x, int y) {
        if (interactiveData == null) {
            return false;
        }
        (transformMatrix = new Matrix()).setScale(scaleX, scaleY);
        transformMatrix.postRotate(getRotation(), getLayoutParams().width / 2.0F, getLayoutParams().height / 2.0F);
        ArrayList<IndividualInteractive> individuals = interactiveData.individuals;
        GifDrawableType document = this.svgDocument;
        if (individuals != null) {
            for (IndividualInteractive item : individuals) {
                if (mapRectF(item.rect, transformMatrix).contains(x, y)) {
                    List nodes = SvgPlannerUtils.getChildrenById(document, item.id);
                    // A tracker cycles to its next child state: with 3 children, sIndex 2 wraps to
                    // 0. The new index is stored back in the item so the state is kept for saving.
                    SvgPlannerUtils.setSelectedIndex(item.sIndex = (item.sIndex + 1) % nodes.size(), nodes);
                    refreshSvgImage();
                    return true;
                }
            }
        }
        ArrayList<RadioInteractive> radios = interactiveData.radios;
        if (radios != null) {
            for (RadioInteractive radio : radios) {
                for (int i = 0; i < radio.rectList.size(); i++) {
                    if (mapRectF(radio.rectList.get(i), transformMatrix).contains(x, y)) {
                        // The tapped option becomes checked and cycles its own sub-state; every
                        // other option of the radio is reset to state 0.
                        radio.checkedIndex = i;
                        List nodes = SvgPlannerUtils.getChildrenById(document, radio.id);
                        for (int j = 0; j < nodes.size(); j++) {
                            List children = SvgPlannerUtils.getChildren((SvgNode) nodes.get(j));
                            if (radio.checkedIndex == j) {
                                SvgPlannerUtils.setSelectedIndex(radio.subIndex =
                                        (SvgPlannerUtils.indexOfSelected(children) + 1) % children.size(), children);
                            } else {
                                SvgPlannerUtils.setSelectedIndex(0, children);
                            }
                        }
                        refreshSvgImage();
                        return true;
                    }
                }
            }
        }
        ArrayList<Pictogram> pictograms = interactiveData.pictograms;
        if (pictograms != null) {
            for (Pictogram pictogram : pictograms) {
                for (int i = 0; i < pictogram.rectList.size(); i++) {
                    if (mapRectF(pictogram.rectList.get(i), transformMatrix).contains(x, y)) {
                        // Pictograms act as a progress row: icons before the tapped one are filled
                        // (state 1) and icons after it are emptied (state 0).
                        pictogram.progressIndex = i;
                        List nodes = SvgPlannerUtils.getChildrenById(document, pictogram.id);
                        int next;
                        for (int j = 0; j < nodes.size(); j = next) {
                            List children = SvgPlannerUtils.getChildren((SvgNode) nodes.get(j));
                            next = j + 1;
                            List nextChildren;
                            if (next < nodes.size()) {
                                nextChildren = SvgPlannerUtils.getChildren((SvgNode) nodes.get(next));
                            } else {
                                nextChildren = null;
                            }
                            int progressIndex = pictogram.progressIndex;
                            if (j < progressIndex) {
                                SvgPlannerUtils.setSelectedIndex(1, children);
                            } else if (j == progressIndex) {
                                // The tapped icon is set to filled when the next icon is already
                                // filled, so tapping inside a filled run shortens the run there;
                                // at the end of a run, the tapped icon cycles its fill. Example
                                // with 5 icons, 0-3 filled, tapping icon 1: icons 0 and 1 stay
                                // filled and icons 2-4 are emptied.
                                if (nextChildren != null && SvgPlannerUtils.indexOfSelected(nextChildren) != 0) {
                                    SvgPlannerUtils.setSelectedIndex(1, children);
                                } else {
                                    SvgPlannerUtils.setSelectedIndex(pictogram.fillIndex =
                                            (SvgPlannerUtils.indexOfSelected(children) + 1) % children.size(),
                                            children);
                                }
                            } else {
                                SvgPlannerUtils.setSelectedIndex(0, children);
                            }
                        }
                        refreshSvgImage();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean isItalicSelected() {
        ArrayList<PW_PlannerEditText> fields = this.textFields;
        if (fields != null && !fields.isEmpty() && AppUtils3.getFromEnd(1, fields) != null) {
            return ((PW_PlannerEditText) AppUtils3.getFromEnd(1, fields)).isTextItalic;
        }
        return isItalic;
    }

    public final boolean isStrikeSelected() {
        ArrayList<PW_PlannerEditText> fields = this.textFields;
        if (fields != null && !fields.isEmpty() && AppUtils3.getFromEnd(1, fields) != null) {
            return ((PW_PlannerEditText) AppUtils3.getFromEnd(1, fields)).isTextStrike;
        }
        return isStrike;
    }

    // Builds the editable text fields from the text placeholders of the SVG document.
    public final void loadSvgTexts(String path, HashMap quotesMap) {
        // The whole build runs inside one try. Any exception is printed and reported to
        // Crashlytics together with the planner JSON, leaving the field lists as far as they had
        // been filled.
        try {
            DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
            Document document;
            if (path.startsWith("file://")) {
                try (FileInputStream stream = new FileInputStream(path.replace("file://", ""))) {
                    document = builder.parse(new InputSource(stream));
                }
            } else if (path.startsWith("http")) {
                try (InputStream stream = new URL(path).openStream()) {
                    document = builder.parse(new InputSource(stream));
                }
            } else {
                try (InputStream stream = getContext().getAssets().open(path)) {
                    document = builder.parse(new InputSource(stream));
                }
            }
            if (document != null) {
                // normalize merges adjacent text nodes, so tspan content reads as one string.
                document.getDocumentElement().normalize();
                svgWidth = parseFloatAttribute(document.getDocumentElement(), "width");
                float docHeight = svgHeight = parseFloatAttribute(document.getDocumentElement(), "height");
                planData.setDocHeight(docHeight);
                planData.setDocWidth(svgWidth);
                // Scale from SVG units to view pixels: a JSON width of 600 over an SVG width of
                // 1200 gives 0.5. The JSON's width and height must be non-null here.
                scaleX = planData.getWidth() / svgWidth;
                scaleY = planData.getHeight() / svgHeight;
                // A stored date of 0 means no date has been chosen yet. Weekly, hourly-weekly and
                // weekend planners take CalendarUtils' current calendar; the others take the
                // current time. The chosen date is saved into the JSON so reloads keep it.
                if (planData.getPlannerDate() == 0L) {
                    if (!plannerType.equals("ob_weekly") && !plannerType.equals("ob_hourly_weekly")
                            && !plannerType.equals("ob_weekend")) {
                        plannerDate = System.currentTimeMillis();
                    } else {
                        plannerDate = CalendarUtils.getCurrentCalendar().getTimeInMillis();
                    }
                    planData.setPlannerDate(plannerDate);
                } else {
                    plannerDate = planData.getPlannerDate();
                }
                if (planData.getFirstDayOfWeek() != 0) {
                    firstDayOfWeek = planData.getFirstDayOfWeek();
                }
                CalendarUtils.logMillis(plannerDate);
                // Every group is emptied first so a reload does not duplicate fields.
                headingTexts.clear();
                hourTexts.clear();
                dowTexts.clear();
                dayTexts.clear();
                multiDayTexts.clear();
                weekTexts.clear();
                monthTexts.clear();
                textFields.clear();
                timePickerTexts.clear();
                datePickerTexts.clear();
                // Each placeholder is a rect element whose next element sibling is a text element.
                NodeList rects = document.getElementsByTagName("rect");
                for (int i = 0; i < rects.getLength(); i++) {
                    Node node = rects.item(i);
                    Element rectElement = (Element) node;
                    // The sibling walk below skips the whitespace and comment nodes between the
                    // rect and its text.
                    if (node.getNodeType() == 1) {
                        Node nextSibling;
                        // skip to the next element sibling
                        for (nextSibling = node.getNextSibling(); nextSibling != null
                                && nextSibling.getNodeType() != 1; nextSibling = nextSibling.getNextSibling()) {
                        }
                        if (nextSibling != null && nextSibling.getNodeName().equals("text")) {
                            Element textElement = (Element) nextSibling;
                            // A rect qualifies when it has no id, or has a "heading-" id together
                            // with an "ob_heading" class. In addition, its text must have no id,
                            // and the rect must be unfilled, either by style "fill: none" or by
                            // fill attribute "none".
                            if ((!rectElement.hasAttribute("id") || rectElement.getAttribute("id").startsWith("heading-")
                                    && rectElement.getAttribute("class").startsWith("ob_heading"))
                                    && !((Element) nextSibling).hasAttribute("id")
                                    && (rectElement.getAttribute("style").contains("fill: none")
                                    || rectElement.getAttribute("fill").equals("none"))) {
                                // Sums the translate-y (sixth value) of every ancestor whose
                                // transform is written as matrix(a,b,c,d,e,f) with commas; other
                                // transform forms add nothing. The sum feeds the baseline below.
                                Element parent = rectElement;
                                float offsetY = 0.0F;
                                while (parent.getParentNode() != null && parent.getParentNode() instanceof Element) {
                                    parent = (Element) parent.getParentNode();
                                    String transform = parent.getAttribute("transform");
                                    if (transform != null && !transform.isEmpty()) {
                                        String[] parts = transform.replace("matrix(", "").replace(")", "").split(",");
                                        if (parts.length == 6) {
                                            Float.parseFloat(parts[4].trim());
                                            offsetY += Float.parseFloat(parts[5].trim());
                                        }
                                    }
                                }
                                // Every transform from the rect up to the root is combined into
                                // one matrix. Its x and y scale entries size the box, and it maps
                                // the rect's x and y into document coordinates.
                                Matrix matrix = new Matrix();
                                Element current = rectElement;
                                while (true) {
                                    String transform = current.getAttribute("transform");
                                    if (transform != null && !transform.isEmpty()) {
                                        matrix.preConcat(SvgPlannerUtils.parseTransform(transform));
                                    }
                                    Node parentNode = current.getParentNode();
                                    if (!(parentNode instanceof Element)) {
                                        break;
                                    }
                                    current = (Element) parentNode;
                                }
                                float[] values = new float[9];
                                matrix.getValues(values);
                                // Only the scale entries are read, so skew or rotation in the
                                // chain does not change the box size.
                                float matrixScaleX = values[0];
                                float matrixScaleY = values[4];
                                float[] point = {parseFloatAttribute(rectElement, "x"),
                                        parseFloatAttribute(rectElement, "y")};
                                matrix.mapPoints(point);
                                float svgX = point[0];
                                float svgY = point[1];
                                // Style declarations separated by ";" give font-family (quotes
                                // removed), font-size in px (18 if absent), font-weight and
                                // text-anchor.
                                String[] styles = textElement.getAttribute("style").split(";");
                                Arrays.toString(styles);
                                rectElement.getAttribute("class");
                                float fontSize = 18.0F;
                                String fontFamily = "";
                                String fontWeight = "";
                                String textAnchor = "";
                                for (String style : styles) {
                                    if (style.trim().startsWith("font-family")) {
                                        fontFamily = style.replace("font-family:", "").replaceAll("'", "")
                                                .replaceAll("\"", "").trim();
                                    } else if (style.trim().startsWith("font-size")) {
                                        fontSize = Float.parseFloat(style.split(":")[1].trim().replace("px", ""));
                                    } else if (style.trim().startsWith("font-weight")) {
                                        fontWeight = style.replace("font-weight:", "").trim();
                                    } else if (style.trim().startsWith("text-anchor")) {
                                        textAnchor = style.replace("text-anchor:", "").trim();
                                    }
                                }
                                String textColorAttr = textElement.getAttribute("text-color");
                                NodeList tspans = textElement.getElementsByTagName("tspan");
                                int lineCount = 0;
                                String combinedText = "";
                                // A tspan holding only a zero-width space is a blank line: it adds
                                // nothing to combinedText and is not counted.
                                for (int j = 0; j < tspans.getLength(); j++) {
                                    String content = ((Element) tspans.item(j)).getTextContent();
                                    if (!content.equals("\u200b")) {
                                        combinedText = combinedText + content;
                                        lineCount++;
                                    }
                                }
                                // single line when only the first tspan holds text
                                boolean singleLine;
                                // Zero or one tspan also counts as a single line. For example,
                                // tspans "Note", blank, blank give one line, while "A", "B" give
                                // two.
                                if (tspans.getLength() != 0 && tspans.getLength() != 1) {
                                    boolean firstFilled = false;
                                    boolean restEmpty = true;
                                    for (int j = 0; j < tspans.getLength(); j++) {
                                        String content = ((Element) tspans.item(j)).getTextContent();
                                        if (j == 0) {
                                            if (!content.equals("\u200b")) {
                                                firstFilled = true;
                                            }
                                        } else if (!content.equals("\u200b")) {
                                            restEmpty = false;
                                        }
                                    }
                                    singleLine = firstFilled && restEmpty;
                                } else {
                                    singleLine = true;
                                }
                                if (lineCount == 0) {
                                    lineCount = 1;
                                }
                                int svgLineCount = singleLine ? 1 : lineCount;
                                // Box size in document units (rect size times the accumulated
                                // scale); the view applies scaleX and scaleY on top of this.
                                float svgW = parseFloatAttribute(rectElement, "width") * matrixScaleX;
                                float svgH = parseFloatAttribute(rectElement, "height") * matrixScaleY;
                                // The text element's own matrix translate-y is added to the
                                // offset. An absent transform comes back as an empty string, which
                                // splits into one part and is ignored.
                                if (textElement.getAttribute("transform") != null) {
                                    String[] parts = textElement.getAttribute("transform").replace("matrix(", "")
                                            .replace(")", "").split(",");
                                    if (parts.length == 6) {
                                        Float.parseFloat(parts[4].trim());
                                        offsetY += Float.parseFloat(parts[5].trim());
                                    }
                                }
                                float baseLine;
                                // Baseline offset inside the box: the y of the first tspan (or of
                                // the text element) plus the summed offsets, minus the box top.
                                // For example, y 40 with offset 10 and box top 30 gives 20.
                                if (tspans.getLength() == 0) {
                                    float textY = parseFloatAttribute(textElement, "y");
                                    baseLine = textY + offsetY - svgY;
                                } else if (tspans.getLength() <= 0) {
                                    baseLine = 0.0F;
                                } else {
                                    float textY = parseFloatAttribute((Element) tspans.item(0), "y");
                                    baseLine = textY + offsetY - svgY;
                                }
                                int k = 0;
                                float svgDy;
                                float reqLineHeight;
                                // The first tspan with a dy (in em) sets the line height: dy 1.2
                                // at 18 px gives 21.6. With no dy anywhere, the line height is the
                                // box height and dy is 0.
                                while (true) {
                                    if (k >= tspans.getLength()) {
                                        reqLineHeight = svgH;
                                        svgDy = 0.0F;
                                        break;
                                    }
                                    String dy = ((Element) tspans.item(k)).getAttribute("dy").replace("em", "");
                                    if (!dy.isEmpty()) {
                                        svgDy = Float.parseFloat(dy);
                                        reqLineHeight = fontSize * svgDy;
                                        break;
                                    }
                                    k++;
                                }
                                // The rect's class is the field type, which decides the field's
                                // group and date behaviour; the data attributes read as -1 when
                                // absent.
                                String timeType = rectElement.getAttribute("class");
                                String fixedDate = rectElement.getAttribute("data-fixed-date");
                                int repeatCount = parseIntAttribute(rectElement, "data-repeat-count");
                                int dayIndex = parseIntAttribute(rectElement, "data-day-index");
                                int dowIndex = parseIntAttribute(rectElement, "data-dow-index");
                                int hourIndex = parseIntAttribute(rectElement, "data-hour-index");
                                String backgroundId = rectElement.getAttribute("data-bg-id");
                                // The text's desc child holds the default content.
                                String defaultText = SvgPlannerUtils.getFirstChildText(textElement, "desc");
                                Node textNode = textElement;
                                // A quote list for this class replaces the default. Weekly classes
                                // index it by week of year minus 1, with weeks starting on the
                                // JSON's first day and a 1-day first week. Monthly classes index
                                // it by the 0-based month. An index past the end of the list keeps
                                // the default.
                                if (quotesMap != null) {
                                    ArrayList quotes = (ArrayList) quotesMap.get(timeType);
                                    if (quotes != null) {
                                        if (timeType.startsWith("weekly")) {
                                            Calendar instance = Calendar.getInstance();
                                            instance.setMinimalDaysInFirstWeek(1);
                                            instance.setFirstDayOfWeek(planData.getFirstDayOfWeek());
                                            instance.setTimeInMillis(plannerDate);
                                            int week = instance.get(3) - 1;
                                            if (week < quotes.size()) {
                                                defaultText = (String) quotes.get(week);
                                            }
                                        } else if (timeType.startsWith("monthly")) {
                                            Calendar instance = Calendar.getInstance();
                                            instance.setTimeInMillis(plannerDate);
                                            int month = instance.get(2);
                                            if (month < quotes.size()) {
                                                defaultText = (String) quotes.get(month);
                                            }
                                        }
                                    }
                                }
                                // Each field is inflated from the layout and given a freshly
                                // generated view id, which saved per-field styles are matched by.
                                PW_PlannerEditText text = (PW_PlannerEditText) LayoutInflater.from(getContext())
                                        .inflate(com.planner.journal.R.layout.pw_edit_text, null);
                                text.setId(View.generateViewId());
                                text.setParent(this);
                                text.setSvgX(svgX);
                                text.setSvgY(svgY);
                                text.setSvgW(svgW);
                                text.setSvgH(svgH);
                                text.setSvgFontSize(fontSize);
                                text.setSvgLineCount(svgLineCount);
                                text.setSvgDy(svgDy);
                                text.setReqLineHeight(reqLineHeight);
                                text.setSvgBaseLine(baseLine);
                                text.setDayIndex(dayIndex);
                                text.setDowIndex(dowIndex);
                                text.setHourIndex(hourIndex);
                                text.bgId = backgroundId;
                                text.setFixedDate(fixedDate);
                                text.setRepeatCount(repeatCount);
                                // Only the position is scaled here. Width and height stay in
                                // document units, and the view scale set below shrinks them: a
                                // 200-unit box at scale 0.5 shows as 100 px.
                                float posX = svgX * scaleX;
                                float posY = scaleY * svgY;
                                int width = Math.round(svgW);
                                int height = Math.round(svgH);
                                // Remembered as the last font size, which applyPlannerJson uses
                                // when a JSON size is 0.
                                ViewUtils.lastFontSize = fontSize;
                                textSize = fontSize;
                                text.setX(posX);
                                text.setY(posY);
                                text.setYPos(posY);
                                text.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                                text.baseFontSize = fontSize;
                                text.setTextSize(0, fontSize);
                                // The font family and weight resolve to a font path. If loading
                                // fails, the default typeface stays but fontName keeps the
                                // resolved path.
                                if (!fontFamily.isEmpty()) {
                                    String resolvedFont = JsonUtils.resolveFontPath(fontFamily,
                                            JsonUtils.mapFontWeight(fontWeight));
                                    if (!resolvedFont.isEmpty()) {
                                        try {
                                            fontName = resolvedFont;
                                            text.setTypeface(typeface = AppUtils2.loadTypeface(getContext(), fontName));
                                            String fontPath = text.fontPath = fontName;
                                            text.typefaceValue = typeface;
                                            text.fontNameValue = fontPath;
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Date cells are the hour, day-of-week and day classes plus
                                // "ob_month" and "ob_mltdate"; their colour does not become the
                                // sticker's text colour.
                                boolean isDateCell;
                                if (!timeType.startsWith("ob_hour") && !timeType.startsWith("ob_dow")
                                        && !timeType.startsWith("ob_day") && !timeType.equals("ob_month")
                                        && !timeType.equals("ob_mltdate")) {
                                    isDateCell = false;
                                } else {
                                    isDateCell = true;
                                }
                                if (textColorAttr != null && !textColorAttr.isEmpty()) {
                                    // The parsed colour becomes the field's base and first-time
                                    // colour, which the svgColors remap later looks up.
                                    int color = AppUtils2.parseColor(textColorAttr);
                                    if (!isDateCell) {
                                        textColor = color;
                                    }
                                    text.baseColor = color;
                                    text.firstTimeTextColor = color;
                                    text.setTextColor(color);
                                }
                                // A date cell whose first colour is not yet an old colour in
                                // svgColors gets a new entry mapping that colour to itself, so it
                                // can be recoloured later. Nothing is added when svgColors is null
                                // or empty.
                                if (isDateCell) {
                                    PlannerJson json = planData;
                                    if (json != null && json.getSvgColors() != null
                                            && !planData.getSvgColors().isEmpty()) {
                                        Iterator<SvgColor> iterator = planData.getSvgColors().iterator();
                                        do {
                                            if (!iterator.hasNext()) {
                                                SvgColor svgColor = new SvgColor();
                                                String hex = AppUtils2.toHex(text.firstTimeTextColor);
                                                svgColor.setOldColor(hex);
                                                svgColor.setColor(hex);
                                                planData.getSvgColors().add(svgColor);
                                                break;
                                            }
                                        } while (AppUtils2.parseColor(iterator.next().getOldColor())
                                                != text.firstTimeTextColor);
                                    }
                                }
                                text.setTimeType(timeType);
                                // A text-anchor of end maps to align 3 and middle maps to 2. A
                                // start anchor, or none, keeps the field's align, which time-entry
                                // fields then apply explicitly.
                                if (!textAnchor.isEmpty()) {
                                    if (textAnchor.equals("end")) {
                                        text.align = 3;
                                        text.setTextAlign(3);
                                    } else if (textAnchor.equals("middle")) {
                                        text.align = 2;
                                        text.setTextAlign(2);
                                    }
                                } else if (ActivityStateSaver.isTimeEntryType(timeType)) {
                                    text.setTextAlign(text.align);
                                }
                                // The rect's desc child holds the case rule that applyFontCase
                                // reads.
                                String fontCase = SvgPlannerUtils.getFirstChildText(rectElement, "desc");
                                text.setFontCase(fontCase);
                                // Date-bearing classes take their SimpleDateFormat pattern from
                                // the rect's title child.
                                if (timeType.startsWith("ob_hour") || timeType.startsWith("ob_dow")
                                        || timeType.startsWith("ob_day") || timeType.equals("ob_month")
                                        || timeType.equals("ob_mltdate") || timeType.equals("ob_start_date")
                                        || timeType.equals("ob_end_date") || timeType.equals("ob_date")
                                        || timeType.equals("ob_monthyear") || timeType.equals("ob_weekrange")
                                        || timeType.equals("ob_weekendrange") || "ob_date_picker".equals(timeType)
                                        || "ob_time_picker".equals(timeType) || "ob_repeat_date".equals(timeType)) {
                                    String title = SvgPlannerUtils.getFirstChildText(rectElement, "title");
                                    text.dateFormat = title;
                                    text.setDateFormat(title);
                                    switch (timeType) {
                                        case "ob_date":
                                        case "ob_monthyear":
                                        // These classes show plannerDate in the pattern. An
                                        // invalid pattern (IllegalArgumentException) falls back to
                                        // the class's default pattern.
                                        case "ob_start_date": {
                                            Format format;
                                            try {
                                                format = new SimpleDateFormat(text.getDateFormat(),
                                                        Locale.getDefault());
                                            } catch (Exception e) {
                                                format = new SimpleDateFormat(CalendarUtils.getDateFormatPattern(
                                                        timeType), Locale.getDefault());
                                                e.printStackTrace();
                                            }
                                            text.setTimeInMillis(plannerDate);
                                            text.setText(applyFontCase(format.format(Long.valueOf(plannerDate)),
                                                    fontCase));
                                            Objects.toString(text.getText());
                                            break;
                                        }
                                        // A time picker keeps its default text (the desc child,
                                        // else the tspan text) as rawText and is fitted to it,
                                        // without setting it as visible text here.
                                        case "ob_time_picker": {
                                            text.dateFormat = title;
                                            text.setDateFormat(title);
                                            if ((defaultText == null || defaultText.isEmpty())
                                                    && !combinedText.isEmpty()) {
                                                defaultText = combinedText.trim();
                                            }
                                            if (defaultText == null) {
                                                defaultText = "";
                                            }
                                            text.rawText = defaultText;
                                            if (!defaultText.isEmpty()) {
                                                fitHeight(width, text, defaultText);
                                            }
                                            CalendarUtils.logMillis(parseTimeOfDay(text));
                                            break;
                                        }
                                        // A date picker only gets the planner date as its millis;
                                        // its text is not set here.
                                        case "ob_date_picker": {
                                            Format format;
                                            try {
                                                format = new SimpleDateFormat(text.getDateFormat(),
                                                        Locale.getDefault());
                                            } catch (Exception e) {
                                                format = new SimpleDateFormat(CalendarUtils.getDateFormatPattern(
                                                        timeType), Locale.getDefault());
                                                e.printStackTrace();
                                            }
                                            format.format(Long.valueOf(plannerDate));
                                            text.setTimeInMillis(plannerDate);
                                            Objects.toString(text.getText());
                                            break;
                                        }
                                        // The end date is plannerDate plus dayCount - 1 days, so 3
                                        // days from the 10th shows the 12th. Nothing happens when
                                        // dayCount is 0 or less.
                                        case "ob_end_date": {
                                            if (planData.getDayCount() > 0) {
                                                Format format;
                                                try {
                                                    format = new SimpleDateFormat(text.getDateFormat(),
                                                            Locale.getDefault());
                                                } catch (Throwable e) {
                                                    format = new SimpleDateFormat(CalendarUtils.getDateFormatPattern(
                                                            timeType), Locale.getDefault());
                                                    e.printStackTrace();
                                                }
                                                Calendar instance = Calendar.getInstance();
                                                instance.setTimeInMillis(plannerDate);
                                                instance.add(5, planData.getDayCount() - 1);
                                                long endMillis = instance.getTimeInMillis();
                                                CalendarUtils.logMillis(endMillis);
                                                text.setTimeInMillis(endMillis);
                                                text.setText(applyFontCase(format.format(Long.valueOf(endMillis)),
                                                        fontCase));
                                                Objects.toString(text.getText());
                                            }
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                                // All other classes, including free fields and headings, show
                                // their default text in their case rule and store the time parsed
                                // from it, which is 0 when the field has no pattern.
                                if (!timeType.equals("ob_date") && !timeType.equals("ob_mltdate")
                                        && !timeType.equals("ob_start_date") && !timeType.equals("ob_date_picker")
                                        && !timeType.equals("ob_time_picker") && !timeType.equals("ob_repeat_date")
                                        && !timeType.equals("ob_end_date") && !timeType.equals("ob_monthyear")
                                        && !timeType.equals("ob_weekrange") && !timeType.equals("ob_weekendrange")) {
                                    text.rawText = defaultText;
                                    text.setText(applyFontCase(defaultText, fontCase));
                                    if (defaultText != null && !defaultText.isEmpty()) {
                                        fitHeight(width, text, defaultText);
                                    }
                                    long millis = parseTimeOfDay(text);
                                    CalendarUtils.logMillis(millis);
                                    text.storedMillis = millis;
                                    text.setTimeInMillis(millis);
                                }
                                text.refreshLayout();
                                // The defaults are recorded after the field is set up, so the
                                // field can later be reset to them.
                                text.defaultTextAlign = text.align;
                                text.defaultDateFormat = text.dateFormat;
                                // With the pivot at the top-left, scaling keeps the field's
                                // top-left corner at its scaled position.
                                text.setPivotX(0.0F);
                                text.setPivotY(0.0F);
                                text.setScaleX(scaleX);
                                text.setScaleY(scaleY);
                                // Hour, day-of-week, day, week-of-year, month, date-picker and
                                // time-picker fields are disabled and cannot be typed in.
                                // Multi-date and heading fields stay enabled. Anything else
                                // becomes a free field, single-line with IME action Next when its
                                // SVG text has one line.
                                if (timeType.startsWith("ob_hour")) {
                                    text.setEnabled(false);
                                    hourTexts.add(text);
                                } else if (timeType.startsWith("ob_dow")) {
                                    text.setEnabled(false);
                                    dowTexts.add(text);
                                } else if (timeType.startsWith("ob_day")) {
                                    text.setEnabled(false);
                                    dayTexts.add(text);
                                } else if (timeType.equals("ob_mltdate")) {
                                    multiDayTexts.add(text);
                                } else if (timeType.equals("ob_woy")) {
                                    text.setEnabled(false);
                                    weekTexts.add(text);
                                } else if (timeType.equals("ob_month")) {
                                    text.setEnabled(false);
                                    monthTexts.add(text);
                                } else if (timeType.startsWith("ob_heading")) {
                                    headingTexts.add(text);
                                } else if (timeType.startsWith("ob_date_picker")) {
                                    text.setEnabled(false);
                                    datePickerTexts.add(text);
                                } else if (timeType.startsWith("ob_time_picker")) {
                                    text.setEnabled(false);
                                    timePickerTexts.add(text);
                                } else {
                                    textNode.getTextContent();
                                    if (singleLine) {
                                        text.setSingleLine(true);
                                        text.setImeOptions(5);
                                    }
                                    textFields.add(text);
                                }
                            }
                        }
                    }
                }
                // Once all fields exist, the lists are reversed and indexed, then the week length
                // is taken from the day-of-week fields.
                sortTextLists();
                maxWeekDay = CalendarUtils.computeMaxWeekDay(dowTexts);
                // Only the first matching field gets a weekend range, and then a week range, both
                // dated plannerDate.
                for (PW_PlannerEditText text : textFields) {
                    if (text.getTimeType() == null || text.getTimeType().equalsIgnoreCase("ob_weekendrange")) {
                        // The millis are set before the range call because the range is derived
                        // from the field's own millis.
                        text.setTimeInMillis(plannerDate);
                        setWeekendRange(text, false);
                        break;
                    }
                }
                for (PW_PlannerEditText text : textFields) {
                    if (text.getTimeType() == null || text.getTimeType().equalsIgnoreCase("ob_weekrange")) {
                        text.setTimeInMillis(plannerDate);
                        setWeekRange(text, false);
                        break;
                    }
                }
                // Recolours the date and heading groups through the saved old-to-new colour map.
                // The new colour is stored as each field's first-time colour so a later remap keys
                // on it.
                if (planData.getSvgColors() != null && !planData.getSvgColors().isEmpty()) {
                    ArrayList<PW_PlannerEditText> coloredTexts = new ArrayList<>();
                    coloredTexts.addAll(headingTexts);
                    coloredTexts.addAll(hourTexts);
                    coloredTexts.addAll(dowTexts);
                    coloredTexts.addAll(dayTexts);
                    coloredTexts.addAll(timePickerTexts);
                    coloredTexts.addAll(datePickerTexts);
                    coloredTexts.addAll(multiDayTexts);
                    coloredTexts.addAll(weekTexts);
                    coloredTexts.addAll(monthTexts);
                    HashMap<Integer, Integer> colorMap = new HashMap<>();
                    for (SvgColor svgColor : planData.getSvgColors()) {
                        int oldColor = AppUtils2.parseColor(svgColor.getOldColor());
                        int newColor = AppUtils2.parseColor(svgColor.getColor());
                        colorMap.put(oldColor, newColor);
                    }
                    for (PW_PlannerEditText text : coloredTexts) {
                        // Example: a map from black to dark grey turns a day cell first drawn
                        // black dark grey.
                        Integer color = colorMap.get(text.firstTimeTextColor);
                        if (color != null) {
                            text.setTextColor(color.intValue());
                            text.firstTimeTextColor = color;
                        }
                    }
                }
                // Follow-up task of kind 2, posted to the main thread because this method can run
                // on the loader executor.
                mainHandler.post(new PlannerUpdateTask(this, 2));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance()
                    .recordException(e,
                    StringHelper.putDeviceAndFunction(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION",
                            "makeEditText")
                    .putString("PLANNER_JSON", JsonUtils.toJsonString(planData)).build());
        }
    }

    /**
     * Same per-line hit test as onHyperLinkTapped, over each field's reminders that have a
     * non-empty range. A hit highlights only that reminder's spans and opens a highlight view and
     * its follow-up task. If the same reminder is already selected while a floating menu is open,
     * the menu is closed instead.
     */
    public final boolean onReminderTapped(int x, int y) {
        for (PW_PlannerEditText text : textFields) {
            for (Reminder2 reminder : text.getMultipleReminders()) {
                if (text.getLayout() != null && reminder != null
                        && reminder.getStartLocation() < reminder.getEndLocation()) {
                    float rotation = getRotation();
                    Layout layout = text.getLayout();
                    int start = Math.max(0, reminder.getStartLocation());
                    int end = Math.min(text.getText().length(), reminder.getEndLocation());
                    if (start < end) {
                        int startLine = layout.getLineForOffset(start);
                        int endLine = layout.getLineForOffset(end);
                        float baseX = text.getX();
                        float baseY = text.getY();
                        float textScaleX = text.getScaleX();
                        float textScaleY = text.getScaleY();
                        int[] touch = rotatePoint(rotation, x, y);
                        int touchX = touch[0];
                        int touchY = touch[1];
                        for (int line = startLine; line <= endLine; line++) {
                            int lineStart = line == startLine ? start : layout.getLineStart(line);
                            int lineEnd;
                            if (line == endLine) {
                                lineEnd = end;
                            } else {
                                lineEnd = layout.getLineEnd(line) - 1;
                            }
                            int left = (int) ((int) layout.getPrimaryHorizontal(lineStart) * textScaleX);
                            int right = (int) ((int) layout.getPrimaryHorizontal(lineEnd) * textScaleX);
                            if (left > right) {
                                int swap = right;
                                right = left;
                                left = swap;
                            }
                            int top = (int) (layout.getLineTop(line) * textScaleY);
                            int bottom = (int) (layout.getLineBottom(line) * textScaleY);
                            float pointX = touchX;
                            if (pointX >= left + baseX && pointX <= right + baseX) {
                                float pointY = touchY;
                                if (pointY >= top + baseY && pointY <= bottom + baseY) {
                                    reminder.getStartLocation();
                                    reminder.getEndLocation();
                                    reminder.getReminderId();
                                    if (!editingLocked) {
                                        View view = selectedText;
                                        if (view != null && view.hasFocus()) {
                                            return false;
                                        }
                                        ActionMode mode = this.actionMode;
                                        // The reminder ids are compared as Integers. Without a
                                        // selected reminder the other side is an empty string, so
                                        // the comparison fails and a new menu opens.
                                        if (mode != null && mode.getType() == 1 && Integer.valueOf(reminder.getReminderId())
                                                .equals(text.getSelectedMultiReminder() != null
                                                ? Integer.valueOf(text.getSelectedMultiReminder().getReminderId())
                                                : "")) {
                                            this.actionMode.finish();
                                            this.actionMode = null;
                                            updateContent();
                                            return true;
                                        }
                                        if (isEditMode) {
                                            clearEditMode();
                                        }
                                        isEditMode = true;
                                        if (text.getText() != null) {
                                            Editable editable = text.getText();
                                            // Only the tapped reminder's spans get
                                            // highlightBackground; setText with the same Editable
                                            // makes them redraw.
                                            for (ReminderSpan span : editable.getSpans(0, editable.length(),
                                                    ReminderSpan.class)) {
                                                if (reminder.getReminderId() == span.reminder.getReminderId()) {
                                                    span.highlightBackground = true;
                                                } else {
                                                    span.highlightBackground = false;
                                                }
                                                text.setText(editable);
                                                text.invalidate();
                                            }
                                        }
                                        setHoveredLink(null);
                                        if (stickerEditFragment != null && stickerView != null) {
                                            ActionMode current = this.actionMode;
                                            (current != null ? Integer.valueOf(current.getType()) : "NULL 22")
                                                    .toString();
                                            View highlight = ViewUtils.createHighlightView(getContext(), this, text,
                                                    reminder.getStartLocation(), reminder.getEndLocation());
                                            stickerView.addView(highlight);
                                            // Posted to the container so it runs after the
                                            // highlight view has been added.
                                            stickerView.post(new InsetsAnimationRunnable(this, text, reminder,
                                                    highlight, 1));
                                        }
                                        notifySelectionChanged();
                                        notifyOwnerChanged();
                                        return true;
                                    }
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Selects and starts editing the free field under the tap. The touch is mapped back through
     * the inverse of getCyoMatrix and tested against each field's box; on a hit, the field is
     * focused and the caret placed on the tapped line. Returns false if the matrix cannot be
     * inverted or no field is hit.
     */
    public final boolean onTextTapped(int x, int y) {
        Matrix cyoMatrix = getCyoMatrix();
        getRotation();
        int width = getLayoutParams().width;
        int height = getLayoutParams().height;
        Matrix inverse = new Matrix();
        boolean invert = cyoMatrix.invert(inverse);
        int lineStart = 0;
        if (invert) {
            float[] point = {x, y};
            inverse.mapPoints(point);
            float localX = point[0];
            float localY = point[1];
            for (PW_PlannerEditText text : textFields) {
                RectF bounds = new RectF(text.getX(), text.getY(), text.getX() + text.getWidth(),
                        text.getY() + text.getHeight());
                RectF mapped = new RectF();
                cyoMatrix.mapRect(mapped, bounds);
                bounds.toString();
                mapped.toString();
                if (bounds.contains(localX, localY)) {
                    if (stickerView != null) {
                        // Other stickers in the container drop their selection first, so only this
                        // one holds a selected field.
                        for (int i = 0; i < stickerView.getChildCount(); i++) {
                            View child = stickerView.getChildAt(i);
                            if (child instanceof StickerView && !child.equals(this)) {
                                ((StickerView) child).clearSelection();
                            }
                        }
                    }
                    selectedText = text;
                    boolean hasFocus = text.hasFocus();
                    focusTextEditor(text);
                    PW_IconAndBorderView iconView = iconBorderView;
                    if (iconView != null) {
                        // The handles go, and the container keeps handling this sticker only.
                        iconView.setResizeableView(null);
                    }
                    PW_StickerView sticker = stickerView;
                    if (sticker != null) {
                        sticker.setHandlingViewOnly(this);
                    }
                    Math.round(localX - text.getLeft());
                    int touchY = Math.round(localY - text.getY());
                    text.getTotalPaddingLeft();
                    int contentY = touchY - text.getTotalPaddingTop();
                    text.getScrollX();
                    int scrolledY = text.getScrollY() + contentY;
                    Layout layout = text.getLayout();
                    int lineHeight = text.getLineHeight();
                    int line = Math.max(0, scrolledY / lineHeight);
                    Editable editable = text.getText();
                    int lineCount;
                    // Before a layout exists, lines are counted by newlines, and empty text counts
                    // as one line.
                    if (layout == null) {
                        if (editable != null && editable.length() != 0) {
                            lineCount = 1;
                            for (int i = 0; i < editable.length(); i++) {
                                if (editable.charAt(i) == '\n') {
                                    lineCount++;
                                }
                            }
                        } else {
                            lineCount = 1;
                        }
                    } else {
                        lineCount = layout.getLineCount();
                    }
                    editable.length();
                    PageFragment fragment = stickerEditFragment;
                    if (line >= lineCount) {
                        // tapped below the last line: pad with new lines up to the tapped one
                        int missing = line - lineCount + 1;
                        for (int i = 0; i < missing; i++) {
                            editable.append("\n");
                        }
                        editable.length();
                        editable.length();
                        text.postDelayed(new TextTapRunnable(this, 0), 500L);
                        text.editable = true;
                        text.setSelection(editable.length());
                        if (fragment != null) {
                            fragment.onViewEvent(text, null);
                            fragment.onStickerClick(text, null);
                            return true;
                        }
                    } else {
                        // The start and end of the tapped line come from the layout or, without a
                        // layout, from scanning for newlines.
                        int targetLine = Math.max(0, Math.min(line, lineCount - 1));
                        if (layout == null) {
                            if (line > 0) {
                                int newlines = 0;
                                while (true) {
                                    if (lineStart >= editable.length()) {
                                        lineStart = editable.length();
                                        break;
                                    }
                                    if (editable.charAt(lineStart) == '\n' && ++newlines == line) {
                                        lineStart++;
                                        break;
                                    }
                                    lineStart++;
                                }
                            }
                        } else {
                            lineStart = layout.getLineStart(targetLine);
                        }
                        int lineEnd;
                        if (layout == null) {
                            lineEnd = lineStart;
                            while (true) {
                                if (lineEnd >= editable.length()) {
                                    lineEnd = editable.length();
                                    break;
                                }
                                if (editable.charAt(lineEnd) == '\n') {
                                    break;
                                }
                                lineEnd++;
                            }
                        } else {
                            lineEnd = layout.getLineVisibleEnd(targetLine);
                        }
                        // If the line has any non-blank character, an already focused field keeps
                        // its caret and an unfocused one gets the caret at the line end. A blank
                        // line puts the caret at its start.
                        if (lineStart != lineEnd) {
                            for (int i = lineStart; i < lineEnd && i < editable.length(); i++) {
                                char ch = editable.charAt(i);
                                if (ch != '\n' && ch != '\r' && ch != ' ' && ch != '\t') {
                                    text.editable = true;
                                    if (!hasFocus) {
                                        text.setSelection(lineEnd);
                                    }
                                    if (fragment != null) {
                                        fragment.onViewEvent(text, null);
                                        fragment.onStickerClick(text, null);
                                        return true;
                                    }
                                    return true;
                                }
                            }
                        }
                        text.editable = true;
                        text.setSelection(lineStart);
                        if (fragment != null) {
                            fragment.onViewEvent(text, null);
                            fragment.onStickerClick(text, null);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Planner-mode bookmark taps: the first bookmark whose rect, mapped through scale and
     * rotation, holds the tap opens the page its id prefix names. Any hit returns true, even when
     * the page or data needed to act is missing.
     */
    public final boolean onCalendarTapped(int x, int y) {
        boolean tapped = false;
        ArrayList bookmarks = this.monthWeekDays;
        if (bookmarks != null && hasPlannerData) {
            bookmarks.size();
            int width = getLayoutParams().width;
            int height = getLayoutParams().height;
            invalidate();
            (transformMatrix = new Matrix()).setScale(scaleX, scaleY);
            transformMatrix.postRotate(getRotation(), getLayoutParams().width / 2.0F,
                    getLayoutParams().height / 2.0F);
            Iterator iterator = this.monthWeekDays.iterator();
            PageBookmark bookmark;
            do {
                if (!iterator.hasNext()) {
                    return tapped;
                }
                bookmark = (PageBookmark) iterator.next();
                GsonProvider.getGson().toJson(bookmark.rect);
            } while (!mapRectF(bookmark.rect, transformMatrix).contains(x, y));
            PageFragment fragment = stickerEditFragment;
            calendar:
            {
                if (fragment != null) {
                    PlannerEditorFragment editor = fragment.multiPageHolder;
                    if (editor != null && fragment.currentData != null) {
                        // Month bookmarks compute the month from the year start and load it only
                        // inside the editor's range; outside it, an error toast is shown.
                        if (bookmark.id.startsWith("ob_month")) {
                            String pageId = fragment.currentData.getPageId();
                            editor.getClass();
                            int index = bookmark.index;
                            int pageIndex = bookmark.pageIndex;
                            ArrayList<Integer> pageList = bookmark.pageList;
                            long monthMillis = GsonProvider.computeMonthMillis(index, editor.yearStartMillis);
                            Objects.toString(pageList);
                            CalendarUtils.logMillis(monthMillis);
                            CalendarUtils.logMillis(editor.yearStartMillis);
                            CalendarUtils.logMillis(editor.yearEndMillis);
                            if (!editor.isWithinRange(monthMillis)) {
                                CalendarUtils.logMillis(monthMillis);
                                CalendarUtils.logMillis(editor.yearStartMillis);
                                CalendarUtils.logMillis(editor.yearEndMillis);
                                AppUtils2.showErrorToast(editor.hostActivity, "Month outside valid range");
                            } else {
                                editor.startDelayedLoad(pageIndex, -1, monthMillis, "ob_monthly", pageId, pageList);
                            }
                        } else if (bookmark.id.startsWith("ob_week")) {
                            fragment.multiPageHolder.openWeeklyPage(fragment.currentData.getPageId(), plannerDate,
                                    firstDayOfWeek, bookmark, "ob_weekly");
                        } else if (bookmark.id.startsWith("ob_hour_week")) {
                            fragment.multiPageHolder.openWeeklyPage(fragment.currentData.getPageId(), plannerDate,
                                    firstDayOfWeek, bookmark, "ob_hourly_weekly");
                        } else if (bookmark.id.startsWith("ob_dow")) {
                            long dayMillis = dowTexts.get(bookmark.index).getTimeInMillis();
                            editor.openDailyPage(fragment.currentData.getPageId(), dayMillis, bookmark);
                        } else if (bookmark.id.startsWith("ob_day")) {
                            int index = bookmark.index;
                            if (index != -1) {
                                if (index < dayTexts.size()) {
                                    long dayMillis = dayTexts.get(bookmark.index).getTimeInMillis();
                                    editor.openDailyPage(fragment.currentData.getPageId(), dayMillis, bookmark);
                                    break calendar;
                                }
                            }
                            String type = this.plannerType;
                            if (type != null && type.equals("ob_daily")) {
                                editor.openDailyPage(fragment.currentData.getPageId(), plannerDate, bookmark);
                            }
                        } else if (bookmark.id.startsWith("ob_custom")) {
                            String pageId = fragment.currentData.getPageId();
                            editor.getClass();
                            int index = bookmark.index;
                            int pageIndex = bookmark.pageIndex;
                            ArrayList<Integer> pageList = bookmark.pageList;
                            long rangeStart = editor.yearStartMillis;
                            Calendar instance = Calendar.getInstance();
                            instance.setTimeInMillis(rangeStart);
                            instance.set(11, 9);
                            instance.set(12, 0);
                            long customMillis = index * 1000L + AppUtils3.setFieldsAndGetMillis(instance, 13, 0, 14, 0);
                            Objects.toString(pageList);
                            editor.startDelayedLoad(pageIndex, index, customMillis, "", pageId, pageList);
                        } else if (bookmark.id.startsWith("ob_woy")) {
                            int index = bookmark.index;
                            if (index != -1) {
                                if (index < weekTexts.size()) {
                                    long weekMillis = weekTexts.get(bookmark.index).getTimeInMillis();
                                    String pageId = fragment.currentData.getPageId();
                                    int firstDay = this.firstDayOfWeek;
                                    editor.getClass();
                                    int pageIndex = bookmark.pageIndex;
                                    ArrayList<Integer> pageList = bookmark.pageList;
                                    long weekStart = GsonProvider.computeWeekMillis(firstDay, weekMillis);
                                    CalendarUtils.logMillis(weekMillis);
                                    CalendarUtils.logMillis(weekStart);
                                    long rangeStart = editor.yearStartMillis;
                                    if (weekStart >= rangeStart && weekMillis <= editor.yearEndMillis) {
                                        Calendar.getInstance().setTimeInMillis(weekMillis);
                                        editor.startDelayedLoad(pageIndex, -1, weekMillis, "ob_weekly", pageId, pageList);
                                    } else {
                                        CalendarUtils.logMillis(rangeStart);
                                        CalendarUtils.logMillis(editor.yearEndMillis);
                                        AppUtils2.showErrorToast(editor.hostActivity, "Week outside valid range");
                                    }
                                }
                            }
                        } else if (bookmark.id.startsWith("ob_quarter")) {
                            String pageId = fragment.currentData.getPageId();
                            editor.getClass();
                            int index = bookmark.index;
                            int pageIndex = bookmark.pageIndex;
                            ArrayList<Integer> pageList = bookmark.pageList;
                            long quarterMillis = GsonProvider.computeQuarterMillis(index, editor.yearStartMillis);
                            Objects.toString(pageList);
                            CalendarUtils.logMillis(quarterMillis);
                            CalendarUtils.logMillis(editor.yearStartMillis);
                            CalendarUtils.logMillis(editor.yearEndMillis);
                            editor.startDelayedLoad(pageIndex, -1, quarterMillis, "ob_quarterly", pageId, pageList);
                        }
                    }
                }
            }
            tapped = true;
        }
        return tapped;
    }

    /**
     * Acts only when the selected field is not being typed in. Other stickers are deselected, the
     * handles go, and this sticker enters highlighted mode and becomes the container's selection.
     * The listener then hears a deselect followed by a release.
     */
    @Override
    public final void onStickerFocus() {
        View view = selectedText;
        if (view == null || !view.hasFocus()) {
            for (int i = 0; i < stickerView.getChildCount(); i++) {
                View child = stickerView.getChildAt(i);
                if (child instanceof StickerView && !child.equals(this)) {
                    ((StickerView) child).clearSelection();
                }
            }
            resetTransformState();
            clearHandles();
            isInteractionBlocked();
            clearSelection();
            stickerView.setSelectedSticker(this, null);
            EditorListener listener = operationListener;
            if (listener != null) {
                listener.onStickerDeselected(this);
            }
            EditorListener releaseListener = operationListener;
            if (releaseListener != null) {
                releaseListener.onStickerReleased(this);
            }
        }
    }

    /**
     * Leaves highlighted mode: every free field loses its background and span highlights, and the
     * hovered link is dropped.
     */
    public final void clearEditMode() {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        isEditMode = false;
        for (PW_PlannerEditText text : textFields) {
            text.setBackgroundColor(0);
            setSpanStates(text, false);
        }
        hoveredLink = null;
        invalidate();
    }

    /**
     * Decides what selecting this sticker opens. Hour fields open the time picker. For other
     * selected fields it opens an edit, a two-step mark-then-open for headings and date fields, or
     * a delayed picker. Without a selected field the sticker is deselected.
     */
    @Override
    public final void updateContent() {
        PW_StickerView sticker = stickerView;
        if (sticker != null && sticker.getEditorReference() != null) {
            stickerView.getEditorReference().applyStickerHardwareLayer(true);
        }
        PageFragment fragment = stickerEditFragment;
        if (fragment != null) {
            fragment.commitTextEditor();
        }
        PW_PlannerEditText selected = selectedText;
        // Hour fields open the page's time picker once, marked with the highlight drawable;
        // hourPickerRunnable is posted 500 ms later.
        if (selected != null && selected.getTimeType() != null && selectedText.getTimeType().startsWith("ob_hour")) {
            if (!hourPickerOpen) {
                hourPickerOpen = true;
                PlannerUpdateTask runnable = this.hourPickerRunnable;
                if (runnable != null) {
                    mainHandler.postDelayed(runnable, 500L);
                }
                if (fragment != null) {
                    clearMultipleBackgrounds();
                    clearEditMode();
                    selectedText.setBackgroundResource(com.planner.journal.R.drawable.bg_auto_date);
                    fragment.showTimePicker(this, selectedText);
                    return;
                }
            }
        } else {
            // An open action menu is finished first, which also leaves highlighted mode.
            ActionMode mode = this.actionMode;
            if (mode != null) {
                mode.finish();
                this.actionMode = null;
                clearEditMode();
            }
            boolean locked = editingLocked;
            Drawable drawable = highlightLayer;
            // This branch is taken while editingLocked is set.
            if (locked) {
                if (selectedText != null) {
                    editingLocked = false;
                    loadEditState();
                    if (isEditMode) {
                        clearEditMode();
                    }
                    // In preview mode the page closes its editor instead of editing.
                    if (PlannerEditorFragment.isPreviewMode) {
                        fragment.closeEditor();
                        fragment.resetEditState();
                        return;
                    }
                    PW_PlannerEditText current = selectedText;
                    current.editable = true;
                    String timeType = current.getTimeType();
                    HashMap registry = JsonUtils.registry;
                    // Two-step opening. A heading goes through selectTextBox, and a time-entry
                    // field already marked with highlightLayer is unmarked and edited. An
                    // unfocused time-entry or fixed-reminder field is marked instead; zoom touch
                    // is then disabled and a delayed action runs after 500 ms.
                    if (timeType != null && timeType.equals("ob_heading")) {
                        selectTextBox(selectedText);
                    } else if (ActivityStateSaver.isTimeEntryType(selectedText.getTimeType()) && selectedText.getBackground() != null
                            && selectedText.getBackground().equals(drawable)) {
                        selectedText.setBackground(null);
                        focusTextEditor(selectedText);
                    } else if (!selectedText.hasFocus() && (ActivityStateSaver.isTimeEntryType(selectedText.getTimeType())
                            || CalendarUtils.isFixedReminderType(selectedText, plannerType)
                            || "ob_date_picker".equals(selectedText.getTimeType())
                            || "ob_time_picker".equals(selectedText.getTimeType()))) {
                        clearHandles();
                        PW_PlannerEditText pending = selectedText;
                        pendingText = pending;
                        pending.editable = false;
                        pending.setBackground(drawable);
                        setZoomTouchDisabled(true);
                        AppUtils2.runDelayed(500L, new DelayedDateAction(this, 13));
                    } else {
                        focusTextEditor(selectedText);
                    }
                    iconBorderView.setResizeableView(null);
                } else {
                    if (!isEditMode) {
                        clearSelection();
                    }
                    stickerView.setSelectedSticker(this, null);
                    EditorListener listener = operationListener;
                    if (listener != null) {
                        listener.onStickerDeselected(this);
                    }
                }
            } else {
                // Without the lock, the other stickers in the container are deselected first.
                for (int i = 0; i < stickerView.getChildCount(); i++) {
                    View child = stickerView.getChildAt(i);
                    if (child instanceof StickerView && !child.equals(this)) {
                        ((StickerView) child).clearSelection();
                    }
                }
                if (selectedText != null) {
                    if (PlannerEditorFragment.isPreviewMode) {
                        fragment.closeEditor();
                        fragment.resetEditState();
                        return;
                    }
                    editingLocked = false;
                    setLocked(true);
                    PW_PlannerEditText current = selectedText;
                    boolean wasEditable = current.editable;
                    current.editable = true;
                    loadEditState();
                    if (isEditMode) {
                        clearEditMode();
                    }
                    iconBorderView.setResizeableView(null);
                    stickerView.setHandlingViewOnly(this);
                    String timeType = selectedText.getTimeType();
                    HashMap registry = JsonUtils.registry;
                    if (timeType != null && timeType.equals("ob_heading")) {
                        selectTextBox(selectedText);
                    } else if (ActivityStateSaver.isTimeEntryType(selectedText.getTimeType()) && selectedText.getBackground() != null
                            && selectedText.getBackground().equals(drawable)) {
                        selectedText.setBackground(null);
                        focusTextEditor(selectedText);
                    } else if (!selectedText.hasFocus() && (ActivityStateSaver.isTimeEntryType(selectedText.getTimeType())
                            || CalendarUtils.isFixedReminderType(selectedText, plannerType))) {
                        clearHandles();
                        PW_PlannerEditText pending = selectedText;
                        pendingText = pending;
                        pending.editable = false;
                        pending.setBackground(drawable);
                        setZoomTouchDisabled(true);
                        AppUtils2.runDelayed(500L, new DelayedDateAction(this, 17));
                    } else if ("ob_date_picker".equals(selectedText.getTimeType())) {
                        clearHandles();
                        PW_PlannerEditText pending = selectedText;
                        pendingText = pending;
                        pending.editable = false;
                        pending.clearFocus();
                        selectedText.setBackground(drawable);
                        setZoomTouchDisabled(true);
                        AppUtils2.runDelayed(500L, new DelayedDateAction(this, 18));
                    } else if ("ob_time_picker".equals(selectedText.getTimeType())) {
                        clearHandles();
                        PW_PlannerEditText pending = selectedText;
                        pendingText = pending;
                        pending.editable = false;
                        pending.clearFocus();
                        selectedText.setBackground(drawable);
                        setZoomTouchDisabled(true);
                        AppUtils2.runDelayed(500L, new DelayedDateAction(this, 19));
                    } else {
                        focusTextEditor(selectedText);
                    }
                } else {
                    // No field was under the tap, so the sticker is deselected and reset.
                    resetTransformState();
                    clearHandles();
                    isInteractionBlocked();
                    clearSelection();
                    stickerView.setSelectedSticker(this, null);
                    EditorListener listener = operationListener;
                    if (listener != null) {
                        listener.onStickerDeselected(this);
                    }
                }
            }
            // The page hears about the tap with the resulting selected field, which can be null.
            if (fragment != null) {
                fragment.onViewEvent(selectedText, null);
                fragment.onStickerClick(selectedText, null);
            }
        }
    }

    /**
     * Unmarks every heading field. An open action menu is finished only when there are headings.
     */
    public final void clearMultipleBackgrounds() {
        ArrayList<PW_PlannerEditText> headings = this.headingTexts;
        if (headings != null && !headings.isEmpty()) {
            for (PW_PlannerEditText text : headings) {
                text.setBackground(null);
            }
            ActionMode mode = this.actionMode;
            if (mode != null) {
                mode.finish();
                this.actionMode = null;
            }
        }
    }

    /**
     * Renders the current SVG tree to a new picture and shows it. It is called after every change
     * to node styles.
     */
    public final void refreshSvgImage() {
        PictureDrawable drawable = pictureDrawable = new PictureDrawable(svgDocument.renderPicture());
        imageView.setImageDrawable(drawable);
    }

    /**
     * Focuses the field with the caret at the end if it was unfocused. If the keyboard was not
     * already active for it, EditorRunnable kind 1 follows 100 ms later.
     */
    public final void focusTextEditor(PW_PlannerEditText text) {
        boolean active = ((InputMethodManager) getContext().getSystemService("input_method")).isActive(text);
        if (!text.hasFocus()) {
            text.requestFocus();
            text.setSelection(text.getText().length());
        }
        if (!active) {
            text.postDelayed(new EditorRunnable(this, text, 1), 100L);
        }
    }

    /**
     * Rescales every field from the current layout size: positions become SVG coordinates times
     * the new scale, while sizes stay in document units. Fields with a zero width or height are
     * skipped; the rest are refitted and given a kind 3 follow-up task.
     */
    public final void reloadPositions() {
        scaleX = getLayoutParams().width / svgWidth;
        scaleY = getLayoutParams().height / svgHeight;
        for (PW_PlannerEditText text : getAllEt()) {
            float posX = text.getSvgX() * scaleX;
            float posY = text.getSvgY() * scaleY;
            int width = Math.round(text.getSvgW());
            int height = Math.round(text.getSvgH());
            text.getSvgBaseLine();
            textSize = text.getSvgFontSize();
            if (width > 0 && height > 0) {
                text.setX(posX);
                text.setY(posY);
                text.setYPos(posY);
                text.setPivotX(0.0F);
                text.setPivotY(0.0F);
                text.setScaleX(scaleX);
                text.setScaleY(scaleY);
                refreshHeight(text);
                text.post(new DelayedTask4(this, text, 3));
            }
        }
    }

    public final void setHoveredLink(TextHighlight link) {
        this.hoveredLink = link;
        invalidate();
    }

    /**
     * Re-dates a date, month-year, week-range or weekend-range field to plannerDate, or to the
     * current time outside planner mode; other classes are left alone. Unlike the loaders, an
     * invalid pattern is not caught here.
     */
    public final void refreshDateText(PW_PlannerEditText text) {
        String timeType = text.getTimeType();
        String dateFormat = text.getDateFormat();
        long millis = hasPlannerData ? plannerDate : System.currentTimeMillis();
        String fontCase = text.getFontCase();
        if (timeType != null && (timeType.equals("ob_date") || timeType.equals("ob_monthyear")
                || timeType.equals("ob_weekrange") || timeType.equals("ob_weekendrange"))) {
            Format format = new SimpleDateFormat(dateFormat, Locale.getDefault());
            Date date = new Date(millis);
            date.getTime();
            switch (timeType) {
                case "ob_weekrange":
                    text.setTimeInMillis(date.getTime());
                    setWeekRange(text, false);
                    break;
                case "ob_date":
                case "ob_monthyear":
                    text.setTimeInMillis(date.getTime());
                    text.setText(applyFontCase(format.format(Long.valueOf(date.getTime())), fontCase));
                    return;
                case "ob_weekendrange":
                    text.setTimeInMillis(date.getTime());
                    setWeekendRange(text, false);
                    return;
                default:
                    break;
            }
        }
    }

    // The SVG lists text elements bottom-up, so every list is reversed before indexing.
    public final void sortTextLists() {
        Collections.reverse(hourTexts);
        Collections.reverse(dowTexts);
        Collections.reverse(dayTexts);
        Collections.reverse(multiDayTexts);
        Collections.reverse(weekTexts);
        Collections.reverse(monthTexts);
        Collections.reverse(headingTexts);
        Collections.reverse(datePickerTexts);
        Collections.reverse(timePickerTexts);
        int index = 0;
        String previousType = "";
        int count = 0;
        // Hour fields also get a key built from the "ob_hour_" prefix and a count that restarts
        // when the class changes, so classes A, A, B get counts 0, 1, 0.
        for (int i = 0; i < hourTexts.size(); i++) {
            PW_PlannerEditText text = hourTexts.get(i);
            text.setCurrIndex(i);
            if (!previousType.isEmpty() && !previousType.equals(text.getTimeType())) {
                count = 0;
            }
            text.hourKey = BundleFactory.buildPrefixedKey(count, "ob_hour_");
            count++;
            previousType = text.getTimeType();
        }
        for (int i = 0; i < dowTexts.size(); i++) {
            dowTexts.get(i).setCurrIndex(i);
        }
        for (int i = 0; i < dayTexts.size(); i++) {
            dayTexts.get(i).setCurrIndex(i);
        }
        for (int i = 0; i < multiDayTexts.size(); i++) {
            multiDayTexts.get(i).setCurrIndex(i);
        }
        for (int i = 0; i < weekTexts.size(); i++) {
            weekTexts.get(i).setCurrIndex(i);
        }
        for (int i = 0; i < monthTexts.size(); i++) {
            monthTexts.get(i).setCurrIndex(i);
        }
        for (int i = 0; i < headingTexts.size(); i++) {
            headingTexts.get(i).setCurrIndex(i);
        }
        for (int i = 0; i < datePickerTexts.size(); i++) {
            datePickerTexts.get(i).setCurrIndex(i);
        }
        for (int i = 0; i < timePickerTexts.size(); i++) {
            timePickerTexts.get(i).setCurrIndex(i);
        }
        // Free fields are reversed and indexed last. Each gets an editor-action listener holding
        // the next index, plus a focus listener.
        ArrayList<PW_PlannerEditText> fields = this.textFields;
        Collections.reverse(fields);
        int next;
        for (; index < fields.size(); index = next) {
            next = index + 1;
            PW_PlannerEditText text = fields.get(index);
            text.setCurrIndex(index);
            if (index == 0) {
                firstEditText = text;
            }
            text.setOnEditorActionListener(new EditorActionListener2(this, next));
            text.setOnFocusChangeListener(new EditorFocusListener(this, text));
        }
    }

    /**
     * With single set and a field selected, strike goes to that field and to every empty free
     * field, so new text starts struck; then the selected field is refitted. Otherwise it goes to
     * every free field. The sticker flag is updated either way.
     */
    public final void setStrikeAll(boolean strike, boolean single) {
        this.isStrike = strike;
        if (single) {
            PW_PlannerEditText selected = selectedText;
            if (selected != null) {
                selected.setStrikeText(strike);
                for (PW_PlannerEditText text : textFields) {
                    if (text != null && text.getText().toString().isEmpty()) {
                        text.setStrikeText(strike);
                    }
                }
                fitTextHeight(selectedText);
                return;
            }
        }
        for (PW_PlannerEditText text : textFields) {
            text.setStrikeText(strike);
        }
    }

    /**
     * Uses the same selected-plus-empty rule. In single mode, the sticker's align changes only
     * when the selected field is the last one (currIndex equals size - 1).
     */
    public final void setAlignAll(int align, boolean single) {
        if (single) {
            PW_PlannerEditText selected = selectedText;
            if (selected != null) {
                if (selected.getCurrIndex() == textFields.size() - 1) {
                    this.align = align;
                }
                selectedText.setTextAlign(align);
                for (PW_PlannerEditText text : textFields) {
                    if (text != null && text.getText().toString().isEmpty()) {
                        text.setTextAlign(align);
                    }
                }
                return;
            }
        }
        this.align = align;
        for (PW_PlannerEditText text : textFields) {
            text.setTextAlign(align);
        }
    }

    /**
     * Sets the size in pixels (unit 0) on the selected and empty fields, or on all fields. Each
     * gets its minimum height, a layout refresh, a refit and a posted height fix.
     */
    public final void setTextSizeAll(float size, boolean single) {
        this.textSize = size;
        if (single) {
            PW_PlannerEditText selected = selectedText;
            if (selected != null) {
                selected.getCurrIndex();
                setMinH(selectedText);
                selectedText.setTextSize(0, size);
                selectedText.refreshLayout();
                refreshHeight(selectedText);
                postHeightFix(selectedText);
                for (PW_PlannerEditText text : textFields) {
                    if (text != null && text.getText().toString().isEmpty()) {
                        setMinH(text);
                        text.setTextSize(0, size);
                        text.refreshLayout();
                        refreshHeight(text);
                        postHeightFix(text);
                    }
                }
                fitTextHeight(selectedText);
                return;
            }
        }
        for (PW_PlannerEditText text : textFields) {
            if (text != null) {
                setMinH(text);
                text.setTextSize(0, size);
                text.refreshLayout();
                refreshHeight(text);
                postHeightFix(text);
            }
        }
    }

    /**
     * Sets the text style (case) and the static caseMode, so the hints of every planner follow.
     * Bullets are redone, and the reminder, link and event lists are set again so their spans
     * follow the new text.
     */
    public final void setStyleAll(Integer style, boolean single) {
        this.textStyle = style;
        caseMode = style;
        if (single) {
            PW_PlannerEditText selected = selectedText;
            if (selected != null) {
                setHint(selected);
                selectedText.setTextStyle(style);
                setBulletInPet(selectedText);
                PW_PlannerEditText reminderText = selectedText;
                reminderText.setMultipleReminders(reminderText.getMultipleReminders());
                PW_PlannerEditText linkText = selectedText;
                linkText.setHyperlinks(linkText.getHyperLinkArrayList());
                PW_PlannerEditText eventText = selectedText;
                eventText.setCalendarEventArrayList(eventText.getCalendarEventArrayList());
                for (PW_PlannerEditText text : textFields) {
                    if (text != null && text.getText().toString().isEmpty()) {
                        text.setTextStyle(style);
                        setBulletInPet(text);
                    }
                }
                fitTextHeight(selectedText);
                return;
            }
        }
        for (PW_PlannerEditText text : textFields) {
            text.setTextStyle(style);
            setBulletInPet(text);
            text.setMultipleReminders(text.getMultipleReminders());
            text.refreshReminderSpans();
            text.setHyperlinks(text.getHyperLinkArrayList());
            text.refreshHyperlinkSpans();
            text.setCalendarEventArrayList(text.getCalendarEventArrayList());
        }
    }

    /**
     * Draws link highlights over the children as rounded rects in the hyperlink colour: every link
     * in highlighted mode, otherwise only the hovered one. Nothing is drawn while scaling or while
     * ViewUtils.hideHighlights is set, and in planner mode never for ids in the app's own link
     * scheme. Only the scale is applied, since the view's own rotation already turns this canvas.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (borderPaint == null) {
            (borderPaint = new Paint(1)).setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(0.5F);
            borderPaint.setColor(-65281);
        }
        ArrayList links = this.hyperLinks;
        if (links != null) {
            if (highlightPaint == null) {
                (highlightPaint = new Paint(1)).setStyle(Paint.Style.FILL);
                if (AppUtils2.isContextAlive(getContext())) {
                    highlightPaint.setColor(getContext().getResources()
                            .getColor(com.planner.journal.R.color.hyperlink_highlight));
                }
            }
            // The corner radius is read once from the dimension resource; 0 means it has not been
            // read yet.
            if (this.cornerRadius == 0.0F && AppUtils2.isContextAlive(getContext())) {
                this.cornerRadius = getContext().getResources().getDimension(com.planner.journal.R.dimen.dim_2);
            }
            if (isEditMode && !ViewUtils.hideHighlights && !isScaling) {
                (transformMatrix = new Matrix()).setScale(scaleX, scaleY);
                for (TextHighlight link : (ArrayList<TextHighlight>) links) {
                    if (hasPlannerData && link.id.startsWith("planwiz://")) {
                        continue;
                    }
                    RectF rect = mapRectF(link.rect, transformMatrix);
                    float radius = this.cornerRadius;
                    canvas.drawRoundRect(rect, radius, radius, highlightPaint);
                }
            } else {
                TextHighlight hovered = this.hoveredLink;
                if (hovered != null && !ViewUtils.hideHighlights && !isScaling
                        && (!hasPlannerData || !hovered.id.startsWith("planwiz://"))) {
                    (transformMatrix = new Matrix()).setScale(scaleX, scaleY);
                    RectF rect = mapRectF(this.hoveredLink.rect, transformMatrix);
                    float radius = this.cornerRadius;
                    canvas.drawRoundRect(rect, radius, radius, highlightPaint);
                }
            }
        }
    }

    /**
     * Sets the font path and typeface on the selected and empty fields, or on all fields; each is
     * refitted and gets a posted height fix.
     */
    public final void setFontAll(String fontPath, Typeface typeface, boolean single, boolean isBold) {
        this.typeface = typeface;
        this.fontName = fontPath;
        if (single) {
            PW_PlannerEditText selected = selectedText;
            if (selected != null) {
                selected.applyFont(fontPath, typeface, isBold);
                refreshHeight(selectedText);
                postHeightFix(selectedText);
                for (PW_PlannerEditText text : textFields) {
                    if (text != null && text.getText().toString().isEmpty()) {
                        text.applyFont(fontPath, typeface, isBold);
                        refreshHeight(text);
                        postHeightFix(text);
                    }
                }
                fitTextHeight(selectedText);
                return;
            }
        }
        for (PW_PlannerEditText text : textFields) {
            text.applyFont(fontPath, typeface, isBold);
            refreshHeight(text);
            postHeightFix(text);
        }
    }

    /**
     * Resizes by the ratio of the current handle distance to the distance at press: 200 at press
     * and 250 now gives 1.25, so 400 x 300 becomes 500 x 375. The size is applied unless both
     * sides would be 20 px or less, and the position shifts so the opposite side stays in place.
     */
    @Override
    public final void onResizeDrag(MotionEvent event, int handle) {
        float distance;
        switch (handle) {
            case 0:
                distance = distanceToEdgeRotated90(topLeftX, topLeftY, event.getX(), event.getY());
                break;
            case 1:
                distance = distanceToEdgeRotated180(topRightX, topRightY, event.getX(), event.getY());
                break;
            case 2:
                distance = distanceToEdgeRotated180(bottomRightX, bottomRightY, event.getX(), event.getY());
                break;
            case 3:
                distance = distanceToEdgeRotated90(bottomLeftX, bottomLeftY, event.getX(), event.getY());
                break;
            default:
                distance = 0.0F;
                break;
        }
        float scale = distance / startDistance;
        getWidth();
        getHeight();
        int newWidth = Math.round(startWidth * scale);
        int newHeight = Math.round(startHeight * scale);
        if (newWidth > 20 || newHeight > 20) {
            getLayoutParams().width = newWidth;
            getLayoutParams().height = newHeight;
            requestLayout();
            float offsetY;
            float offsetX;
            // Handle 0 keeps x and y, handle 1 moves x by the width change, handle 2 moves y by
            // the height change, and handle 3 moves both. Shrinking from 400 to 300 wide with
            // handle 1 moves x right by 100.
            if (handle != 0) {
                if (handle == 1) {
                    offsetX = startWidth - newWidth;
                    offsetY = 0.0F;
                } else if (handle == 2) {
                    offsetY = startHeight - newHeight;
                    offsetX = 0.0F;
                } else if (handle == 3) {
                    offsetX = startWidth - newWidth;
                    offsetY = startHeight - newHeight;
                } else {
                    offsetY = 0.0F;
                    offsetX = 0.0F;
                }
            } else {
                offsetY = 0.0F;
                offsetX = 0.0F;
            }
            if (getRotation() == 0.0F) {
                setX(startX + offsetX);
                setY(startY + offsetY);
            } else {
                // rotate the offset into the sticker's rotated frame
                float radians = (float) Math.toRadians(getRotation());
                // The shift is rotated by the sticker's angle a, giving (dx cos a - dy sin a, dx
                // sin a + dy cos a); at 90 degrees a shift of (100, 0) becomes (0, 100).
                double dx = offsetX;
                double angle = radians;
                double rotatedX = Math.cos(angle) * dx;
                double dy = offsetY;
                float shiftX = (float) (rotatedX - Math.sin(angle) * dy);
                double rotatedY = Math.sin(angle) * dx;
                float shiftY = (float) (Math.cos(angle) * dy + rotatedY);
                setX(startX + shiftX);
                setY(startY + shiftY);
            }
        }
        // Set even when the size was rejected, so highlights stay hidden until onGestureEnd.
        isScaling = true;
        invalidate();
    }

    /**
     * Restores a saved size, position and angle; a non-null picture replaces the one shown. Sizes
     * are rounded to whole pixels and set with new FrameLayout params.
     */
    public final void applyLayout(float width, float height, float x, float y, float rotation,
            PictureDrawable drawable) {
        if (drawable != null) {
            pictureDrawable = drawable;
            imageView.setImageDrawable(drawable);
        }
        int roundedWidth = Math.round(width);
        int roundedHeight = Math.round(height);
        setRotation(rotation);
        setX(x);
        setY(y);
        setLayoutParams(new FrameLayout.LayoutParams(roundedWidth, roundedHeight));
    }

    /**
     * Records size, touch and position at press, swaps the fields for a snapshot and hides the
     * handles. The pressed handle's corner (points 0-1, 2-3, 4-5 or 6-7) and its distance to the
     * touch become the baseline for onResizeDrag. A handle outside 0-3 leaves startDistance
     * unchanged.
     */
    @Override
    public final void onResizeStart(MotionEvent event, int handle) {
        startWidth = getLayoutParams().width;
        int height = startHeight = getLayoutParams().height;
        renderSnapshot(startWidth, height);
        hideBorder();
        touchDownX = event.getX();
        touchDownY = event.getY();
        float[] points = getMappedBoundPoints();
        this.boundPoints = points;
        if (handle != 0) {
            if (handle != 1) {
                if (handle != 2) {
                    if (handle == 3) {
                        startDistance = distanceToEdgeRotated90(bottomLeftX = points[6], bottomLeftY = points[7], touchDownX,
                                touchDownY);
                    }
                } else {
                    startDistance = distanceToEdgeRotated180(bottomRightX = points[4], bottomRightY = points[5], touchDownX,
                            touchDownY);
                }
            } else {
                startDistance = distanceToEdgeRotated180(topRightX = points[2], topRightY = points[3], touchDownX, touchDownY);
            }
        } else {
            startDistance = distanceToEdgeRotated90(topLeftX = points[0], topLeftY = points[1], touchDownX, touchDownY);
        }
        startX = getX();
        startY = getY();
    }

    /**
     * Formats the week containing the field's millis, from the first day of the week to maxWeekDay
     * - 1 days later. With Monday first and maxWeekDay 5, a Wednesday gives Monday - Friday. An
     * invalid pattern falls back to the class's default.
     */
    public final void setWeekRange(PW_PlannerEditText text, boolean animate) {
        DateFormat format;
        try {
            format = new SimpleDateFormat(text.getDateFormat(), Locale.getDefault());
        } catch (Exception e) {
            format = new SimpleDateFormat(CalendarUtils.getDateFormatPattern(text.getTimeType()), Locale.getDefault());
            e.printStackTrace();
        }
        (calendar = Calendar.getInstance()).setTimeInMillis(text.getTimeInMillis());
        calendar.setFirstDayOfWeek(firstDayOfWeek);
        Calendar weekCalendar = calendar;
        weekCalendar.set(7, weekCalendar.getFirstDayOfWeek());
        String start = format.format(calendar.getTime());
        calendar.add(7, maxWeekDay - 1);
        Date end = calendar.getTime();
        String range = applyFontCase(StringHelper.builderOf(start, " - ").append(format.format(end)).toString(),
                text.getFontCase());
        // When animated, the text is cleared and typed in by CalendarUtils.setTextSafely, and the
        // page's dayOffset grows by 50 per character, e.g. 650 for a 13-character range.
        if (animate) {
            text.getText().clear();
            PageFragment fragment = stickerEditFragment;
            if (fragment != null) {
                int offset = fragment.dayOffset;
                fragment.dayOffset = range.length() * 50 + offset;
            }
            CalendarUtils.setTextSafely(text, range);
        } else {
            text.setText(range);
        }
    }

    public int getAlign() {
        ArrayList<PW_PlannerEditText> fields = this.textFields;
        if (fields != null && !fields.isEmpty() && AppUtils3.getFromEnd(1, fields) != null) {
            return ((PW_PlannerEditText) AppUtils3.getFromEnd(1, fields)).getAlign();
        }
        return align;
    }

    /**
     * Returns a new list with the free fields first, then the groups; changing this list does not
     * change the groups.
     */
    public ArrayList<PW_PlannerEditText> getAllEt() {
        ArrayList<PW_PlannerEditText> list = new ArrayList<>();
        list.addAll(textFields);
        list.addAll(hourTexts);
        list.addAll(dowTexts);
        list.addAll(dayTexts);
        list.addAll(multiDayTexts);
        list.addAll(weekTexts);
        list.addAll(monthTexts);
        list.addAll(headingTexts);
        list.addAll(datePickerTexts);
        list.addAll(timePickerTexts);
        return list;
    }

    public SvgColor getCurrentSVGColor() {
        return currentSvgColor;
    }

    /**
     * Returns clones of the links with their rects mapped from SVG units into the sticker's
     * current scale and rotation, for saving. A link that fails to clone is left out.
     */
    public ArrayList<TextHighlight> getFinalHyperLink() {
        ArrayList<TextHighlight> list = new ArrayList<>();
        (transformMatrix = new Matrix()).setScale(scaleX, scaleY);
        transformMatrix.postRotate(getRotation(), getLayoutParams().width / 2.0F, getLayoutParams().height / 2.0F);
        for (TextHighlight link : (ArrayList<TextHighlight>) hyperLinks) {
            try {
                TextHighlight copy = link.clone();
                copy.rect = new SerializableRect(mapRectF(link.rect, transformMatrix));
                list.add(copy);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public String getFontPath() {
        ArrayList<PW_PlannerEditText> fields = this.textFields;
        if (fields != null && !fields.isEmpty() && AppUtils3.getFromEnd(1, fields) != null) {
            return ((PW_PlannerEditText) AppUtils3.getFromEnd(1, fields)).getFontPath();
        }
        return fontName;
    }

    /**
     * The view id is replaced by the sticker id given at construction.
     */
    @Override
    public int getId() {
        return stickerId;
    }

    @Override
    public Integer getIndex() {
        return stickerIndex;
    }

    public GifDrawableType getSVG() {
        return svgDocument;
    }

    public ArrayList<SvgColor> getSVGColorList() {
        return svgColorList;
    }

    public int getStickerType() {
        return stickerType;
    }

    public int getTextColor() {
        ArrayList<PW_PlannerEditText> fields = this.textFields;
        if (fields != null && !fields.isEmpty() && AppUtils3.getFromEnd(1, fields) != null) {
            return ((PW_PlannerEditText) AppUtils3.getFromEnd(1, fields)).textColor;
        }
        return textColor;
    }

    public float getTextSize() {
        ArrayList<PW_PlannerEditText> fields = this.textFields;
        if (fields != null && !fields.isEmpty() && AppUtils3.getFromEnd(1, fields) != null) {
            return ((PW_PlannerEditText) AppUtils3.getFromEnd(1, fields)).getTextSize();
        }
        return textSize;
    }

    public Integer getTextStyle() {
        ArrayList<PW_PlannerEditText> fields = this.textFields;
        if (fields != null && !fields.isEmpty() && AppUtils3.getFromEnd(1, fields) != null) {
            return ((PW_PlannerEditText) AppUtils3.getFromEnd(1, fields)).getTextStyle();
        }
        return textStyle;
    }

    public Boolean getUnderline() {
        ArrayList<PW_PlannerEditText> fields = this.textFields;
        if (fields != null && !fields.isEmpty() && AppUtils3.getFromEnd(1, fields) != null) {
            return ((PW_PlannerEditText) AppUtils3.getFromEnd(1, fields)).getUnderline();
        }
        return underline;
    }

    public String getUniqueIdForReminder() {
        return uniqueIdForReminder;
    }

    /**
     * Ends a pinch or resize: fields are placed for the new size, the vector picture replaces the
     * snapshot, fields show again, the handles return, and a kind 0 task is posted.
     */
    @Override
    public final void onGestureEnd() {
        reloadPositions();
        imageView.setImageDrawable(pictureDrawable);
        for (PW_PlannerEditText text : getAllEt()) {
            text.setVisibility(0);
        }
        refreshBorder();
        isScaling = false;
        post(new PlannerUpdateTask(this, 0));
    }

    /**
     * Weekend range: the first day of the week at 09:00 is moved on 7 - maxWeekDay days for the
     * start, then maxWeekDay - 1 days more for the end. With Monday first and maxWeekDay 2 that
     * gives Saturday - Sunday; with 7 it gives the whole week.
     */
    public final void setWeekendRange(PW_PlannerEditText text, boolean animate) {
        DateFormat format;
        try {
            format = new SimpleDateFormat(text.getDateFormat(), Locale.getDefault());
        } catch (Exception e) {
            format = new SimpleDateFormat(CalendarUtils.getDateFormatPattern(text.getTimeType()), Locale.getDefault());
            e.printStackTrace();
        }
        (calendar = Calendar.getInstance()).setTimeInMillis(text.getTimeInMillis());
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.setFirstDayOfWeek(firstDayOfWeek);
        Calendar weekCalendar = calendar;
        weekCalendar.set(7, weekCalendar.getFirstDayOfWeek());
        calendar.set(11, 9);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        calendar.add(7, 7 - maxWeekDay);
        Date start = calendar.getTime();
        calendar.add(7, maxWeekDay - 1);
        Date end = calendar.getTime();
        String range = applyFontCase(format.format(start) + " - " + format.format(end), text.getFontCase());
        if (animate) {
            text.getText().clear();
            PageFragment fragment = stickerEditFragment;
            if (fragment != null) {
                int offset = fragment.dayOffset;
                fragment.dayOffset = range.length() * 50 + offset;
            }
            CalendarUtils.setTextSafely(text, range);
        } else {
            text.setText(range);
        }
    }

    @Override
    public final void onGestureStart() {
        renderSnapshot(getLayoutParams().width, getLayoutParams().height);
    }

    /**
     * Draws the sticker and its fields into an ARGB_8888 bitmap, shows that in imageView, and
     * hides every field (GONE), so a gesture scales one image. Width and height must be positive,
     * since Bitmap.createBitmap rejects 0.
     */
    public final void renderSnapshot(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        imageView.setImageBitmap(bitmap);
        for (PW_PlannerEditText text : getAllEt()) {
            text.setVisibility(8);
        }
    }

    /**
     * Every redraw of the sticker also redraws its handle overlay.
     */
    @Override
    public final void invalidate() {
        super.invalidate();
        redrawOverlay();
    }

    /**
     * Size changes are applied elsewhere; this method only sets the scaling flag.
     */
    @Override
    public final void setStickerSize(float dx, float dy) {
        isScaling = true;
    }

    // Maps a touch point back by the sticker's rotation around its center.
    public final int[] rotatePoint(float rotation, int x, int y) {
        // With no rotation the point is returned unchanged; otherwise the inverse rotation about
        // the view's centre is applied and the result truncated to ints.
        if (rotation == 0.0F) {
            return new int[]{x, y};
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation, getWidth() / 2.0F, getHeight() / 2.0F);
        matrix.invert(matrix);
        int[] result = new int[2];
        float[] point = {x, y};
        matrix.mapPoints(point);
        result[0] = (int) point[0];
        result[1] = (int) point[1];
        return result;
    }

    public final void applyBullets(PW_PlannerEditText text, String value) {
        String[] lines = value.split("\n");
        int length = lines.length;
        int i = 0;
        int lineIndex = 0;
        int number = 0;
        int start = 0;
        while (lineIndex < lines.length) {
            number++;
            if (lineIndex == 0) {
                start = 0;
            } else {
                start++;
            }
            int end = lines[lineIndex].length() + start;
            String symbolBullet = text.getSymbolBullet();
            if (text.getText() != null) {
                Drawable drawable = ColorUtils.getDrawable(getContext(),
                        com.planner.journal.R.drawable.ic_text_checklist_right);
                BulletMarginSpan span = new BulletMarginSpan(drawable, number, text.getAlign());
                TextPaint paint = text.getPaint();
                span.bulletText = symbolBullet;
                span.bulletPaint.set(paint);
                text.getCurrentTextColor();
                if (AppUtils2.isValidRange(start, end, text.getText().length())) {
                    // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so the span grows with text typed at
                    // either end.
                    text.getText().setSpan(span, start, end, 18);
                }
            }
            lineIndex++;
            start = end;
        }
        if (text.getText() != null) {
            // The widest bullet sets text.bulletWidth and every span's leading margin, so all
            // lines start at the same x.
            BulletMarginSpan[] spans = text.getText().getSpans(0, value.length(), BulletMarginSpan.class);
            if (spans.length > 0) {
                text.bulletWidth = 0;
                for (int j = 0; j < spans.length; j++) {
                    float bulletWidth = spans[j].measureBulletWidth();
                    if (bulletWidth > text.bulletWidth) {
                        text.bulletWidth = (int) bulletWidth;
                    }
                }
                for (; i < spans.length; i++) {
                    spans[i].leadingMargin = text.bulletWidth;
                }
            }
        }
    }

    /**
     * Copies the selected field's font, colour, size, style, bold, italic, underline and strike
     * into the sticker's defaults; does nothing without a selection.
     */
    public final void loadEditState() {
        PW_PlannerEditText text = selectedText;
        if (text != null) {
            fontName = text.fontPath;
            textColor = text.textColor;
            textSize = text.getTextSize();
            textStyle = selectedText.getTextStyle();
            PW_PlannerEditText selected = selectedText;
            isBold = selected.isTextBold;
            isItalic = selected.isTextItalic;
            underline = selected.getUnderline();
            isStrike = selectedText.isTextStrike;
        }
    }

    /**
     * Refits only when the field's line count differs from the count passed in, never below the
     * SVG height. If the height changed, a kind 0 task is posted.
     */
    public final void adjustHeightIfLineCountChanged(int lineCount, PW_PlannerEditText text, CharSequence sequence) {
        if (text.getLineCount() != lineCount) {
            int height = measureTextHeight(text.getWidth(), text, sequence);
            if (height < text.getSvgH()) {
                height = Math.round(text.getSvgH());
            }
            if (text.getLayoutParams().height != height) {
                text.getLayoutParams().height = height;
                text.requestLayout();
                text.post(new DelayedTask4(this, text, 0));
            }
        }
    }

    // Shows the weekend or current-day background variant behind each day cell.
    public final void applyWeekendHighlight() {
        GifDrawableType document = this.svgDocument;
        if (document != null) {
            PlannerJson json = planData;
            // Runs when there is no JSON or its highlightWeekend is 1, and only for a non-empty
            // planner type. Cells without a background id are skipped.
            if (json == null || json.getHighlightWeekend() == 1) {
                String type = this.plannerType;
                if (type != null && !type.isEmpty()) {
                    boolean yearly = plannerType.equals("ob_yearly") || plannerType.equals("ob_quarterly")
                            || plannerType.equals("ob_quarterly_linear");
                    boolean monthly = plannerType.equals("ob_monthly") || plannerType.equals("ob_monthly_linear");
                    boolean daily = plannerType.equals("ob_daily");
                    boolean weekly = plannerType.equals("ob_weekly");
                    ArrayList<PW_PlannerEditText> days = this.dayTexts;
                    for (PW_PlannerEditText text : days) {
                        if (text.bgId.isEmpty()) {
                            continue;
                        }
                        boolean highlighted;
                        if (text.getVisibility() != 8) {
                            // Yearly, quarterly and monthly planners highlight Saturday (7) and
                            // Sunday (1). Daily planners highlight the weekday of plannerDate when
                            // there are 7 cells, and the same day of year otherwise. Weekly
                            // planners highlight cells in plannerDate's week. Hidden cells are
                            // never highlighted.
                            if (yearly) {
                                long millis = text.getTimeInMillis();
                                Calendar instance = Calendar.getInstance();
                                instance.setTimeInMillis(millis);
                                highlighted = instance.get(7) == 7 || instance.get(7) == 1;
                            } else if (monthly) {
                                long millis = text.getTimeInMillis();
                                Calendar instance = Calendar.getInstance();
                                instance.setTimeInMillis(millis);
                                highlighted = instance.get(7) == 7 || instance.get(7) == 1;
                            } else if (daily) {
                                if (days.size() != 7) {
                                    Calendar instance = Calendar.getInstance();
                                    instance.setTimeInMillis(text.getTimeInMillis());
                                    Calendar current = Calendar.getInstance();
                                    current.setTimeInMillis(plannerDate);
                                    highlighted = instance.get(6) == current.get(6);
                                } else {
                                    Calendar instance = Calendar.getInstance();
                                    instance.setTimeInMillis(text.getTimeInMillis());
                                    Calendar current = Calendar.getInstance();
                                    current.setTimeInMillis(plannerDate);
                                    highlighted = instance.get(7) == current.get(7);
                                }
                            } else if (weekly) {
                                Calendar instance = Calendar.getInstance();
                                instance.setFirstDayOfWeek(firstDayOfWeek);
                                instance.setTimeInMillis(text.getTimeInMillis());
                                Calendar current = Calendar.getInstance();
                                current.setFirstDayOfWeek(firstDayOfWeek);
                                current.setTimeInMillis(plannerDate);
                                highlighted = instance.get(3) == current.get(3);
                            } else {
                                highlighted = false;
                            }
                        } else {
                            highlighted = false;
                        }
                        // Node 0 under the background id is the plain background: a highlighted
                        // cell makes it transparent and shows the other nodes, and a plain cell
                        // does the reverse. Only group nodes are touched, and a missing style is
                        // created first.
                        List nodes = SvgPlannerUtils.getChildrenById(document, text.bgId);
                        for (int i = 0; i < nodes.size(); i++) {
                            SvgNode node = (SvgNode) nodes.get(i);
                            if (node instanceof SvgGroup) {
                                SvgElement element = (SvgGroup) node;
                                if (element.style == null) {
                                    element.style = new SvgStyle();
                                }
                                float opacity = 1.0F;
                                if (highlighted) {
                                    SvgStyle style = element.style;
                                    if (i == 0) {
                                        opacity = 0.0F;
                                    }
                                    style.opacity = opacity;
                                } else {
                                    SvgStyle style = element.style;
                                    if (i != 0) {
                                        opacity = 0.0F;
                                    }
                                    style.opacity = opacity;
                                }
                            }
                        }
                    }
                    refreshSvgImage();
                }
            }
        }
    }

    /**
     * Posts a kind 2 height fix for a v2 SVG, an untyped field, or any class other than "ob_hour",
     * "ob_day" and "ob_dow". The fix is skipped when the field's dy lies strictly between 1.19 and
     * 1.21.
     */
    public final void postHeightFix(PW_PlannerEditText text) {
        String version = this.svgVersion;
        if (version != null && version.equals("ob_v2") || text.getTimeType() == null
                || !text.getTimeType().equals("ob_hour") && !text.getTimeType().equals("ob_day")
                && !text.getTimeType().equals("ob_dow")) {
            float svgDy = text.getSvgDy();
            if (!(svgDy > 1.19F) || !(svgDy < 1.21F)) {
                text.post(new DelayedTask4(this, text, 2));
                return;
            }
        }
    }

    /**
     * Copies a saved planner into the view's state; fields already built are not restyled here. A
     * size of 0 takes ViewUtils.lastFontSize, and an unparsable colour keeps the previous one.
     * Bold, italic and strike are on only for the value 1, a max weekday of 0 reads as 7, and a
     * failing interactive clone keeps the old data.
     */
    public final void applyPlannerJson(PlannerJson json) {
        planData = json;
        setStickerType(json.getStickerType());
        setSVGColorList(json.getSvgColors());
        setIndex(json.getStickerIndex());
        setStickerVisible(json.getStickerVisible());
        setStickerLock(json.getStickerLock());
        try {
            fontName = json.getFontName();
            typeface = AppUtils2.loadTypeface(getContext(), json.getFontName());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if ((textSize = json.getSize()) == 0.0F) {
            textSize = ViewUtils.lastFontSize;
        }
        try {
            textColor = Color.parseColor(AppUtils2.normalizeColorString(json.getFontColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        textStyle = json.getTextStyle();
        caseMode = json.getTextStyle();
        isBold = json.getIsTextBold() != null && json.getIsTextBold().intValue() == 1;
        isItalic = json.getIsTextItalic() != null && json.getIsTextItalic().intValue() == 1;
        isStrike = json.getIsTextStrike() != null && json.getIsTextStrike().intValue() == 1;
        underline = json.getUnderline();
        // The first day of week and the planner date are taken as stored, 0 included.
        firstDayOfWeek = json.getFirstDayOfWeek();
        plannerDate = json.getPlannerDate();
        hourMultiplier = json.getHourMultiplier();
        maxWeekDay = json.getMaxWeekDay() == 0 ? 7 : json.getMaxWeekDay();
        try {
            if (json.getObInteractive() != null) {
                interactiveData = json.getObInteractive().clone();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (json.getHyperLinks() != null) {
            ArrayList links = this.hyperLinks;
            links.clear();
            links.addAll(json.getHyperLinks());
        }
        if (json.getCalendarEvents() != null) {
            ArrayList events = this.calendarEvents;
            events.clear();
            events.addAll(json.getCalendarEvents());
        }
    }

    /**
     * Adds a field as a child; an alpha of -1 keeps its current alpha. A height fix is posted
     * after adding.
     */
    public final void addEditText(PW_PlannerEditText text, float alpha) {
        if (alpha != -1.0F) {
            text.setAlpha(alpha);
        }
        addView(text);
        postHeightFix(text);
    }

    // Restores the saved states of the interactive SVG elements.
    public final void applyInteractiveState() {
        IndexHolder config = this.interactiveData;
        if (config != null) {
            GifDrawableType document = this.svgDocument;
            if (document != null) {
                // Trackers get their saved index. Each radio's checked option gets its saved
                // sub-state and the other options get state 0. Pictograms are filled before their
                // progress index, take fillIndex at it, and are empty after it.
                ArrayList<IndividualInteractive> individuals = config.individuals;
                if (individuals != null) {
                    for (IndividualInteractive item : individuals) {
                        List nodes = SvgPlannerUtils.getChildrenById(document, item.id);
                        SvgPlannerUtils.setSelectedIndex(item.sIndex, nodes);
                    }
                }
                ArrayList<RadioInteractive> radios = this.interactiveData.radios;
                if (radios != null) {
                    for (RadioInteractive radio : radios) {
                        int checkedIndex = radio.checkedIndex;
                        List nodes = SvgPlannerUtils.getChildrenById(document, radio.id);
                        for (int i = 0; i < nodes.size(); i++) {
                            List children = SvgPlannerUtils.getChildren((SvgNode) nodes.get(i));
                            if (radio.checkedIndex == i) {
                                SvgPlannerUtils.setSelectedIndex(radio.subIndex, children);
                            } else {
                                SvgPlannerUtils.setSelectedIndex(0, children);
                            }
                        }
                    }
                }
                ArrayList<Pictogram> pictograms = this.interactiveData.pictograms;
                if (pictograms != null) {
                    for (Pictogram pictogram : pictograms) {
                        int progressIndex = pictogram.progressIndex;
                        List nodes = SvgPlannerUtils.getChildrenById(document, pictogram.id);
                        for (int i = 0; i < nodes.size(); i++) {
                            List children = SvgPlannerUtils.getChildren((SvgNode) nodes.get(i));
                            int currentProgress = pictogram.progressIndex;
                            if (i < currentProgress) {
                                SvgPlannerUtils.setSelectedIndex(1, children);
                            } else if (i == currentProgress) {
                                SvgPlannerUtils.setSelectedIndex(pictogram.fillIndex, children);
                            } else {
                                SvgPlannerUtils.setSelectedIndex(0, children);
                            }
                        }
                    }
                }
                // Drawn once, after every item has been applied.
                refreshSvgImage();
            }
        }
    }

    /**
     * Blocks or restores all touches on the zoom layout; used while a date or time field waits for
     * its delayed picker.
     */
    public final void setZoomTouchDisabled(boolean disabled) {
        PW_ZoomLayout layout = zoomLayout;
        if (layout != null) {
            layout.setDisableAllTouch(disabled);
        }
    }

    /**
     * Sets the background-highlight flag of every LinkSpan in a non-empty field, setting the
     * Editable back and redrawing once for each span.
     */
    public final void setReminderSpans(PW_PlannerEditText text, boolean highlighted) {
        if (text.getText() != null && !text.getText().toString().isEmpty()) {
            Editable editable = text.getText();
            LinkSpan[] spans = editable.getSpans(0, editable.length(), LinkSpan.class);
            int length = spans.length;
            for (int i = 0; i < length; i++) {
                spans[i].bgHighlight = highlighted;
                text.setText(editable);
                invalidate();
            }
        }
    }

    /**
     * Fully resets the sticker's selection. Edit mode ends, and highlight marks go: on every free
     * and multi-date field for "ob_multiday" planners, otherwise only on the first free field.
     * Headings are unmarked, flags cleared, the sticker locked, drag state reset, the action menu
     * finished and reminder highlights turned off.
     */
    @Override
    public final void clearSelectionState() {
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (isEditMode) {
            clearEditMode();
        }
        ArrayList<PW_PlannerEditText> fields = this.textFields;
        if (fields != null && !fields.isEmpty()) {
            if (plannerType.equals("ob_multiday")) {
                Iterator<PW_PlannerEditText> iterator = fields.iterator();
                while (iterator.hasNext()) {
                    View view = iterator.next();
                    if (view.getBackground() != null && view.getBackground().equals(highlightLayer)) {
                        view.setBackground(null);
                    }
                }
                Iterator<PW_PlannerEditText> multiDayIterator = multiDayTexts.iterator();
                while (multiDayIterator.hasNext()) {
                    View view = multiDayIterator.next();
                    if (view.getBackground() != null && view.getBackground().equals(highlightLayer)) {
                        view.setBackground(null);
                    }
                }
            } else {
                View view = fields.get(0);
                if (view.getBackground() != null && view.getBackground().equals(highlightLayer)) {
                    view.setBackground(null);
                }
            }
        }
        clearMultipleBackgrounds();
        editingLocked = false;
        isDetachedFlag = false;
        isHandlingLocked = false;
        // Focus is cleared before the reference is dropped; refreshHint then blanks the hint of
        // the shared focused field if that field has lost focus.
        View view = selectedText;
        if (view != null) {
            view.clearFocus();
        }
        selectedText = null;
        refreshHint();
        setLocked(true);
        clearDragState();
        PW_StickerView sticker = stickerView;
        if (sticker != null) {
            sticker.invalidate();
        }
        ActionMode mode = this.actionMode;
        if (mode != null) {
            mode.finish();
            this.actionMode = null;
        }
        hoveredLink = null;
        invalidate();
        if (fields != null && !fields.isEmpty()) {
            for (PW_PlannerEditText text : fields) {
                setReminderSpans(text, false);
            }
        }
    }

    /**
     * Sets the highlight flag of the reminder spans read from a copy of the field's text, then
     * sets the link-span highlight through setReminderSpans.
     */
    public final void setSpanStates(PW_PlannerEditText text, boolean selected) {
        if (text.getText() != null && !text.getText().toString().isEmpty()) {
            SpannableString copy = new SpannableString(text.getText());
            int length = text.getText().length();
            int i = 0;
            ReminderSpan[] spans = copy.getSpans(0, length, ReminderSpan.class);
            if (spans.length > 0) {
                for (; i < spans.length; i++) {
                    spans[i].highlightBackground = selected;
                }
            }
        }
        setReminderSpans(text, selected);
    }

    /**
     * Applies to fields that are not time entries and have a bullet symbol and original text. Old
     * bullet spans are removed, new ones laid over the current text, the last character trimmed
     * and the height refitted.
     */
    public void setBulletInPet(PW_PlannerEditText text) {
        if (!ActivityStateSaver.isTimeEntryType(text.getTimeType()) && text.getSymbolBullet() != null
                && text.getOriginalText() != null) {
            text.getSymbolBullet();
            text.getOriginalText();
            Editable editable = text.getText();
            removeBulletSpans(editable);
            applyBullets(text, editable.toString());
            AppUtils2.trimLastChar(text);
            refreshHeight(text);
        }
    }

    public void setCurrentSVGColor(SvgColor svgColor) {
        this.currentSvgColor = svgColor;
    }

    @Override
    public void setDrawingSticker(boolean drawingSticker) {
    }

    @Override
    public void setIndex(int index) {
        stickerIndex = index;
    }

    /**
     * Setting the plain String drops every span from the text. A given field is refitted to its
     * text or hint; with null, every free field is reset this way.
     */
    public void setOriginalText(PW_PlannerEditText text) {
        if (text != null) {
            text.setText(text.getText().toString());
            fitTextHeight(text);
            return;
        }
        for (PW_PlannerEditText field : textFields) {
            field.setText(field.getText().toString());
            refreshHeight(field);
        }
    }

    public void setPlannerListener(PlannerListener listener) {
        this.plannerListener = listener;
    }

    public void setSVGColorList(ArrayList<SvgColor> list) {
        svgColorList = list;
    }

    @Override
    public void setStickerLock(boolean locked) {
        stickerLocked = locked;
    }

    public void setStickerType(int type) {
        stickerType = type;
    }

    @Override
    public void setStickerVisible(boolean visible) {
        stickerVisible = visible;
    }

    public void setSymbolBullet(String symbolBullet) {
        for (PW_PlannerEditText text : textFields) {
            text.setSymbolBullet(symbolBullet);
        }
    }

    /**
     * Requires a selected field.
     */
    public void setTempUnderlineAndColor(Reminder2 reminder) {
        reminder.getReminderUnderline();
        selectedText.setReminderUnderline(reminder);
    }

    /**
     * Switching to a different field first makes the old one non-editable and unfocused; the same
     * field, or null, just replaces the reference.
     */
    public void setTouchedEt(PW_PlannerEditText text) {
        PW_PlannerEditText current = selectedText;
        if (current != null && text != null && !current.equals(text)) {
            PW_PlannerEditText previous = selectedText;
            previous.editable = false;
            previous.getClass();
            selectedText.clearFocus();
        }
        selectedText = text;
    }

    public void setZoomScale(float scale) {
        invalidate();
    }

    // Enables the previous/next buttons when a neighbouring text field can be edited.
    public final void updateNavButtons(View previousButton, View nextButton) {
        PW_PlannerEditText text = selectedText;
        if (text == null) {
            return;
        }
        int currIndex = text.getCurrIndex();
        HashMap registry = JsonUtils.registry;
        ArrayList<PW_PlannerEditText> fields = this.textFields;
        NullChecks.checkParameter(fields, "list");
        PW_PlannerEditText previous = ListUtils.getOrNull(currIndex - 1, fields);
        int nextIndex = selectedText.getCurrIndex() + 1;
        NullChecks.checkParameter(fields, "list");
        PW_PlannerEditText next = ListUtils.getOrNull(nextIndex, fields);
        // In planner mode a neighbour must exist, be highlighted, and not be a time entry.
        // Otherwise only the ends of the list disable a button: with 4 fields, index 0 disables
        // previous and index 3 disables next.
        boolean planner = hasPlannerData;
        previousButton.setEnabled(planner
                ? previous != null && previous.isHighlighted && !ActivityStateSaver.isTimeEntryType(previous.getTimeType())
                : selectedText.getCurrIndex() != 0);
        nextButton.setEnabled(planner
                ? next != null && next.isHighlighted && !ActivityStateSaver.isTimeEntryType(next.getTimeType())
                : selectedText.getCurrIndex() != fields.size() - 1);
    }

    /**
     * Returns the drawing paths of the free field with that view id, or a fresh empty list, stored
     * nowhere, when none matches.
     */
    public final List getDrawingPathsById(int id) {
        for (PW_PlannerEditText text : textFields) {
            if (text != null && text.getId() == id) {
                text.getDrawingPaths().size();
                return text.getDrawingPaths();
            }
        }
        return new ArrayList<>();
    }

    @Override
    public final boolean isDrawingSticker() {
        return false;
    }

    /**
     * Blocked while the sticker is hidden, locked, GONE (8) or INVISIBLE (4).
     */
    @Override
    public final boolean isInteractionBlocked() {
        return isHidden || stickerLocked || getVisibility() == 8 || getVisibility() == 4;
    }

    /**
     * Headings open in two taps; any other marked heading is unmarked first. An unfocused heading
     * already marked with highlightLayer becomes editable, gets a fresh text watcher and focus
     * listener, and is focused. An unmarked one is marked and made non-editable, and its edit menu
     * (EditorRunnable kind 0) is posted 200 ms later.
     */
    public final void selectTextBox(PW_PlannerEditText text) {
        Iterator<PW_PlannerEditText> iterator = headingTexts.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            if (view.equals(text)) {
                continue;
            }
            view.setBackground(null);
        }
        if (!text.hasFocus()) {
            if (text.getBackground() != null && text.getBackground().equals(highlightLayer)) {
                ActionMode mode = this.actionMode;
                if (mode != null) {
                    mode.finish();
                    this.actionMode = null;
                }
                text.editable = true;
                text.setEnabled(true);
                TextWatcherAdapter watcher = new TextWatcherAdapter(this, text);
                this.textWatcher = watcher;
                TextFocusListener focusListener = new TextFocusListener(this, text, watcher);
                text.addTextChangedListener(watcher);
                text.setOnFocusChangeListener(focusListener);
                focusTextEditor(text);
                return;
            }
            clearHandles();
            notifyOwnerChanged();
            text.editable = false;
            text.setBackground(highlightLayer);
            clearEditMode();
            PageFragment fragment = stickerEditFragment;
            if (fragment != null && fragment.activity != null) {
                new Handler().postDelayed(new EditorRunnable(this, text, 0), 200L);
            }
        }
    }

    /** Marks the weekend days of the planner's calendar (applyWeekendHighlight). */
    public final void highlightWeekends() {
        applyWeekendHighlight();
    }

    /** The shared XML parser factory under the name the font-path loader (BackgroundTask2) reads. */
    public static final DocumentBuilderFactory builderFactory = documentBuilderFactory;

    /** The page's name for adjustHeightIfLineCountChanged: refits the field's height when its line count changed. */
    public final void adjustLines(int lineCount, PW_PlannerEditText text, CharSequence sequence) {
        adjustHeightIfLineCountChanged(lineCount, text, sequence);
    }

    /** The page's name for postHeightFix: the field's height is fixed on the next layout pass. */
    public final void updateBounds(PW_PlannerEditText text) {
        postHeightFix(text);
    }

    /** The page's italic path name for refreshHeight: the field's height follows its restyled text. */
    public static void applyItalicTo(PW_PlannerEditText text) {
        refreshHeight(text);
    }

    /** The page's italic path name for postHeightFix. */
    public final void refreshTextStyle(PW_PlannerEditText text) {
        postHeightFix(text);
    }

    /** The page's name for isStrikeSelected. */
    public final boolean isStrikeText() {
        return isStrikeSelected();
    }

    /** The page's name for isTextBoldSelected. */
    public final boolean isBoldText() {
        return isTextBoldSelected();
    }

    /** The page's name for applyBullets: the field's text is laid out again with its bullet. */
    public final void applyBulletText(PW_PlannerEditText text, String value) {
        applyBullets(text, value);
    }

    /** The page's reset path name for refreshDateText: a reset field shows its date text again. */
    public final void resetBullet(PW_PlannerEditText text) {
        refreshDateText(text);
    }

    /**
     * After a tap on one of its links or fields the planner sticker becomes the only selected
     * sticker (StickerView.selectExclusively: keyboard hidden, the others deselected, this one
     * handled).
     */
    public final void notifySelectionChanged() {
        selectExclusively();
    }

    /** The page's name for clearEditMode, used when text editing on this sticker ends. */
    public final void finishEditing() {
        clearEditMode();
    }

    /** The page's name for clearMultipleBackgrounds, used when text editing on this sticker ends. */
    public final void clearTextSelection() {
        clearMultipleBackgrounds();
    }

    /*
     * The canvas tap (ObfuscatedTaskRunner kind 0) tries a planner's tap targets under these
     * names, in sticker-local pixels; each is the tap handler below and is true when it took the
     * tap.
     */

    /** A tap on a link area (onLinkTapped). */
    public final boolean hitEdge(int x, int y) {
        return onLinkTapped(x, y);
    }

    /** A tap on a hyperlink in a text field (onHyperLinkTapped). */
    public final boolean hitRotate(int x, int y) {
        return onHyperLinkTapped(x, y);
    }

    /** A tap on a reminder in a text field (onReminderTapped). */
    public final boolean hitDelete(int x, int y) {
        return onReminderTapped(x, y);
    }

    /** A tap on an interactive item (checkbox, radio, pictogram: onHotspotTapped). */
    public final boolean hitCore(int x, int y) {
        return onHotspotTapped(x, y);
    }

    /** A tap on a calendar bookmark (onCalendarTapped). */
    public final boolean hitResize(int x, int y) {
        return onCalendarTapped(x, y);
    }

    /** A tap on a text field, which starts editing it (onTextTapped). */
    public final boolean hitBounds(int x, int y) {
        return onTextTapped(x, y);
    }

    /** The editor's name for setTextSizeAll: the new text size, for the selected field only when {@code single}. */
    public final void updateTextSize(float size, boolean single) {
        setTextSizeAll(size, single);
    }

    /**
     * Hides the resize and rotate handles while a field of this sticker is edited: the border view
     * lets go of its resizable view and the container's icons leave the page, as the handle
     * resets elsewhere in the container do (selectExclusively, resetIconsAndInvalidate).
     */
    public final void clearHandles() {
        PW_IconAndBorderView iconView = iconBorderView;
        if (iconView != null) {
            iconView.setResizeableView(null);
        }
        PW_StickerView container = stickerView;
        if (container != null) {
            container.resetIconsAndInvalidate();
        }
    }

    /**
     * Clears the move and rotation-snap flags that the container's guides are drawn from, as the
     * container does for its handled view (postHandlingInvalidate), before the sticker lets go.
     */
    public final void resetTransformState() {
        moved = false;
        rotationSnapped = false;
    }

    /** The sticker's log tag, its class name and id (set when the sticker is built). */
    public String logTag;

    /** Selection flags the sticker clears when its selection state is reset (clearSelectionState). */
    public boolean isDetachedFlag, isHandlingLocked;

    /**
     * A tap's field editing held off (updateContent, the link taps): its own flag, apart from the
     * move lock (locked, setLocked) the same tap sets; cleared when the tap edits a field and when
     * the selection is reset. Nothing sets it, so a tap edits its field as the handled sticker.
     */
    public boolean editingLocked;

    /** Whether the sticker is hidden from touch, as a locked or invisible one is (isInteractionBlocked). */
    public boolean isHidden;

    /** Redraws the border view and the container over this sticker, as invalidateHandles does on every redraw. */
    public final void redrawOverlay() {
        invalidateHandles();
    }

    /**
     * Hides the resize handles while a handle resize runs (onResizeStart), as the container hides
     * them while a sticker is dragged (hideAllIcons).
     */
    public final void hideBorder() {
        PW_IconAndBorderView iconView = iconBorderView;
        if (iconView != null) {
            iconView.hideAllIcons();
        }
    }

    /** Shows the handles again once the gesture ends (onGestureEnd), as updateIconVisibility lays them out. */
    public final void refreshBorder() {
        PW_IconAndBorderView iconView = iconBorderView;
        if (iconView != null) {
            iconView.updateIconVisibility();
        }
    }

    /*
     * The planner's text-field groups under the names the page reads when it restores a planner's
     * saved text styles: each is the same list as the group it names (hour, day-of-week, day,
     * multi-day date, date picker, time picker, week-of-year, month, heading fields).
     */
    public final ArrayList<PW_PlannerEditText> hourTextView = hourTexts;
    /**
     * Field initialisers run in declaration order after the lists they name, so each alias holds
     * the same list object, not null or a copy. Additions made through either name are seen
     * through both.
     */
    public final ArrayList<PW_PlannerEditText> dowTextView = dowTexts;
    public final ArrayList<PW_PlannerEditText> dayTextView = dayTexts;
    public final ArrayList<PW_PlannerEditText> mltDateTextView = multiDayTexts;
    public final ArrayList<PW_PlannerEditText> datePickerTextView = datePickerTexts;
    public final ArrayList<PW_PlannerEditText> timePickerTextView = timePickerTexts;
    public final ArrayList<PW_PlannerEditText> woyTextView = weekTexts;
    public final ArrayList<PW_PlannerEditText> monthTextView = monthTexts;
    public final ArrayList<PW_PlannerEditText> headingTextView = headingTexts;

    /** applyTextStyles under the page's name: each field of the group takes the alpha and colour of the saved text with its id. */
    public static void applyPlannerText(List list, ArrayList textStyles) {
        applyTextStyles(list, textStyles);
    }

    /** setWeekRange under the page's name: a week-range field shows its week, typed in when animate is set. */
    public final void updateWeekRange(PW_PlannerEditText text, boolean animate) {
        setWeekRange(text, animate);
    }

    /** setWeekendRange under the page's name: a weekend-range field shows its weekend, typed in when animate is set. */
    public final void updateWeekendRange(PW_PlannerEditText text, boolean animate) {
        setWeekendRange(text, animate);
    }

    /** applyLayout under the page's name: the planner takes its saved size, position and angle (and a recoloured picture when given). */
    public final void layoutPlanner(float width, float height, float x, float y, float rotation, PictureDrawable drawable) {
        applyLayout(width, height, x, y, rotation, drawable);
    }

    /** reloadPositions under the page's name: the text fields are placed again at the planner's current scale. */
    public final void refreshLayout() {
        reloadPositions();
    }


    /**
     * Ends whatever touch gesture was under way when the planner lets go of its field: the view is
     * no longer touched or moved, and the snapping guides go.
     */
    public final void clearDragState() {
        // Touch mode 0 and the touching and moved flags are reset together, then the snap guides.
        touchMode = 0;
        touching = false;
        moved = false;
        resetSnapState();
    }


    /**
     * Takes the saved interactive state (tracker and radio selections, pictograms) of the page's
     * record of this planner, a copy so the record stays apart from the view.
     */
    public final void bindSticker(PlannerSticker item) {
        try {
            if (item.getObInteractive() != null) {
                // A failing clone is printed and the previous interactive data is kept.
                interactiveData = item.getObInteractive().clone();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** Shows the bound interactive state in the drawing: applyInteractiveState, then the picture is redrawn. */
    public final void loadSvg() {
        // applyInteractiveState does nothing without interactive data, in which case this redraw
        // just shows the current tree.
        applyInteractiveState();
        if (svgDocument != null) {
            refreshSvgImage();
        }
    }

    /**
     * The field watcher the planner attaches to the field being typed in; the page detaches it
     * before it rewrites the fields. Null while no field is being typed in.
     */
    public TextWatcher textWatcher;


    /** The planner's date fields that the page re-dates together (the multi-date fields, multiDayTexts). */
    public final ArrayList<PW_PlannerEditText> dateEditTexts = multiDayTexts;


    /**
     * A linear planner is laid out again once every field has its final text: the fields are placed
     * anew and the day cells' backgrounds follow (applyWeekendHighlight).
     */
    public final void updateLinearLayout() {
        // reloadPositions reads the layout params, so repositioning is skipped until the sticker
        // has them.
        if (getLayoutParams() != null) {
            reloadPositions();
        }
        applyWeekendHighlight();
    }


    /**
     * The page's load-finished action for this planner (the page counts its loads down through
     * it); kept with the planner, which the page builds once its drawing has loaded.
     */
    public Action2 loadAction;

    /** Takes the page's load-finished action (an Action2 rather than a PlannerListener). */
    public void setPlannerListener(Action2 listener) {
        this.loadAction = listener;
    }


    /** The planner's reminder highlights are cleared (clearMultipleBackgrounds), under the page's name. */
    public final void resetItems() {
        clearMultipleBackgrounds();
    }

    /** A link the page applies to this planner is shown as its selected link (setHoveredLink). */
    public final void setHyperLink(HyperLink link) {
        setHoveredLink(link);
    }

    /** The page's name for clearEditMode: the planner leaves its edit mode and its field highlights go. */
    public final void closeEditMenu() {
        clearEditMode();
    }

    /** The planner's current style follows the field it ends on (loadEditState), under the page's name. */
    public final void refreshFocus() {
        loadEditState();
    }

    /** Whether the planner keeps its field selection when typing ends; off unless set. */
    public boolean keepSelection;

    /** The field's text is set again as plain text and its height fitted (setOriginalText), under the page's name. */
    public final void bindText(PW_PlannerEditText text) {
        setOriginalText(text);
    }

    /** The page's name for setStyleAll: the text style (case) of the selected field, or of all fields. */
    public final void setTouchMode(int style, boolean single) {
        setStyleAll(style, single);
    }

    /** The page's name for setHoveredLink: the selected link of the planner (null clears it). */
    public final void setSelectedLink(TextHighlight link) {
        setHoveredLink(link);
    }

    /** The focused field of the planners is let go by the page's lock toggle (the static reference is dropped). */
    public static void clearCache() {
        focusedEditText = null;
    }

    /** The page resets its edit mode: the focused planner field loses the focus and is let go. */
    public static void resetAll() {
        // Focus is cleared before the static reference is dropped.
        PW_PlannerEditText focused = focusedEditText;
        if (focused != null) {
            focused.clearFocus();
        }
        focusedEditText = null;
    }

    /** The page's name for setAlignAll: the alignment of the selected field, or of all fields. */
    public final void applyAlignment(int align, boolean single) {
        setAlignAll(align, single);
    }

    /** The page's name for setStyleAll: the text style of the selected field, or of all fields. */
    public final void applyStyle(int style, boolean single) {
        setStyleAll(style, single);
    }

    /** The page's name for setStyleAll: the text style of the selected field, or of all fields. */
    public final void setStyle(int style, boolean single) {
        setStyleAll(style, single);
    }

    /** A field whose decoration changed is fitted to its text again (refreshHeight). */
    public static void syncEditText(PW_PlannerEditText text) {
        if (text != null) {
            refreshHeight(text);
        }
    }

    /** A field whose italic changed is fitted to its text again (applyItalicTo). */
    public static void finishItalic(PW_PlannerEditText text) {
        if (text != null) {
            applyItalicTo(text);
        }
    }

    /** Whether the planner's fields take their alignment from the drawing; set off once the user picks one. */
    public boolean autoAlign = true;

    /** The page's planner record applied to this view (applyPlannerJson, through its JSON twin). */
    public final void bindData(PlannerSticker sticker) {
        applyPlannerJson(PageFragment.asRecord(sticker, PlannerJson.class));
    }


    /**
     * Clears a text's old bullet spans before applyBullets lays new ones (removeBulletSpans), as
     * setBulletInPet does.
     */
    public static void prepareBulletText(Editable text) {
        removeBulletSpans(text);
    }

    /** Fits a text's height to its content at the given width (fitHeight). */
    public static void fitTextToWidth(int width, PW_PlannerEditText text, Editable sequence) {
        fitHeight(width, text, sequence);
    }


    /**
     * The visible text fields' bounds in this sticker's own coordinates, rebuilt by the page's path
     * linking (ActionRunnable2 kind 3) before drawn paths are matched to fields.
     */
    public final ArrayList<EditTextBounds> textBounds = new ArrayList<>();

    /**
     * Link data derived from hyperLinks, if any was built; the editor clears it (a null cache is
     * left alone) whenever it adds a link, so it is not read from old entries.
     */
    public ArrayList linkCache;

    /** The page takes a selection: a link action mode this sticker holds is finished, as a tap on an added link does. */
    public final void finishActionMode() {
        // The reference is nulled so later checks of actionMode see no open menu.
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    /**
     * Told once the planner is ready again after a pinch or drag ended (onGestureEnd posts
     * PlannerUpdateTask kind 0); null while no editor listens.
     */
    public PlannerEditorListener editorListener;


    /**
     * The editor's save-more button hides the text selection before it saves: the focused planner
     * field loses the focus and is let go, as resetAll does.
     */
    public static void clearActiveSelection() {
        resetAll();
    }

    /*
     * The planner's typed-in fields under the names the editor's placement check reads
     * (PlannerEditorFragment.showPlacementDialog, which compares each with its original text): the
     * text fields, then the heading fields.
     */
    public final ArrayList<PW_PlannerEditText> startTexts = textFields;
    /**
     * Like startTexts, this is the same list object as the one it names (headingTexts), not a
     * copy.
     */
    public final ArrayList<PW_PlannerEditText> endTexts = headingTexts;


    /**
     * Builds the text fields from the SVG at path off the main thread (DelayedRefreshTask kind 19,
     * posted when a planner is first set up): the same work as loadSvgTexts.
     */
    public final void applySvgTexts(String path, HashMap quotesMap) {
        loadSvgTexts(path, quotesMap);
    }

    /**
     * The link and the view an Edit / Go to Link menu (EditActionModeCallback) was opened over;
     * the menu's Edit lets both go before it opens the sticker for editing.
     */
    public TextHighlight selection;
    public View selectionAnchor;

    /**
     * The link menu's Edit: the hovered link's highlight goes and the sticker is opened for
     * editing, as a tap that focuses it opens it (onStickerFocus).
     */
    public final void openEditor() {
        // The highlight is dropped before onStickerFocus, which acts only when the selected field
        // is not being typed in.
        setHoveredLink(null);
        onStickerFocus();
    }

    /**
     * The other version's name for needRefresh (the sticker holds a change not yet recorded); the
     * fields' focus listener (EditorFocusListener) reads needRefresh, which typing sets.
     */
    public boolean isDragging;
}
