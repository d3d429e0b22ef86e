/*
 * View holder with four view fields for a card item. The constructor does not set them, so they
 * stay null until assigned from outside.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

public final class CardViewHolder4 extends RecyclerView.ViewHolder {
    public RelativeLayout contentLayout;
    public CardView cardView;
    public ImageView imageView;
    public RelativeLayout footerLayout;

    public CardViewHolder4(View view) {
        super(view);
    }
}
