package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The cloud-sync banner row on phones (MultiViewAdapter2 in banner mode). The row's view is the
 * binding's root; the adapter binds its clicks.
 */
public final class SyncBannerHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter2 adapter;
    public final LayoutHolder binding;

    public SyncBannerHolder(MultiViewAdapter2 adapter, LayoutHolder binding) {
        super((View) binding.leftLayout);
        this.adapter = adapter;
        this.binding = binding;
    }
}
