package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public final class ImageItemViewHolder extends RecyclerView.ViewHolder {

    public ImageItemViewHolder(View view) {
        super(view);
    }
}
