package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The cloud-sync banner row on tablets (MultiViewAdapter2 in banner mode). The row's view is the
 * binding's root; the adapter binds its clicks.
 */
public final class SyncBannerTabHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter2 adapter;
    public final LayoutHolder binding;

    public SyncBannerTabHolder(MultiViewAdapter2 adapter, LayoutHolder binding) {
        super((View) binding.leftLayout);
        this.adapter = adapter;
        this.binding = binding;
    }
}
