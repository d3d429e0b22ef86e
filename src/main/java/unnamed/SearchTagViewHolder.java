package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The search chip after the tags of MultiTypeCardAdapter's tag mode
 * (card_user_intention_tag_search); it binds no data.
 */
public final class SearchTagViewHolder extends RecyclerView.ViewHolder {
    public SearchTagViewHolder(View view) {
        super(view);
    }
}
