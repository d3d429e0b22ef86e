/*
 * Click handler that applies a date and week-start choice from a bottom sheet to the planner
 * stickers of a StickerEditFragment. It first clears five flags on the fragment, then compares the
 * picked date, week number, week start and last-edit time with the baseline values given to the
 * constructor, setting a flag for each kind of change. Next it moves stickers to the chosen week
 * start, either one sticker or every planner sticker on the canvas. If anything changed, it
 * branches on the sticker's plannerType, either adding or jumping to a page through EditorFragment
 * or rewriting dates, times and reminders in place. Non-returning paths then refresh pages, post a
 * delayed refresh on the main looper and dismiss the dialog.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;

import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PlannerDateApplyListener implements View.OnClickListener {
    /**
     * Every flag and date this handler works out is written to fields of this fragment rather than
     * kept locally, and the branches below read them back from it.
     */
    public final StickerEditFragment planner;

    /**
     * Compared with planner.lastEditDate's millis. A difference sets hasFrame.
     */
    public final long initialTime;
    /**
     * Fallback date whenever planner.selectedDate is null in the weekly, weekend, hourly-weekly
     * and monthly branches.
     */
    public final long defaultTime;
    /**
     * Baseline month, year and day of month, compared with the picked date. The month is 0-based,
     * as in Calendar and DatePicker.
     */
    public final int initialMonth;
    public final int initialYear;
    public final int initialDayOfMonth;
    public final DatePicker datePicker;
    public final String type;

    /**
     * When null, week-start changes and some rewrites apply to every planner sticker on the
     * canvas. It is still passed to the planner's refresh calls as it is.
     */
    public final PlannerStickerView targetSticker;
    /**
     * Supplies the plannerType that picks the branch below, the hour texts and the fallback week
     * start. It is dereferenced without a null check.
     */
    public final PlannerStickerView stickerItem;
    /**
     * Baseline WEEK_OF_YEAR, compared with the week of the picked date under the chosen week
     * start.
     */
    public final int initialWeek;

    /**
     * When true, weekly, hourly-weekly, monthly and daily stickers get a separate page for the
     * picked period instead of being rewritten in place.
     */
    public final boolean applyToAll;
    /**
     * When non-null in the multiday branch, only this field is reformatted, and the sticker's
     * other texts are left alone.
     */
    public final PW_PlannerEditText editText;

    /**
     * Only stores its arguments. All work happens in onClick.
     */
    public PlannerDateApplyListener(StickerEditFragment planner, String type, DatePicker datePicker,
            int initialMonth, int initialYear, int initialDayOfMonth, PlannerStickerView stickerItem,
            int initialWeek, long initialTime, PlannerStickerView targetSticker, boolean applyToAll,
            long defaultTime, PW_PlannerEditText editText) {
        this.planner = planner;
        this.type = type;
        this.datePicker = datePicker;
        this.initialMonth = initialMonth;
        this.initialYear = initialYear;
        this.initialDayOfMonth = initialDayOfMonth;
        this.stickerItem = stickerItem;
        this.initialWeek = initialWeek;
        this.initialTime = initialTime;
        this.targetSticker = targetSticker;
        this.applyToAll = applyToAll;
        this.defaultTime = defaultTime;
        this.editText = editText;
    }

    /**
     * Every dirty path that finishes normally calls refreshPages, posts DelayedRefreshTask and
     * dismisses the sheet. The page-adding branches dismiss the sheet and return before the
     * refresh and the post.
     */
    @Override
    public final void onClick(View v) {
        StickerEditFragment planner = this.planner;
        // May be null. Each page-adding or page-jumping step checks it and is skipped when it is
        // null.
        EditorFragment fragment = planner.editorCallback2;
        // The five flags are cleared first so that each click computes them afresh. isSaved is
        // already read back inside the per-sticker loop further down.
        planner.isDirty2 = false;
        planner.isSaved = false;
        planner.hasFrame = false;
        planner.hasRepeatReminder = false;
        planner.hasFixedReminder = false;

        String type = this.type;
        boolean monthlyCheck = type.equals("ob_monthly");
        DatePicker datePicker = this.datePicker;
        int prevMonth = this.initialMonth;
        int prevYear = this.initialYear;
        // For the two monthly types, only a change of month or year rewrites selectedDate. The
        // calendar is moved to day 1 of the picked month at hour 0, minute 0: for example,
        // baseline month 3 and picked month 4 of the same year give day 1 of month 4. A new day
        // within the same month is ignored here.
        if (monthlyCheck || type.equals("ob_monthly_linear")) {
            if (datePicker != null) {
                int newMonth = datePicker.getMonth();
                int newYear = datePicker.getYear();
                if (newMonth != prevMonth || newYear != prevYear) {
                    Calendar cal = planner.calendar;
                    cal.set(Calendar.MONTH, newMonth);
                    Calendar cal2 = planner.calendar;
                    cal2.set(Calendar.YEAR, newYear);
                    Calendar cal3 = planner.calendar;
                    cal3.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar cal4 = planner.calendar;
                    cal4.set(Calendar.HOUR_OF_DAY, 0);
                    Calendar cal5 = planner.calendar;
                    cal5.set(Calendar.MINUTE, 0);
                    Calendar cal6 = planner.calendar;
                    Date date = cal6.getTime();
                    planner.selectedDate = date;
                }
            }
        }
        // The quarterly types compare quarter indexes month/3, from 0 to 3. Baseline month 1 and
        // picked month 2 are both quarter 0, so nothing changes. Picked month 3 is quarter 1 and
        // sets day 1 of month 3 itself, not the first month of some other quarter.
        if (type.equals("ob_quarterly") || type.equals("ob_quarterly_linear")) {
            if (datePicker != null) {
                int newMonth;
                int newYear;
                newMonth = datePicker.getMonth();
                newYear = datePicker.getYear();
                int prevQuarter = prevMonth / 3;
                int newQuarter = newMonth / 3;
                if (newQuarter != prevQuarter || newYear != prevYear) {
                    Calendar cal = planner.calendar;
                    cal.set(Calendar.MONTH, newMonth);
                    Calendar cal2 = planner.calendar;
                    cal2.set(Calendar.YEAR, newYear);
                    Calendar cal3 = planner.calendar;
                    cal3.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar cal4 = planner.calendar;
                    cal4.set(Calendar.HOUR_OF_DAY, 0);
                    Calendar cal5 = planner.calendar;
                    cal5.set(Calendar.MINUTE, 0);
                    Calendar cal6 = planner.calendar;
                    Date date = cal6.getTime();
                    planner.selectedDate = date;
                }
            }
        }
        Date selectedDate = planner.selectedDate;
        PlannerStickerView stickerItem = this.stickerItem;
        int initialWeek = this.initialWeek;
        boolean pageIndexChanged = false;
        if (selectedDate != null) {
            // planner.calendar is replaced by a fresh instance holding selectedDate, so the
            // calendar changed above is no longer the one stored in the field.
            Calendar cal = Calendar.getInstance();
            planner.calendar = cal;
            cal.setTime(planner.selectedDate);
            planner.calendar.getTimeInMillis();
            int calDay = planner.calendar.get(Calendar.DAY_OF_MONTH);
            // isSaved marks any change of day, month or year against the baseline.
            if (this.initialDayOfMonth != calDay || prevMonth != planner.calendar.get(Calendar.MONTH)
                    || prevYear != planner.calendar.get(Calendar.YEAR)) {
                planner.isSaved = true;
            }
            Calendar cal4 = planner.calendar;
            int calMonth2 = cal4.get(Calendar.MONTH);
            // hasFixedReminder marks only a month or year change. A new day in the same month
            // leaves it false, although isSaved is set.
            if (prevMonth != calMonth2) {
                planner.hasFixedReminder = true;
            }
            Calendar cal5 = planner.calendar;
            int calYear2 = cal5.get(Calendar.YEAR);
            if (prevYear != calYear2) {
                planner.hasFixedReminder = true;
            }
            // Week numbers are taken with minimal days 1, so the week holding the first day of the
            // year is week 1. The week start is currentPage2, or the sticker's own firstDayOfWeek
            // when currentPage2 is -1.
            Calendar firstDayCal = Calendar.getInstance();
            firstDayCal.setMinimalDaysInFirstWeek(1);
            int weekStartPosition = planner.currentPage2;
            if (weekStartPosition == -1) {
                weekStartPosition = stickerItem.firstDayOfWeek;
            }
            firstDayCal.setFirstDayOfWeek(weekStartPosition);
            firstDayCal.setTime(planner.selectedDate);
            int firstDayCalWeek = firstDayCal.get(Calendar.WEEK_OF_YEAR);
            // pageIndexChanged means the picked date falls in another week or year than the
            // baseline. It gates the page-adding paths of the weekly and hourly-weekly branches.
            if (initialWeek != firstDayCalWeek || prevYear != firstDayCal.get(Calendar.YEAR)) {
                pageIndexChanged = true;
            }
        }
        // A null lastEditDate leaves hasFrame false.
        Date lastEditDate = planner.lastEditDate;
        if (lastEditDate != null) {
            long time = lastEditDate.getTime();
            long initialDateTime = this.initialTime;
            if (initialDateTime != time) {
                planner.hasFrame = true;
            }
        }
        PlannerStickerView targetSticker = this.targetSticker;
        boolean applyToAll = this.applyToAll;
        // With no target sticker, every PlannerStickerView on the canvas is checked. Otherwise
        // only stickerItem is checked, in the else branch.
        if (targetSticker == null) {
            PW_StickerView stickerView = planner.stickerView;
            if (stickerView != null) {
                for (Sticker next : stickerView.getAllSticker()) {
                    if (next instanceof PlannerStickerView) {
                        PlannerStickerView sticker = (PlannerStickerView) next;
                        int weekStartPosition = planner.currentPage2;
                        // A sticker changes only when a week start was chosen (not -1) and it
                        // differs from the sticker's own. Any such sticker also sets
                        // hasRepeatReminder.
                        if (weekStartPosition != -1 && sticker.firstDayOfWeek != weekStartPosition) {
                            planner.hasRepeatReminder = true;
                            if (applyToAll) {
                                String plannerType = sticker.plannerType;
                                switch (plannerType) {
                                    case "ob_weekly":
                                    case "ob_hourly_weekly":
                                        // Weekly stickers take the new week start only when the
                                        // picked date stays in the baseline week and year. A week
                                        // change is left to the page-adding branch below.
                                        if (!pageIndexChanged) {
                                            sticker.firstDayOfWeek = planner.currentPage2;
                                        }
                                        break;
                                    case "ob_monthly":
                                        // a monthly page that moves to a new date keeps its week start
                                        if (planner.isSaved && planner.selectedDate != null) {
                                            break;
                                        }
                                        sticker.firstDayOfWeek = planner.currentPage2;
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                sticker.firstDayOfWeek = weekStartPosition;
                            }

                            // Together with the switch above, the net result is this. Without
                            // applyToAll, every mismatching sticker gets currentPage2. With
                            // applyToAll, weekly and hourly-weekly stickers keep their start when
                            // the week changed, monthly stickers keep it when the date moved, and
                            // any other type always gets currentPage2.
                            if (applyToAll && ("ob_weekly".equals(sticker.plannerType)
                                    || "ob_hourly_weekly".equals(sticker.plannerType)
                                    || "ob_monthly".equals(sticker.plannerType))) {
                                if ((!planner.isSaved || planner.selectedDate == null)
                                        && "ob_monthly".equals(sticker.plannerType)) {
                                    sticker.firstDayOfWeek = planner.currentPage2;
                                }
                            } else {
                                sticker.firstDayOfWeek = planner.currentPage2;
                            }
                        }
                    }
                }
            }
        }
        else {
            // && binds tighter than ||, so stickerItem gets the new start unless applyToAll is set
            // and it is weekly or monthly. Hourly-weekly is not exempt on this path.
            int weekStartPosition = planner.currentPage2;
            if (weekStartPosition != -1 && stickerItem.firstDayOfWeek != weekStartPosition) {
                planner.hasRepeatReminder = true;
                if (!applyToAll || !"ob_weekly".equals(stickerItem.plannerType)
                        && !"ob_monthly".equals(stickerItem.plannerType)) {
                    stickerItem.firstDayOfWeek = planner.currentPage2;
                }
            }
        }
        // hasFixedReminder is not tested because any month or year change has already set isSaved.
        if (planner.isSaved || planner.hasFrame || planner.hasRepeatReminder) {
            planner.isDirty2 = true;
        }

        // When nothing changed, the method only dismisses the dialog at its end.
        if (planner.isDirty2) {
            String plannerType = stickerItem.plannerType;
            ArrayList hourTexts = stickerItem.hourTexts;
            int typeIndex;
            // An unknown plannerType maps to -1, which matches no case below but still reaches
            // refreshPages and the delayed refresh.
            switch (plannerType) {
                case "ob_weekly":
                    typeIndex = 0;
                    break;
                case "ob_weekend":
                    typeIndex = 1;
                    break;
                case "ob_monthly":
                    typeIndex = 2;
                    break;
                case "ob_quarterly":
                    typeIndex = 3;
                    break;
                case "ob_quarterly_linear":
                    typeIndex = 4;
                    break;
                case "ob_daily":
                    typeIndex = 5;
                    break;
                case "ob_hourly_weekly":
                    typeIndex = 6;
                    break;
                case "ob_multiday":
                    typeIndex = 7;
                    break;
                case "ob_monthly_linear":
                    typeIndex = 8;
                    break;
                default:
                    typeIndex = -1;
                    break;
            }

            long defaultTime = this.defaultTime;
            int rep;
            Date date;
            switch (typeIndex) {
                case 0:
                    // Weekly with applyToAll and a new week: a page for the picked week is added
                    // through the editor fragment instead of the current sticker being rewritten,
                    // and the method returns early.
                    if (applyToAll && pageIndexChanged) {
                        date = planner.selectedDate;
                        if (date == null) {
                            date = new Date(defaultTime);
                        }

                        // The new page's week start falls back to the sticker's own when none was
                        // chosen.
                        rep = planner.currentPage2;
                        if (rep == -1) {
                            rep = stickerItem.firstDayOfWeek;
                        }
                        Calendar targetCal = Calendar.getInstance();
                        targetCal.setFirstDayOfWeek(rep);
                        targetCal.setTime(date);
                        // A week-start change alone (hasRepeatReminder) is enough to add a page,
                        // even when week and year match.
                        if (initialWeek != targetCal.get(Calendar.WEEK_OF_YEAR)
                                || prevYear != targetCal.get(Calendar.YEAR) || planner.hasRepeatReminder) {
                            int targetPos = planner.findDatePosition(rep, date);
                            // -2: no position, -1: page already exists (re-added only when the week start changed)
                            if (targetPos != -2 && (targetPos != -1 || planner.hasRepeatReminder) && fragment != null) {
                                try {
                                    // If clone throws, the stack trace is printed and no page is
                                    // added, but the dialog is still dismissed below.
                                    fragment.addPlannedPage(date, planner.currentPage3.clone(), targetPos, rep, null, 0);
                                } catch (CloneNotSupportedException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                        BottomSheetDialog dialog = planner.bottomSheetDialog2;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        return;
                    }
                    // In-place path, taken without applyToAll or without a week change. It
                    // rewrites dates, time labels, reminders and the sticker when the week start
                    // or the date changed.
                    if (planner.hasRepeatReminder || planner.isSaved) {
                        date = planner.selectedDate;
                        if (date == null) {
                            date = new Date(defaultTime);
                        }

                        planner.refreshStickerDates(targetSticker, date);
                        planner.refreshTimesDisplay(targetSticker, date);
                        planner.updateReminders(targetSticker, date);
                        planner.refreshSticker(targetSticker);
                    }
                    break;
                case 1:
                    // Weekend: only a date change matters here. dayCount is zeroed before the
                    // refill because it is one of the terms summed into the final delay.
                    if (planner.isSaved) {
                        date = planner.selectedDate;
                        if (date == null) {
                            date = new Date(defaultTime);
                        }

                        planner.refreshStickerDates(targetSticker, date);
                        planner.dayCount = 0;
                        if (targetSticker != null) {
                            // Each text field's reminder id is set to -1 before its dates are
                            // filled again.
                            for (PW_PlannerEditText it : (ArrayList<PW_PlannerEditText>) targetSticker.textFields) {
                                it.setReminder_id(-1);
                            }
                            planner.fillDateEntries(targetSticker, date);
                        } else {
                            // No target sticker: every planner sticker on the canvas gets the same
                            // treatment.
                            for (Sticker next : planner.stickerView.getAllSticker()) {
                                if (next instanceof PlannerStickerView) {
                                    PlannerStickerView sticker = (PlannerStickerView) next;
                                    for (PW_PlannerEditText it : (ArrayList<PW_PlannerEditText>) sticker.textFields) {
                                        it.setReminder_id(-1);
                                    }
                                    planner.fillDateEntries(sticker, date);
                                }
                            }
                        }

                        planner.updateReminders(targetSticker, date);
                    }
                    break;
                case 2:
                    // Monthly: a changed date with applyToAll and a fragment either jumps to an
                    // existing page for the picked month or inserts one, and then returns early.
                    if (planner.isSaved) {
                        date = planner.selectedDate;
                        if (date != null) {
                            if (applyToAll && fragment != null) {
                                Calendar targetCal = Calendar.getInstance();
                                targetCal.setTime(date);
                                int targetYear = targetCal.get(Calendar.YEAR);
                                int targetMonth = targetCal.get(Calendar.MONTH);
                                ArrayList<PageDesign> pages = planner.svgCache.getJsonListObjArrayList();
                                boolean foundPos = false;
                                // Defaults to the end of the list when no later month turns up.
                                // Pages without planner JSON, or whose first date is 0, are
                                // skipped. For example, page months 2, 3 and 6 with target month 4
                                // of the same year give insertPos 2. The view pager item for a
                                // match is i + 1, one past the list index.
                                int insertPos = pages.size();
                                for (int i = 0; i < pages.size(); i++) {
                                    PageDesign page = pages.get(i);
                                    if (page.getPlannerJson() != null && !page.getPlannerJson().isEmpty()) {
                                        long pageDate = ((PlannerPageData) page.getPlannerJson().get(0)).getPlannerDate();
                                        if (pageDate != 0L) {
                                            Calendar pageCal = Calendar.getInstance();
                                            pageCal.setTimeInMillis(pageDate);
                                            int pageYear = pageCal.get(Calendar.YEAR);
                                            int pageMonth = pageCal.get(Calendar.MONTH);
                                            if (pageYear == targetYear && pageMonth == targetMonth) {
                                                foundPos = true;
                                                fragment.pageViewPager.setCurrentItem(i + 1);
                                                break;
                                            }
                                            // pages are sorted by date: insert before the first later month
                                            if (pageYear > targetYear || pageYear == targetYear && pageMonth > targetMonth) {
                                                insertPos = i;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // A match gives -1, so the page is only shown and nothing is
                                // inserted.
                                int targetPos = foundPos ? -1 : insertPos;
                                if (targetPos != -1) {
                                    try {
                                        fragment.addPlannedPage(planner.selectedDate, planner.currentPage3.clone(), targetPos, planner.currentPage2, null, 0);
                                    } catch (CloneNotSupportedException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                                BottomSheetDialog dialog = planner.bottomSheetDialog2;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                return;
                            }

                            // Without applyToAll, or with no fragment, the monthly sticker is
                            // rewritten in place with the picked date.
                            planner.refreshStickerDates(targetSticker, date);
                            planner.refreshTimesDisplay(targetSticker, planner.selectedDate);
                            planner.refreshPage(targetSticker, planner.selectedDate);
                            planner.refreshSticker(targetSticker);
                            break;
                        }
                    }

                    // Reached when the date did not change or is null. A week-start change alone
                    // redraws using defaultTime rather than selectedDate.
                    if (planner.hasRepeatReminder) {
                        date = new Date(defaultTime);
                        planner.refreshTimesDisplay(targetSticker, date);
                        planner.refreshPage(targetSticker, date);
                        planner.refreshSticker(targetSticker);
                    }
                    break;
                case 3:
                    // The two quarterly types act alike and do not test isSaved: any dirty flag
                    // with a selected date rewrites dates and calls syncTimesByY.
                    date = planner.selectedDate;
                    if (date != null) {
                        planner.refreshStickerDates(targetSticker, date);
                        planner.syncTimesByY(targetSticker, planner.selectedDate);
                    }
                    break;
                case 4:
                    date = planner.selectedDate;
                    if (date != null) {
                        planner.refreshStickerDates(targetSticker, date);
                        planner.syncTimesByY(targetSticker, planner.selectedDate);
                    }
                    break;
                case 5:
                    // Daily with a changed date and applyToAll looks for a page on the picked day.
                    // It remembers the first later day as the insert point but keeps scanning for
                    // an exact match, unlike the monthly search. For example, page days 1, 3 and 5
                    // with picked day 4 give addPos 2.
                    if (planner.isSaved && applyToAll) {
                        date = planner.selectedDate;
                        int targetPos = -1;
                        if (date != null) {
                            // The picked date and each page date both pass through startOfDay
                            // before being compared.
                            long selectedDay = StickerEditFragment.startOfDay(date.getTime());
                            ArrayList<PageDesign> pages = planner.svgCache.getJsonListObjArrayList();
                            if (pages != null) {
                                boolean foundPos = false;
                                int addPos = -1;
                                int i = 0;
                                while (i < pages.size()) {
                                    PageDesign page = pages.get(i);
                                    if (page.getPlannerJson() != null && !page.getPlannerJson().isEmpty()) {
                                        long pageDate = ((PlannerPageData) page.getPlannerJson().get(0)).getPlannerDate();
                                        if (pageDate != 0L) {
                                            long pageDay = StickerEditFragment.startOfDay(pageDate);
                                            if (pageDay == selectedDay) {
                                                foundPos = true;
                                                if (fragment != null) fragment.pageViewPager.setCurrentItem(i + 1);
                                                break;
                                            }
                                            if (addPos == -1 && pageDay > selectedDay) {
                                                addPos = i;
                                            }
                                        }
                                    }
                                    i++;
                                }
                                // -1 marks a found page (jump only) and also stays when pages is
                                // null, so no page is added in either case.
                                targetPos = foundPos ? -1 : addPos != -1 ? addPos : pages.size();
                            }
                        }

                        if (targetPos != -1 && fragment != null) {
                            try {
                                // 2: "00:00 AM" fits, 1: only "00:00" fits, 0: neither
                                int hourLabelMode;
                                // Widths are measured with the first hour text's own Paint and
                                // compared with its current laid-out width. An empty list, or a
                                // view not yet laid out (width 0), gives 0.
                                if (!hourTexts.isEmpty()) {
                                    PW_PlannerEditText hourText = (PW_PlannerEditText) hourTexts.get(0);
                                    Paint paint = hourText.getPaint();
                                    if (hourText.getWidth() >= paint.measureText("00:00 AM")) {
                                        hourLabelMode = 2;
                                    } else if (hourText.getWidth() >= paint.measureText("00:00")) {
                                        hourLabelMode = 1;
                                    } else {
                                        hourLabelMode = 0;
                                    }
                                } else {
                                    hourLabelMode = 0;
                                }

                                // Daily pages get -1 for the week start and carry lastEditDate
                                // with the label mode.
                                fragment.addPlannedPage(planner.selectedDate, planner.currentPage3.clone(), targetPos, -1, planner.lastEditDate, hourLabelMode);
                            } catch (CloneNotSupportedException e1) {
                                e1.printStackTrace();
                            }
                        }
                        BottomSheetDialog dialog = planner.bottomSheetDialog2;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        return;
                    }

                    // In-place daily path. A changed last-edit time refreshes time labels, then a
                    // changed date rewrites dates, and a month or year change also refreshes the
                    // page and re-syncs times.
                    if (planner.hasFrame) {
                        date = planner.lastEditDate;
                        if (date != null) {
                            planner.refreshTimes(targetSticker, date);
                        }
                    }

                    if (planner.isSaved) {
                        date = planner.selectedDate;
                        if (date != null) {
                            planner.refreshStickerDates(targetSticker, date);
                            if (planner.hasFixedReminder) {
                                planner.refreshPage(targetSticker, planner.selectedDate);
                                planner.syncTimesByY(targetSticker, planner.selectedDate);
                            }
                            // Weekend highlighting runs on stickerItem, not on targetSticker,
                            // after any date change.
                            stickerItem.highlightWeekends();
                        }
                    }
                    break;
                case 6:
                    // Hourly weekly follows the weekly page-adding path, but also passes
                    // lastEditDate and an hour label mode worked out as in the daily branch.
                    if (applyToAll && pageIndexChanged) {
                        date = planner.selectedDate;
                        if (date == null) {
                            date = new Date(defaultTime);
                        }

                        rep = planner.currentPage2;
                        if (rep == -1) {
                            rep = stickerItem.firstDayOfWeek;
                        }
                        Calendar targetCal = Calendar.getInstance();
                        targetCal.setFirstDayOfWeek(rep);
                        targetCal.setTime(date);
                        if (initialWeek != targetCal.get(Calendar.WEEK_OF_YEAR)
                                || prevYear != targetCal.get(Calendar.YEAR) || planner.hasRepeatReminder) {
                            int targetPos = planner.findDatePosition(rep, date);
                            if (targetPos != -2 && (targetPos != -1 || planner.hasRepeatReminder) && fragment != null) {
                                try {
                                    int hourLabelMode;
                                    if (!hourTexts.isEmpty()) {
                                        PW_PlannerEditText hourText = (PW_PlannerEditText) hourTexts.get(0);
                                        Paint paint = hourText.getPaint();
                                        if (hourText.getWidth() >= paint.measureText("00:00 AM")) {
                                            hourLabelMode = 2;
                                        } else if (hourText.getWidth() >= paint.measureText("00:00")) {
                                            hourLabelMode = 1;
                                        } else {
                                            hourLabelMode = 0;
                                        }
                                    } else {
                                        hourLabelMode = 0;
                                    }
                                    fragment.addPlannedPage(date, planner.currentPage3.clone(), targetPos, rep, planner.lastEditDate, hourLabelMode);
                                } catch (CloneNotSupportedException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                        BottomSheetDialog dialog = planner.bottomSheetDialog2;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        return;
                    }
                    // In-place hourly-weekly path. It matches the weekly one without
                    // refreshSticker and then refreshes times when the last-edit time changed.
                    if (planner.hasRepeatReminder || planner.isSaved) {
                        date = planner.selectedDate;
                        if (date == null) {
                            date = new Date(defaultTime);
                        }

                        planner.refreshStickerDates(targetSticker, date);
                        planner.refreshTimesDisplay(targetSticker, date);
                        planner.updateReminders(targetSticker, date);
                    }
                    if (planner.hasFrame) {
                        date = planner.lastEditDate;
                        if (date != null) {
                            planner.refreshTimes(targetSticker, date);
                        }
                    }
                    break;
                case 7:
                    // Multiday acts only on a changed, non-null date. With an editText, just that
                    // field is reformatted and the branch ends.
                    if (planner.isSaved) {
                        date = planner.selectedDate;
                        if (date != null) {
                            PW_PlannerEditText editText = this.editText;
                            if (editText != null) {
                                planner.dayOffset = 0;
                                Format inputDateFormat;
                                try {
                                    // Uses the field's own pattern. If building the formatter
                                    // throws, for instance on an invalid or null pattern, it falls
                                    // back to the pattern for the field's time type.
                                    inputDateFormat = new SimpleDateFormat(editText.getDateFormat(), Locale.getDefault());
                                } catch (Throwable e1) {
                                    inputDateFormat = new SimpleDateFormat(CalendarUtils.dateFormatForTimeType(editText.getTimeType()), Locale.getDefault());
                                    e1.printStackTrace();
                                }
                                editText.getTimeType();
                                date.getTime();
                                editText.setTimeInMillis(date.getTime());
                                editText.setReminder_id(-1);
                                String formattedDate = inputDateFormat.format(Long.valueOf(date.getTime()));
                                int previousOffset = planner.dayOffset;
                                // dayOffset was just zeroed, so it becomes 50 per formatted
                                // character: a 10-character date adds 500 ms to the final delay.
                                planner.dayOffset = formattedDate.length() * 50 + previousOffset;
                                editText.getText().clear();
                                // Old text is cleared first, then the date is inserted with the
                                // field's font case applied.
                                CalendarUtils.insertText(editText, PlannerStickerView.applyFontCase(formattedDate, editText.getFontCase()));
                                editText.setBackgroundResource(0);
                                planner.resetEditor();
                                break;
                            }
                            // Without an editText, reminder ids are cleared and fillDayTexts runs
                            // on the target sticker, or on every planner sticker when there is
                            // none. dayOffset2 is zeroed first because it feeds the delay.
                            planner.refreshStickerDates(targetSticker, date);
                            Date dayDate = planner.selectedDate;
                            planner.dayOffset2 = 0;
                            if (targetSticker != null) {
                                for (PW_PlannerEditText it : (ArrayList<PW_PlannerEditText>) targetSticker.textFields) {
                                    it.setReminder_id(-1);
                                }
                                planner.fillDayTexts(targetSticker, dayDate);
                                break;
                            }
                            for (Sticker next : planner.stickerView.getAllSticker()) {
                                if (next instanceof PlannerStickerView) {
                                    PlannerStickerView sticker = (PlannerStickerView) next;
                                    for (PW_PlannerEditText it : (ArrayList<PW_PlannerEditText>) sticker.textFields) {
                                        it.setReminder_id(-1);
                                    }
                                    planner.fillDayTexts(sticker, dayDate);
                                }
                            }
                        }
                    }
                    break;
                case 8:
                    // Monthly linear rewrites in place on a date change, and applyToAll has no
                    // effect here.
                    if (planner.isSaved) {
                        date = planner.selectedDate;
                        if (date != null) {
                            planner.refreshStickerDates(targetSticker, date);
                            planner.refreshTimesDisplay(targetSticker, planner.selectedDate);
                            planner.refreshPage(targetSticker, planner.selectedDate);
                            planner.refreshSticker(targetSticker);
                        }
                    }
                    break;
                default:
                    break;
            }

            // Every dirty path that did not return early refreshes the fragment's pages.
            if (fragment != null) {
                fragment.refreshPages();
            }

            // wait for the staggered text updates before the final refresh
            long delay = planner.dayOffset + planner.accumulatedDelay + planner.undoCount + planner.dayCount
                    + planner.otherOffset + planner.dayOffset2 + planner.retryCount;
            new Handler(Looper.getMainLooper())
                    .postDelayed(new DelayedRefreshTask(planner, 20, targetSticker, stickerItem), delay);
        }
        // Runs whether or not anything changed, so the sheet closes on every path. The
        // early-return branches dismiss it themselves before returning.
        BottomSheetDialog dialog = planner.bottomSheetDialog2;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
