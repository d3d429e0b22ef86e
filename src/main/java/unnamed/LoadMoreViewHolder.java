package unnamed;

import android.view.View;

/**
 * The "load more" row of the template list (pw_view_refresh_item): the refresh row holder under
 * the name the template card adapter uses.
 */
public final class LoadMoreViewHolder extends RefreshViewHolder {
    public LoadMoreViewHolder(View view) {
        super(view);
    }
}
