/*
 * Plain RecyclerView holder that wraps its item view, with no cached children and no binding
 * logic.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RefreshViewHolder extends RecyclerView.ViewHolder {
    public RefreshViewHolder(final View view) {
        super(view);
    }
}
