package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** Holder for one font catalog row (pw_card_font_vertical_font_list): the row's inner font list. */
public final class FontCategoryViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView fontRecyclerView;

    public FontCategoryViewHolder(View itemView) {
        super(itemView);
    }
}
