package unnamed;

import android.view.View;
import android.widget.CalendarView;
import com.ui.view.CustomCalendarView;
import java.util.Calendar;
import java.util.Date;

/**
 * DateChangeListener's reminder-list role, moved here unchanged: as a DateDialogListener built on
 * a CallbackDispatcher it refreshed AddRemindersBottomSheet's list (another version's sheet that
 * stays out). Only DispatchingClickListenerOtherVersion, staying out too, builds it. The role sits
 * in a nested class of the listener's name, with its field, so it still parses. This file stays on
 * left-out.txt.
 */
final class DateChangeListenerOtherVersion {
    static final class DateChangeListener implements DateDialogListener {
        public final CallbackDispatcher fragment;

    public DateChangeListener(CallbackDispatcher callbackDispatcher) {
        this.fragment = callbackDispatcher;
    }

    @Override
    public final void onDateChanged(Date date) {
        ((AddRemindersBottomSheet)this.fragment.target).adapter.notifyDataSetChanged();
    }
    }
}
