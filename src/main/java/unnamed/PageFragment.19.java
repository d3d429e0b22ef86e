/*
 * Builds the dated reminder items for one planner page by walking its calendar-style stickers.
 * collectReminders either reuses the already built pendingList or builds a new list. On the reuse
 * path it refreshes the editor listener's reminder icon and hands that list to the callback. On
 * the rebuild path it stores the new list in cachedEntries before filling it sticker by sticker,
 * and hands a shared AtomicInteger to every gatherStickersAsync call. Each HyperLinkTextView is
 * handled by its layoutType string: typed text becomes DateItem entries directly, while
 * handwriting in empty cells goes to gatherStickersAsync, and notifyWhenLoaded gets the list once
 * every sticker has been walked.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_LineView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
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
 * Planner page fragment that acts as click, font selection, image load and sticker host callback
 * at once; the lint annotation silences the ClickableViewAccessibility check for the whole class.
 * The reminder walk below reads stickerView, pendingList, listener and pageData, and writes
 * cachedEntries.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {
    /**
     * Static, so a single value is shared by every PageFragment instance rather than held per
     * page.
     */
    public static float canvasDensity;
    /**
     * Static and shared across all instances like canvasDensity; it holds -1 until some code
     * assigns it.
     */
    public static int mode = -1;
    /**
     * Editor that receives the reminder-icon update in collectReminders; when it is null that
     * update is skipped, but the callback is still served.
     */
    public PlannerEditorFragment listener;
    public PW_ZoomLayout zoomLayout;
    /**
     * Page model; the reminder walk only asks it getIsCYO(), and a true answer makes handwriting
     * be gathered line by line even when a sticker has more than two text entries.
     */
    public PageTemplate pageData;
    public FrameLayout container;
    public PlannerSheetDialog activeDialog;
    public ImageView imageView;
    public PlannerSheetDialog bottomSheetDialog;
    public Handler delayHandler;
    public HyperLinkTextView activeCalendarSticker;
    public ActionRunnable2 actionBarHelper;
    public int pageIndex;
    /**
     * Source of the stickers walked for reminders; if it or its getAllSticker() list is null,
     * collectReminders returns without touching the cache, the listener or the callback.
     */
    public PW_StickerView stickerView;
    public LinearLayout toolbarLayout;
    public PW_IconAndBorderView iconBorderView;
    public PW_LineView lineView;
    public int retryCount;
    /**
     * Receives the list being built on each rebuild, assigned before any entry is added, so it
     * refers to the same list object that fills up afterwards.
     */
    public ArrayList cachedEntries;
    /**
     * When non-null, collectReminders treats it as the finished reminder list and serves it
     * instead of walking the stickers; the walk shown here never assigns it.
     */
    public ArrayList pendingList;
    public boolean isDragging;
    public int brushSize;
    /**
     * Final reference, so the same list object lives as long as the fragment, though its contents
     * may change.
     */
    public final ArrayList listeners;
    public long lastClickTime;
    public boolean hasChanges;
    public View alignmentButton;
    public final DrawingStore drawingStore;
    public boolean isAdding;
    /**
     * Final like listeners: the reference is fixed for the fragment's lifetime while its contents
     * can change.
     */
    public final ArrayList highlightedEditTexts;
    public final EditorTextCallbacks cameraListener;
    public boolean isDirty;
    public int pageCount;
    /**
     * Final, so the value is set once during construction and cannot change afterwards.
     */
    public final int maxStickers;

    // Collects the reminder items of all planner stickers on the page and hands them to the callback.
    public final void collectReminders(SearchCallback callback) {
        // Everything depends on the sticker view being present: with no view, or a null sticker
        // list, the method does nothing and the callback is never called.
        PW_StickerView stickerView = this.stickerView;
        if (stickerView != null && stickerView.getAllSticker() != null) {
            // Only a null callback triggers clearPendingSelection, and it runs before the
            // pendingList check below, so whatever that call changes is already in effect when the
            // cache is read.
            if (callback == null) {
                clearPendingSelection();
            }
            // Cache path: a non-null pendingList short-circuits the whole sticker walk; both exits
            // below return, so nothing is rebuilt and cachedEntries keeps its previous list.
            ArrayList pendingList = this.pendingList;
            if (pendingList != null) {
                pendingList.size();
                // listIsCompleted ends true only if no DateItem has ErrorRunnable set; an empty
                // list also yields true because the loop exits on the first hasNext check.
                // Example: three items flagged false, true, false stop at the second and give
                // false. Every element must be a DateItem, or the cast throws.
                Iterator iterator = this.pendingList.iterator();
                boolean listIsCompleted;
                while (true) {
                    if (!iterator.hasNext()) {
                        listIsCompleted = true;
                        break;
                    }
                    if (((DateItem) iterator.next()).ErrorRunnable) {
                        listIsCompleted = false;
                        break;
                    }
                }
                // The icon receives two flags: whether any cached item exists, and the completion
                // flag; an empty cached list therefore sends false and true.
                PlannerEditorFragment listener = this.listener;
                if (listener != null) {
                    listener.updateReminderIcon(!this.pendingList.isEmpty(), listIsCompleted);
                }
                // Both outcomes return here; the callback is handed the pendingList object itself,
                // and no copy is made in this method.
                if (callback != null) {
                    callback.onResult(this.pendingList);
                    return;
                }
                return;
            }
            // Rebuild path: the new list is assigned to cachedEntries while still empty, so that
            // field always refers to the list this walk fills and that every gatherStickersAsync
            // call below also receives.
            ArrayList mainList = new ArrayList<>();
            cachedEntries = mainList;
            // One counter, starting at 1, is shared by every gatherStickersAsync call for every
            // sticker and by the closing notifyWhenLoaded call, so all of them operate on the same
            // AtomicInteger instance.
            AtomicInteger counter = new AtomicInteger(1);
            ArrayList calendarViews = new ArrayList<>();
            // Only HyperLinkTextView stickers carry planner grids; every other LayerView type is
            // ignored, and the candidates are collected in calendarViews before any of them is
            // processed.
            for (LayerView view : this.stickerView.getAllSticker()) {
                if (view instanceof HyperLinkTextView) {
                    calendarViews.add((HyperLinkTextView) view);
                }
            }
            // Stickers are processed one after another in sticker-list order, and all of them
            // append to the same mainList and share the same counter.
            for (HyperLinkTextView cal : (ArrayList<HyperLinkTextView>) calendarViews) {
                // The cell lists are addressed differently per layout below: hourEntries and
                // dayEntries by a cell's own hour and day index in the daily and multiday layouts,
                // dowItems, dayItems and hourItems in the weekly layouts, monthEntries in the
                // monthly ones; entries holds the cells whose text or handwriting becomes
                // reminders.
                String layoutType = cal.layoutType;
                ArrayList dayEntries = cal.dayEntries;
                ArrayList hourEntries = cal.hourEntries;
                ArrayList monthEntries = cal.monthEntries;
                ArrayList dayItems = cal.dayItems;
                ArrayList hourItems = cal.hourItems;
                ArrayList dowItems = cal.dowItems;
                ArrayList textEntries = cal.entries;
                // Every DateItem and gatherer call for this sticker carries calIdentifier, so all
                // items built from one sticker share the id returned by getUniqueIdForReminder.
                String calIdentifier = cal.getUniqueIdForReminder();
                // hasObEntry is evaluated once per sticker; it gates the earliest-fixed-date
                // lookup and, in the daily and shared branches, whether fixed-time cells are
                // handled at all.
                boolean hasObEntries = hasObEntry(cal);
                Long earliestFixedDate;
                // layoutType must be non-null here, because endsWith is called on it directly, as
                // is the string switch further down. The earliest fixed date is looked up only for
                // layouts other than hourly-weekly and the ob_daily family, and only when the
                // sticker has ob entries or is multiday; otherwise it stays null and the later
                // fallbacks decide the time.
                if (!"ob_hourly_weekly".equals(layoutType) && !layoutType.endsWith("ob_daily")
                        && (hasObEntries || "ob_multiday".equals(layoutType))) {
                    // The result is a boxed Long; a null value is treated below as no fixed date,
                    // and the next fallback in each chain is used.
                    earliestFixedDate = findEarliestFixedDate(cal);
                } else {
                    earliestFixedDate = null;
                }
                // A sticker with no entries adds nothing; the dispatch below handles
                // hourly-weekly, names ending in ob_daily, multiday, and every remaining layout in
                // one shared branch.
                if (!textEntries.isEmpty()) {
                    textEntries.size();
                    if (layoutType.equals("ob_hourly_weekly")) {
                        // Falls back to hourEntries when hourItems is empty, so every hour lookup
                        // below reads whichever of the two lists has content.
                        if (hourItems.isEmpty()) {
                            hourItems = hourEntries;
                        }
                        Map.Entry largestGroup;
                        int itemsPerDow;
                        // itemsPerDow is the size of the largest group of hour cells sharing one
                        // getTimeInMillis value, and serves as the divisor of the positional
                        // fallback. Example: hour times t1, t1, t2, t2, t2 form groups of 2 and 3,
                        // giving 3. An empty hour list gives 0, which disables the positional path
                        // entirely.
                        if (!hourItems.isEmpty() && (largestGroup = (Map.Entry) ((Map) hourItems.stream()
                                .collect(Collectors.groupingBy(item -> ((PW_PlannerEditText) item).getTimeInMillis())))
                                .entrySet().stream()
                                .max(Comparator.comparingInt(group -> ((List) ((Map.Entry) group).getValue()).size()))
                                .orElse(null)) != null) {
                            itemsPerDow = ((List) largestGroup.getValue()).size();
                        } else {
                            itemsPerDow = 0;
                        }
                        // The positional fallback reads its days from monthEntries, replaced here
                        // by dowItems whenever dowItems is at least as long, so the longer list
                        // wins and a tie goes to dowItems.
                        if (dowItems.size() >= monthEntries.size()) {
                            monthEntries = dowItems;
                        }
                        // Maps a positional day group to the first time computed for it; later
                        // cells of the same group that land on or before that time are moved one
                        // day forward. Only the first value per group is ever stored, and it is
                        // never replaced.
                        HashMap hourReminderMap = new HashMap<>();
                        // Counts every ob_entry cell in order, whether it was matched by explicit
                        // index or not, and drives the positional day group and hour slot.
                        int entryCount = 0;
                        // Cells are read in list order, which matters because both entryCount and
                        // the first-time-per-group map depend on it.
                        for (int index = 0; index < textEntries.size(); index++) {
                            PW_PlannerEditText et = (PW_PlannerEditText) textEntries.get(index);
                            // ob_entry cells are grid slots dated from the day and hour cells; any
                            // other cell is considered only if isFixedTimeType accepts it.
                            if (et.getTimeType() != null && et.getTimeType().startsWith("ob_entry")) {
                                int dowIdx = et.getDowIndex();
                                int hourIdx = et.getHourIndex();
                                // Explicit path: both indexes must be set (not -1) and inside
                                // dowItems and hourItems; if either fails, the positional path
                                // below is tried instead.
                                if (dowIdx != -1 && dowIdx < dowItems.size() && hourIdx != -1 && hourIdx < hourItems.size()) {
                                    PW_PlannerEditText dowPET = (PW_PlannerEditText) dowItems.get(dowIdx);
                                    PW_PlannerEditText hourPET = (PW_PlannerEditText) hourItems.get(hourIdx);
                                    // The time is the day-of-week cell's date with the hour cell's
                                    // HOUR_OF_DAY (field 11) and MINUTE (field 12);
                                    // normalizeMillis is then given SECOND (13) and MILLISECOND
                                    // (14), each paired with 0.
                                    Calendar hourCal = Calendar.getInstance();
                                    hourCal.setTimeInMillis(hourPET.getTimeInMillis());
                                    Calendar dayCal = Calendar.getInstance();
                                    dayCal.setTimeInMillis(dowPET.getTimeInMillis());
                                    dayCal.set(11, hourCal.get(11));
                                    dayCal.set(12, hourCal.get(12));
                                    long computedMillis = DateCalculatorUtils.normalizeMillis(dayCal, 13, 0, 14, 0);
                                    // The label joins the two cells' visible texts with one space:
                                    // day text first, then hour text.
                                    String label = dowPET.getText().toString() + " " + hourPET.getText().toString();
                                    String text = et.getText().toString();
                                    // Typed text becomes one DateItem right away, and its time is
                                    // passed to ActivityStateSaver.recordTime; the item is marked
                                    // as having a reminder whenever getReminder_id() is not -1.
                                    if (!text.trim().isEmpty()) {
                                        ActivityStateSaver.recordTime(computedMillis);
                                        String idStr = String.valueOf(et.getId());
                                        boolean hasReminder = et.getReminder_id() != -1;
                                        mainList.add(new DateItem(this, calIdentifier, idStr, text, computedMillis, label, hasReminder));
                                    } else if (text.trim().isEmpty()) {
                                        int etId = et.getId();
                                        List reminders = cal.getRemindersFor(etId);
                                        if (reminders != null && !reminders.isEmpty()) {
                                            reminders.size();
                                            boolean hasReminder = et.getReminder_id() != -1;
                                            gatherStickersAsync(reminders, etId, computedMillis, label, hasReminder,
                                                    StringUtil.concat("HOURLY_WEEKLY_PLANNER ", label), layoutType,
                                                    calIdentifier, mainList, counter, callback);
                                        }
                                    }
                                } else if (itemsPerDow != 0 && !hourItems.isEmpty()) {
                                    // no explicit indexes: derive day and hour from the entry's position in the grid
                                    int dowGroup = entryCount / itemsPerDow;
                                    // Example: with itemsPerDow 3, the cell counted as 7 lands in
                                    // day group 7 / 3 = 2 and hour slot 7 % 3 = 1, pairing the
                                    // third day cell with the second hour cell.
                                    int hourSlot = entryCount % itemsPerDow;
                                    // A group beyond the day list, or a slot beyond the hour list,
                                    // drops the cell without an item; entryCount still advances
                                    // afterwards.
                                    if (dowGroup < monthEntries.size() && hourSlot < hourItems.size()) {
                                        PW_PlannerEditText dowPET = (PW_PlannerEditText) monthEntries.get(dowGroup);
                                        PW_PlannerEditText hourPET = (PW_PlannerEditText) hourItems.get(hourSlot);
                                        Calendar hourCal = Calendar.getInstance();
                                        hourCal.setTimeInMillis(hourPET.getTimeInMillis());
                                        Calendar dayCal = Calendar.getInstance();
                                        dayCal.setTimeInMillis(dowPET.getTimeInMillis());
                                        dayCal.set(11, hourCal.get(11));
                                        dayCal.set(12, hourCal.get(12));
                                        long computedMillis = DateCalculatorUtils.normalizeMillis(dayCal, 13, 0, 14, 0);
                                        // Example: group 1's first cell resolves to 22:00 and a
                                        // later cell of that group resolves to 06:00 on the same
                                        // day. 06:00 is not after 22:00, so it moves to 06:00 the
                                        // next day (field 5 is DAY_OF_MONTH). An equal time moves
                                        // too, because the test is less than or equal.
                                        if (hourReminderMap.get(dowGroup) == null) {
                                            hourReminderMap.put(dowGroup, computedMillis);
                                        } else if (computedMillis <= (Long) hourReminderMap.get(dowGroup)) {
                                            dayCal.add(5, 1);
                                            computedMillis = dayCal.getTimeInMillis();
                                        }
                                        String label = dowPET.getText().toString() + " " + hourPET.getText().toString();
                                        String text = et.getText().toString();
                                        if (!text.trim().isEmpty()) {
                                            ActivityStateSaver.recordTime(computedMillis);
                                            Objects.toString(hourReminderMap.get(Integer.valueOf(dowGroup)));
                                            String idStr = String.valueOf(et.getId());
                                            boolean hasReminder = et.getReminder_id() != -1;
                                            mainList.add(new DateItem(this, calIdentifier, idStr, text, computedMillis, label, hasReminder));
                                        } else if (text.trim().isEmpty()) {
                                            int etId = et.getId();
                                            List reminders = cal.getRemindersFor(etId);
                                            if (reminders != null && !reminders.isEmpty()) {
                                                reminders.size();
                                                boolean hasReminder = et.getReminder_id() != -1;
                                                gatherStickersAsync(reminders, etId, computedMillis, label, hasReminder,
                                                        StringUtil.concat("HOURLY_WEEKLY_PLANNER ", label), layoutType,
                                                        calIdentifier, mainList, counter, callback);
                                            }
                                        }
                                    } else {
                                        monthEntries.size();
                                        hourItems.size();
                                    }
                                }
                                entryCount++;
                            } else if (isFixedTimeType(et)) {
                                // Non-grid cells that pass isFixedTimeType are dated from the
                                // sticker itself rather than from any grid cell.
                                String text = et.getText().toString();
                                boolean hasReminder = et.getReminder_id() != -1;
                                int etId = et.getId();
                                // todayCal comes from createTimeOfDay with HOUR_OF_DAY 0 and
                                // MINUTE 0, then has SECOND and MILLISECOND cleared. targetCal is
                                // the sticker's startMillis moved to cal.dayOfWeek (field 7,
                                // DAY_OF_WEEK) at 00:00:00.000.
                                Calendar todayCal = DateCalculatorUtils.createTimeOfDay(11, 0, 12, 0);
                                todayCal.set(13, 0);
                                todayCal.set(14, 0);
                                Calendar targetCal = Calendar.getInstance();
                                targetCal.setTimeInMillis(cal.startMillis);
                                targetCal.set(7, cal.dayOfWeek);
                                targetCal.set(11, 0);
                                targetCal.set(12, 0);
                                targetCal.set(13, 0);
                                targetCal.set(14, 0);
                                // the planner's week day at midnight, but not earlier than today
                                long lineMillis = targetCal.after(todayCal) ? targetCal.getTimeInMillis()
                                        : todayCal.getTimeInMillis();
                                // Typed text is split into entries by addLinesAsEntries.
                                // Handwriting is added as well only when the sticker has at most
                                // two text entries, with each stroke line from
                                // groupStrokesIntoLines becoming its own gatherer call.
                                if (!text.trim().isEmpty()) {
                                    addLinesAsEntries(mainList, calIdentifier, et, text, lineMillis);
                                    if (textEntries.size() <= 2) {
                                        List reminders = cal.getRemindersFor(etId);
                                        if (reminders != null && !reminders.isEmpty()) {
                                            for (List line : (ArrayList<List>) groupStrokesIntoLines(reminders)) {
                                                gatherStickersAsync(line, etId, lineMillis, "", hasReminder,
                                                        "HOURLY_WEEKLY fallback line", layoutType, calIdentifier,
                                                        mainList, counter, callback);
                                            }
                                        }
                                    }
                                } else {
                                    // With no typed text, handwriting is gathered line by line for
                                    // stickers with at most two entries, and as one block for
                                    // larger stickers.
                                    List reminders = cal.getRemindersFor(etId);
                                    if (reminders != null && !reminders.isEmpty()) {
                                        if (textEntries.size() <= 2) {
                                            for (List line : (ArrayList<List>) groupStrokesIntoLines(reminders)) {
                                                gatherStickersAsync(line, etId, lineMillis, "", hasReminder,
                                                        "HOURLY_WEEKLY fallback line", layoutType, calIdentifier,
                                                        mainList, counter, callback);
                                            }
                                        } else {
                                            gatherStickersAsync(reminders, etId, lineMillis, "", hasReminder,
                                                    "HOURLY_WEEKLY fallback", layoutType, calIdentifier, mainList,
                                                    counter, callback);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (layoutType.endsWith("ob_daily")) {
                        // sameHourCount, from AppUtils.countEntriesInSameHour, sets how many
                        // leading cells are exempt from the next-day rule on the explicit-index
                        // path.
                        int sameHourCount = AppUtils.countEntriesInSameHour(textEntries);
                        // -1 marks that no reference time has been taken yet; the first cell that
                        // finds an hour cell sets it, and it never changes afterwards.
                        long firstDateMillis = -1L;
                        // Counts ob_entry cells in order; it is the positional hour index when a
                        // cell's own hour index is unusable, and the position tested against
                        // sameHourCount.
                        int perDayEntryCount = 0;
                        // Becomes true once any ob_entry cell is seen; if none is, the fallback
                        // after the loop walks every entry again.
                        boolean hasTrackedEntry = false;
                        for (int index = 0; index < textEntries.size(); index++) {
                            PW_PlannerEditText et = (PW_PlannerEditText) textEntries.get(index);
                            if (et.getTimeType() != null && et.getTimeType().startsWith("ob_entry")) {
                                int hourIdx = et.getHourIndex();
                                PW_PlannerEditText hourPET;
                                boolean matchedByIndex;
                                // An hour index that is -1 or past hourEntries falls back to the
                                // cell's position. When that is out of range too, the cell gets no
                                // hour cell and yields nothing, though both counters still
                                // advance.
                                if (hourIdx != -1 && hourIdx < hourEntries.size()) {
                                    hourPET = (PW_PlannerEditText) hourEntries.get(hourIdx);
                                    matchedByIndex = true;
                                } else {
                                    if (!hourEntries.isEmpty() && perDayEntryCount < hourEntries.size()) {
                                        hourPET = (PW_PlannerEditText) hourEntries.get(perDayEntryCount);
                                    } else {
                                        hourPET = null;
                                    }
                                    matchedByIndex = false;
                                }
                                if (hourPET != null) {
                                    long startMillis = cal.startMillis;
                                    // The hour cell's time of day is kept, while DAY_OF_MONTH,
                                    // MONTH and YEAR (fields 5, 2 and 1) are copied from the
                                    // sticker's startMillis.
                                    Calendar calCal = Calendar.getInstance();
                                    calCal.setTimeInMillis(startMillis);
                                    long hourMillis = hourPET.getTimeInMillis();
                                    String hourText = hourPET.getText().toString();
                                    Calendar hourCal = Calendar.getInstance();
                                    hourCal.setTimeInMillis(hourMillis);
                                    hourCal.set(5, calCal.get(5));
                                    hourCal.set(2, calCal.get(2));
                                    hourCal.set(1, calCal.get(1));
                                    long computedDateMillis = hourCal.getTimeInMillis();
                                    // times that do not come after the first one belong to the next day
                                    if (matchedByIndex) {
                                        if (firstDateMillis != -1L) {
                                            // On the explicit path, positions 0 to sameHourCount -
                                            // 1 never move. Example: with sameHourCount 2 and
                                            // reference 06:00 from position 0, position 1 at 06:00
                                            // stays, while position 2 at 01:00 moves to 01:00 the
                                            // next day. With sameHourCount 0, the position test
                                            // always passes.
                                            if (computedDateMillis <= firstDateMillis && perDayEntryCount > sameHourCount - 1) {
                                                hourCal.add(5, 1);
                                                computedDateMillis = hourCal.getTimeInMillis();
                                            }
                                        } else {
                                            firstDateMillis = computedDateMillis;
                                        }
                                    } else if (firstDateMillis != -1L) {
                                        // The positional path has no such exemption: any time at
                                        // or before the reference moves one day forward.
                                        if (computedDateMillis <= firstDateMillis) {
                                            hourCal.add(5, 1);
                                            computedDateMillis = hourCal.getTimeInMillis();
                                        }
                                    } else {
                                        firstDateMillis = computedDateMillis;
                                    }
                                    String text = et.getText().toString();
                                    // Typed text gives one DateItem labelled with the hour cell's
                                    // text; an empty cell sends its strokes to gatherStickersAsync
                                    // with the same time and label instead.
                                    if (!text.trim().isEmpty()) {
                                        ActivityStateSaver.recordTime(computedDateMillis);
                                        String idStr = String.valueOf(et.getId());
                                        int reminderId = et.getReminder_id();
                                        mainList.add(new DateItem(this, calIdentifier, idStr, text, computedDateMillis, hourText,
                                                reminderId != -1));
                                    } else if (text.trim().isEmpty()) {
                                        int etId = et.getId();
                                        List reminders = cal.getRemindersFor(etId);
                                        if (reminders != null && !reminders.isEmpty()) {
                                            reminders.size();
                                            gatherStickersAsync(reminders, etId, computedDateMillis, hourText,
                                                    et.getReminder_id() != -1, StringUtil.concat("DAILY_PLANNER ", hourText),
                                                    layoutType, calIdentifier, mainList, counter, callback);
                                        }
                                    }
                                }
                                perDayEntryCount++;
                                hasTrackedEntry = true;
                            } else if (hasObEntries && isFixedTimeType(et)) {
                                // Non-grid cells are handled here only when hasObEntry accepted
                                // the sticker and the cell passes isFixedTimeType.
                                String text = et.getText().toString();
                                boolean hasReminder = et.getReminder_id() != -1;
                                if (!text.trim().isEmpty()) {
                                    // Time-entry types, as ActivityStateSaver.isTimeEntryType
                                    // decides, get one addReminderEntry per line at the sticker's
                                    // startMillis. Lines that are blank or only a zero-width space
                                    // (U+200B) are skipped, and text with no newline splits into a
                                    // single line.
                                    if (ActivityStateSaver.isTimeEntryType(et.getTimeType())) {
                                        for (String line : text.split("\n")) {
                                            if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                                                addReminderEntry(mainList, calIdentifier, et, cal.startMillis, line,
                                                        et.getReminder_id() != -1);
                                            }
                                        }
                                    } else {
                                        // A startMillis of 0 means the sticker has no date, so the
                                        // time from createTimeOfDay with HOUR_OF_DAY 9 and MINUTE
                                        // 0 is used, with milliseconds cleared.
                                        long startMillis = cal.startMillis;
                                        if (startMillis == 0L) {
                                            Calendar defaultCal = DateCalculatorUtils.createTimeOfDay(11, 9, 12, 0);
                                            defaultCal.set(14, 0);
                                            startMillis = defaultCal.getTimeInMillis();
                                        }
                                        addLinesAsEntries(mainList, calIdentifier, et, text, startMillis);
                                        if (textEntries.size() <= 2) {
                                            int etId = et.getId();
                                            List reminders = cal.getRemindersFor(etId);
                                            if (reminders != null && !reminders.isEmpty()) {
                                                for (List line : (ArrayList<List>) groupStrokesIntoLines(reminders)) {
                                                    gatherStickersAsync(line, etId, startMillis, "", hasReminder,
                                                            "ColumnCount == 1", layoutType, calIdentifier, mainList,
                                                            counter, callback);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // For empty cells, time-entry types use
                                    // ActivityStateSaver.startOfDay of startMillis. Other types
                                    // use startMillis, with the same 09:00 fallback when it is 0.
                                    long reminderMillis;
                                    if (ActivityStateSaver.isTimeEntryType(et.getTimeType())) {
                                        reminderMillis = ActivityStateSaver.startOfDay(cal.startMillis);
                                    } else {
                                        reminderMillis = cal.startMillis;
                                        if (reminderMillis == 0L) {
                                            Calendar defaultCal = DateCalculatorUtils.createTimeOfDay(11, 9, 12, 0);
                                            defaultCal.set(14, 0);
                                            reminderMillis = defaultCal.getTimeInMillis();
                                        }
                                    }
                                    int etId = et.getId();
                                    List reminders = cal.getRemindersFor(etId);
                                    if (reminders != null && !reminders.isEmpty()) {
                                        // Up to two entries: one gatherer call per stroke line;
                                        // more entries: a single call carrying all strokes.
                                        if (textEntries.size() <= 2) {
                                            for (List line : (ArrayList<List>) groupStrokesIntoLines(reminders)) {
                                                gatherStickersAsync(line, etId, reminderMillis, "", hasReminder,
                                                        "ColumnCount == 1", layoutType, calIdentifier, mainList,
                                                        counter, callback);
                                            }
                                        } else {
                                            gatherStickersAsync(reminders, etId, reminderMillis, "", hasReminder,
                                                    "ColumnCount == 1", layoutType, calIdentifier, mainList, counter,
                                                    callback);
                                        }
                                    }
                                }
                            }
                        }
                        // Fallback for daily stickers without any ob_entry cell: every entry is
                        // walked again, and the date, month-year, week-range, weekend-range and
                        // time-picker types are skipped both for typed text and for empty cells.
                        if (!hasTrackedEntry) {
                            for (PW_PlannerEditText et : (ArrayList<PW_PlannerEditText>) textEntries) {
                                String text = et.getText().toString();
                                // The test passes for non-blank text whose time type is null or
                                // outside the five excluded ones; a null type always passes.
                                if (!text.trim().isEmpty() && (et.getTimeType() == null || !et.getTimeType()
                                        .equals("ob_date") && (!et.getTimeType().equals("ob_monthyear")
                                        && (!et.getTimeType().equals("ob_weekrange") && (!et.getTimeType()
                                        .equals("ob_weekendrange") && !et.getTimeType().equals("ob_time_picker")))))) {
                                    // Time-entry types become addReminderEntry items at
                                    // startMillis, one per line when the text holds newlines, and
                                    // the loop moves on without gathering handwriting for them.
                                    if (ActivityStateSaver.isTimeEntryType(et.getTimeType())) {
                                        if (text.contains("\n")) {
                                            for (String line : text.split("\n")) {
                                                if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                                                    long startMillis = cal.startMillis;
                                                    boolean hasReminder = et.getReminder_id() != -1;
                                                    addReminderEntry(mainList, calIdentifier, et, startMillis, line, hasReminder);
                                                }
                                            }
                                            continue;
                                        }
                                        addReminderEntry(mainList, calIdentifier, et, cal.startMillis, text,
                                                et.getReminder_id() != -1);
                                        continue;
                                    }
                                    // Other typed cells become DateItems with an empty label at
                                    // startMillis, or at 09:00 when that is 0, one item per
                                    // non-blank line.
                                    long startMillis = cal.startMillis;
                                    if (startMillis == 0L) {
                                        Calendar defaultCal = DateCalculatorUtils.createTimeOfDay(11, 9, 12, 0);
                                        defaultCal.set(14, 0);
                                        startMillis = defaultCal.getTimeInMillis();
                                    }
                                    if (text.contains("\n")) {
                                        for (String line : text.split("\n")) {
                                            if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                                                String idStr = String.valueOf(et.getId());
                                                int reminderId = et.getReminder_id();
                                                mainList.add(new DateItem(this, calIdentifier, idStr, line, startMillis, "",
                                                        reminderId != -1));
                                            }
                                        }
                                    } else {
                                        String idStr = String.valueOf(et.getId());
                                        boolean hasReminder = et.getReminder_id() != -1;
                                        mainList.add(new DateItem(this, calIdentifier, idStr, text, startMillis, "", hasReminder));
                                    }
                                    // With at most two entries, the cell's strokes are also
                                    // gathered line by line, even though it has typed text.
                                    if (textEntries.size() <= 2) {
                                        int etId = et.getId();
                                        for (List line : (ArrayList<List>) groupStrokesIntoLines(cal.getRemindersFor(etId))) {
                                            boolean hasReminder = et.getReminder_id() != -1;
                                            gatherStickersAsync(line, etId, startMillis, "", hasReminder, "ColumnCount == 1",
                                                    layoutType, calIdentifier, mainList, counter, callback);
                                        }
                                    }
                                    continue;
                                }
                                // Empty cells of the five excluded types are skipped; the two
                                // checks below cover the same set as the typed-text test above.
                                if (text.trim().isEmpty()) {
                                    if (et.getTimeType() != null) {
                                        if (et.getTimeType().equals("ob_date")
                                                || et.getTimeType().equals("ob_monthyear")
                                                || et.getTimeType().equals("ob_weekrange")) {
                                            continue;
                                        }
                                        if (et.getTimeType().equals("ob_weekendrange")
                                                || et.getTimeType().equals("ob_time_picker")) {
                                            continue;
                                        }
                                    }
                                    long reminderMillis;
                                    if (ActivityStateSaver.isTimeEntryType(et.getTimeType())) {
                                        reminderMillis = ActivityStateSaver.startOfDay(cal.startMillis);
                                    } else {
                                        reminderMillis = cal.startMillis;
                                        if (reminderMillis == 0L) {
                                            Calendar defaultCal = DateCalculatorUtils.createTimeOfDay(11, 9, 12, 0);
                                            defaultCal.set(14, 0);
                                            reminderMillis = defaultCal.getTimeInMillis();
                                        }
                                    }
                                    int etId = et.getId();
                                    List reminders = cal.getRemindersFor(etId);
                                    if (reminders != null && !reminders.isEmpty()) {
                                        reminders.size();
                                        if (textEntries.size() <= 2) {
                                            for (List line : (ArrayList<List>) groupStrokesIntoLines(reminders)) {
                                                gatherStickersAsync(line, etId, reminderMillis, "", et.getReminder_id() != -1,
                                                        "ColumnCount == 1", layoutType, calIdentifier, mainList, counter,
                                                        callback);
                                            }
                                        } else {
                                            gatherStickersAsync(reminders, etId, reminderMillis, "", et.getReminder_id() != -1,
                                                    "ColumnCount == 1", layoutType, calIdentifier, mainList, counter,
                                                    callback);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (layoutType.equals("ob_multiday")) {
                        // Multiday cells find their hour in hourEntries and their day in
                        // dayEntries through their own indexes only; there is no positional
                        // fallback here.
                        hourEntries.size();
                        dayEntries.size();
                        for (int index = 0; index < textEntries.size(); index++) {
                            PW_PlannerEditText et = (PW_PlannerEditText) textEntries.get(index);
                            if (et.getTimeType() != null && et.getTimeType().startsWith("ob_entry")) {
                                // hourCal and dayCal start at the current time, so a missing or
                                // out-of-range index keeps the current time of day or the current
                                // date respectively.
                                Calendar hourCal = Calendar.getInstance();
                                int hourIdx = et.getHourIndex();
                                PW_PlannerEditText hourPET;
                                if (hourIdx != -1 && hourIdx < hourEntries.size()) {
                                    hourPET = (PW_PlannerEditText) hourEntries.get(hourIdx);
                                    hourCal.setTimeInMillis(hourPET.getTimeInMillis());
                                } else {
                                    hourPET = null;
                                }
                                Calendar dayCal = Calendar.getInstance();
                                int dayIdx = et.getDayIndex();
                                PW_PlannerEditText dayPET;
                                if (dayIdx != -1 && dayIdx < dayEntries.size()) {
                                    dayPET = (PW_PlannerEditText) dayEntries.get(dayIdx);
                                    dayCal.setTimeInMillis(dayPET.getTimeInMillis());
                                } else {
                                    dayPET = null;
                                }
                                // The final time is the day cell's date with the hour cell's
                                // HOUR_OF_DAY and MINUTE; SECOND and MILLISECOND go to
                                // normalizeMillis with 0.
                                dayCal.set(11, hourCal.get(11));
                                dayCal.set(12, hourCal.get(12));
                                long computedMillis = DateCalculatorUtils.normalizeMillis(dayCal, 13, 0, 14, 0);
                                // The label is the day text, then the hour text joined through
                                // appendWithSeparator with a space; it stays empty when neither
                                // cell was found.
                                String label = "";
                                if (dayPET != null) {
                                    label = "" + dayPET.getText().toString();
                                }
                                if (hourPET != null) {
                                    label = BundleUtils2.appendWithSeparator(label, " ").append(hourPET.getText().toString()).toString();
                                }
                                String text = et.getText().toString();
                                if (!text.trim().isEmpty()) {
                                    ActivityStateSaver.recordTime(computedMillis);
                                    String idStr = String.valueOf(et.getId());
                                    int reminderId = et.getReminder_id();
                                    mainList.add(new DateItem(this, calIdentifier, idStr, text, computedMillis, label, reminderId != -1));
                                } else if (text.trim().isEmpty()) {
                                    int etId = et.getId();
                                    List reminders = cal.getRemindersFor(etId);
                                    if (reminders != null && !reminders.isEmpty()) {
                                        reminders.size();
                                        boolean hasReminder = et.getReminder_id() != -1;
                                        gatherStickersAsync(reminders, etId, computedMillis, label, hasReminder,
                                                StringUtil.concat("MULTIDAY_PLANNER ", label), layoutType, calIdentifier,
                                                mainList, counter, callback);
                                    }
                                }
                            } else if (ActivityStateSaver.isTimeEntryType(et.getTimeType())) {
                                // Time-entry cells become addReminderEntry items at startMillis,
                                // one per non-blank line when the text holds newlines; without a
                                // newline, the whole text is passed as it is, even when empty.
                                String text = et.getText().toString();
                                if (text.contains("\n")) {
                                    for (String line : text.split("\n")) {
                                        if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                                            addReminderEntry(mainList, calIdentifier, et, cal.startMillis, line,
                                                    et.getReminder_id() != -1);
                                        }
                                    }
                                } else {
                                    addReminderEntry(mainList, calIdentifier, et, cal.startMillis, text,
                                            et.getReminder_id() != -1);
                                }
                            } else if (isFixedTimeType(et)) {
                                // Fixed-time cells in multiday stickers are handled whether or not
                                // the sticker has ob entries.
                                String text = et.getText().toString();
                                String timeType = et.getTimeType();
                                boolean hasReminder = et.getReminder_id() != -1;
                                int etId = et.getId();
                                // millisToUse is chosen in order: resolveFixedDateMillis for types
                                // starting with ob_fixed_date, defaulting to the cell's own
                                // getTimeInMillis; else the sticker's earliestFixedDate; else
                                // startMillis; else, when that is 0, 09:00 on the first day cell's
                                // date, or on the current date when dayEntries is empty.
                                long millisToUse;
                                // startsWith accepts any type beginning with ob_fixed_date,
                                // whereas the shared branch below matches that exact name only.
                                if (timeType != null && timeType.startsWith("ob_fixed_date")) {
                                    millisToUse = resolveFixedDateMillis(et, et.getTimeInMillis());
                                } else if (earliestFixedDate != null) {
                                    millisToUse = earliestFixedDate;
                                } else {
                                    millisToUse = cal.startMillis;
                                    if (millisToUse == 0L) {
                                        Calendar fallbackCal = Calendar.getInstance();
                                        if (!dayEntries.isEmpty()) {
                                            fallbackCal.setTimeInMillis(((PW_PlannerEditText) dayEntries.get(0)).getTimeInMillis());
                                        }
                                        fallbackCal.set(11, 9);
                                        fallbackCal.set(12, 0);
                                        millisToUse = DateCalculatorUtils.normalizeMillis(fallbackCal, 13, 0, 14, 0);
                                    }
                                }
                                // Typed text goes through addLinesAsEntries; stroke lines are
                                // added too, but only for stickers with at most two entries.
                                if (!text.trim().isEmpty()) {
                                    addLinesAsEntries(mainList, calIdentifier, et, text, millisToUse);
                                    if (textEntries.size() <= 2) {
                                        List reminders = cal.getRemindersFor(etId);
                                        if (reminders != null && !reminders.isEmpty()) {
                                            for (List line : (ArrayList<List>) groupStrokesIntoLines(reminders)) {
                                                gatherStickersAsync(line, etId, millisToUse, "", hasReminder,
                                                        "MULTIDAY fallback line", layoutType, calIdentifier, mainList,
                                                        counter, callback);
                                            }
                                        }
                                    }
                                } else {
                                    // Empty cells: line-by-line gathering for up to two entries,
                                    // one combined call for more.
                                    List reminders = cal.getRemindersFor(etId);
                                    if (reminders != null && !reminders.isEmpty()) {
                                        if (textEntries.size() <= 2) {
                                            for (List line : (ArrayList<List>) groupStrokesIntoLines(reminders)) {
                                                gatherStickersAsync(line, etId, millisToUse, "", hasReminder,
                                                        "MULTIDAY fallback line", layoutType, calIdentifier, mainList,
                                                        counter, callback);
                                            }
                                        } else {
                                            gatherStickersAsync(reminders, etId, millisToUse, "", hasReminder,
                                                    "MULTIDAY fallback", layoutType, calIdentifier, mainList, counter,
                                                    callback);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // dayIndex and etIndex both advance once per ob_entry cell, so they always
                        // hold the same value; weekly and weekend lookups read dayIndex, and the
                        // monthly family reads etIndex.
                        int dayIndex = 0;
                        int etIndex = 0;
                        // Stays false when no ob_entry cell exists, which triggers the fallback
                        // walk after this loop.
                        boolean hasTrackedEntry = false;
                        for (int index = 0; index < textEntries.size(); index++) {
                            PW_PlannerEditText et = (PW_PlannerEditText) textEntries.get(index);
                            if (et.getTimeType() != null && et.getTimeType().startsWith("ob_entry")) {
                                String text = et.getText().toString();
                                if (!text.trim().isEmpty()) {
                                    // Weekly, weekend and the monthly family get typed-text items
                                    // here; any other layout name reaching this branch adds
                                    // nothing for ob_entry cells.
                                    boolean isWeekly = layoutType.equals("ob_weekly");
                                    String hourLabel = "";
                                    if (isWeekly) {
                                        int dowIdx = et.getDowIndex();
                                        int dayIdx = et.getDayIndex();
                                        int hourIdx = et.getHourIndex();
                                        // The day-of-week cell comes from the cell's own dowIdx
                                        // when valid, otherwise from its position dayIndex,
                                        // otherwise none; with none, dayCal keeps the current
                                        // date. Example: an unindexed third ob_entry cell reads
                                        // dowItems element 2.
                                        PW_PlannerEditText dowPET;
                                        if (dowIdx != -1 && dowIdx < dowItems.size()) {
                                            dowPET = (PW_PlannerEditText) dowItems.get(dowIdx);
                                        } else if (!dowItems.isEmpty() && dayIndex < dowItems.size()) {
                                            dowPET = (PW_PlannerEditText) dowItems.get(dayIndex);
                                        } else {
                                            dowPET = null;
                                        }
                                        Calendar dayCal = Calendar.getInstance();
                                        if (dowPET != null) {
                                            dayCal.setTimeInMillis(dowPET.getTimeInMillis());
                                        }
                                        PW_PlannerEditText dateOverridePET;
                                        // A day cell can override the date: the element at
                                        // position dayIdx is taken first, but the first dayItems
                                        // element whose getDayIndex equals dayIdx replaces it, so
                                        // a match by value wins over position. The override is
                                        // applied only when its text is non-empty and its time is
                                        // positive.
                                        if (dayIdx != -1 && !dayItems.isEmpty()) {
                                            if (dayIdx < dayItems.size()) {
                                                dateOverridePET = (PW_PlannerEditText) dayItems.get(dayIdx);
                                            } else {
                                                dateOverridePET = null;
                                            }
                                            for (PW_PlannerEditText item : (ArrayList<PW_PlannerEditText>) dayItems) {
                                                if (item.getDayIndex() == dayIdx) {
                                                    dateOverridePET = item;
                                                    break;
                                                }
                                            }
                                        } else {
                                            dateOverridePET = null;
                                        }
                                        if (dateOverridePET != null && !dateOverridePET.getText().toString().isEmpty()
                                                && dateOverridePET.getTimeInMillis() > 0L) {
                                            dayCal.setTimeInMillis(dateOverridePET.getTimeInMillis());
                                            ActivityStateSaver.recordTime(dateOverridePET.getTimeInMillis());
                                        }
                                        // The hour cell is found the same way, first by position
                                        // and then by a matching getHourIndex.
                                        PW_PlannerEditText hourPET;
                                        if (hourIdx != -1 && !hourItems.isEmpty()) {
                                            if (hourIdx < hourItems.size()) {
                                                hourPET = (PW_PlannerEditText) hourItems.get(hourIdx);
                                            } else {
                                                hourPET = null;
                                            }
                                            for (PW_PlannerEditText item : (ArrayList<PW_PlannerEditText>) hourItems) {
                                                if (item.getHourIndex() == hourIdx) {
                                                    hourPET = item;
                                                    break;
                                                }
                                            }
                                            hourItems.size();
                                        } else {
                                            hourPET = null;
                                        }
                                        if (hourPET != null) {
                                            hourLabel = hourPET.getText().toString();
                                            Calendar hourCal = Calendar.getInstance();
                                            hourCal.setTimeInMillis(hourPET.getTimeInMillis());
                                            dayCal.set(11, hourCal.get(11));
                                            dayCal.set(12, hourCal.get(12));
                                        } else {
                                            // An hour cell that cannot be found leaves the weekly
                                            // time at 09:00 and hourLabel empty.
                                            dayCal.set(11, 9);
                                            dayCal.set(12, 0);
                                        }
                                        long computedMillis = DateCalculatorUtils.normalizeMillis(dayCal, 13, 0, 14, 0);
                                        // Multi-line text gives one DateItem per non-blank line,
                                        // all at the same time and hour label; single-line text
                                        // gives one item.
                                        if (text.contains("\n")) {
                                            for (String line : text.split("\n")) {
                                                if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                                                    ActivityStateSaver.recordTime(computedMillis);
                                                    et.getReminder_id();
                                                    String idStr = String.valueOf(et.getId());
                                                    int reminderId = et.getReminder_id();
                                                    mainList.add(new DateItem(this, calIdentifier, idStr, line, computedMillis,
                                                            hourLabel, reminderId != -1));
                                                }
                                            }
                                        } else {
                                            ActivityStateSaver.recordTime(computedMillis);
                                            et.getReminder_id();
                                            String idStr = String.valueOf(et.getId());
                                            int reminderId = et.getReminder_id();
                                            mainList.add(new DateItem(this, calIdentifier, idStr, text, computedMillis,
                                                    hourLabel, reminderId != -1));
                                        }
                                    } else if (layoutType.equals("ob_weekend")) {
                                        // Weekend cells use only the day-of-week cell, at
                                        // HOUR_OF_DAY 9, with normalizeMillis given MINUTE (12)
                                        // and MILLISECOND (14) paired with 0. Without a day cell
                                        // the text is dropped.
                                        int dowIdx = et.getDowIndex();
                                        PW_PlannerEditText dowPET;
                                        if (dowIdx != -1 && dowIdx < dowItems.size()) {
                                            dowPET = (PW_PlannerEditText) dowItems.get(dowIdx);
                                        } else if (!dowItems.isEmpty() && dayIndex < dowItems.size()) {
                                            dowPET = (PW_PlannerEditText) dowItems.get(dayIndex);
                                        } else {
                                            dowPET = null;
                                        }
                                        if (dowPET != null) {
                                            long dayMillis = dowPET.getTimeInMillis();
                                            Calendar dayCal = Calendar.getInstance();
                                            dayCal.setTimeInMillis(dayMillis);
                                            dayCal.set(11, 9);
                                            long computedMillis = DateCalculatorUtils.normalizeMillis(dayCal, 12, 0, 14, 0);
                                            if (text.contains("\n")) {
                                                for (String line : text.split("\n")) {
                                                    if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                                                        ActivityStateSaver.recordTime(computedMillis);
                                                        et.getReminder_id();
                                                        String idStr = String.valueOf(et.getId());
                                                        boolean hasReminder = et.getReminder_id() != -1;
                                                        mainList.add(new DateItem(this, calIdentifier, idStr, line, computedMillis, "", hasReminder));
                                                    }
                                                }
                                            } else {
                                                ActivityStateSaver.recordTime(computedMillis);
                                                et.getReminder_id();
                                                String idStr = String.valueOf(et.getId());
                                                boolean hasReminder = et.getReminder_id() != -1;
                                                mainList.add(new DateItem(this, calIdentifier, idStr, text, computedMillis, "", hasReminder));
                                            }
                                        }
                                    } else if (layoutType.equals("ob_monthly") || layoutType.equals("ob_monthly_linear")
                                            || layoutType.equals("ob_quarterly_linear") || layoutType.equals("ob_yearly")) {
                                        // The monthly family starts from monthEntries by dayIdx,
                                        // or by position etIndex, then looks for a day override
                                        // and an hour cell the same way as the weekly layout.
                                        int dayIdx = et.getDayIndex();
                                        int hourIdx = et.getHourIndex();
                                        // Example: an unindexed fourth ob_entry cell has etIndex 3
                                        // and reads monthEntries element 3 when the list has at
                                        // least four items.
                                        PW_PlannerEditText monthPET;
                                        if (dayIdx != -1 && dayIdx < monthEntries.size()) {
                                            monthPET = (PW_PlannerEditText) monthEntries.get(dayIdx);
                                        } else if (!monthEntries.isEmpty() && etIndex < monthEntries.size()) {
                                            monthPET = (PW_PlannerEditText) monthEntries.get(etIndex);
                                        } else {
                                            monthPET = null;
                                        }
                                        PW_PlannerEditText dateOverridePET;
                                        if (dayIdx != -1 && !dayItems.isEmpty()) {
                                            if (dayIdx < dayItems.size()) {
                                                dateOverridePET = (PW_PlannerEditText) dayItems.get(dayIdx);
                                            } else {
                                                dateOverridePET = null;
                                            }
                                            for (PW_PlannerEditText item : (ArrayList<PW_PlannerEditText>) dayItems) {
                                                if (item.getDayIndex() == dayIdx) {
                                                    dateOverridePET = item;
                                                    break;
                                                }
                                            }
                                            dayItems.size();
                                        } else {
                                            dateOverridePET = null;
                                        }
                                        PW_PlannerEditText hourPET;
                                        if (hourIdx != -1 && !hourItems.isEmpty()) {
                                            if (hourIdx < hourItems.size()) {
                                                hourPET = (PW_PlannerEditText) hourItems.get(hourIdx);
                                            } else {
                                                hourPET = null;
                                            }
                                            for (PW_PlannerEditText item : (ArrayList<PW_PlannerEditText>) hourItems) {
                                                if (item.getHourIndex() == hourIdx) {
                                                    hourPET = item;
                                                    break;
                                                }
                                            }
                                            hourItems.size();
                                        } else {
                                            hourPET = null;
                                        }
                                        // With neither an override nor an hour cell, the month
                                        // cell alone gives the date at 09:00; without a month cell
                                        // nothing is added.
                                        if (dateOverridePET == null && hourPET == null) {
                                            if (monthPET != null) {
                                                long monthMillis = monthPET.getTimeInMillis();
                                                Calendar monthCal = Calendar.getInstance();
                                                monthCal.setTimeInMillis(monthMillis);
                                                monthCal.set(11, 9);
                                                long computedMillis = DateCalculatorUtils.normalizeMillis(monthCal, 12, 0, 14, 0);
                                                if (text.contains("\n")) {
                                                    for (String line : text.split("\n")) {
                                                        if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                                                            ActivityStateSaver.recordTime(computedMillis);
                                                            String idStr = String.valueOf(et.getId());
                                                            boolean hasReminder = et.getReminder_id() != -1;
                                                            mainList.add(new DateItem(this, calIdentifier, idStr, line, computedMillis, "",
                                                                    hasReminder));
                                                        }
                                                    }
                                                } else {
                                                    ActivityStateSaver.recordTime(computedMillis);
                                                    String idStr = String.valueOf(et.getId());
                                                    boolean hasReminder = et.getReminder_id() != -1;
                                                    mainList.add(new DateItem(this, calIdentifier, idStr, text, computedMillis, "", hasReminder));
                                                }
                                            }
                                        } else {
                                            // Otherwise the date starts from startMillis. An
                                            // override replaces it only when its text is
                                            // non-empty, and whenever an override exists the month
                                            // cell is not consulted, so an override with empty
                                            // text leaves startMillis in place.
                                            String slotLabel = "";
                                            Calendar dayCal = Calendar.getInstance();
                                            dayCal.setTimeInMillis(cal.startMillis);
                                            if (dateOverridePET != null) {
                                                dateOverridePET.getTimeInMillis();
                                                if (dateOverridePET.getText().toString() != null
                                                        && !dateOverridePET.getText().toString().isEmpty()) {
                                                    dayCal.setTimeInMillis(dateOverridePET.getTimeInMillis());
                                                }
                                            } else if (monthPET != null) {
                                                dayCal.setTimeInMillis(monthPET.getTimeInMillis());
                                            }
                                            // The hour cell supplies both the label and the time
                                            // of day; without one, the time is 09:00 and the label
                                            // is empty.
                                            if (hourPET != null) {
                                                slotLabel = hourPET.getText().toString();
                                                Calendar hourCal = Calendar.getInstance();
                                                hourCal.setTimeInMillis(hourPET.getTimeInMillis());
                                                dayCal.set(11, hourCal.get(11));
                                                dayCal.set(12, hourCal.get(12));
                                            } else {
                                                dayCal.set(11, 9);
                                                dayCal.set(12, 0);
                                            }
                                            long computedMillis = DateCalculatorUtils.normalizeMillis(dayCal, 13, 0, 14, 0);
                                            if (text.contains("\n")) {
                                                for (String line : text.split("\n")) {
                                                    if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                                                        ActivityStateSaver.recordTime(computedMillis);
                                                        String idStr = String.valueOf(et.getId());
                                                        boolean hasReminder = et.getReminder_id() != -1;
                                                        mainList.add(new DateItem(this, calIdentifier, idStr, line, computedMillis, slotLabel, hasReminder));
                                                    }
                                                }
                                            } else {
                                                ActivityStateSaver.recordTime(computedMillis);
                                                String idStr = String.valueOf(et.getId());
                                                boolean hasReminder = et.getReminder_id() != -1;
                                                mainList.add(new DateItem(this, calIdentifier, idStr, text, computedMillis, slotLabel, hasReminder));
                                            }
                                        }
                                    }
                                } else if (text.trim().isEmpty()) {
                                    // Empty cells send their handwriting to gatherStickersAsync,
                                    // with a date derived per layout below; layouts not listed add
                                    // nothing.
                                    switch (layoutType) {
                                        case "ob_weekly":
                                            {
                                                // Same derivation as for typed weekly cells, except
                                                // that the positional override is only taken when
                                                // dayIdx lies within dayItems, before the search by
                                                // value runs.
                                                int dowIdx = et.getDowIndex();
                                                int dayIdx = et.getDayIndex();
                                                int hourIdx = et.getHourIndex();
                                                PW_PlannerEditText dowPET;
                                                if (dowIdx != -1 && dowIdx < dowItems.size()) {
                                                    dowPET = (PW_PlannerEditText) dowItems.get(dowIdx);
                                                } else if (!dowItems.isEmpty() && dayIndex < dowItems.size()) {
                                                    dowPET = (PW_PlannerEditText) dowItems.get(dayIndex);
                                                } else {
                                                    dowPET = null;
                                                }
                                                Calendar dayCal = Calendar.getInstance();
                                                if (dowPET != null) {
                                                    dayCal.setTimeInMillis(dowPET.getTimeInMillis());
                                                }
                                                PW_PlannerEditText dateOverridePET;
                                                if (dayIdx != -1 && !dayItems.isEmpty() && dayIdx < dayItems.size()) {
                                                    dateOverridePET = (PW_PlannerEditText) dayItems.get(dayIdx);
                                                } else {
                                                    dateOverridePET = null;
                                                }
                                                if (dayIdx != -1 && !dayItems.isEmpty()) {
                                                    for (PW_PlannerEditText item : (ArrayList<PW_PlannerEditText>) dayItems) {
                                                        if (item.getDayIndex() == dayIdx) {
                                                            dateOverridePET = item;
                                                            break;
                                                        }
                                                    }
                                                }
                                                if (dateOverridePET != null && !dateOverridePET.getText().toString().isEmpty()
                                                        && dateOverridePET.getTimeInMillis() > 0L) {
                                                    dayCal.setTimeInMillis(dateOverridePET.getTimeInMillis());
                                                    ActivityStateSaver.recordTime(dateOverridePET.getTimeInMillis());
                                                }
                                                PW_PlannerEditText hourPET;
                                                if (hourIdx != -1 && !hourItems.isEmpty() && hourIdx < hourItems.size()) {
                                                    hourPET = (PW_PlannerEditText) hourItems.get(hourIdx);
                                                } else {
                                                    hourPET = null;
                                                }
                                                if (hourIdx != -1 && !hourItems.isEmpty()) {
                                                    for (PW_PlannerEditText item : (ArrayList<PW_PlannerEditText>) hourItems) {
                                                        if (item.getHourIndex() == hourIdx) {
                                                            hourPET = item;
                                                            break;
                                                        }
                                                    }
                                                    hourItems.size();
                                                }
                                                String hourLabel;
                                                if (hourPET != null) {
                                                    hourLabel = hourPET.getText().toString();
                                                    Calendar hourCal = Calendar.getInstance();
                                                    hourCal.setTimeInMillis(hourPET.getTimeInMillis());
                                                    dayCal.set(11, hourCal.get(11));
                                                    dayCal.set(12, hourCal.get(12));
                                                } else {
                                                    dayCal.set(11, 9);
                                                    dayCal.set(12, 0);
                                                    hourLabel = "";
                                                }
                                                // The strokes are gathered with a description built
                                                // from WEEKLY_PLANNER and the hour label.
                                                long computedMillis = DateCalculatorUtils.normalizeMillis(dayCal, 13, 0, 14, 0);
                                                int etId = et.getId();
                                                List reminders = cal.getRemindersFor(etId);
                                                if (reminders != null && !reminders.isEmpty()) {
                                                    reminders.size();
                                                    boolean hasReminder = et.getReminder_id() != -1;
                                                    gatherStickersAsync(reminders, etId, computedMillis, hourLabel, hasReminder,
                                                            StringUtil.concat("WEEKLY_PLANNER ", hourLabel), layoutType,
                                                            calIdentifier, mainList, counter, callback);
                                                }
                                                break;
                                            }
                                        case "ob_yearly":
                                        case "ob_monthly":
                                        case "ob_quarterly_linear":
                                        case "ob_monthly_linear":
                                            {
                                                // For empty monthly-family cells only the month cell
                                                // counts, at 09:00; override and hour cells are not
                                                // looked at.
                                                int dayIdx = et.getDayIndex();
                                                PW_PlannerEditText monthPET;
                                                if (dayIdx != -1 && dayIdx < monthEntries.size()) {
                                                    monthPET = (PW_PlannerEditText) monthEntries.get(dayIdx);
                                                } else if (!monthEntries.isEmpty() && etIndex < monthEntries.size()) {
                                                    monthPET = (PW_PlannerEditText) monthEntries.get(etIndex);
                                                } else {
                                                    monthPET = null;
                                                }
                                                if (monthPET != null) {
                                                    long monthMillis = monthPET.getTimeInMillis();
                                                    Calendar monthCal = Calendar.getInstance();
                                                    monthCal.setTimeInMillis(monthMillis);
                                                    monthCal.set(11, 9);
                                                    long computedMillis = DateCalculatorUtils.normalizeMillis(monthCal, 12, 0, 14, 0);
                                                    int etId = et.getId();
                                                    List reminders = cal.getRemindersFor(etId);
                                                    if (reminders != null && !reminders.isEmpty()) {
                                                        reminders.size();
                                                        gatherStickersAsync(reminders, etId, computedMillis, "",
                                                                et.getReminder_id() != -1, "MONTHLY_PLANNER ", layoutType,
                                                                calIdentifier, mainList, counter, callback);
                                                    }
                                                }
                                                break;
                                            }
                                        case "ob_weekend":
                                            {
                                                // Empty weekend cells follow the typed weekend rule:
                                                // the day-of-week cell at 09:00, and nothing without
                                                // it.
                                                int dowIdx = et.getDowIndex();
                                                PW_PlannerEditText dowPET;
                                                if (dowIdx != -1 && dowIdx < dowItems.size()) {
                                                    dowPET = (PW_PlannerEditText) dowItems.get(dowIdx);
                                                } else if (!dowItems.isEmpty() && dayIndex < dowItems.size()) {
                                                    dowPET = (PW_PlannerEditText) dowItems.get(dayIndex);
                                                } else {
                                                    dowPET = null;
                                                }
                                                if (dowPET != null) {
                                                    long dayMillis = dowPET.getTimeInMillis();
                                                    Calendar dayCal = Calendar.getInstance();
                                                    dayCal.setTimeInMillis(dayMillis);
                                                    dayCal.set(11, 9);
                                                    long computedMillis = DateCalculatorUtils.normalizeMillis(dayCal, 12, 0, 14, 0);
                                                    int etId = et.getId();
                                                    List reminders = cal.getRemindersFor(etId);
                                                    if (reminders != null && !reminders.isEmpty()) {
                                                        reminders.size();
                                                        gatherStickersAsync(reminders, etId, computedMillis, "",
                                                                et.getReminder_id() != -1, "WEEKEND_PLANNER ", layoutType,
                                                                calIdentifier, mainList, counter, callback);
                                                    }
                                                }
                                                break;
                                            }
                                        default:
                                            break;
                                    }
                                }
                                // Both counters and the tracking flag change for every ob_entry
                                // cell, whether typed, empty or dropped.
                                etIndex++;
                                hasTrackedEntry = true;
                                dayIndex++;
                            } else if (et.getTimeType() != null && ActivityStateSaver.isTimeEntryType(et.getTimeType())) {
                                // Time-entry cells that are not grid slots become daily repeating
                                // items, but only in the weekly layout and in ob_monthly and
                                // ob_monthly_linear; other layouts skip them.
                                String text = et.getText().toString();
                                et.getRepeatCount();
                                if (layoutType.equals("ob_weekly")) {
                                    et.getDowIndex();
                                    long endMillis;
                                    long startMillis;
                                    // The range starts at the first day-of-week cell and ends at
                                    // the cell returned by DateCalculatorUtils.getItemAt(1,
                                    // dowItems). The start is raised to todayMillis when it is not
                                    // after it, and without day cells both ends are todayMillis.
                                    if (!dowItems.isEmpty()) {
                                        endMillis = ((PW_PlannerEditText) DateCalculatorUtils.getItemAt(1, dowItems)).getTimeInMillis();
                                        startMillis = ((PW_PlannerEditText) dowItems.get(0)).getTimeInMillis();
                                        // todayMillis is createTimeOfDay with HOUR_OF_DAY 0 and
                                        // MINUTE 0, passed through normalizeMillis with SECOND and
                                        // MILLISECOND 0.
                                        long todayMillis = DateCalculatorUtils.normalizeMillis(
                                                DateCalculatorUtils.createTimeOfDay(11, 0, 12, 0), 13, 0, 14, 0);
                                        if (startMillis <= todayMillis) {
                                            startMillis = todayMillis;
                                        }
                                    } else {
                                        endMillis = DateCalculatorUtils.normalizeMillis(
                                                DateCalculatorUtils.createTimeOfDay(11, 0, 12, 0), 13, 0, 14, 0);
                                        startMillis = endMillis;
                                    }
                                    // Locale.US keeps the UNTIL value in ASCII digits whatever the
                                    // device locale. The rule is
                                    // CUSTOM;FREQ=DAILY;INTERVAL=1;UNTIL= followed by year, month,
                                    // day, a literal T, hour, minute, second and a literal Z,
                                    // formatted from endMillis.
                                    Locale locale = Locale.US;
                                    String repeatRule = "CUSTOM;FREQ=DAILY;INTERVAL=1;UNTIL="
                                            + new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", locale)
                                            .format(new Date(endMillis));
                                    // Both ends of the range are passed to
                                    // ActivityStateSaver.recordTime before any item is added.
                                    ActivityStateSaver.recordTime(startMillis);
                                    ActivityStateSaver.recordTime(endMillis);
                                    // Typed lines each become an addTextEntry item at startMillis,
                                    // carrying the repeat rule.
                                    if (!text.trim().isEmpty()) {
                                        if (text.contains("\n")) {
                                            for (String line : text.split("\n")) {
                                                if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                                                    addTextEntry(mainList, calIdentifier, et, startMillis, line,
                                                            et.getReminder_id() != -1, repeatRule);
                                                }
                                            }
                                        } else {
                                            addTextEntry(mainList, calIdentifier, et, startMillis, text,
                                                    et.getReminder_id() != -1, repeatRule);
                                        }
                                    } else {
                                        int etId = et.getId();
                                        List reminders = cal.getRemindersFor(etId);
                                        if (reminders != null && !reminders.isEmpty()) {
                                            reminders.size();
                                            // Handwriting is gathered in one call only for non-CYO
                                            // stickers with more than two entries; CYO pages and
                                            // smaller stickers are gathered line by line.
                                            if (!pageData.getIsCYO() && textEntries.size() > 2) {
                                                gatherStickersAsync(reminders, etId, startMillis, "", et.getReminder_id() != -1,
                                                        "WEEKLY_PLANNER repeat", layoutType, calIdentifier, mainList, counter,
                                                        callback);
                                            } else {
                                                for (List line : (ArrayList<List>) groupStrokesIntoLines(reminders)) {
                                                    gatherStickersAsync(line, etId, startMillis, "", et.getReminder_id() != -1,
                                                            "WEEKLY_PLANNER repeat", layoutType, calIdentifier, mainList,
                                                            counter, callback);
                                                }
                                            }
                                        }
                                    }
                                } else if (layoutType.equals("ob_monthly") || layoutType.equals("ob_monthly_linear")) {
                                    et.getRepeatCount();
                                    et.getDayIndex();
                                    long endMillis;
                                    long startMillis;
                                    // The range covers the month of startMillis: from day 1 at
                                    // 00:00:00 to its last day, taken from
                                    // getActualMaximum(DAY_OF_MONTH), at 23:59 with 59 passed for
                                    // SECOND. For a 30-day month the end falls on day 30. The
                                    // start is then raised to todayMillis if it is not after it.
                                    if (cal.startMillis != 0L) {
                                        Calendar baseCal = Calendar.getInstance();
                                        baseCal.setTimeInMillis(cal.startMillis);
                                        Calendar startCal = Calendar.getInstance();
                                        startCal.setTimeInMillis(baseCal.getTimeInMillis());
                                        startCal.set(5, 1);
                                        startCal.set(11, 0);
                                        startCal.set(12, 0);
                                        startMillis = DateCalculatorUtils.normalizeMillis(startCal, 13, 0, 14, 0);
                                        Calendar endCal = Calendar.getInstance();
                                        endCal.setTimeInMillis(baseCal.getTimeInMillis());
                                        endCal.set(5, endCal.getActualMaximum(5));
                                        endCal.set(11, 23);
                                        endCal.set(12, 59);
                                        endMillis = DateCalculatorUtils.normalizeMillis(endCal, 13, 59, 14, 0);
                                        long todayMillis = DateCalculatorUtils.normalizeMillis(
                                                DateCalculatorUtils.createTimeOfDay(11, 0, 12, 0), 13, 0, 14, 0);
                                        if (startMillis <= todayMillis) {
                                            startMillis = todayMillis;
                                        }
                                    } else {
                                        // Without a sticker date both ends are todayMillis, so the
                                        // rule repeats until that same day.
                                        startMillis = DateCalculatorUtils.normalizeMillis(
                                                DateCalculatorUtils.createTimeOfDay(11, 0, 12, 0), 13, 0, 14, 0);
                                        endMillis = startMillis;
                                    }
                                    Locale locale = Locale.US;
                                    String repeatRule = "CUSTOM;FREQ=DAILY;INTERVAL=1;UNTIL="
                                            + new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", locale).format(new Date(endMillis));
                                    ActivityStateSaver.recordTime(startMillis);
                                    ActivityStateSaver.recordTime(endMillis);
                                    if (!text.trim().isEmpty()) {
                                        if (text.contains("\n")) {
                                            for (String line : text.split("\n")) {
                                                if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                                                    boolean hasReminder = et.getReminder_id() != -1;
                                                    addTextEntry(mainList, calIdentifier, et, startMillis, line, hasReminder, repeatRule);
                                                }
                                            }
                                        } else {
                                            addTextEntry(mainList, calIdentifier, et, startMillis, text,
                                                    et.getReminder_id() != -1, repeatRule);
                                        }
                                    } else {
                                        int etId = et.getId();
                                        List reminders = cal.getRemindersFor(etId);
                                        if (reminders != null && !reminders.isEmpty()) {
                                            reminders.size();
                                            // The description passed to the gatherer is the layout
                                            // name followed by " repeat".
                                            if (!pageData.getIsCYO() && textEntries.size() > 2) {
                                                gatherStickersAsync(reminders, etId, startMillis, "", et.getReminder_id() != -1,
                                                        layoutType.concat(" repeat"), layoutType, calIdentifier, mainList,
                                                        counter, callback);
                                            } else {
                                                for (List line : (ArrayList<List>) groupStrokesIntoLines(reminders)) {
                                                    gatherStickersAsync(line, etId, startMillis, "", et.getReminder_id() != -1,
                                                            layoutType.concat(" repeat"), layoutType, calIdentifier, mainList,
                                                            counter, callback);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (hasObEntries && isFixedTimeType(et)) {
                                // Fixed-time cells are handled here only in stickers for which
                                // hasObEntry returned true.
                                String text = et.getText().toString();
                                String timeType = et.getTimeType();
                                boolean hasReminder = et.getReminder_id() != -1;
                                int etId = et.getId();
                                if (!text.trim().isEmpty()) {
                                    // The time is chosen in order: resolveFixedDateMillis for
                                    // exactly ob_fixed_date; the sticker's earliestFixedDate; for
                                    // weekly stickers with a date, the later of their weekday at
                                    // midnight and todayCal; for other non-yearly stickers with a
                                    // date, startMillis; otherwise 09:00 from createTimeOfDay,
                                    // normalized with SECOND and MILLISECOND 0.
                                    long lineMillis;
                                    if (timeType != null && timeType.equals("ob_fixed_date")) {
                                        lineMillis = resolveFixedDateMillis(et, et.getTimeInMillis());
                                    } else if (earliestFixedDate != null) {
                                        lineMillis = earliestFixedDate;
                                    } else if (cal.startMillis != 0L && "ob_weekly".equals(cal.layoutType)) {
                                        // Same weekday-at-midnight rule as for hourly-weekly fixed
                                        // cells: cal.dayOfWeek in the week of startMillis, but
                                        // never before todayCal.
                                        Calendar todayCal = DateCalculatorUtils.createTimeOfDay(11, 0, 12, 0);
                                        todayCal.set(13, 0);
                                        todayCal.set(14, 0);
                                        Calendar targetCal = Calendar.getInstance();
                                        targetCal.setTimeInMillis(cal.startMillis);
                                        targetCal.set(7, cal.dayOfWeek);
                                        targetCal.set(11, 0);
                                        targetCal.set(12, 0);
                                        targetCal.set(13, 0);
                                        targetCal.set(14, 0);
                                        lineMillis = targetCal.after(todayCal) ? targetCal.getTimeInMillis()
                                                : todayCal.getTimeInMillis();
                                    } else if (cal.startMillis != 0L && !"ob_yearly".equals(cal.layoutType)) {
                                        lineMillis = cal.startMillis;
                                    } else {
                                        lineMillis = DateCalculatorUtils.normalizeMillis(
                                                DateCalculatorUtils.createTimeOfDay(11, 9, 12, 0), 13, 0, 14, 0);
                                    }
                                    addLinesAsEntries(mainList, calIdentifier, et, text, lineMillis);
                                    // On CYO pages, or stickers with at most two entries, stroke
                                    // lines are gathered too, except lines for which
                                    // hasOverlappingText reports overlap with this cell.
                                    if (pageData.getIsCYO() || textEntries.size() <= 2) {
                                        List reminders = cal.getRemindersFor(etId);
                                        if (reminders != null && !reminders.isEmpty()) {
                                            for (List line : (ArrayList<List>) groupStrokesIntoLines(reminders)) {
                                                if (!hasOverlappingText(et, line)) {
                                                    gatherStickersAsync(line, etId, lineMillis, "", hasReminder, "CYO Line",
                                                            layoutType, calIdentifier, mainList, counter, callback);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Empty cells use startMillis for non-yearly stickers with a
                                    // date and 09:00 otherwise, ignoring fixed dates altogether.
                                    long startMillis;
                                    if (cal.startMillis != 0L && !"ob_yearly".equals(cal.layoutType)) {
                                        startMillis = cal.startMillis;
                                    } else {
                                        startMillis = DateCalculatorUtils.normalizeMillis(
                                                DateCalculatorUtils.createTimeOfDay(11, 9, 12, 0), 13, 0, 14, 0);
                                    }
                                    List reminders = cal.getRemindersFor(etId);
                                    if (reminders != null && !reminders.isEmpty()) {
                                        if (!pageData.getIsCYO() && textEntries.size() > 2) {
                                            gatherStickersAsync(reminders, etId, startMillis, "", hasReminder,
                                                    "FALLBACK ".concat(layoutType), layoutType, calIdentifier, mainList,
                                                    counter, callback);
                                        } else {
                                            for (List line : (ArrayList<List>) groupStrokesIntoLines(reminders)) {
                                                gatherStickersAsync(line, etId, startMillis, "", hasReminder, "CYO Line",
                                                        layoutType, calIdentifier, mainList, counter, callback);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (!hasTrackedEntry) {
                            // earliest fixed date on the sticker is used for the entries without a date of their own
                            Long earliestFixed = null;
                            // Only types starting with ob_fixed_date take part in the search for
                            // the earliest date.
                            for (PW_PlannerEditText et : (ArrayList<PW_PlannerEditText>) textEntries) {
                                if (et.getTimeType() != null && et.getTimeType().startsWith("ob_fixed_date")) {
                                    // resolveFixedDateMillis is given Long.MAX_VALUE as its
                                    // default, so a result equal to it means no date and is
                                    // skipped. Example: candidates 500, Long.MAX_VALUE and 300
                                    // leave earliestFixed at 300; with no usable candidate it
                                    // stays null.
                                    long candidate = resolveFixedDateMillis(et, Long.MAX_VALUE);
                                    if (candidate != Long.MAX_VALUE && (earliestFixed == null || candidate < earliestFixed)) {
                                        earliestFixed = candidate;
                                    }
                                }
                            }
                            // Unlike the daily fallback, this walk excludes ob_repeat_date rather
                            // than ob_time_picker, alongside the date, month-year, week-range and
                            // weekend-range types.
                            for (PW_PlannerEditText et : (ArrayList<PW_PlannerEditText>) textEntries) {
                                String text = et.getText().toString();
                                if (!text.trim().isEmpty() && (et.getTimeType() == null || !et.getTimeType().equals("ob_date")
                                        && !et.getTimeType().equals("ob_monthyear")
                                        && !et.getTimeType().equals("ob_weekrange")
                                        && !et.getTimeType().equals("ob_weekendrange")
                                        && !et.getTimeType().equals("ob_repeat_date"))) {
                                    // Time choice: an exact ob_fixed_date uses its own resolved
                                    // date, then earliestFixed, then startMillis for non-yearly
                                    // stickers with a date, then 09:00 with milliseconds cleared.
                                    long entryMillis;
                                    if (et.getTimeType() != null && et.getTimeType().equals("ob_fixed_date")) {
                                        entryMillis = resolveFixedDateMillis(et, et.getTimeInMillis());
                                    } else if (earliestFixed != null) {
                                        entryMillis = earliestFixed;
                                    } else if (cal.startMillis != 0L && !"ob_yearly".equals(cal.layoutType)) {
                                        entryMillis = cal.startMillis;
                                    } else {
                                        Calendar defaultCal = DateCalculatorUtils.createTimeOfDay(11, 9, 12, 0);
                                        defaultCal.set(14, 0);
                                        entryMillis = defaultCal.getTimeInMillis();
                                    }
                                    if (text.contains("\n")) {
                                        for (String line : text.split("\n")) {
                                            if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                                                String idStr = String.valueOf(et.getId());
                                                int reminderId = et.getReminder_id();
                                                mainList.add(new DateItem(this, calIdentifier, idStr, line, entryMillis, "",
                                                        reminderId != -1));
                                            }
                                        }
                                    } else {
                                        String idStr = String.valueOf(et.getId());
                                        boolean hasReminder = et.getReminder_id() != -1;
                                        mainList.add(new DateItem(this, calIdentifier, idStr, text, entryMillis, "", hasReminder));
                                    }
                                    // Stroke lines that overlap the cell, as hasOverlappingText
                                    // decides, are skipped; the rest go to gatherStickersAsync on
                                    // CYO pages or for stickers with at most two entries.
                                    if (pageData.getIsCYO() || textEntries.size() <= 2) {
                                        int etId = et.getId();
                                        for (List line : (ArrayList<List>) groupStrokesIntoLines(cal.getRemindersFor(etId))) {
                                            if (hasOverlappingText(et, line)) {
                                                et.getId();
                                            } else {
                                                gatherStickersAsync(line, etId, entryMillis, "", et.getReminder_id() != -1,
                                                        "CYO Line", layoutType, calIdentifier, mainList, counter, callback);
                                            }
                                        }
                                    }
                                } else if (text.trim().isEmpty() && (et.getTimeType() == null || !et.getTimeType()
                                        .equals("ob_date") && !et.getTimeType().equals("ob_monthyear")
                                        && (!et.getTimeType().equals("ob_weekrange")
                                        && !et.getTimeType().equals("ob_weekendrange")
                                        && !et.getTimeType().equals("ob_repeat_date")))) {
                                    // Empty cells of the allowed types date their handwriting at
                                    // startMillis for non-yearly stickers with a date, otherwise
                                    // at 09:00.
                                    long startMillis;
                                    if (cal.startMillis != 0L && !"ob_yearly".equals(cal.layoutType)) {
                                        startMillis = cal.startMillis;
                                    } else {
                                        Calendar defaultCal = DateCalculatorUtils.createTimeOfDay(11, 9, 12, 0);
                                        defaultCal.set(14, 0);
                                        startMillis = defaultCal.getTimeInMillis();
                                    }
                                    int etId = et.getId();
                                    List reminders = cal.getRemindersFor(etId);
                                    if (reminders != null && !reminders.isEmpty()) {
                                        reminders.size();
                                        // One combined call for non-CYO stickers with more than
                                        // two entries, otherwise one call per stroke line.
                                        if (!pageData.getIsCYO() && textEntries.size() > 2) {
                                            gatherStickersAsync(reminders, etId, startMillis, "", et.getReminder_id() != -1,
                                                    "DOSE NOT HAVE OB ENTRY", layoutType, calIdentifier, mainList, counter,
                                                    callback);
                                        } else {
                                            for (List line : (ArrayList<List>) groupStrokesIntoLines(reminders)) {
                                                gatherStickersAsync(line, etId, startMillis, "", et.getReminder_id() != -1,
                                                        "CYO Line", layoutType, calIdentifier, mainList, counter, callback);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only on the rebuild path, once every calendar sticker has been walked and
            // every gatherStickersAsync call issued. It receives the same list, the same counter
            // and the callback, which may be null here.
            notifyWhenLoaded(mainList, counter, callback);
        }
    }
}
