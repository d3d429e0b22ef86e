package unnamed;

import android.view.View;

/**
 * Tap on a tag chip of a tag row, by kind. Kind 5: the "For You" tag row of the design list
 * (CardListAdapter in tag mode): the tapped tag becomes the selected row and the design list
 * (the adapter's extra, a PopularTagClickListener) reloads page 1 for that tag.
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
            default:
                return;
        }
    }
}
