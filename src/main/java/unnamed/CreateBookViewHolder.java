/*
 * Holds one RecyclerView item that offers to create a new book: it labels the title with the
 * create-new-book string and keeps the front card view for later use.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

public final class CreateBookViewHolder extends RecyclerView.ViewHolder {

    public final PW_MyCardViewNew cardView;
    public CreateBookViewHolder(@NonNull final MultiTypeCardAdapter adapter, @NonNull View itemView)
    {
        super(itemView);
        final TextView TxtTitle = itemView.findViewById(R.id.title);
        cardView = itemView.findViewById(R.id.layoutFHostFront);
        // findViewById returns null when the layout has no view with that id, so the title is set
        // only when present; cardView is stored without that check and may be null.
        if (TxtTitle != null) {
            TxtTitle.setText(R.string.create_new_book);
        }
    }
}
