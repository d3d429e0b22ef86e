package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Argument order sets the mode. Item before holder gives 0, favorite removal; holder before item
 * gives 1, item click.
 */
public final class TemplateCardClickListener implements View.OnClickListener {

    public final TemplateCardViewHolder cardHolder;
    public final PageDesign item;
    public final TemplateListAdapter adapter;
    public final int mode;

    public TemplateCardClickListener(TemplateListAdapter templateAdapter, PageDesign item, TemplateCardViewHolder cardHolder) {

        this.mode = 0;
        this.item = item;
        this.cardHolder = cardHolder;
        this.adapter = templateAdapter;

    }

    public TemplateCardClickListener(TemplateListAdapter templateAdapter, TemplateCardViewHolder cardHolder, PageDesign item) {

        this.mode = 1;
        this.cardHolder = cardHolder;
        this.item = item;
        this.adapter = templateAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // In mode 0, clicks on items that are not favorites do nothing.
                if (item.getFavorite()) {
                    boolean isRemoveFavoriteDialogShown = AppPreferences.getInstance().isRemoveFavoriteDialogShown();


                    TemplateCardViewHolder cardViewHolder = cardHolder;

                    TemplateListAdapter templateListAdapter = adapter;

                    // When the preference is set, a confirmation dialog handles removal. Otherwise
                    // the favorite is cleared, saved and reported at once.
                    if (isRemoveFavoriteDialogShown) {

                        AppUtils2.showRemoveFavoriteDialogWithCallback((Activity) templateListAdapter.activity, item, cardViewHolder.favoriteButton, cardViewHolder.getBindingAdapterPosition(), (CategoryNameListener) templateListAdapter.selectedColor);

                    } else {
                        item.setFavorite(Boolean.FALSE);

                        AppPreferences.getInstance().updateFavorite(item, false);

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
}
