/*
 * RecyclerView holder whose RelativeLayout field the constructor leaves null, for the code that
 * creates it to assign.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutViewHolder extends RecyclerView.ViewHolder
{
    public RelativeLayout layout;
    
    public LayoutViewHolder(final View itemView) {
        super(itemView);
    }
}
