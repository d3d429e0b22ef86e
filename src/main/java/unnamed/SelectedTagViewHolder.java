package unnamed;

import android.view.View;
import android.widget.TextView;

import com.planner.journal.R;

/**
 * Holds the tag name view for a selected-tag row. The view is looked up once, in the constructor.
 */
public final class SelectedTagViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public final TextView tagName;

   public SelectedTagViewHolder(View view) {
      super(view);
      this.tagName = (TextView) view.findViewById(R.id.selectedTagName);
   }

}
