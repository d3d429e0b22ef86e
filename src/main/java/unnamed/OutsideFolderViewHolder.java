/*
 * View holder for the list entry that places an item outside any folder. It finds the card, title
 * and icon views, sets the title text, and picks the icon from the adapter's current
 * selectedPosition. The title and icon may be missing from the layout, so each is set only when
 * found.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

public final class OutsideFolderViewHolder extends RecyclerView.ViewHolder {

    public final PW_MyCardViewNew cardView;

    public OutsideFolderViewHolder(final CardListAdapter cardListAdapter, View view) {
        super(view);
        this.cardView = view.findViewById(R.id.layoutFHostFront);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        ImageView imgIcon = view.findViewById(R.id.imgIcon);
        if (txtTitle != null) txtTitle.setText(R.string.place_outside_a_folder);
        if (imgIcon != null) {
            // A selectedPosition of exactly 2 shows the book icon; any other value shows the page
            // icon. The choice is made once, when the holder is constructed.
            if (cardListAdapter.selectedPosition == 2) {
                imgIcon.setImageResource(R.drawable.ic_place_book_outside_folder);
            } else {
                imgIcon.setImageResource(R.drawable.ic_place_page_outside_folder);
            }
        }
    }
}
