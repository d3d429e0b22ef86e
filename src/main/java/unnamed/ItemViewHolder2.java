/*
 * Row holder with a container, a title and an icon view; the constructor sets none of them, so the
 * adapter must assign them before use.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView titleView;
        public ImageView iconView;

        public ItemViewHolder2(View itemView) {
            super(itemView);
        }

}
