package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Public view fields that the constructor leaves null for the caller to fill in.
 */
public final class ColorViewHolder extends RecyclerView.ViewHolder
{
    public LinearLayout container;

    public ImageView icon;

    public RecyclerView list;

    public TextView subtitle;

    public TextView title;

    public ImageView badge;

    public ColorViewHolder(View view) {
        super(view);
    }

    /** The colour-swatch row: its swatch card, the row layout and the page-number label. */
    public androidx.cardview.widget.CardView colorCard;

    public android.widget.RelativeLayout layColor;

    public TextView pageNumber;

    /** The colour picker's preset row (ColorAdapter with a ClickListener): its check mark and its border. */
    public View selectionIndicator;

    public View colorBorder;
}
