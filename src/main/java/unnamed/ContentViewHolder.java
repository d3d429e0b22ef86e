package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of the content list (item_mcm_content): the thumbnail, the content id and the update
 * time, which the adapter looks up when it creates the row.
 */
public final class ContentViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView idText;
    public TextView updateText;

    public ContentViewHolder(View view) {
        super(view);
    }
}
