package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One tab of the bottom menu: its title, the layout behind it and its icon, set by the adapter
 * after inflating the row.
 */
public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public View layMain;
    public ImageView iconView;

    public MenuViewHolder(View itemView) {
        super(itemView);
    }
}
