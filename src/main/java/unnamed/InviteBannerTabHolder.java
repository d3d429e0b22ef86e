package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The invite-a-friend banner row on tablets (MultiViewAdapter2 in banner mode). The row's view is
 * the binding's root; the adapter binds its clicks.
 */
public final class InviteBannerTabHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter2 adapter;
    public final BitmapPool binding;

    public InviteBannerTabHolder(MultiViewAdapter2 adapter, BitmapPool binding) {
        super((View) binding.holder);
        this.adapter = adapter;
        this.binding = binding;
    }
}
