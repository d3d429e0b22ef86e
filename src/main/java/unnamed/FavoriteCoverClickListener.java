package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The heart and the tap of a cover card in the favourite templates list (TemplateListAdapter's
 * listType 1), as TemplateCardClickListener is for its page cards. Argument order sets the mode:
 * item before holder gives 0, favourite removal (confirm first when the preference asks for it);
 * holder before item gives 1, the item to the list's listener.
 */
public final class FavoriteCoverClickListener implements View.OnClickListener {

    public final CoverViewHolder3 coverHolder;
    public final PageDesign item;
    public final TemplateListAdapter adapter;
    public final int mode;

    public FavoriteCoverClickListener(TemplateListAdapter templateAdapter, PageDesign item, CoverViewHolder3 coverHolder) {
        this.mode = 0;
        this.item = item;
        this.coverHolder = coverHolder;
        this.adapter = templateAdapter;
    }

    public FavoriteCoverClickListener(TemplateListAdapter templateAdapter, CoverViewHolder3 coverHolder, PageDesign item) {
        this.mode = 1;
        this.coverHolder = coverHolder;
        this.item = item;
        this.adapter = templateAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Clicks on items that are not favourites do nothing.
                if (item.getFavorite()) {
                    if (AppPreferences.getInstance().isRemoveFavoriteDialogShown()) {
                        AppUtils2.showRemoveFavoriteDialogWithCallback((Activity) adapter.activity, item, coverHolder.favoriteButton, coverHolder.getBindingAdapterPosition(), (CategoryNameListener) adapter.selectedColor);
                    } else {
                        item.setFavorite(Boolean.FALSE);
                        AppPreferences.getInstance().updateFavorite(item, false);
                        CategoryNameListener listener = (CategoryNameListener) adapter.selectedColor;
                        listener.onFavoriteRemoved(item);
                    }
                }
            }
            break;

            default: {
                // Listener errors are printed rather than thrown, so a failing handler cannot
                // crash the click.
                try {
                    CategoryNameListener listener = (CategoryNameListener) adapter.selectedColor;
                    if (listener != null) {
                        listener.onItemClick(coverHolder.getAdapterPosition(), item);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }
}
