package unnamed;

import android.view.View;

/**
 * Tap on a marketplace card (kind 0: the preview, kind 1: its action button). Both hand the card's
 * template to the marketplace screen's tap handler held in the adapter's actionListener, which
 * buys, opens or paywalls it. Taps on a holder that no longer has a position are ignored.
 */
public final class MarketplaceCardClickListener implements View.OnClickListener {
    public final CardListAdapter adapter;
    public final MarketplaceHolder holder;
    public final PlannerTemplate item;
    public final int kind;

    public MarketplaceCardClickListener(CardListAdapter adapter, MarketplaceHolder holder, PlannerTemplate item, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Object listener = adapter.actionListener;
        if (listener instanceof MarketplaceTapListener && holder.getBindingAdapterPosition() != -1) {
            ((MarketplaceTapListener) listener).onTemplateTap(item);
        }
    }
}
