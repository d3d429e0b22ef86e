/*
 * Maps each grid position to a span width through the family adapter's view type, which is looked
 * up on every call. For example, a position of view type 0 gets 1.
 */
package unnamed;

public final class ItemSpanSizeLookup extends GridSpanLookup {
    public final FontSearchFamilyAdapter itemAdapter;

    public ItemSpanSizeLookup(FontSearchFamilyAdapter adapterb) {
        super();
        this.itemAdapter = adapterb;
    }

    @Override
    public final int getSpanSize(int i) {
        int itemType = this.itemAdapter.getItemViewType(i);

        // view types 1 and 2 take two spans
        if (itemType != 1 && itemType != 2) {
            return 1;
        }
        return 2;
    }
}
