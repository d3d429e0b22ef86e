/*
 * A view holder that keeps a PlannerAdapter and a ReminderDialogBinding and gives the RecyclerView.ViewHolder base the
 * binding's root, cast to LinearLayout.
 */
package unnamed;

import android.widget.LinearLayout;

public final class RowViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final PlannerAdapter listener;
    public final ReminderDialogBinding binding;

    public RowViewHolder(PlannerAdapter listener, ReminderDialogBinding binding) {
        super((LinearLayout) binding.rootView);
        this.listener = listener;
        this.binding = binding;
    }
}
