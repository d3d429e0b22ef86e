package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The downloaded-fonts screen's (FontDownloadFragment) card helper and default-order loader. A long
 * press on a font card (LongClickHandler, while thumbnails show) starts dragging the card through
 * the screen's touch helper, which reorders the list. As a list callback (loadSessionFonts when
 * the list is shown in its default order) it shows the families as FontDownloadCallback does for
 * the A-Z order, but in their stored order.
 */
public final class ItemLongClickCallback implements ListCallback4 {
    public final FontDownloadFragment fragment;

    public ItemLongClickCallback(FontDownloadFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemLongClick(RecyclerView.ViewHolder holder) {
        if (fragment.touchHelper != null) {
            fragment.touchHelper.startDrag(holder);
        }
    }

    @Override
    public void onSuccess(ArrayList items) {
        FontDownloadCallback list = new FontDownloadCallback(fragment);
        list.sortByName = false;
        list.onSuccess(items);
    }

    @Override
    public void onFailure() {
        new FontDownloadCallback(fragment).onFailure();
    }

    /**
     * A finger went down on a font card's layer thumb (ViewTouchListener kind 0, the list's drag
     * handle): the card starts dragging at once, as a long press on the card starts it.
     */
    public void animateCard(FontCardViewHolder holder) {
        onItemLongClick(holder);
    }
}
