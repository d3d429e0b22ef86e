package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The picker row of CardListAdapter's colour mode: the colour picker card, the canvas colour
 * picker and the divider after them.
 */
public final class TextColorHolder extends RecyclerView.ViewHolder {
    public CardView colorPickerCard;
    public RelativeLayout canvasColorPickerCard;
    public View dividerView;

    public TextColorHolder(View view) {
        super(view);
    }
}
