package unnamed;

import android.view.View;

/**
 * Click on a marketplace card of MultiTypeCardAdapter's marketplace mode: mode 0 (the card)
 * triggers onPrimaryClick and every other mode (its action button) onSecondaryClick of the
 * adapter's card listener (adapter.timer). Clicks are ignored when no listener is set or the
 * holder is no longer bound.
 */
public final class ItemClickListener3 implements View.OnClickListener {
    public final int mode;
    public final MultiTypeCardAdapter adapter;
    public final MarketplaceViewHolder holder;
    public final TemplateModel item;

    public ItemClickListener3(MultiTypeCardAdapter adapter, MarketplaceViewHolder holder, TemplateModel item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        CardActionListener callback = (CardActionListener) adapter.timer;
        if (callback == null || holder.getBindingAdapterPosition() == -1) {
            return;
        }
        if (mode == 0) {
            callback.onPrimaryClick();
        } else {
            callback.onSecondaryClick();
        }
    }
}
