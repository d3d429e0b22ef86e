package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The constructor leaves textView unset, so it is null until assigned.
 */
public final class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public TextViewHolder(View view) {
        super(view);
    }

    /** The sample list's header row: the adapter that made it and its title and subtitle. */
    public SampleAdapter adapter;
    public TextView titleView;
    public TextView subtitleView;

    public TextViewHolder(SampleAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(com.planner.journal.R.id.txtTitle);
        this.subtitleView = view.findViewById(com.planner.journal.R.id.txtSubTitle);
    }
}
