package unnamed;

import java.util.Date;

/**
 * What the other version's task date dialog tells the listener it is handed: the date picked.
 * DateChangeListener answers it for the reminders sheet (its CallbackDispatcher role).
 */
public interface DateDialogListener {
    void onDateChanged(Date date);
}
