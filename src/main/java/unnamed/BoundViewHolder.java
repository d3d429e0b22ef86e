/*
 * View holder whose item view is the ItemBinding's view, keeping that binding and the given
 * MultiViewAdapter2 together.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class BoundViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter2 binding;
    public final ItemBinding itemBinding;

    public BoundViewHolder(MultiViewAdapter2 binding, ItemBinding itemBinding) {
        super(itemBinding.view);
        this.binding = binding;
        this.itemBinding = itemBinding;
    }
}
