package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

/**
 * One page of the how-to-use strip on tablets (MultiViewAdapter in learning mode): its picture,
 * title, page number and the divider before it, found in the page layout as the phone pager's
 * LearningPageHolder finds them.
 */
public final class LearningViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView textTitle;
    public final TextView textNumber;
    public final View divider;

    public LearningViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.imageView);
        this.textTitle = (TextView) view.findViewById(R.id.page_title);
        this.textNumber = (TextView) view.findViewById(R.id.page_number);
        this.divider = view.findViewById(R.id.view);
    }
}
