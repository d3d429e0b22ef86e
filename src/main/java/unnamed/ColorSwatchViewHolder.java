package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

/**
 * A colour swatch row of MultiTypeCardAdapter's colour mode (pw_background_bg_color_list); the
 * adapter fills its views after inflating the row. layColor is the swatch border and selectRight
 * the check mark, the views the swatch click reads as border and checkIcon.
 */
public final class ColorSwatchViewHolder extends PlannerRowHolder {
    public CardView cardView;

    public ColorSwatchViewHolder(View view) {
        super(view);
    }

    public RelativeLayout getLayColor() {
        return border;
    }

    public void setLayColor(RelativeLayout layColor) {
        this.border = layColor;
    }

    public ImageView getSelectRight() {
        return checkIcon;
    }

    public void setSelectRight(ImageView selectRight) {
        this.checkIcon = selectRight;
    }
}
