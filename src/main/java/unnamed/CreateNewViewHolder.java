/*
 * Holds a generic create-new RecyclerView item: it sets the title text and the add-new icon once,
 * at construction, and keeps the front card view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

public final class CreateNewViewHolder extends RecyclerView.ViewHolder {

    public final PW_MyCardViewNew cardView;

    public CreateNewViewHolder(@NonNull final RecyclerView.Adapter<?> adapter, @NonNull View itemView) {
        super(itemView);
        final TextView TxtTitle = itemView.findViewById(R.id.title);
        final ImageView imgIcon = itemView.findViewById(R.id.imgIcon);
        cardView = itemView.findViewById(R.id.layoutFHostFront);
        if (TxtTitle != null) {
            TxtTitle.setText(R.string.create_new);
        }
        // Like the title, the icon is set only when the layout contains its id, so a layout
        // lacking either view still binds without error.
        if (imgIcon != null) {
            imgIcon.setImageResource(R.drawable.ic_add_new);
        }
    }
}
