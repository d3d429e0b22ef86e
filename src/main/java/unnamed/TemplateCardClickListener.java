package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Argument order sets the mode. Item before holder gives 0, favorite removal; holder before item
 * gives 1, item click. The holder is a page card (TemplateCardViewHolder) or, for the favourite
 * cover cards of the same list, a CoverViewHolder3 (FavoriteCoverClickListener).
 */
public class TemplateCardClickListener implements View.OnClickListener {

    public final androidx.recyclerview.widget.RecyclerView.ViewHolder cardHolder;
    public final PageDesign item;
    public final TemplateListAdapter adapter;
    public final int mode;

    public TemplateCardClickListener(TemplateListAdapter templateAdapter, PageDesign item, TemplateCardViewHolder cardHolder) {

        this.mode = 0;
        this.item = item;
        this.cardHolder = cardHolder;
        this.adapter = templateAdapter;
        this.favoriteButton = cardHolder.favoriteButton;

    }

    public TemplateCardClickListener(TemplateListAdapter templateAdapter, TemplateCardViewHolder cardHolder, PageDesign item) {

        this.mode = 1;
        this.cardHolder = cardHolder;
        this.item = item;
        this.adapter = templateAdapter;
        this.favoriteButton = cardHolder.favoriteButton;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // In mode 0, clicks on items that are not favorites do nothing.
                if (item.getFavorite()) {
                    boolean isRemoveFavoriteDialogShown = AppPreferences.getInstance().isRemoveFavoriteDialogShown();


                    androidx.recyclerview.widget.RecyclerView.ViewHolder cardViewHolder = cardHolder;

                    TemplateListAdapter templateListAdapter = adapter;

                    // When the preference is set, a confirmation dialog handles removal. Otherwise
                    // the favorite is cleared, saved and reported at once.
                    if (isRemoveFavoriteDialogShown) {

                        AppUtils2.showRemoveFavoriteDialogWithCallback((Activity) templateListAdapter.activity, favoriteRecord(), favoriteButton, cardViewHolder.getBindingAdapterPosition(), (CategoryNameListener) templateListAdapter.selectedColor);

                    } else {
                        item.setFavorite(Boolean.FALSE);

                        AppPreferences.getInstance().updateFavorite(favoriteRecord(), false);

                        CategoryNameListener listener = (CategoryNameListener) templateListAdapter.selectedColor;
                        cardViewHolder.getBindingAdapterPosition();
                        listener.onFavoriteRemoved(item);

                    }
                }
            }
            break;

            default: {
                // Listener errors are printed rather than thrown, so a failing handler cannot
                // crash the click.
                try {
                    TemplateListAdapter templateListAdapter0 = adapter;
                    CategoryNameListener reCategoryNameListener = (CategoryNameListener) templateListAdapter0.selectedColor;
                    if (reCategoryNameListener != null) {
                        reCategoryNameListener.onItemClick(cardHolder.getAdapterPosition(), item);
                    }
                } catch (Throwable throwable0) {
                    throwable0.printStackTrace();
                }
            }

        }
    }

    /** The card's favourite (heart) button. */
    public final android.widget.ImageView favoriteButton;

    /** A favourite cover card's heart (mode 0) of the same list. */
    public TemplateCardClickListener(TemplateListAdapter templateAdapter, PageDesign item, CoverViewHolder3 coverHolder) {
        this.mode = 0;
        this.item = item;
        this.cardHolder = coverHolder;
        this.adapter = templateAdapter;
        this.favoriteButton = coverHolder.favoriteButton;
    }

    /** A favourite cover card's tap (mode 1) of the same list. */
    public TemplateCardClickListener(TemplateListAdapter templateAdapter, CoverViewHolder3 coverHolder, PageDesign item) {
        this.mode = 1;
        this.cardHolder = coverHolder;
        this.item = item;
        this.adapter = templateAdapter;
        this.favoriteButton = coverHolder.favoriteButton;
    }

    /**
     * The card's page as the favourites store keeps it (a PageTemplate, matched there by json id):
     * the page's JSON read back as that record.
     */
    private PageTemplate favoriteRecord() {
        return GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson(item), PageTemplate.class);
    }
}
