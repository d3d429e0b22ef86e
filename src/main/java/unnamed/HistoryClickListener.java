package unnamed;

import android.view.View;

/**
 * Click on a recent query entry in the popup.
 */
public final class HistoryClickListener implements View.OnClickListener {
   public final String query;
   public final ClickOwner owner;

   public HistoryClickListener(ClickOwner owner, String query) {
      super();
      this.query = query;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      String text = this.query;
      ClickOwner target = this.owner;
      // The text is set first, then saved as a RECENT entry, then the popup and state are
      // refreshed; the selection is cleared last.
      target.setQueryText(text);
      target.addEarlyReminder(text, ReminderItem.ReminderType.RECENT);
      target.resetEarlyReminder(target.popupWindow);
      target.refreshState();
      target.selectedEarlyReminder = null;
   }
}
