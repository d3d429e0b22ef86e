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
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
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
public class EditorCanvas extends PageFragment implements StickerViewListener {

    /**
     * A page of the editor built by PlannerEditorFragment when it inserts pages around the current
     * one; it is a PageFragment (same arguments), and staggers its time-text updates by the page's
     * short delay.
     */
    public EditorCanvas(PlannerEditorFragment listener, PlannerEditorFragment listener2, boolean isLoading2) {
        super(listener, listener2, isLoading2);
        this.staggerDelay = shortDelay;
    }
    public EditorController controller;










    // 1 thread on low-heap devices, 2 otherwise
    public static final ExecutorService imageExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().maxMemory() / 1048576L
            <= 256L ? 1 : 2);
    /**
     * Delay unit for staggered time updates, since postDelayed takes milliseconds: the item at
     * index i in a group waits staggerDelay * i, so with 50 the fourth item waits 150 ms.
     */
    public final int staggerDelay;

    public ToolConfig toolConfig;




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
     * For a PlannerStickerView with an SVG URL it binds the item and loads the SVG. Any Throwable
     * from the JSON parse or the SVG steps is printed and swallowed, so callers never see an
     * exception.
     */
    public static void applyObInteractive(PlannerSticker item, StickerView view) {
        try {
            JsonUtils.getInstance().toJson(item.getObInteractive());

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
        ArrayList<PW_PlannerEditText> all = data.textFields;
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


    public final boolean isBackgroundSpread() {
        // Each link is checked for null, and the Boolean is unboxed only after the null check, so
        // a missing background counts as not spread.
        return currentData != null && currentData.getBackgroundJson() != null && currentData.getBackgroundJson().isBackgroundIsSpread() != null && currentData.getBackgroundJson().isBackgroundIsSpread();
    }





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
            Objects.toString(page != null ? page.getPlannerJson().get(0).getReEdited() : "NULL");
            if (page != null) {
                page.getPlannerJson().get(0).getPlannerType();
            }
            (page != null ? Integer.valueOf(page.getPlannerJson().get(0).getSrcPageIndex()) : "NULL").toString();
            if (page != null) {
                JournalUtils.logPageInfo(page);
            }
        } catch (Throwable t) {
        }

        // pageIndex is stored before the file name is built.
        this.pageIndex = pageIndex;
        String fileName = buildFileName();
        String savePath = PlanWizApplication.imageFolderPath + fileName;
        saveBitmapToGallery(savePath, bitmap);
        // savedFilePath is set to the written path here, and that value is what pageData
        // receives below.
        savedFilePath = savePath;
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

    public int pageReIndex;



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

    public Date date;
    public PW_ZoomLayout zoom_layout;
    public FrameLayout stickerContainer;
    public CanvasTool canvasTool;
    public OptionsView optionsView;
    public boolean isCategory;
    public int imgCount;
    // Reset to 0 by clearReminders before reminder ids are wiped.
    public int reminders;
    // Its usePlannerDate flag decides whether generated day-of-week and month-grid dates start
    // from the planner's date or from today; it must be set before dates are generated.
    public PlannerDateSettings plannerSettings = new PlannerDateSettings();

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
            ArrayList dowEditTexts = planner.dowTexts;
            ArrayList hourEditTexts = planner.hourTexts;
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
                                    size = editText.fallbackFontSize;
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
                                    // 24 is 16 plus 8, both decorations. Every branch clears the
                                    // two bits, sets the chosen ones and keeps the other flags.
                                    editText.setPaintFlags((editText.getPaintFlags() & ~0x18) | 24);
                                } else if (isStrike) {
                                    editText.setPaintFlags((editText.getPaintFlags() & ~0x18) | 16);
                                } else if (isUnderline) {
                                    editText.setPaintFlags((editText.getPaintFlags() & ~0x18) | 8);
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
                        editText.setText(editText.rawText);
                        editText.setTextSize(0, editText.baseFontSize);
                        editText.setTextColor(editText.firstTimeTextColor);
                        editText.setTextAlign(editText.defaultTextAlign);
                        editText.setPaintFlags(editText.getPaintFlags() & ~0x18);
                        try {
                            editText.setTypeface(FontUtils.getTypeface(getContext(), editText.fontNameValue));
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
                for (PW_PlannerEditText editText : planner.headingTexts) {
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
                    editText.setText(editText.rawText);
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
                        editText.setTimeInMillis(editText.storedMillis);
                        editText.setText(editText.rawText);
                        editText.setTextColor(editText.firstTimeTextColor);
                        planner.updateBounds(editText);
                    }
                }
                // Only these two linear templates also restore saved visibility for day-of-week
                // and day fields.
                boolean isLinear = planner.plannerType.equals("ob_quarterly_linear") || planner.plannerType.equals("ob_monthly_linear");
                PlannerDateSettings settings = this.plannerSettings;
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
                    for (PW_PlannerEditText editText : planner.multiDayTexts) {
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
                    for (PW_PlannerEditText editText : planner.timePickerTexts) {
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
                    for (PW_PlannerEditText editText : planner.datePickerTexts) {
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
                    for (PW_PlannerEditText editText : planner.weekTexts) {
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
                    for (PW_PlannerEditText editText : planner.monthTexts) {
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
                        positionStickerInView(this.stickerView.getHandlingView());
                        ActionMode mode = actionMode;
                        if (mode != null) {
                            mode.finish();
                            actionMode = null;
                        }
                        actionMode = anchorView.startActionMode(new StickerActionCallback(this, 1), 1);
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


    public final void savePageBitmap(Bitmap bitmap, int i) {
        PageTemplate jsonList = getCurrentJsonList();
        // Failures in these reads are swallowed, so the save below is always scheduled.
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            if (jsonList != null) {
                jsonList.getMainUUID();
            }
            Object fallback = "NULL";
            Objects.toString(jsonList != null ? jsonList.getPlannerJson().get(0).getReEdited() : "NULL");
            if (jsonList != null) {
                jsonList.getPlannerJson().get(0).getPlannerType();
            }
            (jsonList != null ? Integer.valueOf(jsonList.getPlannerJson().get(0).getSrcPageIndex()) : fallback).toString();
            if (jsonList != null) {
                JournalUtils.logPageInfo(jsonList);
            }
        } catch (Throwable ignored) {}
        // The save task gets this fragment, the index i and the bitmap. It runs on the io
        // scheduler and its result is delivered on the main thread to SaveBitmapCallback, so this
        // method returns before the bitmap is written.
        SaveBitmapTask task = new SaveBitmapTask(this, i, bitmap, 0);
        Single.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveBitmapCallback(this, 0));
    }
}
