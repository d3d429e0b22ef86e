package unnamed;

import android.view.View;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The hidden divider row between colour groups in CardListAdapter's colour mode.
 */
public final class ColorDividerHolder extends RecyclerView.ViewHolder {
    public CardView colorCard;

    public ColorDividerHolder(View view) {
        super(view);
    }
}
