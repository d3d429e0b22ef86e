/*
 * Holds the views of one page row, looked up once when the holder is created so that binding can
 * reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView numberView;
    public final View divider;

    public PageViewHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null for an id that is missing from the inflated layout, so these
        // fields can be null.
        imageView = itemView.findViewById(R.id.imageView);
        titleView = itemView.findViewById(R.id.page_title);
        numberView = itemView.findViewById(R.id.page_number);
        divider = itemView.findViewById(R.id.view);
    }
}
