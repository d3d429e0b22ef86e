package unnamed;

import android.view.View;

import com.kizitonwose.calendar.view.ViewContainer;

/**
 * Makes and binds the day cells of the calendar tab's week strip: a holder for a cell view, then
 * the week day bound into it. CallbackAdapter (kind 21) serves it and hands both steps on to the
 * week calendar view through WeekDayBinder.
 */
public interface WeekDayViewBinder {
    ViewContainer createViewHolder(View view);

    void bindDay(ViewContainer weekContainer, Object data);
}
