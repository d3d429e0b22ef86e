package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The help-us-improve banner row on phones (MultiViewAdapter2 in banner mode). The row's view is
 * the binding's root; the adapter binds its clicks.
 */
public final class ImproveBannerHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter2 adapter;
    public final BannerBinding binding;

    public ImproveBannerHolder(MultiViewAdapter2 adapter, BannerBinding binding) {
        super((View) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
