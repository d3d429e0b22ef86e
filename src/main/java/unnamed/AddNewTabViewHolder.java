/*
 * Row holder for the list entry that creates something new: it keeps the front card and fills the
 * title with the create_new text and the icon with the add drawable.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

public final class AddNewTabViewHolder extends RecyclerView.ViewHolder {
    public final PW_MyCardViewNew frontCard;

    public AddNewTabViewHolder(TemplateListAdapter adapter, View itemView) {
        super(itemView);
        this.frontCard = (PW_MyCardViewNew) this.itemView.findViewById(R.id.layoutFHostFront);
        TextView txtTitle = (TextView) this.itemView.findViewById(R.id.txtTitle);
        ImageView imgIcon = (ImageView) this.itemView.findViewById(R.id.imgIcon);
        // Either view may be absent from the row layout, and a null view is left unset.
        if (txtTitle != null) {
            txtTitle.setText(R.string.create_new);
        }
        if (imgIcon != null) {
            imgIcon.setImageResource(R.drawable.ic_add_new);
        }
    }
}
