package unnamed;

import android.view.View;
import android.widget.DatePicker;

import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The confirm button of a page's planner date sheet (PageFragment.showDatePicker), in the small
 * form of the other editor version's confirm (PlannerDateApplyListener): the date picked in the
 * sheet (month planners: the month picker's month and year, from the 1st at 00:00, taken only when
 * the month, or the quarter for quarterly planners, changed; otherwise the calendar's picked day,
 * PageFragment.selectedDate) and the week start chosen in it (PageFragment.currentIndex, -1 for
 * none) go to the planner sticker the sheet was opened for (stickerLayer), or to every planner
 * sticker of the page when it was opened without one. Each sticker's date fields are then filled
 * again from the new date with the page's fill method for its planner type; an ob_multiday date
 * field the sheet was opened from (plannerEditText) takes the new date alone. The sticker is
 * recorded in the page history (code 5) and the sheet closes. Nothing changes when neither the
 * date nor the week start changed. Moving to or adding the page of the new date, which the other
 * version does for a "Change Date" sheet, is not done here.
 */
public final class ConfirmDateClickListener implements View.OnClickListener {
    public final PageFragment page;
    public final String plannerType;
    public final DatePicker monthYearPicker;
    public final int month;
    public final int year;
    public final int day;
    public final PlannerStickerView planner;
    public final int weekOfYear;
    public final long nextTimeMillis;
    public final PlannerStickerView stickerLayer;
    public final boolean changeDate;
    public final long timeInMillis;
    public final PW_PlannerEditText plannerEditText;

    public ConfirmDateClickListener(PageFragment page, String plannerType, DatePicker monthYearPicker, int month,
            int year, int day, PlannerStickerView planner, int weekOfYear, long nextTimeMillis,
            PlannerStickerView stickerLayer, boolean changeDate, long timeInMillis, PW_PlannerEditText plannerEditText) {
        this.page = page;
        this.plannerType = plannerType;
        this.monthYearPicker = monthYearPicker;
        this.month = month;
        this.year = year;
        this.day = day;
        this.planner = planner;
        this.weekOfYear = weekOfYear;
        this.nextTimeMillis = nextTimeMillis;
        this.stickerLayer = stickerLayer;
        this.changeDate = changeDate;
        this.timeInMillis = timeInMillis;
        this.plannerEditText = plannerEditText;
    }

    @Override
    public void onClick(View v) {
        Date date = page.selectedDate;
        boolean monthly = plannerType.equals("ob_monthly") || plannerType.equals("ob_monthly_linear");
        boolean quarterly = plannerType.equals("ob_quarterly") || plannerType.equals("ob_quarterly_linear");
        if ((monthly || quarterly) && monthYearPicker != null) {
            int newMonth = monthYearPicker.getMonth();
            int newYear = monthYearPicker.getYear();
            boolean changed = quarterly ? newMonth / 3 != month / 3 : newMonth != month;
            if (changed || newYear != year) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(newYear, newMonth, 1, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                date = calendar.getTime();
            }
        }
        boolean dateChanged = false;
        if (date != null) {
            Calendar picked = Calendar.getInstance();
            picked.setTime(date);
            dateChanged = picked.get(Calendar.DAY_OF_MONTH) != day || picked.get(Calendar.MONTH) != month
                    || picked.get(Calendar.YEAR) != year;
        }
        int weekStart = page.currentIndex;
        ArrayList<PlannerStickerView> targets = new ArrayList<>();
        if (stickerLayer != null) {
            targets.add(stickerLayer);
        } else if (page.stickerView != null) {
            for (StickerView sticker : page.stickerView.getAllSticker()) {
                if (sticker instanceof PlannerStickerView) {
                    targets.add((PlannerStickerView) sticker);
                }
            }
        }
        boolean weekStartChanged = false;
        for (PlannerStickerView target : targets) {
            if (weekStart != -1 && target.firstDayOfWeek != weekStart) {
                target.firstDayOfWeek = weekStart;
                weekStartChanged = true;
            }
        }
        if (dateChanged || weekStartChanged) {
            Date fillDate = dateChanged ? date : new Date(timeInMillis);
            if (plannerType.equals("ob_multiday") && plannerEditText != null) {
                // Only the date field the sheet was opened from takes the new date.
                plannerEditText.setTimeInMillis(fillDate.getTime());
                plannerEditText.setReminder_id(-1);
                String text = new SimpleDateFormat(plannerEditText.getDateFormat(), Locale.getDefault()).format(fillDate);
                plannerEditText.setText(PlannerStickerView.applyFontCase(text, plannerEditText.getFontCase()));
                page.addStickerToList(5, planner);
            } else {
                for (PlannerStickerView target : targets) {
                    fill(target, fillDate);
                    page.addStickerToList(5, target);
                }
            }
            page.postRefresh();
        }
        if (page.activeDialog != null) {
            page.activeDialog.dismiss();
        }
    }

    /**
     * Fills a planner sticker's date fields from date with the page's fill method for its type:
     * weekly grids (fillWeeklyDates), daily and linear-month rows (fillDailyDates), month grids
     * (fillMonthlyPlanner), quarter grids (clearReminders, the three-month fill), multi-day rows
     * (fillWeeklyPlanner, from date itself) and weekend and other weekday rows (refreshPlanners).
     * The fills that do not clear the fields' reminder ids themselves get them cleared first.
     * First the sticker's own date fields (a page's date line, month-year, week ranges) show the
     * new date (updateDateTexts), as the other version's confirm refreshes them (refreshStickerDates).
     */
    private void fill(PlannerStickerView target, Date date) {
        target.plannerDate = date.getTime();
        page.updateDateTexts(target, date);
        String type = target.plannerType != null && !target.plannerType.isEmpty() ? target.plannerType : plannerType;
        switch (type) {
            case "ob_quarterly":
            case "ob_quarterly_linear":
                page.clearReminders(target, date);
                return;
            case "ob_weekend":
                page.refreshPlanners(target, date);
                return;
            default:
                break;
        }
        for (PW_PlannerEditText field : target.textFields) {
            field.setReminder_id(-1);
        }
        switch (type) {
            case "ob_weekly":
            case "ob_hourly_weekly":
                page.fillWeeklyDates(target, date);
                break;
            case "ob_daily":
            case "ob_monthly_linear":
                page.fillDailyDates(target, date);
                break;
            case "ob_monthly":
                page.fillMonthlyPlanner(target, date);
                break;
            case "ob_multiday":
                page.fillWeeklyPlanner(target, date);
                break;
            default:
                page.fillWeekdayPlanner(target, date);
                break;
        }
    }
}
