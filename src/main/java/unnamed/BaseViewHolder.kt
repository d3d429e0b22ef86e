package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The row holder of the BaseAdapter2 lists: a plain RecyclerView view holder. */
typealias BaseViewHolder = RecyclerView.ViewHolder
