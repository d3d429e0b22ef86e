package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

/**
 * One review row of the trust screen's list (TrustReviewAdapter, list mode): the review's title,
 * its text, and the reviewer's "name, country" line.
 */
public class ReviewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView nameView;

    public ReviewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.txtUserFeedbackTitle);
        this.descriptionView = itemView.findViewById(R.id.txtUserFeedback);
        this.nameView = itemView.findViewById(R.id.txtUserName);
    }
}
