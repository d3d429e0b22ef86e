/*
 * RecyclerView holder whose item view is the binding's root, which must be a LinearLayout or the
 * cast throws.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

public final class LinearViewHolder extends RecyclerView.ViewHolder {
    public final ReminderDialogBinding binding;

    public LinearViewHolder(ReminderDialogBinding binding) {
        super((LinearLayout)binding.rootView);
        this.binding = binding;
    }
}
