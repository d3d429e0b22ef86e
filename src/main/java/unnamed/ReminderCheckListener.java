package unnamed;

import android.view.View;

/**
 * A row's check icon in the add-reminders sheet's list (ReminderAdapter, kind 2): the icon picks
 * the row for adding, so a tap flips that row's checked state, redraws the row, and hands the
 * sheet the new select-all state (on only while every row is checked) so it refreshes its header
 * icon, label and save button, as the other sheet's row toggle does (MultiClickListener kind 2).
 */
public final class ReminderCheckListener implements View.OnClickListener {
    public final int position;
    public final ReminderAdapter adapter;
    public final int kind;

    public ReminderCheckListener(int position, ReminderAdapter adapter, int kind) {
        this.position = position;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (calendarAdapter != null) {
            toggleDayReminder();
            return;
        }
        ReminderAdapter adapter = this.adapter;
        // A tap arriving after the list shrank does nothing.
        if (position < 0 || position >= adapter.reminders.size()) {
            return;
        }
        adapter.checkedStates.put(position, !adapter.checkedStates.get(position, false));
        adapter.notifyItemChanged(position);
        boolean allChecked = true;
        for (int i = 0; i < adapter.reminders.size(); i++) {
            if (!adapter.checkedStates.get(i, false)) {
                allChecked = false;
                break;
            }
        }
        adapter.multiSelect = allChecked;
        OnboardingViewModel callback = adapter.callback;
        if (callback != null && callback.host instanceof ReminderSheetFragment) {
            ((ReminderSheetFragment) callback.host).updateSelectAll(allChecked, false);
        }
    }

    /** The calendar tab's reminder list (MultiViewAdapter's reminder mode), kind 0. */
    public MultiViewAdapter calendarAdapter;
    public Reminder reminder;

    public ReminderCheckListener(MultiViewAdapter calendarAdapter, Reminder reminder, int position, int kind) {
        this(position, null, kind);
        this.calendarAdapter = calendarAdapter;
        this.reminder = reminder;
    }

    /**
     * A row's check icon in the calendar tab's day list: the reminder is done or open again for
     * that day, as the today widget's check does (PWTodayTasksWidgetProvider.toggleTaskCompletion):
     * a repeating reminder flips the shown day in its completed days (the list's selected day, in
     * the same form the row compares), a one-off reminder flips its completed flag. It is saved,
     * the day's list is rebuilt and the widgets are told.
     */
    private void toggleDayReminder() {
        NotificationHandler handler = (NotificationHandler) calendarAdapter.recyclerView;
        if (handler == null) {
            return;
        }
        CalendarFragment fragment = (CalendarFragment) handler.target;
        if (!AppUtils2.isContextAlive(fragment.hostActivity)) {
            return;
        }
        Reminder r = this.reminder;
        if (r.getRepeatReminderMode() != null && !r.getRepeatReminderMode().equals("None")) {
            String day = (String) calendarAdapter.extra;
            java.util.ArrayList<String> completed = r.getRepeatTaskCompletedDates();
            if (completed == null) {
                completed = new java.util.ArrayList<>();
            }
            if (completed.contains(day)) {
                completed.remove(day);
            } else {
                completed.add(day);
            }
            r.setRepeatTaskCompletedDates(completed);
        } else {
            r.setIs_completed(!Boolean.TRUE.equals(r.getIs_completed()));
        }
        ReminderDatabase db = fragment.getReminderDao();
        db.updateUpdatedTime(r.getReminder_id(), RowExistenceChecker.currentTimestamp());
        db.updateReminderJson(r.getReminder_id(), GsonProvider.getGson().toJson(r), r);
        fragment.refreshReminderList(true);
        com.ui.widgets.PWTodayTasksWidgetProvider.notifyTaskListChanged(fragment.hostActivity);
    }
}
