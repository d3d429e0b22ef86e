package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one font row; container and title start null and must be assigned before use.
 */
public final class FontItemViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public TextView title;

    public FontItemViewHolder(View view) {
        super(view);
    }
}
