/*
 * Click handler that adds the clicked TextView's text to a CreateReminderSheet as a PRESET early
 * reminder, then resets the sheet's picker popup.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class FiveMinutesClickListener
    implements View.OnClickListener
{
    public final CreateReminderSheet presenter;

    public FiveMinutesClickListener(CreateReminderSheet presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view must be a TextView; its text is copied into a String.
        String text = (new StringBuilder()).append(((TextView)view).getText()).toString();
        Reminder.EarlyReminderType type = Reminder.EarlyReminderType.PRESET;
        CreateReminderSheet sheet = presenter;
        sheet.addEarlyReminder(text, type);
        sheet.resetEarlyReminderPicker(sheet.popupWindow);
    }
}
