/*
 * Immutable holder for two side layouts and an icon, passed together as one toggle row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ToggleViewHolder {

    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final ImageView iconView;

    public ToggleViewHolder(LinearLayout leftLayout, LinearLayout rightLayout, ImageView iconView) {
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.iconView = iconView;
    }
}
