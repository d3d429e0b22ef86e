package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the font search's recent-search list (SearchHistoryAdapter): the searched word and the
 * row that takes the taps.
 */
public final class TagListViewHolder extends RecyclerView.ViewHolder {
    public TextView tagNameView;
    public LinearLayout itemLayout;

    public TagListViewHolder(View itemView) {
        super(itemView);
    }
}
