/*
 * View holder exposing a card, its content layout and a container view; the constructor leaves all
 * three fields null.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

public final class CardViewHolder3 extends RecyclerView.ViewHolder {
    public CardView cardView;
    public RelativeLayout contentLayout;
    public View container;

    public CardViewHolder3(View view) {
        super(view);
    }
}
