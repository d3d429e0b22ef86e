/*
 * A plain RecyclerView view holder that only wraps the given item view.
 */
package unnamed;

import android.view.View;

public final class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ViewHolder(View view) {
        super(view);
    }
}
