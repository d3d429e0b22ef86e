package unnamed;

import java.util.Comparator;

/**
 * Orders sticker views by their layer index, lowest first (kind 15, the sticker canvas's
 * elevation sort), so bringing each to front in list order leaves the highest on top. Other
 * kinds callers use (the PDF view's render queues, kind 5) are not written here.
 */
public final class IdComparator implements Comparator<Object> {
    public final int kind;

    public IdComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (!(first instanceof StickerView) || !(second instanceof StickerView)) {
            throw new IllegalArgumentException("IdComparator kind " + kind + " orders sticker views only");
        }
        return Integer.compare(((StickerView) first).getIndex(), ((StickerView) second).getIndex());
    }
}
