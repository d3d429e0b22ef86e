/*
 * Inspector that matches CalendarView widgets and reports each non-null view as a date picker.
 */
package unnamed;

import android.view.View;
import android.widget.CalendarView;

public final class DatePickerInspector extends ViewInspector {
    @Override
    public final Class getTargetClass() {
        return CalendarView.class;
    }

    @Override
    public final ProgressRole getType(final View view) {
        Preconditions.checkNotNullParam(view, "view");
        return ProgressRole.DATE_PICKER;
    }
}
