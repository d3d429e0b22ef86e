/*
 * Item holder for the "place outside a folder" entry of a multi-type card list. It looks up its
 * views once and fixes the title and the icon while it is being built, using the adapter's
 * selected position at that moment.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

public final class FolderPlacementViewHolder extends RecyclerView.ViewHolder {
    public final PW_MyCardViewNew hostFrontLayout;

    public FolderPlacementViewHolder(MultiTypeCardAdapter multiTypeCardAdapter, View view) {
        super(view);
        this.hostFrontLayout = (PW_MyCardViewNew) this.itemView.findViewById(R.id.layoutFHostFront);
        TextView textView = (TextView) this.itemView.findViewById(R.id.txtTitle);
        ImageView imageView = (ImageView) this.itemView.findViewById(R.id.imgIcon);
        // The null checks let this holder bind layouts that lack a title or icon view. The text is
        // set once here and is not set again on rebind.
        if (textView != null) {
            textView.setText(R.string.place_outside_a_folder);
        }
        if (imageView != null) {
            // A selected position of exactly 2 shows the book icon, and any other value shows the
            // page icon.
            if (multiTypeCardAdapter.selectedPosition == 2) {
                imageView.setImageResource(R.drawable.ic_place_book_outside_folder);
            } else {
                imageView.setImageResource(R.drawable.ic_place_page_outside_folder);
            }
        }
    }
}
