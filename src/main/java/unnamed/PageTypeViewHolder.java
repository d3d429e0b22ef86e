package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.ui.view.PW_GridView;
import com.ui.view.PW_MyCardViewNew;

/**
 * Holds the views of one page-type row. The constructor leaves every field null, and the binding
 * code must assign them before use.
 */
public final class PageTypeViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public TextView titleView;
   public LinearLayout container;
   public PW_GridView gridView;
   public PW_MyCardViewNew cardView;
   public MaterialCardView materialCard;

   public PageTypeViewHolder(View view) {
      super(view);
   }

   /** The row's border view that marks the selection (the layBorder container). */
   public View background;

   /** The row's adapter position (-1 once it is no longer bound), as the page-type click reads it. */
   public int getBoundPosition() {
      return getBindingAdapterPosition();
   }
}
