package unnamed;

import android.view.View;
import android.widget.CalendarView;

import com.ui.view.CustomCalendarView;

import java.util.Calendar;
import java.util.Date;

/**
 * The day pickers' calendar listener (below); its reminder-list role, which cast its target to
 * AddRemindersBottomSheet without a check, stands in DateChangeListenerOtherVersion.
 */
public final class DateChangeListener implements CalendarView.OnDateChangeListener {
    public final CallbackDispatcher fragment;

    // The reminder-list role (a DateDialogListener built on a CallbackDispatcher, refreshing
    // AddRemindersBottomSheet's list) stands unchanged in DateChangeListenerOtherVersion: only
    // DispatchingClickListenerOtherVersion, staying out, builds it.

    /*
     * The calendar role: the day pickers of the editor's sheets hand this listener to their
     * calendar (setOnDateChangeListener).
     */

    /** The shared selection of the page's date sheet (the Calendar its confirm button reads too). */
    public Calendar selection;
    /** The calendar this listener is set on. */
    public CustomCalendarView calendarView;
    /** 0 the editor's reminder sheet, 1 the page's planner date sheet, -1 the date sheet with a shared selection. */
    public int kind = -1;

    /** The page's date sheet: a picked day goes into the selection its confirm button shares. */
    public DateChangeListener(Calendar selection, CustomCalendarView calendarView) {
        this.fragment = null;
        this.selection = selection;
        this.calendarView = calendarView;
    }

    /** The page's planner date sheet (kind 1): its calendar marks the picked day. */
    public DateChangeListener(PageFragment page, CustomCalendarView calendarView, int kind) {
        this.fragment = null;
        this.page = page;
        this.calendarView = calendarView;
        this.kind = kind;
    }

    /**
     * The editor's reminder sheet (kind 0): the picker keeps the picked day itself (its date),
     * and nothing in the sheet tells of more to do with it here.
     */
    public DateChangeListener(PlannerEditorFragment editor, View updateButton, int kind) {
        this.fragment = null;
        this.kind = kind;
    }

    /**
     * A day was picked: the shared selection takes it (keeping its time of day) and the
     * calendar marks it as the selected day (setSelectedDate, which the weekly sheets' week
     * highlight reads). On the reminder sheet the picker's own date is all that changes.
     */
    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        if (kind == 0) {
            return;
        }
        Calendar day = selection != null ? selection : Calendar.getInstance();
        day.set(year, month, dayOfMonth);
        if (calendarView != null) {
            calendarView.setSelectedDate(day.getTimeInMillis());
        }
        // The page's planner date sheet: its confirm (ConfirmDateClickListener) reads the picked day.
        if (kind == 1 && page != null) {
            page.selectedDate = day.getTime();
        }
    }

    /** The page whose planner date sheet this listener serves (kind 1). */
    public PageFragment page;
}
