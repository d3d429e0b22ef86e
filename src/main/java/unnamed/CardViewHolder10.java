/*
 * RecyclerView holder for a card view with front and back images; the constructor leaves all three
 * fields null, so they must be assigned afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public final class CardViewHolder10 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public ImageView backImage;
    public ImageView frontImage;
    public CardView cardView;

    public CardViewHolder10(View view) {
        super(view);
    }
}
