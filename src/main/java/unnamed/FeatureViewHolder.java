/*
 * RecyclerView row holder that looks up the title and features text views once, when the row is
 * created, so binding code can reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView featuresView;

    public FeatureViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.txtTitle);
        featuresView = itemView.findViewById(R.id.txtFeatures);
    }
}
