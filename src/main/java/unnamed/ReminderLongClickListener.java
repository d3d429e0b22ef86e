package unnamed;

import android.view.View;

/**
 * A long press on a reminder row of the calendar tab's day list (MultiViewAdapter's reminder mode,
 * kind 1): the row is picked up for dragging, so the day's reminders can be put in another order
 * (the list's ItemTouchHelper moves it and the adapter writes the new order when it is dropped).
 */
public final class ReminderLongClickListener implements View.OnLongClickListener {
    public final MultiViewAdapter adapter;
    public final ReminderViewHolder holder;
    public final Reminder reminder;
    public final int kind;

    public ReminderLongClickListener(MultiViewAdapter adapter, ReminderViewHolder holder, Reminder reminder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.reminder = reminder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        NotificationHandler handler = (NotificationHandler) adapter.recyclerView;
        if (handler == null) {
            return false;
        }
        CalendarFragment fragment = (CalendarFragment) handler.target;
        if (fragment.getItemTouchHelper() == null) {
            return false;
        }
        fragment.getItemTouchHelper().startDrag(holder);
        return true;
    }
}
