/*
 * View holder for a list header card. It keeps the card view for later use and, when the layout
 * has a title view, sets it to the create-new-book string.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

public final class TrustHeaderHolder extends RecyclerView.ViewHolder {
    public final PW_MyCardViewNew cardView;

    public TrustHeaderHolder(RecyclerView.Adapter<?> plannerListAdapter, View view) {
        super(view);
        this.cardView = (PW_MyCardViewNew) this.itemView.findViewById(R.id.layoutFHostFront);

        TextView titleView;
        titleView = (TextView) this.itemView.findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(R.string.create_new_book);
        }
    }
}
