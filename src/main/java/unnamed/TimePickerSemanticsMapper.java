/*
 * Maps TimePicker views to a fixed role: getViewClass names the class it applies to, and getRole
 * returns TIME_PICKER for any non-null view.
 */
package unnamed;

import android.view.View;
import android.widget.TimePicker;

public final class TimePickerSemanticsMapper extends ViewClassProvider {
    @Override
    public final Class getViewClass() {
        return TimePicker.class;
    }

    @Override
    public final ProgressRole getRole(View view) {
        Checks.checkNotNullParameter(view, "view");
        return ProgressRole.TIME_PICKER;
    }
}
