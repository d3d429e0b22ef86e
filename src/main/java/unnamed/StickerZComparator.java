package unnamed;

import java.util.Comparator;

/**
 * The sticker editor's orders, picked by kind. Kinds 14 to 23 order one category of a planner's
 * texts by their position in it (currIndex), so their views are made in that order. Kinds 24 and
 * 29 order sticker views by their layer index, the order they are stacked in and hit-tested.
 * Kind 25 orders PDF items by id, so the editor can binary-search the list for an id.
 */
public final class StickerZComparator implements Comparator<Object> {
    public final int kind;

    public StickerZComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 24:
            case 29:
                return Integer.compare(((StickerView) a).getIndex(), ((StickerView) b).getIndex());
            case 25:
                return Integer.compare(((PdfJson) a).getId(), ((PdfJson) b).getId());
            default:
                return Integer.compare(((PlannerText) a).getCurrIndex(), ((PlannerText) b).getCurrIndex());
        }
    }
}
