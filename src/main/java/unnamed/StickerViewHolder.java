package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Holder for one sticker item view; it adds nothing to RecyclerView.ViewHolder.
 */
public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public StickerViewHolder(View itemView) {
        super(itemView);
    }
}
