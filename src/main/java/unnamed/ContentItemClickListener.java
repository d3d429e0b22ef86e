package unnamed;

import android.view.View;

/**
 * A tap on a content list row: the row's image item goes to the list's click listener (the
 * content screen), when one is set.
 */
public final class ContentItemClickListener implements View.OnClickListener {
    public final ContentListAdapter adapter;
    public final ImageSearchResponse.ImageItem item;

    public ContentItemClickListener(ContentListAdapter adapter, ImageSearchResponse.ImageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(item);
        }
    }
}
