/*
 * Turns a checked AM or PM toggle into a period value of 0 or 1 and passes it to f on the picker's
 * b.
 */
package unnamed;

import com.planner.journal.R;

public final class PeriodSelectionListener implements ButtonCheckedListener {
    public final com.google.android.material.timepicker.h timePicker;

    public PeriodSelectionListener(com.google.android.material.timepicker.h timePicker) {
        this.timePicker = timePicker;
    }

    @Override
    public final void onPeriodSelected(int viewId, boolean isChecked) {
        if (!isChecked) return;
        // Unchecked events are ignored; only the PM button id gives 1, and any other id gives 0.
        int newPeriod = (viewId == R.id.material_clock_period_pm_button) ? 1 : 0;
        timePicker.b.f(newPeriod);
    }
}
