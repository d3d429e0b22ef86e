/*
 * When the clicked view is pressed, its text is added to the sheet as a PRESET early reminder, and
 * then the sheet's picker popup is reset.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Adiciona um lembrete pré-definido com o texto do botão clicado.
 */
public final class PresetClickListener4 implements View.OnClickListener {
    public final CreateReminderSheet presenter;

    public PresetClickListener4(CreateReminderSheet presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // Every view given this listener must be a TextView, or the cast throws.
        String text = String.valueOf(((TextView) view).getText());
        Reminder.EarlyReminderType type = Reminder.EarlyReminderType.PRESET;
        this.presenter.addEarlyReminder(text, type);
        // This reset runs only after the reminder has been added, and it works on the sheet's own
        // popupWindow.
        this.presenter.resetEarlyReminderPicker(this.presenter.popupWindow);
    }
}
