package unnamed;

import java.util.Comparator;

/**
 * The canvas tap's order of sticker views (ObfuscatedTaskRunner kind 0 sorts with kind 8): by
 * layer index from the top one down, the order a finger meets them. The first sticker in this
 * order that takes the tap wins, and one transparent at the point hands it to the one under it,
 * so a sticker over the page's planner field is found before the field. The tap sorts a copy of
 * the page's sticker list, which keeps its own order.
 */
public final class LayerComparator implements Comparator<StickerView> {
    public final int kind;

    public LayerComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(StickerView a, StickerView b) {
        return Integer.compare(b.getIndex(), a.getIndex());
    }
}
