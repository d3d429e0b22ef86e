package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The picker row of MultiTypeCardAdapter's colour mode (pw_text_color_static_options): the colour
 * picker card, the canvas colour picker and the divider after them.
 */
public final class StaticOptionViewHolder extends RecyclerView.ViewHolder {
    public CardView cardColorPicker;
    public RelativeLayout canvasPicker;
    public View divider;

    public StaticOptionViewHolder(View view) {
        super(view);
    }
}
