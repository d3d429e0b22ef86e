package unnamed;

import android.view.View;

/**
 * A row's check icon in the add-reminders sheet's list (ReminderAdapter, kind 2): the icon picks
 * the row for adding, so a tap flips that row's checked state, redraws the row, and hands the
 * sheet the new select-all state (on only while every row is checked) so it refreshes its header
 * icon, label and save button, as the other sheet's row toggle does (MultiClickListener kind 2).
 */
public final class ReminderCheckListener implements View.OnClickListener {
    public final int position;
    public final ReminderAdapter adapter;
    public final int kind;

    public ReminderCheckListener(int position, ReminderAdapter adapter, int kind) {
        this.position = position;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ReminderAdapter adapter = this.adapter;
        // A tap arriving after the list shrank does nothing.
        if (position < 0 || position >= adapter.reminders.size()) {
            return;
        }
        adapter.checkedStates.put(position, !adapter.checkedStates.get(position, false));
        adapter.notifyItemChanged(position);
        boolean allChecked = true;
        for (int i = 0; i < adapter.reminders.size(); i++) {
            if (!adapter.checkedStates.get(i, false)) {
                allChecked = false;
                break;
            }
        }
        adapter.multiSelect = allChecked;
        OnboardingViewModel callback = adapter.callback;
        if (callback != null && callback.host instanceof ReminderSheetFragment) {
            ((ReminderSheetFragment) callback.host).updateSelectAll(allChecked, false);
        }
    }
}
