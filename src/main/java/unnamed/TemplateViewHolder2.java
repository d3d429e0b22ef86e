/*
 * RecyclerView holder with thumbnail, title and subtitle slots that the constructor leaves null;
 * whoever creates it must assign them before use.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TemplateViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView thumbnail;

    public TextView title;

    public TextView subtitle;

    public TemplateViewHolder2(View itemView) {
        super(itemView);
    }
}
