package unnamed;

import android.graphics.Rect;
import android.view.View;
import com.ui.view.CustomCalendarView;

/**
 * LayoutChangeListener's badge branch (modes other than 0 and 1), moved here unchanged: material's
 * badge attach helper keeping a BadgeDrawable's bounds on its anchor icon, with members the served
 * library keeps internal. Nothing constructs those modes (CustomCalendarView uses 1, the preview
 * zoom layout 0). It sits in a nested class of the holder's name, with its fields, so it still parses.
 * This file stays on left-out.txt.
 */
final class LayoutChangeListenerCopies {
    static final class LayoutChangeListener {
        public Object target;

        public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        CalendarHost calendarHost = (CalendarHost) this.target;
        View view2 = calendarHost.iconView;
        // 0 is View.VISIBLE. Badge bounds follow the icon only while it is shown and a badge
        // exists.
        if (view2.getVisibility() != 0 || calendarHost.badge == null) {
            return;
        }
        Rect rect = new Rect();
        view2.getDrawingRect(rect);
        Drawable2 drawable2 = calendarHost.badge;
        drawable2.setBounds(rect);
        Drawable2 drawable22 = calendarHost.badge;
        drawable22.updateBadgeCoordinates(view2, null);
        }
    }
}
