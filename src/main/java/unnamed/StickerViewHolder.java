package unnamed;

import android.view.View;

/**
 * Holder for one sticker item view; it adds nothing to BaseViewHolder.
 */
public final class StickerViewHolder extends BaseViewHolder {
    public StickerViewHolder(View itemView) {
        super(itemView);
    }
}
