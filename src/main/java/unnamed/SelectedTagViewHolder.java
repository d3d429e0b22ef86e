package unnamed;

import android.view.View;
import android.widget.TextView;

import com.planner.journal.R;

/**
 * Holds the tag name view for a selected-tag row. The view is looked up once, in the constructor.
 */
public final class SelectedTagViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public final TextView tagName;
   /** The same name view, under the name MultiViewAdapter's tag mode binds it by. */
   public final TextView tagNameView;

   public SelectedTagViewHolder(View view) {
      super(view);
      this.tagName = (TextView) view.findViewById(R.id.selectedTagName);
      this.tagNameView = this.tagName;
   }

}
