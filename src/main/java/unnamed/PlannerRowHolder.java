package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A colour swatch row (pw_background_bg_color_list) as the swatch click (DispatchingClickListener
 * kind 25) marks it selected: the swatch border, the default border and the check mark.
 */
public class PlannerRowHolder extends RecyclerView.ViewHolder {
    public RelativeLayout border;
    public RelativeLayout defaultBorder;
    public ImageView checkIcon;

    public PlannerRowHolder(View view) {
        super(view);
    }
}
