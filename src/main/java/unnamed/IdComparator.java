package unnamed;

import java.util.Comparator;

/**
 * Orders sticker views by their layer index, lowest first (kind 15, the sticker canvas's
 * elevation sort), so bringing each to front in list order leaves the highest on top.
 */
public final class IdComparator implements Comparator<Object> {
    public final int kind;

    public IdComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((StickerView) first).getIndex(), ((StickerView) second).getIndex());
    }
}
