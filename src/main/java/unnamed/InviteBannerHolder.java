package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The invite-a-friend banner row on phones (MultiViewAdapter2 in banner mode). The row's view is
 * the binding's root; the adapter binds its clicks.
 */
public final class InviteBannerHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter2 adapter;
    public final ReminderDialogBinding binding;

    public InviteBannerHolder(MultiViewAdapter2 adapter, ReminderDialogBinding binding) {
        super((View) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
