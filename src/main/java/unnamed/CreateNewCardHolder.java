/*
 * Binds one recycler row as a "create new" card. It keeps the card view for later use, then labels
 * the row with the create-new string and the add icon.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

public final class CreateNewCardHolder extends RecyclerView.ViewHolder {

    public final PW_MyCardViewNew cardView;

    public CreateNewCardHolder(RecyclerView.Adapter<?> adapter, View view) {
        super(view);
        this.cardView = (PW_MyCardViewNew) view.findViewById(R.id.layoutFHostFront);
        TextView textView = (TextView) view.findViewById(R.id.txtTitle);
        ImageView imageView = (ImageView) view.findViewById(R.id.imgIcon);
        // The title and icon are looked up by id and may be missing from the inflated layout; the
        // null checks let the holder still bind without them.
        if (textView != null) {
            textView.setText(R.string.create_new);
        }
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_add_new);
        }
    }
}
