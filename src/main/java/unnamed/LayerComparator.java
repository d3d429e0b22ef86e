package unnamed;

import java.util.Comparator;

/**
 * The canvas tap's order of sticker views (ObfuscatedTaskRunner kind 0 sorts with kind 8): by
 * layer index, the order they are stacked in, as the other tap path sorts them
 * (StickerZComparator 29). The first sticker in this order that takes the tap wins.
 */
public final class LayerComparator implements Comparator<StickerView> {
    public final int kind;

    public LayerComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(StickerView a, StickerView b) {
        return Integer.compare(a.getIndex(), b.getIndex());
    }
}
