/*
 * Keeps the row binding and the adapter for one RecyclerView item; the binding's leftLayout
 * becomes the item's root view.
 */
package unnamed;

public final class BindingViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ToggleViewHolder binding;
    public final MultiTypeAdapter callback;

    public BindingViewHolder2(MultiTypeAdapter bookmarkAdapter, ToggleViewHolder toggleItemCardBinding) {
        super(toggleItemCardBinding.leftLayout);
        this.callback = bookmarkAdapter;
        this.binding = toggleItemCardBinding;
    }
}
