/*
 * On click, hands the stored phrase back to the owning reminder sheet. The sheet applies it as the
 * reminder time, records it as a RECENT early reminder, resets the early-reminder picker,
 * refreshes the list, and then clears the current selection.
 */
package unnamed;

import android.view.View;

public final class HistoryClickListener implements View.OnClickListener {
   public final String query;
   public final CreateReminderSheet owner;

   public HistoryClickListener(CreateReminderSheet owner, String query) {
      super();
      this.query = query;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      String text = this.query;
      CreateReminderSheet target = this.owner;
      target.applyReminderTimeText(text);
      target.addEarlyReminder(text, Reminder.EarlyReminderType.RECENT);
      target.resetEarlyReminderPicker(target.popupWindow);
      target.refreshEarlyReminderList();
      // The selection is cleared last, after the list has been refreshed.
      target.selectedEarlyReminder = null;
   }
}
