package unnamed;

public final class ItemViewHolder5 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ez2 itemContainer;

    public final cz2 listener;

    public ItemViewHolder5(cz2 clickListener, ez2 itemView) {
        super(itemView);

        itemContainer = itemView;

        listener = clickListener;

        // A click anywhere on the row dispatches through ClickDispatcher4 with code 4.
        itemContainer.setOnClickListener(new ClickDispatcher4(this, 4));
    }
}
