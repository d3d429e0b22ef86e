/*
 * Recycler view holder for a card row; the constructor leaves the elastic card and title view
 * unset, so the code that binds the holder must assign them.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.skydoves.elasticviews.ElasticCardView;

public final class CardViewHolder2 extends RecyclerView.ViewHolder {
    public ElasticCardView elasticCard;
    public TextView titleView;

    public CardViewHolder2(View view) {
        super(view);
    }
}
