/*
 * RecyclerView holder for a title row. Its title and container fields start null and are assigned
 * by code outside this constructor.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView ;
    public LinearLayout container ;
    public LabelViewHolder(View itemView) {
        super(itemView);
    }
}
