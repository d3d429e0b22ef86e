/*
 * For a ViewGroupTraverser, getViewClass returns CalendarView.class and getViewType returns
 * ElementType.DATE_PICKER for every view once Preconditions2 has checked it.
 */
package unnamed;

import android.view.View;
import android.widget.CalendarView;

public final class CalendarViewPickerType extends ViewGroupTraverser{

    @Override
    public final Class getViewClass() {
        return CalendarView.class;
    }

    @Override
    public final ElementType getViewType(View view) {
        Preconditions2.checkNotNullParameter(view, "view");
        return ElementType.DATE_PICKER;
    }

}
