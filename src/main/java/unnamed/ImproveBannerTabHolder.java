package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The help-us-improve banner row on tablets (MultiViewAdapter2 in banner mode). The row's view is
 * the binding's root; the adapter binds its clicks.
 */
public final class ImproveBannerTabHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter2 adapter;
    public final BannerBinding binding;

    public ImproveBannerTabHolder(MultiViewAdapter2 adapter, BannerBinding binding) {
        super((View) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
