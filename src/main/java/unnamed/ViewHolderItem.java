package unnamed;

import android.view.View;

/**
 * Adds only the view type constant 0 to BaseViewHolder.
 */
public final class ViewHolderItem extends BaseViewHolder {

    public static final int VIEW_TYPE = 0;

    public ViewHolderItem(View view) {
        super(view);
    }
}
