/*
 * RecyclerView holder that finds the layoutFHostFront view once, when it is built, and keeps it as
 * a PW_MyCardViewNew for binding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

public final class CardViewHolder8 extends RecyclerView.ViewHolder {
    public final PW_MyCardViewNew cardView;

    public CardViewHolder8(RecyclerView.Adapter<?> adapter, View itemView) {
        super(itemView);
        this.cardView = (PW_MyCardViewNew) itemView.findViewById(R.id.layoutFHostFront);
    }
}
