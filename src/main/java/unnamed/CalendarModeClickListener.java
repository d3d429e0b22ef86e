/*
 * Click handler shared by two screens, with `action` deciding how the five constructor slots are
 * cast. Action 0 turns a tapped row of the reminder sheet into a repeat frequency, seeds a default
 * day when that frequency's selection set is empty, shows only the matching panels and rebuilds
 * the repeat rule. Any other action formats a picked date into a planner date field, refreshes the
 * editor, schedules a delayed task and dismisses the date dialog. The slots are typed loosely, so
 * a caller must pass objects that match the action or the casts throw ClassCastException on the
 * first click.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kizitonwose.calendar.view.CalendarView;
import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

public final class CalendarModeClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is the reminder sheet, and every other value is the sticker
     * date picker.
     */
    public final int action;
    public final Fragment frament;
    public final ViewGroup container;
    public final View view;
    public final Object callback3;
    public final KeyEvent.Callback callback2;

    /**
     * The parameter names fit only the date-picker branch; for action 0 the slots hold the
     * reminder sheet and its daily, weekly, monthly and yearly rows, in that order.
     */
    public CalendarModeClickListener(Fragment stickerEditFragment, ViewGroup plannerStickerView, View pW_PlannerEditText, Object calendar, KeyEvent.Callback bottomSheetDialog, int i) {
        action = i;
        frament = stickerEditFragment;
        container = plannerStickerView;
        view = pW_PlannerEditText;
        callback3 = calendar;
        callback2 = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = action;
        KeyEvent.Callback callback = callback2;
        Object obj = callback3;
        View view2 = this.view;
        ViewGroup container = this.container;
        Fragment fragment = frament;
        switch (i) {
            case 0:
                CreateReminderSheet repeatCallback = (CreateReminderSheet) fragment;
                LinearLayout llk = (LinearLayout) container;
                LinearLayout linearLayout = (LinearLayout) view2;
                LinearLayout linearLayout2 = (LinearLayout) obj;
                LinearLayout linearLayout3 = (LinearLayout) callback;
                HashSet<LocalDate> hashSet = repeatCallback.selectedYearDates;
                HashSet<Integer> hashSet2 = repeatCallback.selectedMonthDays;
                HashSet<String> hashSet3 = repeatCallback.selectedWeekdays;
                repeatCallback.resetEarlyReminderPicker(repeatCallback.popupWindow);
                // Rows are told apart by identity with the clicked view; a view that matches none
                // leaves repeatFrequency unchanged but still refreshes the panels and the rule
                // below.
                if (view == llk) {
                    repeatCallback.repeatFrequency = "DAILY";
                } else if (view == linearLayout) {
                    repeatCallback.repeatFrequency = "WEEKLY";
                    View view3 = repeatCallback.customRepeatLayout;
                    view3.post(new ActionRunnable(16, repeatCallback, view3));
                    if (hashSet3.isEmpty()) {
                        // Calendar.get(7) is DAY_OF_WEEK, so a newly chosen weekly repeat starts
                        // with today's weekday instead of no days.
                        hashSet3.add(CreateReminderSheet.weekdayCode(Calendar.getInstance().get(7)));
                    }
                    repeatCallback.refreshWeekdayButtons();
                } else if (view == linearLayout2) {
                    repeatCallback.repeatFrequency = "MONTHLY";
                    if (hashSet2.isEmpty()) {
                        // Calendar.get(5) is DAY_OF_MONTH, so switching to monthly with nothing
                        // selected picks today's day number, e.g. 14 on the 14th.
                        hashSet2.add(Calendar.getInstance().get(5));
                    }
                    repeatCallback.updateOccurrenceIcon();
                } else if (view == linearLayout3) {
                    repeatCallback.repeatFrequency = "YEARLY";
                    View view4 = repeatCallback.customRepeatLayout;
                    view4.post(new ActionRunnable(16, repeatCallback, view4));
                    if (hashSet.isEmpty()) {
                        hashSet.add(LocalDate.now());
                    }
                    repeatCallback.updateYearlySelectedText();
                    CalendarView calendarView = repeatCallback.yearlyCalendar;
                    if (calendarView != null) {
                        // Redraws the yearly calendar so the seeded or existing dates show as
                        // selected.
                        calendarView.notifyCalendarChanged();
                    }
                }
                // Each panel is VISIBLE (0) only for its own frequency and GONE (8) otherwise; the
                // yearly days list and the yearly picker share the YEARLY test.
                View view5 = repeatCallback.weekDaysLayout;
                if (view5 != null) {
                    view5.setVisibility(repeatCallback.repeatFrequency.equals("WEEKLY") ? 0 : 8);
                }
                View view6 = repeatCallback.monthlyDaysLayout;
                if (view6 != null) {
                    view6.setVisibility(repeatCallback.repeatFrequency.equals("MONTHLY") ? 0 : 8);
                    if (repeatCallback.repeatFrequency.equals("MONTHLY")) {
                        // Posted, so the recycler is touched only after the monthly panel has
                        // become visible.
                        repeatCallback.monthlyDaysRecycler.post(new RecyclerRunnable(repeatCallback, 1));
                    }
                }
                View view7 = repeatCallback.yearlyDaysLayout;
                if (view7 != null) {
                    view7.setVisibility(repeatCallback.repeatFrequency.equals("YEARLY") ? 0 : 8);
                }
                View view8 = repeatCallback.yearlyDatePickerLayout;
                if (view8 != null) {
                    view8.setVisibility(repeatCallback.repeatFrequency.equals("YEARLY") ? 0 : 8);
                }
                TextView textView = repeatCallback.customFreqView;
                if (textView != null) {
                    textView.setText(repeatCallback.repeatUnitLabel(repeatCallback.repeatFrequency));
                }
                // Runs last, so the rule reflects both the frequency and any seeded selection set
                // above.
                repeatCallback.buildRepeatRule();
                return;
            default:
                StickerEditFragment stickerEditFragment = (StickerEditFragment) fragment;
                PlannerStickerView plannerStickerView = (PlannerStickerView) container;
                PW_PlannerEditText pW_PlannerEditText = (PW_PlannerEditText) view2;
                Calendar calendar = (Calendar) obj;
                BottomSheetDialog dialog = (BottomSheetDialog) callback;
                float f = StickerEditFragment.canvasDensity;
                stickerEditFragment.addItemAt(5, plannerStickerView);
                String dateFormat = pW_PlannerEditText.getDateFormat();
                if (dateFormat == null || dateFormat.isEmpty()) {
                    // A missing or empty pattern falls back to "MMM d", which gives e.g. "Mar 5"
                    // in an English locale.
                    dateFormat = "MMM d";
                }
                // A bad stored pattern throws here and is only printed; the field keeps its old
                // text and time, but the refresh, delayed task and dismiss below still run.
                try {
                    String formattedDate = new SimpleDateFormat(dateFormat, Locale.getDefault()).format(calendar.getTime());
                    String fontCase = pW_PlannerEditText.getFontCase();
                    if (fontCase != null && !fontCase.isEmpty()) {
                        formattedDate = PlannerStickerView.applyFontCase(formattedDate, fontCase);
                    }
                    // Stores the exact millis beside the display text, so the field keeps the full
                    // date whatever format it shows.
                    pW_PlannerEditText.setTimeInMillis(calendar.getTimeInMillis());
                    pW_PlannerEditText.setText(formattedDate);
                    pW_PlannerEditText.setBackground(null);
                    pW_PlannerEditText.isEditing = false;
                    pW_PlannerEditText.clearFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PlannerEditorFragment plannerEditorFragment = stickerEditFragment.editorCallback2;
                if (plannerEditorFragment != null) {
                    plannerEditorFragment.refreshDisplay();
                }
                // The delay is the sum of seven counters on the fragment, read at click time;
                // because the task is posted to the main looper, it runs only after this click
                // returns, so after the dismiss below.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedReminderTask(stickerEditFragment, plannerStickerView, 1), stickerEditFragment.dayOffset + stickerEditFragment.accumulatedDelay + stickerEditFragment.undoCount + stickerEditFragment.dayCount + stickerEditFragment.otherOffset + stickerEditFragment.dayOffset2 + stickerEditFragment.retryCount);
                dialog.dismiss();
                return;
        }
    }
}
