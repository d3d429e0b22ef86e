/*
 * ViewHolder that looks up its tagName TextView once, when it is built. Binding code can then set
 * the tag text without searching the item view again.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.planner.journal.R;

public final class TagViewHolder extends RecyclerView.ViewHolder {
    public final TextView tagNameView;


   public TagViewHolder(View itemView) {
    super(itemView);
    this.tagNameView = itemView.findViewById(R.id.tagName);
}
}
