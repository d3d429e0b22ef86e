package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tap on a favourite card of PlannerCardAdapter's favourites list (a page card or a cover
 * card), as FavoriteCardClickListener does for its cards; the argument order picks the kind.
 * (adapter, item, holder) gives 0, the heart: a favourite is removed, after the confirmation
 * dialog when the user keeps it on, and the adapter's listener is told. (adapter, holder, item)
 * gives 1, the card: the item goes with its position to the adapter's listener.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final int kind;
    public final PlannerCardAdapter adapter;
    public final PageTemplate item;
    public final RecyclerView.ViewHolder holder;

    public FavoriteClickListener(PlannerCardAdapter adapter, PageTemplate item, RecyclerView.ViewHolder holder) {
        this.kind = 0;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    public FavoriteClickListener(PlannerCardAdapter adapter, RecyclerView.ViewHolder holder, PageTemplate item) {
        this.kind = 1;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FontLoadListener listener = (FontLoadListener) adapter.selectedColor;
        int position = holder.getBindingAdapterPosition();
        if (kind == 1) {
            if (listener != null) {
                listener.onItemClick(position, item);
            }
            return;
        }
        if (!Boolean.TRUE.equals(item.getFavorite())) {
            return;
        }
        if (AppPreferences.getInstance().isRemoveFavoriteDialogShown()) {
            AppUtils2.showRemoveFavoriteDialogWithCallback((Activity) adapter.context, item, favoriteButton(), position, listener);
        } else {
            item.setFavorite(Boolean.FALSE);
            AppPreferences.getInstance().updateFavorite(item, false);
            if (listener != null) {
                listener.onFavoriteRemoved(item);
            }
        }
    }

    private ImageView favoriteButton() {
        if (holder instanceof FavoriteImageViewHolder) {
            return ((FavoriteImageViewHolder) holder).favoriteButton;
        }
        if (holder instanceof FavoriteCoverViewHolder) {
            return ((FavoriteCoverViewHolder) holder).favoriteButton;
        }
        return null;
    }
}
