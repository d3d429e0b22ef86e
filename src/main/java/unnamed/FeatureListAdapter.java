package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

/**
 * The planner list's version of {@link FeatureAdapter}, numbering its kinds the older way:
 * 1 is the feature rows, 3 the ready-to-use header; any other kind is the month-day grid. The
 * header's arrows go through ActionClickListener2 kind 13, which reads the planner list and the
 * merged list from the holder in callback.
 */
public class FeatureListAdapter extends FeatureAdapter {
    /** The header's section holder (planner list fragment and its merged adapter); may be null. */
    public Object callback;

    public FeatureListAdapter(int kind) {
        super(kind == 1 ? KIND_FEATURES : kind == 3 ? KIND_READY_HEADER : kind);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (kind == KIND_READY_HEADER) {
            ReminderDialogBinding icons = new ReminderDialogBinding();
            icons.expandedIcon = holder.itemView.findViewById(R.id.imageBottomArrow);
            icons.collapsedIcon = holder.itemView.findViewById(R.id.imageLeftArrow);
            holder.itemView.setOnClickListener(new ActionClickListener2(13, icons, this));
        }
    }
}
