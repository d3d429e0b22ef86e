/*
 * Lists search-history strings as tag cards. Every row reports view type 0, so onCreateViewHolder
 * inflates the search-history card and caches its text and layout views in a TagListViewHolder.
 * onBindViewHolder fills the text and attaches click and long-click listeners carrying the row's
 * query and holder. items must be set before the list is shown, since getItemCount reads its size
 * directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SearchHistoryAdapter extends RecyclerView.Adapter {
    public FontSearchFragment listener;
    /**
     * Raw list whose entries are cast to String at bind time.
     */
    public ArrayList items;
    public Boolean expanded;
    public int selectedIndex;
    public int lastSelectedIndex;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof TagListViewHolder) {
            final TagListViewHolder itemHolder = (TagListViewHolder) holder;
            final View itemView = itemHolder.itemLayout;
            final String query = (String) items.get(i);
            // Null or empty queries skip setText, so the view keeps whatever text it already
            // holds.
            if (query != null && !query.isEmpty()) {
                itemHolder.tagNameView.setText(query);
            }
            // Codes 5 and 0 select the behaviour inside the listener classes; both receive this
            // adapter so they can reach its state.
            itemView.setOnClickListener(new ActionClickListener2(this, query, 5, itemHolder));
            itemView.setOnLongClickListener(new ItemLongClickListener(this, itemHolder, query, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ob_font_card_search_history, parent, false);
            final TagListViewHolder itemHolder = new TagListViewHolder(view);
            itemHolder.tagNameView = (TextView) view.findViewById(ViewIds2.tagName);
            itemHolder.itemLayout = (LinearLayout) view.findViewById(ViewIds2.tagItemLay);
            return itemHolder;
        }
        // getItemViewType always returns 0, so this branch is not taken.
        return null;
    }
}
