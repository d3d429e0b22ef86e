package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

/**
 * The constructor sets none of the three view fields, so they stay null until assigned.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public RelativeLayout primaryLayout;
    public RelativeLayout secondaryLayout;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
