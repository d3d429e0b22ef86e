/*
 * RecyclerView holder for a plan card. Its card, title and container fields start null, because
 * the constructor only passes the view to the base.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class PlanCardViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public TextView titleView;
    public RelativeLayout container;

    public PlanCardViewHolder(View view) {
        super(view);
    }
}
