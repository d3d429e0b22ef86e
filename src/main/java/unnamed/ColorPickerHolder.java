package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A colour swatch row of CardListAdapter's colour mode; the adapter fills its views after
 * inflating the row.
 */
public final class ColorPickerHolder extends RecyclerView.ViewHolder {
    public CardView colorCard;
    public RelativeLayout colorLayout;
    public ImageView selectIcon;
    public RelativeLayout borderLayout;

    public ColorPickerHolder(View view) {
        super(view);
    }
}
