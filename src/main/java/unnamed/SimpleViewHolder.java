package unnamed;

import android.view.View;

/**
 * Adds nothing to BaseViewHolder; it only wraps the item view.
 */
public final class SimpleViewHolder extends BaseViewHolder {

    public SimpleViewHolder(View view) {
        super(view);
    }

}
