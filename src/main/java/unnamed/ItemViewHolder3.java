/*
 * Holds five views of one row in final fields: two layouts, a title, an icon and an arrow. Code
 * binding the row can reach them all through this one object.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViewHolder3 {
    public final LinearLayout rootLayout;
    public final LinearLayout bottomLayout;
    public final TextView titleView;
    public final ImageView iconView;
    public final ImageView arrowView;

    public ItemViewHolder3(LinearLayout rootLayout, LinearLayout bottomLayout, TextView titleView, ImageView iconView, ImageView arrowView) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.arrowView = arrowView;
    }
}
