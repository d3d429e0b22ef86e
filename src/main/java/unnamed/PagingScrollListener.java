package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The paging scroll listener under the name the catalogue screens construct it by: the same
 * list-type modes as EndlessScrollListener (0 font families, 1 tags, 2 search history, 5 sticker
 * grid ...), which asks the list's owner for the next page near the end of the list.
 */
public class PagingScrollListener extends EndlessScrollListener {
    public PagingScrollListener(RecyclerView.Adapter owner, RecyclerView.LayoutManager layoutManager, int mode) {
        super(owner, layoutManager, mode);
    }
}
