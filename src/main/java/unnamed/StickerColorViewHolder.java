package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the fixed first row of a sticker colour list (pw_sticker_color_static_options): the colour
 * picker and canvas colour picker cards, the transparent option's border, the default border and
 * the divider. The adapter that inflates the row finds and assigns the views.
 */
public final class StickerColorViewHolder extends RecyclerView.ViewHolder {
    public CardView cardColorPicker;
    public RelativeLayout transBorderLayout;
    public RelativeLayout cardCanvasColorPicker;
    public RelativeLayout layDefaultBorder;
    public View layDivider;

    public StickerColorViewHolder(View view) {
        super(view);
    }
}
