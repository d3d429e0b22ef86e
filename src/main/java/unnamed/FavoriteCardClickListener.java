/*
 * Click handler for a planner card, with two behaviours chosen by which constructor built it. Both
 * reach the adapter's listener by casting adapter.selectedColor to FontLoadListener. Kind 0
 * removes the item from favorites: it either asks through a dialog or clears and stores the flag
 * at once, then notifies the listener. Kind 1 passes the click and the holder's position to the
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class FavoriteCardClickListener implements View.OnClickListener {
    public final int kind;
    public final PageTemplate item;
    public final CardViewHolder holder;
    public final PlannerCardAdapter adapter;

    /**
     * Arguments in the order adapter, holder, item select kind 1, the plain item click.
     */
    public FavoriteCardClickListener(PlannerCardAdapter adapter, CardViewHolder holder, PageTemplate item) {
        this.kind = 1;
        this.holder = holder;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PageTemplate pageTemplate = this.item;
                // A click on an item that is not a favorite does nothing, so this path never adds
                // a favorite.
                if (pageTemplate.getFavorite()) {
                    boolean confirmRemoval = AppPreferences.getInstance().shouldConfirmFavoriteRemoval();
                    CardViewHolder viewHolder = this.holder;
                    PlannerCardAdapter cardAdapter = this.adapter;
                    if (confirmRemoval) {
                        // The dialog gets the icon, position and listener, and removal is left to
                        // it.
                        AppUtils2.showRemoveFavoriteDialog((Activity) cardAdapter.context, pageTemplate, viewHolder.favoriteIcon, viewHolder.getItemPosition(), (FontLoadListener) cardAdapter.selectedColor);
                    } else {
                        // The model flag is cleared before the preference is updated, so both
                        // agree before the listener hears of it.
                        pageTemplate.setFavorite(Boolean.FALSE);
                        AppPreferences.getInstance().updateFavorite(pageTemplate, false);
                        FontLoadListener listener = (FontLoadListener) cardAdapter.selectedColor;
                        viewHolder.getItemPosition();
                        // With no listener the removal is still stored, just not reported.
                        if (listener != null) {
                            listener.onFavoriteRemoved(pageTemplate);
                        }
                    }
                }
                return;
            default:
                // Any throwable, including a failed cast of selectedColor, is printed and
                // swallowed, so the click never propagates an exception.
                try {
                    FontLoadListener clickListener = (FontLoadListener) this.adapter.selectedColor;
                    if (clickListener != null) {
                        clickListener.onItemClick(this.holder.getItemPosition(), this.item);
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Arguments in the order adapter, item, holder select kind 0, favorite removal; only the
     * argument order tells the constructors apart.
     */
    public FavoriteCardClickListener(PlannerCardAdapter adapter, PageTemplate item, CardViewHolder holder) {
        this.kind = 0;
        this.item = item;
        this.holder = holder;
        this.adapter = adapter;
    }
}
