/*
 * View holder for text items that only passes the item view to BaseViewHolder.
 */
package unnamed;

import android.view.View;

public final class TextItemViewHolder extends BaseViewHolder {

    public TextItemViewHolder(View view) {
        super(view);
    }
}
