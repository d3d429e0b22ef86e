/*
 * RecyclerView holder with icon, title and layout fields for one row; the constructor leaves them
 * null until assigned elsewhere.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder4 extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public TextView titleText;
    public LinearLayout itemLayout;

    public ItemViewHolder4(final View itemView) {
        super(itemView);
    }
}
