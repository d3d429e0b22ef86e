package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The brand colour divider row of CardListAdapter's colour mode.
 */
public final class BrandDividerHolder extends RecyclerView.ViewHolder {
    public BrandDividerHolder(View view) {
        super(view);
    }
}
