/*
 * Forwards a click on a card item to the adapter's extra, cast to FontLoadListener; type 0 reports
 * a font selection, and any other type reports an item click with the holder's position.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener4 implements View.OnClickListener {
    public final int type;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder itemHolder;
    public final Item item;
    public final CardListAdapter viewHolderRef;

    public ItemClickListener4(CardListAdapter cardListAdapter, androidx.recyclerview.widget.RecyclerView.ViewHolder itemHolder, Item item, int type) {
        this.type = type;
        this.itemHolder = itemHolder;
        this.item = item;
        this.viewHolderRef = cardListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // A null extra makes the click do nothing; an extra of another class throws
                // ClassCastException.
                FontLoadListener fontLoadListener2 = (FontLoadListener) this.viewHolderRef.extra;
                if (fontLoadListener2 != null) {
                    this.itemHolder.getPosition();
                    fontLoadListener2.onFontSelected(this.item);
                    return;
                }
                return;
            default:
                FontLoadListener fontLoadListener = (FontLoadListener) this.viewHolderRef.extra;
                if (fontLoadListener != null) {
                    // The position is read from the holder at click time, not stored when the
                    // listener is built.
                    fontLoadListener.onItemClick(this.itemHolder.getPosition(), this.item);
                    return;
                }
                return;
        }
    }
}
