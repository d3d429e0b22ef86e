package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Column spans of a paged grid: the loading row (view type 1) and the refresh row (view type 2)
 * fill a whole row of the grid, every other item takes one column, as ItemSpanSizeLookup does for
 * the two-column font list. {@code kind} tells the grids apart (0 sticker search, 1 sticker list).
 */
public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public RecyclerView.Adapter adapter;
    public GridLayoutManager layoutManager;
    public int kind;

    public GridSpanLookup() {
    }

    public GridSpanLookup(RecyclerView.Adapter adapter, GridLayoutManager layoutManager, int kind) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = adapter.getItemViewType(position);
        if (viewType == 1 || viewType == 2) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
