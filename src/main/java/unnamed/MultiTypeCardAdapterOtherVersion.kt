package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * MultiTypeCardAdapter's folder-list (mode 2) item taps, moved here unchanged: each hands the
 * tapped JournalTemplate to a TemplateClickListener3, which calls the adapter's timer back as
 * another version's TemplateActionListener. Only YourPlannerFragment and FolderMenuClickListener
 * construct mode 2, and both stay out, so this file stays on left-out.txt with them.
 */
fun MultiTypeCardAdapter.bindFolderTapsOtherVersion(holder: RecyclerView.ViewHolder, position: Int, template: JournalTemplate) {
    when (holder) {
        is FolderViewHolder -> {
            holder.itemView.setOnClickListener(TemplateClickListener3(this, position, template, 0))
        }
        is MoveAsNewPlannerViewHolder -> {
            if (compact) {
                holder.itemView.setOnClickListener(TemplateClickListener3(this, position, template, 1))
            }
        }
        is CoverViewHolder -> {
            holder.itemView.setOnClickListener(TemplateClickListener3(this, position, template, 2))
        }
    }
}
