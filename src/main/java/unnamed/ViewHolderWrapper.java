package unnamed;

import android.view.View;

/**
 * View holder with an extra anchorView that the constructor leaves unset.
 */
public final class ViewHolderWrapper extends BaseViewHolder {
    public View anchorView;

    public ViewHolderWrapper(View itemView, int viewType) {
        super(itemView, viewType);
    }
}
