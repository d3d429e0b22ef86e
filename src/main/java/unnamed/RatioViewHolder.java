package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One page-size card of RatioAdapter (pw_card_custom_ratio_new): the size picture, the card's name
 * and its ratio text, which the adapter looks up when it creates the card.
 */
public final class RatioViewHolder extends RecyclerView.ViewHolder {
    public ImageView ratioImage;
    public TextView pageName;
    public TextView pageRatio;

    public RatioViewHolder(View itemView) {
        super(itemView);
    }
}
