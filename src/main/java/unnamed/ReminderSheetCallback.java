package unnamed;

import java.util.Date;

/**
 * What the reminder sheet (CreateReminderSheet) opened from a row of ReminderSheetFragment's
 * reminder list tells that list once the edited reminder is saved (SaveReminderTask hands the
 * saved date to the sheet's helper): the list binds its rows again, so the row shows the
 * reminder as edited. The list is reached through the adapter's callback (its host).
 */
public final class ReminderSheetCallback implements DateCallback {
    public final OnboardingViewModel callback;

    public ReminderSheetCallback(OnboardingViewModel callback) {
        this.callback = callback;
    }

    @Override
    public void onDateSelected(Date date) {
        ReminderAdapter reminderAdapter = ((ReminderSheetFragment) callback.host).reminderAdapter;
        if (reminderAdapter != null) {
            reminderAdapter.notifyDataSetChanged();
        }
    }
}
