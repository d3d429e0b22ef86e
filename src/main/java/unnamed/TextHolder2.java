package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The preview list's header row (SamplePreviewAdapter, pw_view_sample_text), as TextViewHolder is
 * the sample list's: the adapter that made it and the title and subtitle views it fills.
 */
public final class TextHolder2 extends RecyclerView.ViewHolder {
    public final SamplePreviewAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;

    public TextHolder2(SamplePreviewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(com.planner.journal.R.id.txtTitle);
        this.subtitleView = view.findViewById(com.planner.journal.R.id.txtSubTitle);
    }
}
