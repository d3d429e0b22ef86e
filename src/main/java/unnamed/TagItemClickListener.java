package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

/**
 * Tap on a tag chip of a tag row, by kind. Kind 5: the "For You" tag row of the design list
 * (CardListAdapter in tag mode): the tapped tag becomes the selected row and the design list
 * (the adapter's extra, a PopularTagClickListener) reloads page 1 for that tag. Kind 1: a
 * popular tag of a search screen (UserTagAdapter, whose owner names the screen): that screen
 * searches for it, as a typed and submitted query.
 */
public final class TagItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object holder;

    public TagItemClickListener(int kind, Object adapter, Object holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                CardListAdapter tagAdapter = (CardListAdapter) adapter;
                int position = ((TagHolder) holder).getBindingAdapterPosition();
                if (position == -1 || tagAdapter.items == null || position >= tagAdapter.items.size()) {
                    return;
                }
                tagAdapter.selectedPosition = position;
                tagAdapter.notifyDataSetChanged();
                Object owner = tagAdapter.extra;
                if (owner instanceof PopularTagClickListener
                        && ((PopularTagClickListener) owner).fragment instanceof DesignListFragment) {
                    DesignListFragment fragment = (DesignListFragment) ((PopularTagClickListener) owner).fragment;
                    fragment.selectedTag = (String) tagAdapter.items.get(position);
                    DesignListFragment.reloadList(fragment);
                }
                return;
            }
            case 1: {
                // A popular tag of a search screen's tag row (UserTagAdapter): the screen named by
                // the adapter's owner searches for the tapped tag.
                UserTagAdapter tagAdapter = (UserTagAdapter) adapter;
                int position = ((RecyclerView.ViewHolder) holder).getBindingAdapterPosition();
                ArrayList labels = (ArrayList) tagAdapter.labels;
                if (position == -1 || labels == null || position >= labels.size()
                        || !(tagAdapter.owner instanceof PopularTagClickListener)) {
                    return;
                }
                String tag = (String) labels.get(position);
                Object screen = ((PopularTagClickListener) tagAdapter.owner).fragment;
                if (screen instanceof SearchBottomSheetDialog) {
                    ((SearchBottomSheetDialog) screen).submitSearch(tag);
                } else if (screen instanceof SearchTagFragment) {
                    ((SearchTagFragment) screen).performSearch(tag);
                }
                return;
            }
            default:
                return;
        }
    }
}
