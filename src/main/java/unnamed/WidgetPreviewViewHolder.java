/*
 * RecyclerView row holder with public container and thumbnail fields; the constructor leaves both
 * null, so callers must assign them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class WidgetPreviewViewHolder extends RecyclerView.ViewHolder {
    public View container;

    public ImageView thumbnail;

    public WidgetPreviewViewHolder(View view) {
        super(view);
    }
}
