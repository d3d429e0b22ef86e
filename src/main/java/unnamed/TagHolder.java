package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.planner.journal.R;

/**
 * A tag chip of CardListAdapter's tag mode: the row carries the chip background, tagText its
 * name.
 */
public final class TagHolder extends RecyclerView.ViewHolder {
    public final View tagBackground;
    public final TextView tagText;

    public TagHolder(View view) {
        super(view);
        this.tagBackground = view;
        this.tagText = (TextView) view.findViewById(R.id.tagName);
    }
}
