package unnamed;

import java.util.Date;

/**
 * Refreshes the reminders list when the date changes. The target is cast to
 * AddRemindersBottomSheet without a check.
 */
public final class DateChangeListener implements ReminderCallback {
    public final CallbackDispatcher fragment;

    public DateChangeListener(CallbackDispatcher callbackDispatcher) {
        this.fragment = callbackDispatcher;
    }

    @Override
    public final void onDateChanged(Date date) {
        ((AddRemindersBottomSheet)this.fragment.target).adapter.notifyDataSetChanged();
    }
}
