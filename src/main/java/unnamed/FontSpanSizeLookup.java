package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Column spans of the font search's two-column grid (FontSearchFamilyAdapter): a family card takes
 * one column, the loading row and the "more" row take the whole width.
 */
public final class FontSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FontSearchFamilyAdapter adapter;

    public FontSpanSizeLookup(FontSearchFamilyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) == FontSearchFamilyAdapter.VIEW_TYPE_ITEM ? 1 : 2;
    }
}
