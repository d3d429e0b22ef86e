package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one colour swatch of a colour list (pw_background_bg_color_list): the colour card, its
 * selection border, the default border and the check mark. The adapter that inflates the row
 * finds and assigns the views.
 */
public final class ColorItemViewHolder extends RecyclerView.ViewHolder {
    public CardView colorPickerView;
    public RelativeLayout layColor;
    public ImageView imgSelectRight;
    public RelativeLayout layDefaultBorder;

    public ColorItemViewHolder(View view) {
        super(view);
    }
}
