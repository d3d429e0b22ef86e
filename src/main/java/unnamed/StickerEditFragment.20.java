/*
 * Turns the planner stickers on the sticker canvas into a list of reminder entries, with one entry
 * per typed line or one per group of handwritten strokes. Each entry gets a trigger time worked
 * out from the sticker's grid of day, date and time labels. buildReminders walks every
 * PlannerStickerView and branches on its plannerType: hourly weekly, daily, multiday, and one
 * shared branch for weekly, weekend, monthly, linear and yearly layouts. Each text field either
 * becomes a PlannerReminderEntry directly or has its drawing paths passed to processStickerBatch.
 * All of those paths fill one shared list and one AtomicInteger, and postWhenLastDone gets both
 * after the last sticker. When a list is already cached, the walk is skipped and only that cache
 * is reported.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * Silences lint's ClickableViewAccessibility check for every member of this class, not just for
 * one method.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment
        implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {

    public static float canvasDensity;
    /**
     * Gets onRemindersLoaded when a cached reminder list is reported. When it is null, that
     * notification is skipped and only the callback, if any, hears about the cache.
     */
    public EditorFragment editorFragment;
    public RelativeLayout bottomLayout;
    /**
     * Its getIsCYO flag decides, in the shared branch, whether handwriting is split into one batch
     * per grouped line or sent as a single batch. It also decides whether typed fields contribute
     * their stroke lines as well.
     */
    public PageDesign pageData;
    public ImageView imageView2;
    public BottomSheetDialog bottomSheetDialog;
    public Handler delayHandler;
    public PlannerStickerView selectedSticker;
    public UiTaskRunnable2 dataHolder;
    public int pageIndex;
    /**
     * Source of every sticker scanned. buildReminders returns at once when this view or its
     * sticker list is null.
     */
    public PW_StickerView stickerView;
    public LinearLayout toolbarLayout;
    public String tag = StickerEditFragment.class.getSimpleName();
    public int dayOffset;
    /**
     * Replaced by a fresh list at the start of each rebuild. It points at the same object that the
     * rebuild then fills and passes to postWhenLastDone, so it refers to the new list before any
     * entry has been added.
     */
    public ArrayList stickerList;
    /**
     * When non-null, buildReminders treats it as the finished result and only reports it.
     * buildReminders never assigns it. A call without a callback runs clearCachedItems before this
     * field is tested.
     */
    public ArrayList cachedItems;
    public boolean hasSticker;
    public final ArrayList cachedItems2;
    public long lastClickTime;
    public boolean isAddingSticker;
    public View alignmentView;
    public final Gson gson;
    public boolean isDirty2;
    public final ArrayList highlightedViews;
    public final ActionCallback callback;
    public boolean isEditing2;
    public int currentIndex;
    public final int cellDelay;
    public final SimpleDateFormat dateFormatter2;

    /**
     * Builds the reminder entries of all planner stickers, or reports the already built list when there is one.
     */
    public final void buildReminders(ResultCallback10 resultCallback) {
        // With no canvas or no sticker list there is nothing to scan. In that case neither the
        // EditorFragment nor the callback is told anything, and stickerList is left as it was.
        if (stickerView == null || stickerView.getAllSticker() == null) {
            return;
        }
        // Runs before the cachedItems test, so whatever clearCachedItems does to the cache is
        // already in effect when the choice between rebuilding and reporting is made.
        if (resultCallback == null) {
            clearCachedItems();
        }
        // A null cache means a full rebuild. Otherwise the final else branch only reports the
        // cached list and never looks at the stickers.
        if (cachedItems == null) {
            ArrayList reminders = new ArrayList<>();
            // The new list is published in stickerList before any entry is created. Every branch
            // below, and every processStickerBatch call, appends to this same object.
            stickerList = reminders;
            // One counter, starting at 1, is shared by every processStickerBatch call of this
            // build and by the closing postWhenLastDone. All handwriting batches and the final
            // step therefore work on a single count rather than one per sticker.
            final AtomicInteger doneCounter = new AtomicInteger(1);
            // Only PlannerStickerView instances carry planner fields. Other stickers on the canvas
            // are filtered out before any work, and their order among the planner stickers is
            // kept.
            ArrayList<PlannerStickerView> viewList = new ArrayList<>();
            for (StickerView sticker : stickerView.getAllSticker()) {
                if (sticker instanceof PlannerStickerView) {
                    viewList.add((PlannerStickerView) sticker);
                }
            }
            for (PlannerStickerView plannerStickerView : viewList) {
                // plannerType picks the branch below. It is used with equals and endsWith on the
                // value itself, so every planner sticker must carry a non-null type.
                String planType = plannerStickerView.plannerType;
                // The label lists give the grid's coordinates: per-day date pickers, time blocks,
                // multiday columns, hour rows, day cells and day-of-week headers. textFields holds
                // the writable fields that become reminders. Fields point into these lists through
                // their day, dow and hour indexes, and -1 means no index.
                ArrayList<PW_PlannerEditText> monthDays = plannerStickerView.datePickerTexts;
                ArrayList<PW_PlannerEditText> timeBlocks = plannerStickerView.timePickerTexts;
                ArrayList<PW_PlannerEditText> multiDayTexts = plannerStickerView.multiDayTexts;
                ArrayList<PW_PlannerEditText> hourTexts = plannerStickerView.hourTexts;
                ArrayList<PW_PlannerEditText> dayTexts = plannerStickerView.dayTexts;
                ArrayList<PW_PlannerEditText> dowTexts = plannerStickerView.dowTexts;
                ArrayList<PW_PlannerEditText> results = plannerStickerView.textFields;
                // This id is passed into every entry and every batch built from this sticker, so
                // all of its reminders share it.
                String forReminder = plannerStickerView.getUniqueIdForReminder();
                // Decides whether non-date text fields are handled at all in the daily and shared
                // branches. Together with the multiday case, it also decides whether an earliest
                // fixed date is looked up.
                boolean hasValues = hasEntryText(plannerStickerView);
                Long globalFixed = null;
                // Hourly weekly and daily layouts place every field on their own grid, so they
                // never get a fixed-date base. For other layouts it is computed only when the
                // sticker has entry text or is multiday. For example, an ob_weekly sticker with no
                // entry text keeps globalFixed null, and its fields fall through to
                // plannerDate-based times.
                if (!"ob_hourly_weekly".equals(planType) && !planType.endsWith("ob_daily")
                        && (hasValues || "ob_multiday".equals(planType))) {
                    globalFixed = getEarliestFixedDate(plannerStickerView);
                }
                // A sticker with no text fields contributes nothing and is skipped, whatever its
                // labels hold.
                if (!results.isEmpty()) {
                    results.size();
                    // The hourly weekly grid has one column per day and one row per time block.
                    // Each ob_entry cell gets the column's date and the row's hour and minute.
                    if (planType.equals("ob_hourly_weekly")) {
                        // Some hourly weekly layouts have no time pickers, so the hour rows stand
                        // in as the time axis for both indexed and positional placement.
                        if (timeBlocks.isEmpty()) {
                            timeBlocks = hourTexts;
                        }
                        // maxEntriesPerDay is the size of the largest group of time blocks that
                        // share a day index, which is how many cells one day column holds. For
                        // example, blocks with day indexes 0,0,0,1,1 form groups of 3 and 2,
                        // giving 3. It stays 0 when there are no time blocks, which turns off
                        // positional placement below.
                        int maxEntriesPerDay = 0;
                        if (!timeBlocks.isEmpty()) {
                            Map<Integer, List<PW_PlannerEditText>> groupedHours = timeBlocks.stream().collect(Collectors.groupingBy(PW_PlannerEditText::getDayIndex));
                            Map.Entry<Integer, List<PW_PlannerEditText>> maxEntry = groupedHours.entrySet().stream().max(Comparator.comparingInt(a -> a.getValue().size())).orElse(null);
                            if (maxEntry != null) {
                                maxEntriesPerDay = maxEntry.getValue().size();
                            }
                        }
                        // Day labels for positional placement come from whichever of dowTexts and
                        // dayTexts is longer, and dowTexts wins a tie. Fields with valid explicit
                        // indexes read dowTexts only.
                        ArrayList<PW_PlannerEditText> dayRows = dowTexts.size() >= dayTexts.size() ? dowTexts : dayTexts;
                        // Holds the first trigger seen for each day column. Later cells of that
                        // day whose time is not after it move one day forward. Only the first
                        // value is ever stored, so every later cell of that day is compared
                        // against that one time.
                        HashMap<Integer, Long> lastBaseMs = new HashMap<>();
                        // Counts ob_entry fields in order, whether or not they are placed. It
                        // gives the position used when a field has no usable indexes.
                        int globalFlatIndex = 0;
                        for (int idxEdit = 0; idxEdit < results.size(); idxEdit++) {
                            PW_PlannerEditText editText = results.get(idxEdit);
                            // Only fields whose time type starts with ob_entry are grid cells.
                            // Other fields are handled as free text further down.
                            if (editText.getTimeType() != null && editText.getTimeType().startsWith("ob_entry")) {
                                int dowIdx = editText.getDowIndex();
                                int hourIdx = editText.getHourIndex();
                                // Explicit indexes win when both are in range. If either one is -1
                                // or too large, the field is placed by its flat position instead,
                                // and then only when the grid size is known.
                                if (dowIdx != -1 && dowIdx < dowTexts.size() && hourIdx != -1 && hourIdx < timeBlocks.size()) {
                                    PW_PlannerEditText dayLabel = dowTexts.get(dowIdx);
                                    PW_PlannerEditText timeLabel = timeBlocks.get(hourIdx);
                                    // Takes the date from the day column and the hour and minute
                                    // from the row label. A cell in Tuesday's column and the 14:30
                                    // row yields Tuesday 14:30 before AppUtils3 sets the remaining
                                    // fields.
                                    Calendar tc = Calendar.getInstance(); tc.setTimeInMillis(timeLabel.getTimeInMillis());
                                    Calendar dc = Calendar.getInstance(); dc.setTimeInMillis(dayLabel.getTimeInMillis());
                                    dc.set(Calendar.HOUR_OF_DAY, tc.get(Calendar.HOUR_OF_DAY)); dc.set(Calendar.MINUTE, tc.get(Calendar.MINUTE));
                                    long exact = AppUtils3.setCalendarFieldsAndGetMillis(dc, 13, 0, 14, 0);
                                    // The header is the day label text followed by one space and
                                    // the time label text. It travels with the entry, or with the
                                    // batch when the cell holds strokes.
                                    String headerStr = dayLabel.getText().toString() + " " + timeLabel.getText().toString();
                                    String finalText = editText.getText().toString();
                                    // Typed text becomes exactly one entry at the cell's time,
                                    // even when it spans several lines. A field holding only
                                    // whitespace is treated as handwriting instead.
                                    if (!finalText.trim().isEmpty()) {
                                        CalendarUtils.validateTimestamp(exact);
                                        String sticker_id = String.valueOf(editText.getId());
                                        // A reminder id other than -1 marks a field that already
                                        // has a reminder attached. That flag is passed into the
                                        // entry.
                                        boolean hasReminderId = editText.getReminder_id() != -1;
                                        reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id, finalText, exact, headerStr, hasReminderId));
                                    } else if (finalText.trim().isEmpty()) {
                                        int sticker_id = editText.getId();
                                        // Fields without typed text may still hold strokes.
                                        // getDrawingPathsById returns the strokes tied to the
                                        // field's id, and a null or empty result adds nothing for
                                        // this cell.
                                        List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                        if (lines != null && !lines.isEmpty()) {
                                            lines.size();
                                            boolean hasReminderId = editText.getReminder_id() != -1;
                                            // The whole path list goes as one batch with a label
                                            // built from HOURLY_WEEKLY_PLANNER and the header. The
                                            // shared counter and callback are passed along with
                                            // it.
                                            processStickerBatch(lines, sticker_id, exact, headerStr, hasReminderId, BundleFactory.buildLabel("HOURLY_WEEKLY_PLANNER ", headerStr),
                                                    planType, forReminder, reminders, doneCounter, resultCallback);
                                        }
                                    }
                                } else if (maxEntriesPerDay != 0 && !timeBlocks.isEmpty()) {
                                    // Without explicit indexes, the entry's place in the grid follows from its position
                                    int dayIndex = globalFlatIndex / maxEntriesPerDay;
                                    // For example, with 3 cells per day, flat position 7 gives day
                                    // 7 / 3 = 2 and hour 7 % 3 = 1. That is the second row of the
                                    // third day column.
                                    int hourIndex = globalFlatIndex % maxEntriesPerDay;
                                    // Positions past the known day rows or time blocks are skipped
                                    // without an entry, but the flat index still advances, so
                                    // later fields keep their grid positions.
                                    if (dayIndex < dayRows.size() && hourIndex < timeBlocks.size()) {
                                        PW_PlannerEditText dayLabel = dayRows.get(dayIndex);
                                        PW_PlannerEditText timeLabel = timeBlocks.get(hourIndex);
                                        Calendar tc = Calendar.getInstance(); tc.setTimeInMillis(timeLabel.getTimeInMillis());
                                        Calendar dc = Calendar.getInstance(); dc.setTimeInMillis(dayLabel.getTimeInMillis());
                                        dc.set(Calendar.HOUR_OF_DAY, tc.get(Calendar.HOUR_OF_DAY)); dc.set(Calendar.MINUTE, tc.get(Calendar.MINUTE));
                                        long base = AppUtils3.setCalendarFieldsAndGetMillis(dc, 13, 0, 14, 0);
                                        // The first cell seen for a day fixes that day's reference
                                        // time. For example, if day 0's first cell is at 09:00, a
                                        // later day-0 cell at 08:00 is not after it and moves to
                                        // the next day at 08:00. A day-0 cell at 10:00 keeps its
                                        // own day.
                                        if (lastBaseMs.get(dayIndex) == null) {
                                            lastBaseMs.put(dayIndex, base);
                                        } else if (base <= lastBaseMs.get(dayIndex)) {
                                            // The shifted time is read straight from dc after
                                            // adding one day. There is no second helper call.
                                            dc.add(Calendar.DAY_OF_MONTH, 1);
                                            base = dc.getTimeInMillis();
                                        }
                                        String headerStr = dayLabel.getText().toString() + " " + timeLabel.getText().toString();
                                        String finalText = editText.getText().toString();
                                        // Follows the same split as the indexed path: typed text
                                        // gives a direct entry, and blank text sends the field's
                                        // strokes on with the same time and header.
                                        if (!finalText.trim().isEmpty()) {
                                            CalendarUtils.validateTimestamp(base);
                                            Objects.toString(lastBaseMs.get(dayIndex));
                                            String sticker_id = String.valueOf(editText.getId());
                                            boolean hasReminderId = editText.getReminder_id() != -1;
                                            reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id, finalText, base, headerStr, hasReminderId));
                                        } else if (finalText.trim().isEmpty()) {
                                            int sticker_id = editText.getId();
                                            List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                            if (lines != null && !lines.isEmpty()) {
                                                lines.size();
                                                boolean hasReminderId = editText.getReminder_id() != -1;
                                                processStickerBatch(lines, sticker_id, base, headerStr, hasReminderId, BundleFactory.buildLabel("HOURLY_WEEKLY_PLANNER ", headerStr),
                                                        planType, forReminder, reminders, doneCounter, resultCallback);
                                            }
                                        }
                                    } else {
                                        dayRows.size();
                                        timeBlocks.size();
                                    }
                                }
                                // Advanced for every ob_entry field, indexed ones included. The
                                // position of a later unindexed field therefore counts the indexed
                                // fields before it.
                                globalFlatIndex++;
                            } else if (isNonDateReminder(editText)) {
                                String body = editText.getText().toString();
                                boolean hasReminderId = editText.getReminder_id() != -1;
                                int sticker_id = editText.getId();
                                // The reference calendar from AppUtils3.createCalendar is cut to
                                // whole minutes, so the comparison below ignores its seconds and
                                // milliseconds.
                                Calendar nowCal = AppUtils3.createCalendar(11, 0, 12, 0);
                                nowCal.set(Calendar.SECOND, 0);
                                nowCal.set(Calendar.MILLISECOND, 0);
                                // c is the planner's week start: plannerDate moved to the
                                // sticker's firstDayOfWeek, at 00:00:00.000.
                                Calendar c = Calendar.getInstance();
                                c.setTimeInMillis(plannerStickerView.plannerDate);
                                c.set(Calendar.DAY_OF_WEEK, plannerStickerView.firstDayOfWeek);
                                c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
                                // The week start is used only when it is strictly after the
                                // reference calendar; otherwise the reference wins. For example,
                                // if the week started two days before the reference, the reference
                                // time becomes the base.
                                long baseMillis = c.after(nowCal) ? c.getTimeInMillis() : nowCal.getTimeInMillis();
                                if (!body.trim().isEmpty()) {
                                    // addLinesAsItems gets the whole body and one base time, so
                                    // every text line of this field shares baseMillis.
                                    addLinesAsItems(reminders, forReminder, editText, body, baseMillis);
                                    // A sticker with at most two fields is treated as one
                                    // free-text area. Its strokes are added too, one batch per
                                    // line from groupPathsIntoLines, even when typed text is
                                    // present.
                                    if (results.size() <= 2) {
                                        List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                        if (lines != null && !lines.isEmpty()) {
                                            for (List line : (ArrayList<List>) groupPathsIntoLines(lines)) {
                                                processStickerBatch(line, sticker_id, baseMillis, "", hasReminderId, "HOURLY_WEEKLY fallback line",
                                                        planType, forReminder, reminders, doneCounter, resultCallback);
                                            }
                                        }
                                    }
                                } else {
                                    List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                    if (lines != null && !lines.isEmpty()) {
                                        // For blank fields, a sticker with two or fewer fields
                                        // gets one batch per grouped line. A larger sticker sends
                                        // all of the field's strokes as a single batch labelled
                                        // HOURLY_WEEKLY fallback.
                                        if (results.size() <= 2) {
                                            for (List line : (ArrayList<List>) groupPathsIntoLines(lines)) {
                                                processStickerBatch(line, sticker_id, baseMillis, "", hasReminderId, "HOURLY_WEEKLY fallback line",
                                                        planType, forReminder, reminders, doneCounter, resultCallback);
                                            }
                                        } else {
                                            processStickerBatch(lines, sticker_id, baseMillis, "", hasReminderId, "HOURLY_WEEKLY fallback",
                                                    planType, forReminder, reminders, doneCounter, resultCallback);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (planType.endsWith("ob_daily")) {
                        // nonZeroCount comes from ErrorDialogHelper.cachedList applied to the
                        // fields. It takes part only in the rollover test for indexed cells below.
                        int nonZeroCount = ErrorDialogHelper.cachedList(results);
                        // -1 means no cell has set the reference yet. The first placed cell stores
                        // its time here, and the value is not updated after that.
                        long lastBaseMs = -1L;
                        // flatIndex counts ob_entry fields in order and is the fallback index into
                        // hourTexts.
                        int flatIndex = 0;
                        // anyWithIds records whether any ob_entry field exists. That decides
                        // whether the second pass after the loop runs.
                        boolean anyWithIds = false;
                        for (int idxEdit = 0; idxEdit < results.size(); idxEdit++) {
                            PW_PlannerEditText editText = results.get(idxEdit);
                            if (editText.getTimeType() != null && editText.getTimeType().startsWith("ob_entry")) {
                                int hourIdx = editText.getHourIndex();
                                PW_PlannerEditText timeLabel;
                                boolean hasHourIndex;
                                // An in-range hour index picks its row directly. Otherwise the
                                // field's position picks the row, and with no row at that position
                                // the field gets no time and no entry.
                                if (hourIdx != -1 && hourIdx < hourTexts.size()) {
                                    timeLabel = hourTexts.get(hourIdx);
                                    hasHourIndex = true;
                                } else {
                                    if (!hourTexts.isEmpty() && flatIndex < hourTexts.size()) {
                                        timeLabel = hourTexts.get(flatIndex);
                                    } else {
                                        timeLabel = null;
                                    }
                                    hasHourIndex = false;
                                }
                                if (timeLabel != null) {
                                    // The trigger keeps the row's hour and minute and takes day,
                                    // month and year from plannerDate. For example, a row at 18:00
                                    // on a sticker dated the 5th gives the 5th at 18:00.
                                    long basePlanMs = plannerStickerView.plannerDate;
                                    Calendar planCal = Calendar.getInstance(); planCal.setTimeInMillis(basePlanMs);
                                    long timePartMs = timeLabel.getTimeInMillis();
                                    String timeText = timeLabel.getText().toString();
                                    Calendar tc = Calendar.getInstance(); tc.setTimeInMillis(timePartMs);
                                    tc.set(Calendar.DAY_OF_MONTH, planCal.get(Calendar.DAY_OF_MONTH));
                                    tc.set(Calendar.MONTH, planCal.get(Calendar.MONTH));
                                    tc.set(Calendar.YEAR, planCal.get(Calendar.YEAR));
                                    long meta2TriggerMillis = tc.getTimeInMillis();
                                    // For indexed cells, a time not after the reference moves to
                                    // the next day only once flatIndex is at least nonZeroCount.
                                    // For example, with nonZeroCount 4 and reference 07:00, a
                                    // 01:00 row at flat index 5 becomes 01:00 the next day. The
                                    // same row at index 2 stays on the planner day.
                                    if (hasHourIndex) {
                                        if (lastBaseMs != -1L) {
                                            if (meta2TriggerMillis <= lastBaseMs && flatIndex > nonZeroCount - 1) {
                                                tc.add(Calendar.DAY_OF_MONTH, 1);
                                                meta2TriggerMillis = tc.getTimeInMillis();
                                            }
                                        } else {
                                            lastBaseMs = meta2TriggerMillis;
                                        }
                                    } else if (lastBaseMs != -1L) {
                                        if (meta2TriggerMillis <= lastBaseMs) {
                                            tc.add(Calendar.DAY_OF_MONTH, 1);
                                            meta2TriggerMillis = tc.getTimeInMillis();
                                        }
                                    } else {
                                        lastBaseMs = meta2TriggerMillis;
                                    }
                                    String finalText = editText.getText().toString();
                                    // Typed text gives one entry whose header is the row's text.
                                    // Blank text sends the strokes as one batch labelled
                                    // DAILY_PLANNER plus that text.
                                    if (!finalText.trim().isEmpty()) {
                                        CalendarUtils.validateTimestamp(meta2TriggerMillis);
                                        String sticker_id2 = String.valueOf(editText.getId());
                                        boolean hasReminderId = editText.getReminder_id() != -1;
                                        reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id2, finalText, meta2TriggerMillis, timeText, hasReminderId));
                                    } else if (finalText.trim().isEmpty()) {
                                        int sticker_id2 = editText.getId();
                                        List lines = plannerStickerView.getDrawingPathsById(sticker_id2);
                                        if (lines != null && !lines.isEmpty()) {
                                            lines.size();
                                            processStickerBatch(lines, sticker_id2, meta2TriggerMillis, timeText, editText.getReminder_id() != -1, BundleFactory.buildLabel("DAILY_PLANNER ", timeText),
                                                    planType, forReminder, reminders, doneCounter, resultCallback);
                                        }
                                    }
                                }
                                // Advanced even when no time row was found, so later fields'
                                // positions stay in step with the hour rows.
                                flatIndex++;
                                anyWithIds = true;
                            } else if (hasValues && isNonDateReminder(editText)) {
                                String body = editText.getText().toString();
                                boolean hasReminderId = editText.getReminder_id() != -1;
                                if (!body.trim().isEmpty()) {
                                    // Date-type fields add one item per line at plannerDate
                                    // through addReminderItem. Lines that are blank or hold only a
                                    // zero-width space are dropped, so a body of a, a zero-width
                                    // line and b yields items for a and b only.
                                    if (CalendarUtils.isDateEntryType(editText.getTimeType())) {
                                        for (String part : body.split("\n")) {
                                            if (!part.trim().isEmpty() && !part.trim().equals("\u200b")) {
                                                addReminderItem(reminders, forReminder, editText, plannerStickerView.plannerDate, part,
                                                        editText.getReminder_id() != -1);
                                            }
                                        }
                                    } else {
                                        // Other text uses plannerDate as its base. A planner
                                        // without a date (0) falls back to the calendar from
                                        // AppUtils3.createCalendar(11, 9, 12, 0) with milliseconds
                                        // cleared.
                                        long baseMillis = plannerStickerView.plannerDate;
                                        if (baseMillis == 0L) {
                                            Calendar morning = AppUtils3.createCalendar(11, 9, 12, 0);
                                            morning.set(Calendar.MILLISECOND, 0);
                                            baseMillis = morning.getTimeInMillis();
                                        }
                                        addLinesAsItems(reminders, forReminder, editText, body, baseMillis);
                                        // As in the hourly weekly branch, a sticker with two or
                                        // fewer fields also contributes its strokes line by line
                                        // under the ColumnCount == 1 label.
                                        if (results.size() <= 2) {
                                            int sticker_id = editText.getId();
                                            List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                            if (lines != null && !lines.isEmpty()) {
                                                for (List line : (ArrayList<List>) groupPathsIntoLines(lines)) {
                                                    processStickerBatch(line, sticker_id, baseMillis, "", hasReminderId, "ColumnCount == 1", planType, forReminder, reminders, doneCounter, resultCallback);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    long baseMillis;
                                    // With no typed text, date-type fields base their strokes on
                                    // plannerDate after CalendarUtils.normalizeMillis. Other
                                    // fields use plannerDate, or the fallback calendar when it is
                                    // 0.
                                    if (CalendarUtils.isDateEntryType(editText.getTimeType())) {
                                        baseMillis = CalendarUtils.normalizeMillis(plannerStickerView.plannerDate);
                                    } else {
                                        baseMillis = plannerStickerView.plannerDate;
                                        if (baseMillis == 0L) {
                                            Calendar morning = AppUtils3.createCalendar(11, 9, 12, 0);
                                            morning.set(Calendar.MILLISECOND, 0);
                                            baseMillis = morning.getTimeInMillis();
                                        }
                                    }
                                    int sticker_id = editText.getId();
                                    List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                    if (lines != null && !lines.isEmpty()) {
                                        // Two or fewer fields give one batch per grouped line;
                                        // more fields give one batch holding all of the field's
                                        // strokes.
                                        if (results.size() <= 2) {
                                            for (List line : (ArrayList<List>) groupPathsIntoLines(lines)) {
                                                processStickerBatch(line, sticker_id, baseMillis, "", hasReminderId, "ColumnCount == 1", planType, forReminder, reminders, doneCounter, resultCallback);
                                            }
                                        } else {
                                            processStickerBatch(lines, sticker_id, baseMillis, "", hasReminderId, "ColumnCount == 1", planType, forReminder, reminders, doneCounter, resultCallback);
                                        }
                                    }
                                }
                            }
                        }
                        // When the daily sticker has no ob_entry field at all, every text field is
                        // walked again and turned into entries by its type. This pass runs after,
                        // and separately from, the isNonDateReminder handling in the first loop.
                        if (!anyWithIds) {
                            for (PW_PlannerEditText editText : results) {
                                String body = editText.getText().toString();
                                // A typed field qualifies unless its type is ob_date,
                                // ob_monthyear, ob_weekrange, ob_weekendrange or ob_time_picker. A
                                // null type always qualifies.
                                if (!body.trim().isEmpty() && (editText.getTimeType() == null
                                        || (!editText.getTimeType().equals("ob_date") && !editText.getTimeType().equals("ob_monthyear")
                                        && !editText.getTimeType().equals("ob_weekrange") && !editText.getTimeType().equals("ob_weekendrange")
                                        && !editText.getTimeType().equals("ob_time_picker")))) {
                                    // Date-type text goes through addReminderItem at plannerDate,
                                    // split per line when it has a newline. The continue keeps the
                                    // field from also reaching the plain-text path below.
                                    if (CalendarUtils.isDateEntryType(editText.getTimeType())) {
                                        if (body.contains("\n")) {
                                            for (String part : body.split("\n")) {
                                                if (!part.trim().isEmpty() && !part.trim().equals("\u200b")) {
                                                    long planDate = plannerStickerView.plannerDate;
                                                    boolean hasReminderId = editText.getReminder_id() != -1;
                                                    addReminderItem(reminders, forReminder, editText, planDate, part, hasReminderId);
                                                }
                                            }
                                            continue;
                                        }
                                        addReminderItem(reminders, forReminder, editText, plannerStickerView.plannerDate, body, editText.getReminder_id() != -1);
                                        continue;
                                    }
                                    // Plain text uses plannerDate, or the fallback calendar when
                                    // the planner has no date.
                                    long baseMillis = plannerStickerView.plannerDate;
                                    if (baseMillis == 0L) {
                                        Calendar morning = AppUtils3.createCalendar(11, 9, 12, 0);
                                        morning.set(Calendar.MILLISECOND, 0);
                                        baseMillis = morning.getTimeInMillis();
                                    }
                                    // Each line that is neither blank nor only a zero-width space
                                    // becomes its own entry with an empty header. A body without a
                                    // newline becomes one entry as it is.
                                    if (body.contains("\n")) {
                                        for (String part : body.split("\n")) {
                                            if (!part.trim().isEmpty() && !part.trim().equals("\u200b")) {
                                                String sticker_id = String.valueOf(editText.getId());
                                                int reminderId = editText.getReminder_id();
                                                reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id, part, baseMillis, "",
                                                        reminderId != -1));
                                            }
                                        }
                                    } else {
                                        String sticker_id = String.valueOf(editText.getId());
                                        boolean hasReminderId = editText.getReminder_id() != -1;
                                        reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id, body, baseMillis, "", hasReminderId));
                                    }
                                    // Small stickers with two fields or fewer also add this
                                    // field's strokes, one batch per grouped line, on top of the
                                    // typed entries.
                                    if (results.size() <= 2) {
                                        int sticker_id = editText.getId();
                                        for (List line : (ArrayList<List>) groupPathsIntoLines(plannerStickerView.getDrawingPathsById(sticker_id))) {
                                            boolean hasReminderId = editText.getReminder_id() != -1;
                                            processStickerBatch(line, sticker_id, baseMillis, "", hasReminderId, "ColumnCount == 1", planType, forReminder, reminders,
                                                    doneCounter, resultCallback);
                                        }
                                    }
                                    // Skips the blank-text handling below for a field that has
                                    // already been turned into entries.
                                    continue;
                                }
                                // Blank fields of the five label types carry no content of their
                                // own and are skipped. Any other blank field, including one with a
                                // null type, may still contribute strokes.
                                if (body.trim().isEmpty()) {
                                    if (editText.getTimeType() != null) {
                                        if (editText.getTimeType().equals("ob_date")
                                                || editText.getTimeType().equals("ob_monthyear")
                                                || editText.getTimeType().equals("ob_weekrange")) {
                                            continue;
                                        }
                                        if (editText.getTimeType().equals("ob_weekendrange")
                                                || editText.getTimeType().equals("ob_time_picker")) {
                                            continue;
                                        }
                                    }
                                    long baseMillis;
                                    // Uses the same base rules as the first loop's blank fields:
                                    // normalized plannerDate for date types, and plannerDate or
                                    // the fallback calendar otherwise.
                                    if (CalendarUtils.isDateEntryType(editText.getTimeType())) {
                                        baseMillis = CalendarUtils.normalizeMillis(plannerStickerView.plannerDate);
                                    } else {
                                        baseMillis = plannerStickerView.plannerDate;
                                        if (baseMillis == 0L) {
                                            Calendar morning = AppUtils3.createCalendar(11, 9, 12, 0);
                                            morning.set(Calendar.MILLISECOND, 0);
                                            baseMillis = morning.getTimeInMillis();
                                        }
                                    }
                                    int sticker_id = editText.getId();
                                    List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                    if (lines != null && !lines.isEmpty()) {
                                        lines.size();
                                        // Two or fewer fields give one batch per grouped line;
                                        // more fields give one batch for all strokes.
                                        if (results.size() <= 2) {
                                            for (List line : (ArrayList<List>) groupPathsIntoLines(lines)) {
                                                processStickerBatch(line, sticker_id, baseMillis, "", editText.getReminder_id() != -1, "ColumnCount == 1",
                                                        planType, forReminder, reminders, doneCounter, resultCallback);
                                            }
                                        } else {
                                            processStickerBatch(lines, sticker_id, baseMillis, "", editText.getReminder_id() != -1, "ColumnCount == 1", planType,
                                                    forReminder, reminders, doneCounter, resultCallback);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (planType.equals("ob_multiday")) {
                        hourTexts.size();
                        multiDayTexts.size();
                        // Walks the fields once. ob_entry cells, date-type fields and other
                        // non-date text each take their own path.
                        for (int idxEdit = 0; idxEdit < results.size(); idxEdit++) {
                            PW_PlannerEditText editText = results.get(idxEdit);
                            if (editText.getTimeType() != null && editText.getTimeType().startsWith("ob_entry")) {
                                // The time part comes from the hour row when hourIdx is valid.
                                // Otherwise timeCal keeps the current clock time from
                                // Calendar.getInstance().
                                Calendar timeCal = Calendar.getInstance();
                                PW_PlannerEditText timeLabel = null;
                                int hourIdx = editText.getHourIndex();
                                if (hourIdx != -1 && hourIdx < hourTexts.size()) {
                                    timeLabel = hourTexts.get(hourIdx);
                                    timeCal.setTimeInMillis(timeLabel.getTimeInMillis());
                                }
                                // The date part comes from the multiday column when dayIdx is
                                // valid. Otherwise dateCal keeps today's date from
                                // Calendar.getInstance().
                                Calendar dateCal = Calendar.getInstance();
                                PW_PlannerEditText dateLabel = null;
                                int dayIdx = editText.getDayIndex();
                                if (dayIdx != -1 && dayIdx < multiDayTexts.size()) {
                                    dateLabel = multiDayTexts.get(dayIdx);
                                    dateCal.setTimeInMillis(dateLabel.getTimeInMillis());
                                }
                                // Merges the column's date with the row's hour and minute, then
                                // finishes the value through AppUtils3.
                                dateCal.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
                                dateCal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
                                long triggerMillis = AppUtils3.setCalendarFieldsAndGetMillis(dateCal, 13, 0, 14, 0);
                                // The header holds the date text, then a space and the time text,
                                // each only when its label was found. With only a time label, the
                                // header starts with a space.
                                String headerKey = "";
                                if (dateLabel != null) {
                                    headerKey = headerKey + dateLabel.getText().toString();
                                }
                                if (timeLabel != null) {
                                    headerKey = headerKey + " " + timeLabel.getText().toString();
                                }
                                String finalText = editText.getText().toString();
                                // Typed text gives one entry. Blank text sends the strokes as one
                                // batch labelled MULTIDAY_PLANNER plus the header.
                                if (!finalText.trim().isEmpty()) {
                                    CalendarUtils.validateTimestamp(triggerMillis);
                                    String sticker_id3 = String.valueOf(editText.getId());
                                    boolean hasReminderId = editText.getReminder_id() != -1;
                                    reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id3, finalText, triggerMillis, headerKey, hasReminderId));
                                } else if (finalText.trim().isEmpty()) {
                                    int sticker_id3 = editText.getId();
                                    List plannerStickerViewPaths = plannerStickerView.getDrawingPathsById(sticker_id3);
                                    if (plannerStickerViewPaths != null && !plannerStickerViewPaths.isEmpty()) {
                                        plannerStickerViewPaths.size();
                                        boolean hasReminderId = editText.getReminder_id() != -1;
                                        processStickerBatch(plannerStickerViewPaths, sticker_id3, triggerMillis, headerKey, hasReminderId, BundleFactory.buildLabel("MULTIDAY_PLANNER ", headerKey),
                                                planType, forReminder, reminders, doneCounter, resultCallback);
                                    }
                                }
                            } else if (CalendarUtils.isDateEntryType(editText.getTimeType())) {
                                String text = editText.getText().toString();
                                // Date-type fields become items at plannerDate through
                                // addReminderItem. Multi-line text gives one item per line that is
                                // not blank or zero-width only.
                                if (text.contains("\n")) {
                                    for (String part : text.split("\n")) {
                                        if (!part.trim().isEmpty() && !part.trim().equals("\u200b")) {
                                            addReminderItem(reminders, forReminder, editText, plannerStickerView.plannerDate, part, editText.getReminder_id() != -1);
                                        }
                                    }
                                } else {
                                    addReminderItem(reminders, forReminder, editText, plannerStickerView.plannerDate, text, editText.getReminder_id() != -1);
                                }
                            } else if (isNonDateReminder(editText)) {
                                String body = editText.getText().toString();
                                String timeTypeNd = editText.getTimeType();
                                boolean hasReminderId = editText.getReminder_id() != -1;
                                int sticker_id = editText.getId();
                                // The base time falls through a chain. Any type starting with
                                // ob_fixed_date uses getFixedDateMillis, with the field's own time
                                // as the default. Next comes the sticker's earliest fixed date,
                                // then plannerDate. A dateless planner falls back to the first
                                // multiday column at 9:00, or today at 9:00 when there are no
                                // columns.
                                long baseMs;
                                if (timeTypeNd != null && timeTypeNd.startsWith("ob_fixed_date")) {
                                    baseMs = getFixedDateMillis(editText, editText.getTimeInMillis());
                                } else if (globalFixed != null) {
                                    baseMs = globalFixed;
                                } else {
                                    baseMs = plannerStickerView.plannerDate;
                                    if (baseMs == 0L) {
                                        Calendar firstDay = Calendar.getInstance();
                                        if (!multiDayTexts.isEmpty()) {
                                            firstDay.setTimeInMillis(multiDayTexts.get(0).getTimeInMillis());
                                        }
                                        firstDay.set(Calendar.HOUR_OF_DAY, 9);
                                        firstDay.set(Calendar.MINUTE, 0);
                                        baseMs = AppUtils3.setCalendarFieldsAndGetMillis(firstDay, 13, 0, 14, 0);
                                    }
                                }
                                // Typed text becomes items through addLinesAsItems. Small stickers
                                // also add stroke lines under the MULTIDAY fallback line label.
                                if (!body.trim().isEmpty()) {
                                    addLinesAsItems(reminders, forReminder, editText, body, baseMs);
                                    if (results.size() <= 2) {
                                        List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                        if (lines != null && !lines.isEmpty()) {
                                            for (List line : (ArrayList<List>) groupPathsIntoLines(lines)) {
                                                processStickerBatch(line, sticker_id, baseMs, "", hasReminderId, "MULTIDAY fallback line", planType, forReminder, reminders, doneCounter, resultCallback);
                                            }
                                        }
                                    }
                                } else {
                                    List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                    if (lines != null && !lines.isEmpty()) {
                                        // Blank fields on small stickers get one batch per line;
                                        // larger stickers get one batch labelled MULTIDAY
                                        // fallback.
                                        if (results.size() <= 2) {
                                            for (List line : (ArrayList<List>) groupPathsIntoLines(lines)) {
                                                processStickerBatch(line, sticker_id, baseMs, "", hasReminderId, "MULTIDAY fallback line", planType, forReminder, reminders, doneCounter, resultCallback);
                                            }
                                        } else {
                                            processStickerBatch(lines, sticker_id, baseMs, "", hasReminderId, "MULTIDAY fallback", planType, forReminder, reminders, doneCounter, resultCallback);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // idx and monthlyIdx both count ob_entry fields and always advance
                        // together. idx is the fallback position into dowTexts for weekly and
                        // weekend layouts, and monthlyIdx into dayTexts for the monthly, linear
                        // and yearly ones.
                        int idx = 0;
                        int monthlyIdx = 0;
                        // foundObEntry decides whether the catch-all pass after the loop runs.
                        boolean foundObEntry = false;
                        for (int idxEdit = 0; idxEdit < results.size(); idxEdit++) {
                            PW_PlannerEditText editText = results.get(idxEdit);
                            if (editText.getTimeType() != null && editText.getTimeType().startsWith("ob_entry")) {
                                String finalText = editText.getText().toString();
                                if (!finalText.trim().isEmpty()) {
                                    // For weekly cells, the day label comes from the field's dow
                                    // index, or from its ob_entry position when the index is
                                    // missing or out of range. No label means no entry.
                                    if (planType.equals("ob_weekly")) {
                                        PW_PlannerEditText dayLabel = null;
                                        int dowIdx = editText.getDowIndex();
                                        if (dowIdx != -1 && dowIdx < dowTexts.size()) {
                                            dayLabel = dowTexts.get(dowIdx);
                                        } else if (!dowTexts.isEmpty() && idx < dowTexts.size()) {
                                            dayLabel = dowTexts.get(idx);
                                        }
                                        if (dayLabel != null) {
                                            long base = dayLabel.getTimeInMillis();
                                            Calendar cal = Calendar.getInstance(); cal.setTimeInMillis(base);
                                            // The trigger is the label's day with its hour set to
                                            // 9, then finished by AppUtils3. Every entry of this
                                            // cell shares it.
                                            cal.set(Calendar.HOUR_OF_DAY, 9);
                                            long trigger = AppUtils3.setCalendarFieldsAndGetMillis(cal, 12, 0, 14, 0);
                                            // Multi-line text is split so each line that is
                                            // neither blank nor zero-width only becomes its own
                                            // entry at the same trigger. Single-line text becomes
                                            // one entry.
                                            if (finalText.contains("\n")) {
                                                for (String part : finalText.split("\n")) {
                                                    if (!part.trim().isEmpty() && !part.trim().equals("\u200b")) {
                                                        CalendarUtils.validateTimestamp(trigger);
                                                        editText.getReminder_id();
                                                        String sticker_id = String.valueOf(editText.getId());
                                                        boolean hasReminderId = editText.getReminder_id() != -1;
                                                        reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id, part, trigger, "", hasReminderId));
                                                    }
                                                }
                                            } else {
                                                CalendarUtils.validateTimestamp(trigger);
                                                editText.getReminder_id();
                                                String sticker_id4 = String.valueOf(editText.getId());
                                                boolean hasReminderId = editText.getReminder_id() != -1;
                                                reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id4, finalText, trigger, "", hasReminderId));
                                            }
                                        }
                                    } else if (planType.equals("ob_weekend")) {
                                        // Weekend cells follow the weekly rules exactly: dow index
                                        // first, then position, then hour 9 on that day.
                                        PW_PlannerEditText dayLabel = null;
                                        int dowIdx = editText.getDowIndex();
                                        if (dowIdx != -1 && dowIdx < dowTexts.size()) {
                                            dayLabel = dowTexts.get(dowIdx);
                                        } else if (!dowTexts.isEmpty() && idx < dowTexts.size()) {
                                            dayLabel = dowTexts.get(idx);
                                        }
                                        if (dayLabel != null) {
                                            long base = dayLabel.getTimeInMillis();
                                            Calendar cal = Calendar.getInstance(); cal.setTimeInMillis(base);
                                            cal.set(Calendar.HOUR_OF_DAY, 9);
                                            long trigger = AppUtils3.setCalendarFieldsAndGetMillis(cal, 12, 0, 14, 0);
                                            if (finalText.contains("\n")) {
                                                for (String part : finalText.split("\n")) {
                                                    if (!part.trim().isEmpty() && !part.trim().equals("\u200b")) {
                                                        CalendarUtils.validateTimestamp(trigger);
                                                        editText.getReminder_id();
                                                        String sticker_id = String.valueOf(editText.getId());
                                                        boolean hasReminderId = editText.getReminder_id() != -1;
                                                        reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id, part, trigger, "", hasReminderId));
                                                    }
                                                }
                                            } else {
                                                CalendarUtils.validateTimestamp(trigger);
                                                editText.getReminder_id();
                                                String sticker_id = String.valueOf(editText.getId());
                                                boolean hasReminderId = editText.getReminder_id() != -1;
                                                reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id, finalText, trigger, "", hasReminderId));
                                            }
                                        }
                                    } else if (planType.equals("ob_monthly") || planType.equals("ob_monthly_linear") || planType.equals("ob_quarterly_linear") || planType.equals("ob_yearly")) {
                                        // Monthly, linear, quarterly and yearly cells pick their
                                        // date label from dayTexts by day index, or by ob_entry
                                        // position as a fallback.
                                        PW_PlannerEditText dateLabel = null;
                                        int dayIndex = editText.getDayIndex();
                                        int hourIndex = editText.getHourIndex();
                                        if (dayIndex != -1 && dayIndex < dayTexts.size()) {
                                            dateLabel = dayTexts.get(dayIndex);
                                        } else if (!dayTexts.isEmpty() && monthlyIdx < dayTexts.size()) {
                                            dateLabel = dayTexts.get(monthlyIdx);
                                        }
                                        PW_PlannerEditText hmEditText = null;
                                        if (dayIndex != -1) {
                                            // Prefer the picker bound to this day, else the one at the same position
                                            hmEditText = monthDays.get(dayIndex);
                                            // The loop replaces the positional pick with the first
                                            // date picker whose own day index equals this field's,
                                            // when there is one.
                                            for (PW_PlannerEditText timeObj : monthDays) {
                                                if (timeObj.getDayIndex() == dayIndex) {
                                                    hmEditText = timeObj;
                                                    break;
                                                }
                                            }
                                            monthDays.size();
                                        }
                                        PW_PlannerEditText hourEditText = null;
                                        if (hourIndex != -1) {
                                            // hourEditText starts as the time block at hourIndex.
                                            // It is then replaced by the first monthDays entry
                                            // whose hour index matches; the search runs over
                                            // monthDays, not timeBlocks.
                                            hourEditText = timeBlocks.get(hourIndex);
                                            for (PW_PlannerEditText timeObj : monthDays) {
                                                if (timeObj.getHourIndex() == hourIndex) {
                                                    hourEditText = timeObj;
                                                    break;
                                                }
                                            }
                                            timeBlocks.size();
                                        }
                                        // With neither picker, the entry falls back to the date
                                        // label at hour 9, as in the weekly case. With no date
                                        // label either, the field adds nothing.
                                        if (hmEditText == null && hourEditText == null) {
                                            if (dateLabel != null) {
                                                long base = dateLabel.getTimeInMillis();
                                                Calendar cal = Calendar.getInstance(); cal.setTimeInMillis(base);
                                                cal.set(Calendar.HOUR_OF_DAY, 9);
                                                long trigger = AppUtils3.setCalendarFieldsAndGetMillis(cal, 12, 0, 14, 0);
                                                if (finalText.contains("\n")) {
                                                    for (String part : finalText.split("\n")) {
                                                        if (!part.trim().isEmpty() && !part.trim().equals("\u200b")) {
                                                            CalendarUtils.validateTimestamp(trigger);
                                                            String sticker_id = String.valueOf(editText.getId());
                                                            int reminderId = editText.getReminder_id();
                                                            reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id, part, trigger, "",
                                                                    reminderId != -1));
                                                        }
                                                    }
                                                } else {
                                                    CalendarUtils.validateTimestamp(trigger);
                                                    String sticker_id = String.valueOf(editText.getId());
                                                    boolean hasReminderId = editText.getReminder_id() != -1;
                                                    reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id, finalText, trigger, "", hasReminderId));
                                                }
                                            }
                                        } else {
                                            String phaseLabel = "";
                                            // With a picker, the trigger starts at plannerDate. A
                                            // day picker with non-empty text supplies the full
                                            // date; otherwise the date label does.
                                            Calendar triggerCal = Calendar.getInstance();
                                            triggerCal.setTimeInMillis(plannerStickerView.plannerDate);
                                            if (hmEditText != null) {
                                                hmEditText.getTimeInMillis();
                                                if (hmEditText.getText().toString() != null
                                                        && !hmEditText.getText().toString().isEmpty()) {
                                                    triggerCal.setTimeInMillis(hmEditText.getTimeInMillis());
                                                }
                                            } else if (dateLabel != null) {
                                                triggerCal.setTimeInMillis(dateLabel.getTimeInMillis());
                                            }
                                            // The hour picker sets hour and minute, and its text
                                            // becomes the header. Without it the time is 9:00 and
                                            // the header stays empty. For example, a day picker on
                                            // the 12th and an hour picker at 15:45 give the 12th
                                            // at 15:45 with the picker's text as header.
                                            if (hourEditText != null) {
                                                phaseLabel = hourEditText.getText().toString();
                                                Calendar hCal = Calendar.getInstance(); hCal.setTimeInMillis(hourEditText.getTimeInMillis());
                                                triggerCal.set(Calendar.HOUR_OF_DAY, hCal.get(Calendar.HOUR_OF_DAY));
                                                triggerCal.set(Calendar.MINUTE, hCal.get(Calendar.MINUTE));
                                            } else {
                                                triggerCal.set(Calendar.HOUR_OF_DAY, 9);
                                                triggerCal.set(Calendar.MINUTE, 0);
                                            }
                                            long triggerMillis = AppUtils3.setCalendarFieldsAndGetMillis(triggerCal, 13, 0, 14, 0);
                                            if (finalText.contains("\n")) {
                                                for (String part : finalText.split("\n")) {
                                                    if (!part.trim().isEmpty() && !part.trim().equals("\u200b")) {
                                                        CalendarUtils.validateTimestamp(triggerMillis);
                                                        String sticker_id = String.valueOf(editText.getId());
                                                        boolean hasReminderId = editText.getReminder_id() != -1;
                                                        reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id, part, triggerMillis, phaseLabel, hasReminderId));
                                                    }
                                                }
                                            } else {
                                                CalendarUtils.validateTimestamp(triggerMillis);
                                                String sticker_id = String.valueOf(editText.getId());
                                                boolean hasReminderId = editText.getReminder_id() != -1;
                                                reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id, finalText, triggerMillis, phaseLabel, hasReminderId));
                                            }
                                        }
                                    }
                                } else if (finalText.trim().isEmpty()) {
                                    // Blank ob_entry cells carry handwriting only. The switch
                                    // repeats each layout's day lookup at hour 9 and sends the
                                    // whole path list as one batch with that layout's label.
                                    // Layouts not listed add nothing.
                                    switch (planType) {
                                        case "ob_weekly": {
                                            PW_PlannerEditText dayLabel = null;
                                            int dowIdx2 = editText.getDowIndex();
                                            if (dowIdx2 != -1 && dowIdx2 < dowTexts.size()) {
                                                dayLabel = dowTexts.get(dowIdx2);
                                            } else if (!dowTexts.isEmpty() && idx < dowTexts.size()) {
                                                dayLabel = dowTexts.get(idx);
                                            }
                                            if (dayLabel != null) {
                                                long base = dayLabel.getTimeInMillis();
                                                Calendar c = Calendar.getInstance(); c.setTimeInMillis(base);
                                                c.set(Calendar.HOUR_OF_DAY, 9);
                                                long trigger = AppUtils3.setCalendarFieldsAndGetMillis(c, 12, 0, 14, 0);
                                                int sticker_id = editText.getId();
                                                List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                                if (lines != null && !lines.isEmpty()) {
                                                    lines.size();
                                                    processStickerBatch(lines, sticker_id, trigger, "", editText.getReminder_id() != -1, "WEEKLY_PLANNER ", planType, forReminder, reminders, doneCounter, resultCallback);
                                                }
                                            }
                                            break;
                                        }
                                        case "ob_monthly":
                                        case "ob_monthly_linear":
                                        case "ob_quarterly_linear":
                                        case "ob_yearly": {
                                            PW_PlannerEditText dateLabel = null;
                                            int dayIndex = editText.getDayIndex();
                                            if (dayIndex != -1 && dayIndex < dayTexts.size()) {
                                                dateLabel = dayTexts.get(dayIndex);
                                            } else if (!dayTexts.isEmpty() && monthlyIdx < dayTexts.size()) {
                                                dateLabel = dayTexts.get(monthlyIdx);
                                            }
                                            if (dateLabel != null) {
                                                long base = dateLabel.getTimeInMillis();
                                                Calendar tcal = Calendar.getInstance(); tcal.setTimeInMillis(base);
                                                tcal.set(Calendar.HOUR_OF_DAY, 9);
                                                long triggerMillis = AppUtils3.setCalendarFieldsAndGetMillis(tcal, 12, 0, 14, 0);
                                                int stickerIdx = editText.getId();
                                                List pathsOut = plannerStickerView.getDrawingPathsById(stickerIdx);
                                                if (pathsOut != null && !pathsOut.isEmpty()) {
                                                    pathsOut.size();
                                                    processStickerBatch(pathsOut, stickerIdx, triggerMillis, "", editText.getReminder_id() != -1, "MONTHLY_PLANNER ", planType, forReminder, reminders, doneCounter, resultCallback);
                                                }
                                            }
                                            break;
                                        }
                                        case "ob_weekend": {
                                            PW_PlannerEditText dayLabel2 = null;
                                            int dowIdx3 = editText.getDowIndex();
                                            if (dowIdx3 != -1 && dowIdx3 < dowTexts.size()) {
                                                dayLabel2 = dowTexts.get(dowIdx3);
                                            } else if (!dowTexts.isEmpty() && idx < dowTexts.size()) {
                                                dayLabel2 = dowTexts.get(idx);
                                            }
                                            if (dayLabel2 != null) {
                                                long base = dayLabel2.getTimeInMillis();
                                                Calendar c2 = Calendar.getInstance(); c2.setTimeInMillis(base);
                                                c2.set(Calendar.HOUR_OF_DAY, 9);
                                                long trigger = AppUtils3.setCalendarFieldsAndGetMillis(c2, 12, 0, 14, 0);
                                                int sticker_id = editText.getId();
                                                List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                                if (lines != null && !lines.isEmpty()) {
                                                    lines.size();
                                                    processStickerBatch(lines, sticker_id, trigger, "", editText.getReminder_id() != -1, "WEEKEND_PLANNER ", planType, forReminder, reminders, doneCounter, resultCallback);
                                                }
                                            }
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                                // Counters move for every ob_entry field, whether or not it was
                                // placed, so positional fallbacks stay aligned with the label
                                // lists.
                                monthlyIdx++;
                                foundObEntry = true;
                                idx++;
                            } else if (editText.getTimeType() != null && CalendarUtils.isDateEntryType(editText.getTimeType())) {
                                String finalText = editText.getText().toString();
                                editText.getRepeatCount();

                                if (planType.equals("ob_weekly")) {
                                    editText.getDowIndex();

                                    long startMillis, endMillis;
                                    if (!dowTexts.isEmpty()) {
                                        // The weekly range runs from the first day label to the
                                        // one that AppUtils3.getFromEnd(1, dowTexts) returns.
                                        endMillis = ((PW_PlannerEditText) AppUtils3.getFromEnd(1, dowTexts)).getTimeInMillis();
                                        startMillis = dowTexts.get(0).getTimeInMillis();
                                        long todayStartMillis = AppUtils3.setCalendarFieldsAndGetMillis(AppUtils3.createCalendar(11, 0, 12, 0), 13, 0, 14, 0);
                                        // A start that is not after the reference value from
                                        // AppUtils3 is moved up to that value, so the range never
                                        // starts before it.
                                        if (startMillis <= todayStartMillis) {
                                            startMillis = todayStartMillis;
                                        }
                                    } else {
                                        // Without day labels, both ends collapse to that reference
                                        // value.
                                        endMillis = AppUtils3.setCalendarFieldsAndGetMillis(AppUtils3.createCalendar(11, 0, 12, 0), 13, 0, 14, 0);
                                        startMillis = endMillis;
                                    }

                                    // Builds a daily repeat rule that ends at endMillis, using an
                                    // iCalendar-style UNTIL stamp (yyyyMMdd'T'HHmmss followed by a
                                    // literal Z) after a CUSTOM prefix. addReminderEntry gets this
                                    // same rule with every entry of this field.
                                    String nativeRecur = "CUSTOM;FREQ=DAILY;INTERVAL=1;UNTIL=" +
                                            new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).format(new Date(endMillis));

                                    CalendarUtils.validateTimestamp(startMillis);
                                    CalendarUtils.validateTimestamp(endMillis);

                                    if (!finalText.trim().isEmpty()) {
                                        // Each line that is neither blank nor zero-width only
                                        // becomes its own repeating entry starting at startMillis;
                                        // single-line text gives one.
                                        if (finalText.contains("\n")) {
                                            for (String line : finalText.split("\n")) {
                                                if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                                                    addReminderEntry(reminders, forReminder, editText, startMillis, line, editText.getReminder_id() != -1, nativeRecur);
                                                }
                                            }
                                        } else {
                                            addReminderEntry(reminders, forReminder, editText, startMillis, finalText, editText.getReminder_id() != -1, nativeRecur);
                                        }
                                    } else {
                                        int sticker_id = editText.getId();
                                        List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                        if (lines != null && !lines.isEmpty()) {
                                            lines.size();
                                            // Non-CYO stickers with more than two fields send all
                                            // strokes as one batch. CYO pages and small stickers
                                            // split them into lines first.
                                            if (!pageData.getIsCYO() && results.size() > 2) {
                                                processStickerBatch(lines, sticker_id, startMillis, "", editText.getReminder_id() != -1, "WEEKLY_PLANNER repeat", planType, forReminder, reminders, doneCounter, resultCallback);
                                            } else {
                                                for (List line : (ArrayList<List>) groupPathsIntoLines(lines)) {
                                                    processStickerBatch(line, sticker_id, startMillis, "", editText.getReminder_id() != -1, "WEEKLY_PLANNER repeat", planType, forReminder, reminders, doneCounter, resultCallback);
                                                }
                                            }
                                        }
                                    }
                                } else if (planType.equals("ob_monthly") || planType.equals("ob_monthly_linear")) {
                                    editText.getRepeatCount();
                                    editText.getDayIndex();
                                    long startMillis, endMillis;

                                    // The monthly range spans the plan's month: it starts on day 1
                                    // at 00:00 and ends on the last day at 23:59, with
                                    // getActualMaximum giving the month length. For example, a
                                    // plannerDate in a leap-year February ends on the 29th, and
                                    // one in April ends on the 30th.
                                    if (plannerStickerView.plannerDate != 0L) {
                                        Calendar calPlan = Calendar.getInstance(); calPlan.setTimeInMillis(plannerStickerView.plannerDate);

                                        Calendar startCal = Calendar.getInstance(); startCal.setTimeInMillis(calPlan.getTimeInMillis());
                                        startCal.set(Calendar.DAY_OF_MONTH, 1); startCal.set(Calendar.HOUR_OF_DAY, 0); startCal.set(Calendar.MINUTE, 0);
                                        startMillis = AppUtils3.setCalendarFieldsAndGetMillis(startCal, 13, 0, 14, 0);

                                        Calendar endCal = Calendar.getInstance(); endCal.setTimeInMillis(calPlan.getTimeInMillis());
                                        endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                                        endCal.set(Calendar.HOUR_OF_DAY, 23); endCal.set(Calendar.MINUTE, 59);
                                        endMillis = AppUtils3.setCalendarFieldsAndGetMillis(endCal, 13, 59, 14, 0);

                                        long minEndMillis = AppUtils3.setCalendarFieldsAndGetMillis(AppUtils3.createCalendar(11, 0, 12, 0), 13, 0, 14, 0);
                                        // As in the weekly case, the start is clamped up to the
                                        // reference value. The end is left untouched, so the start
                                        // can move past it.
                                        if (startMillis <= minEndMillis) startMillis = minEndMillis;
                                    } else {
                                        // Dateless planners use the reference value for both ends,
                                        // which gives a rule whose UNTIL equals its start.
                                        startMillis = AppUtils3.setCalendarFieldsAndGetMillis(AppUtils3.createCalendar(11, 0, 12, 0), 13, 0, 14, 0);
                                        endMillis = startMillis;
                                    }

                                    String nativeRecur = "CUSTOM;FREQ=DAILY;INTERVAL=1;UNTIL=" +
                                            new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).format(new Date(endMillis));

                                    CalendarUtils.validateTimestamp(startMillis);
                                    CalendarUtils.validateTimestamp(endMillis);

                                    if (!finalText.trim().isEmpty()) {
                                        if (finalText.contains("\n")) {
                                            for (String line : finalText.split("\n")) {
                                                if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                                                    addReminderEntry(reminders, forReminder, editText, startMillis, line, editText.getReminder_id() != -1, nativeRecur);
                                                }
                                            }
                                        } else {
                                            addReminderEntry(reminders, forReminder, editText, startMillis, finalText, editText.getReminder_id() != -1, nativeRecur);
                                        }
                                    } else {
                                        int sticker_id = editText.getId();
                                        List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                        if (lines != null && !lines.isEmpty()) {
                                            lines.size();
                                            if (!pageData.getIsCYO() && results.size() > 2) {
                                                // The batch label is the plan type followed by a
                                                // space and repeat.
                                                processStickerBatch(lines, sticker_id, startMillis, "", editText.getReminder_id() != -1, planType + " repeat", planType, forReminder, reminders, doneCounter, resultCallback);
                                            } else {
                                                for (List line : (ArrayList<List>) groupPathsIntoLines(lines)) {
                                                    processStickerBatch(line, sticker_id, startMillis, "", editText.getReminder_id() != -1, planType + " repeat", planType, forReminder, reminders, doneCounter, resultCallback);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (hasValues && isNonDateReminder(editText)) {
                                String body = editText.getText().toString();
                                String timeTypeNd = editText.getTimeType();
                                boolean hasReminderId = editText.getReminder_id() != -1;
                                int sticker_id = editText.getId();
                                if (!body.trim().isEmpty()) {
                                    long baseMs;
                                    // The base time falls through a chain. The exact type
                                    // ob_fixed_date uses its own fixed date. Next comes the
                                    // sticker's earliest fixed date. Dated weekly stickers then
                                    // use the later of week start and reference calendar. After
                                    // that comes plannerDate, unless the sticker is yearly, and
                                    // finally the AppUtils3 fallback calendar. Unlike the multiday
                                    // prefix test, only the exact type matches here.
                                    if (timeTypeNd != null && timeTypeNd.equals("ob_fixed_date")) {
                                        baseMs = getFixedDateMillis(editText, editText.getTimeInMillis());
                                    } else if (globalFixed != null) {
                                        baseMs = globalFixed;
                                    } else if (plannerStickerView.plannerDate != 0L && "ob_weekly".equals(plannerStickerView.plannerType)) {
                                        Calendar nowCal = AppUtils3.createCalendar(11, 0, 12, 0);
                                        nowCal.set(Calendar.SECOND, 0); nowCal.set(Calendar.MILLISECOND, 0);
                                        Calendar c = Calendar.getInstance(); c.setTimeInMillis(plannerStickerView.plannerDate);
                                        c.set(Calendar.DAY_OF_WEEK, plannerStickerView.firstDayOfWeek);
                                        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
                                        baseMs = c.after(nowCal) ? c.getTimeInMillis() : nowCal.getTimeInMillis();
                                    } else if (plannerStickerView.plannerDate != 0L && !"ob_yearly".equals(plannerStickerView.plannerType)) {
                                        baseMs = plannerStickerView.plannerDate;
                                    } else {
                                        baseMs = AppUtils3.setCalendarFieldsAndGetMillis(AppUtils3.createCalendar(11, 9, 12, 0), 13, 0, 14, 0);
                                    }
                                    addLinesAsItems(reminders, forReminder, editText, body, baseMs);
                                    // CYO pages and small stickers also add stroke lines. A line
                                    // that isDrawingOverlappingText flags for this field is
                                    // skipped.
                                    if (pageData.getIsCYO() || results.size() <= 2) {
                                        List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                        if (lines != null && !lines.isEmpty()) {
                                            for (List line : (ArrayList<List>) groupPathsIntoLines(lines)) {
                                                if (isDrawingOverlappingText(editText, line)) {
                                                    continue;
                                                }
                                                processStickerBatch(line, sticker_id, baseMs, "", hasReminderId, "CYO Line", planType,
                                                        forReminder, reminders, doneCounter, resultCallback);
                                            }
                                        }
                                    }
                                } else {
                                    long baseMs;
                                    // Blank fields use plannerDate, except on yearly stickers or
                                    // when it is 0; then the AppUtils3 fallback calendar is used.
                                    if (plannerStickerView.plannerDate != 0L && !"ob_yearly".equals(plannerStickerView.plannerType)) {
                                        baseMs = plannerStickerView.plannerDate;
                                    } else {
                                        baseMs = AppUtils3.setCalendarFieldsAndGetMillis(AppUtils3.createCalendar(11, 9, 12, 0), 13, 0, 14, 0);
                                    }
                                    List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                    if (lines != null && !lines.isEmpty()) {
                                        // CYO pages and small stickers get one batch per line
                                        // labelled CYO Line. Otherwise all strokes go in one batch
                                        // labelled FALLBACK plus the plan type.
                                        if (pageData.getIsCYO() || results.size() <= 2) {
                                            for (List line : (ArrayList<List>) groupPathsIntoLines(lines)) {
                                                processStickerBatch(line, sticker_id, baseMs, "", hasReminderId, "CYO Line", planType, forReminder, reminders, doneCounter, resultCallback);
                                            }
                                        } else {
                                            processStickerBatch(lines, sticker_id, baseMs, "", hasReminderId, "FALLBACK " + planType, planType,
                                                    forReminder, reminders, doneCounter, resultCallback);
                                        }
                                    }
                                }
                            }
                        }
                        // The catch-all runs only when the sticker had no ob_entry field. It
                        // handles every field by its text and type.
                        if (!foundObEntry) {
                            // Earliest fixed date among the fields, used as the base for all other text
                            Long globalFixedObEntry = null;
                            for (PW_PlannerEditText editTextObjx : results) {
                                if (editTextObjx.getTimeType() != null && editTextObjx.getTimeType().startsWith("ob_fixed_date")) {
                                    // Long.MAX_VALUE is both the default passed to
                                    // getFixedDateMillis and the marker for no date, so a result
                                    // equal to it is ignored. For example, fixed dates on the 3rd
                                    // and the 1st leave the 1st as the base.
                                    long fdMs = getFixedDateMillis(editTextObjx, Long.MAX_VALUE);
                                    if (fdMs != Long.MAX_VALUE && (globalFixedObEntry == null || fdMs < globalFixedObEntry)) {
                                        globalFixedObEntry = fdMs;
                                    }
                                }
                            }
                            for (PW_PlannerEditText editTextObj : results) {
                                String finalText = editTextObj.getText().toString();
                                // A typed field qualifies unless its type is ob_date,
                                // ob_monthyear, ob_weekrange, ob_weekendrange or ob_repeat_date.
                                // This list differs from the daily pass, which excludes
                                // ob_time_picker instead of ob_repeat_date.
                                if (!finalText.trim().isEmpty() && (editTextObj.getTimeType() == null
                                        || (!editTextObj.getTimeType().equals("ob_date") && !editTextObj.getTimeType().equals("ob_monthyear")
                                        && !editTextObj.getTimeType().equals("ob_weekrange") && !editTextObj.getTimeType().equals("ob_weekendrange")
                                        && !editTextObj.getTimeType().equals("ob_repeat_date")))) {
                                    long baseMs2;
                                    // The base time chain is: the field's own fixed date, the
                                    // earliest fixed date among all fields, plannerDate for
                                    // non-yearly dated stickers, and the fallback calendar with
                                    // milliseconds cleared.
                                    if (editTextObj.getTimeType() != null && editTextObj.getTimeType().equals("ob_fixed_date")) {
                                        baseMs2 = getFixedDateMillis(editTextObj, editTextObj.getTimeInMillis());
                                    } else if (globalFixedObEntry != null) {
                                        baseMs2 = globalFixedObEntry;
                                    } else if (plannerStickerView.plannerDate != 0L && !"ob_yearly".equals(plannerStickerView.plannerType)) {
                                        baseMs2 = plannerStickerView.plannerDate;
                                    } else {
                                        Calendar date = AppUtils3.createCalendar(11, 9, 12, 0);
                                        date.set(Calendar.MILLISECOND, 0);
                                        baseMs2 = date.getTimeInMillis();
                                    }
                                    // Each line that is neither blank nor zero-width only becomes
                                    // an entry with an empty header. A single-line body becomes
                                    // one entry.
                                    if (finalText.contains("\n")) {
                                        for (String line : finalText.split("\n")) {
                                            if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                                                String sticker_id = String.valueOf(editTextObj.getId());
                                                int reminderId = editTextObj.getReminder_id();
                                                reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id, line, baseMs2, "",
                                                        reminderId != -1));
                                            }
                                        }
                                    } else {
                                        String sticker_id = String.valueOf(editTextObj.getId());
                                        boolean hasReminderId = editTextObj.getReminder_id() != -1;
                                        reminders.add(new PlannerReminderEntry(StickerEditFragment.this, forReminder, sticker_id, finalText, baseMs2, "", hasReminderId));
                                    }
                                    // CYO pages and small stickers also send stroke lines. Lines
                                    // that isDrawingOverlappingText flags for this field produce
                                    // no batch.
                                    if (pageData.getIsCYO() || results.size() <= 2) {
                                        int sticker_id = editTextObj.getId();
                                        for (List line : (ArrayList<List>) groupPathsIntoLines(plannerStickerView.getDrawingPathsById(sticker_id))) {
                                            if (isDrawingOverlappingText(editTextObj, line)) {
                                                editTextObj.getId();
                                            } else {
                                                processStickerBatch(line, sticker_id, baseMs2, "", editTextObj.getReminder_id() != -1, "CYO Line", planType, forReminder, reminders, doneCounter, resultCallback);
                                            }
                                        }
                                    }
                                    // Moves on to the next field, since the blank-text test below
                                    // can never match a field that had text.
                                    continue;
                                }
                                // Blank fields outside the excluded types may still carry strokes.
                                // Their base is plannerDate, except on yearly or dateless
                                // stickers.
                                if (finalText.trim().isEmpty() && (editTextObj.getTimeType() == null
                                        || (!editTextObj.getTimeType().equals("ob_date") && !editTextObj.getTimeType().equals("ob_monthyear")
                                        && !editTextObj.getTimeType().equals("ob_weekrange") && !editTextObj.getTimeType().equals("ob_weekendrange")
                                        && !editTextObj.getTimeType().equals("ob_repeat_date")))) {
                                    long baseMs2;
                                    if (plannerStickerView.plannerDate != 0L && !"ob_yearly".equals(plannerStickerView.plannerType)) {
                                        baseMs2 = plannerStickerView.plannerDate;
                                    } else {
                                        Calendar date = AppUtils3.createCalendar(11, 9, 12, 0);
                                        date.set(Calendar.MILLISECOND, 0);
                                        baseMs2 = date.getTimeInMillis();
                                    }
                                    int sticker_id = editTextObj.getId();
                                    List lines = plannerStickerView.getDrawingPathsById(sticker_id);
                                    if (lines != null && !lines.isEmpty()) {
                                        lines.size();
                                        // Non-CYO stickers with more than two fields send
                                        // everything as one batch. Otherwise each grouped line
                                        // becomes its own batch.
                                        if (!pageData.getIsCYO() && results.size() > 2) {
                                            processStickerBatch(lines, sticker_id, baseMs2, "", editTextObj.getReminder_id() != -1, "DOSE NOT HAVE OB ENTRY", planType, forReminder, reminders, doneCounter, resultCallback);
                                        } else {
                                            for (List line : (ArrayList<List>) groupPathsIntoLines(lines)) {
                                                processStickerBatch(line, sticker_id, baseMs2, "", editTextObj.getReminder_id() != -1, "CYO Line", planType, forReminder, reminders, doneCounter, resultCallback);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Called once after every sticker, with the list and counter that all batches shared.
            // This is the single point where the rebuild hands off its result, and the callback
            // passed on may be null.
            postWhenLastDone(reminders, doneCounter, resultCallback);
        } else {
            cachedItems.size();
            // noneSelected stays true unless some cached entry is marked selected. An empty cache
            // also counts as none selected.
            boolean noneSelected = true;
            Iterator iterator = cachedItems.iterator();
            while (iterator.hasNext()) {
                if (((PlannerReminderEntry) iterator.next()).selected) {
                    noneSelected = false;
                    break;
                }
            }
            EditorFragment fragment = editorFragment;
            if (fragment != null) {
                // For example, three cached entries with none selected report (true, true), and an
                // empty cache reports (false, true).
                fragment.onRemindersLoaded(!cachedItems.isEmpty(), noneSelected);
            }
            if (resultCallback != null) {
                // The callback gets the cached list object itself, the same one the check above
                // iterated.
                resultCallback.onResult(cachedItems);
            }
        }
    }

}
