package unnamed;

import android.graphics.RectF;
import android.view.View;

import java.util.Comparator;

/**
 * The page editor's sort orders, picked by kind (the editor's counterpart of
 * {@link ComparatorFactory}). Kind 8 orders handwriting strokes (stroke, bounds) top to bottom,
 * 9 their lines top to bottom and 10 the strokes of a line left to right, so recognised text reads
 * in order. Kind 17 orders sticker views by layer (elevation), bottom first. Kinds 18 and 19 order
 * stickers, 20 texts, 21 SVG stickers and 22 to 25 planners, each by id, so the editor can
 * binary-search its sorted lists for an id. Kinds not listed here compare as equal, which leaves a
 * list in its order.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 8:
                return Float.compare(((RectF) ((Pair2) a).getSecond()).top, ((RectF) ((Pair2) b).getSecond()).top);
            case 9:
                return Float.compare(((InkLine) a).top, ((InkLine) b).top);
            case 10:
                return Float.compare(((RectF) ((Pair2) a).getSecond()).left, ((RectF) ((Pair2) b).getSecond()).left);
            case 17:
                return Float.compare(((View) a).getElevation(), ((View) b).getElevation());
            case 18:
            case 19:
                return Integer.compare(((StickerJson) a).getId(), ((StickerJson) b).getId());
            case 20:
                return Integer.compare(((TextJson) a).getId(), ((TextJson) b).getId());
            case 21:
                return Integer.compare(((SvgSticker) a).getId(), ((SvgSticker) b).getId());
            case 22:
            case 23:
            case 24:
            case 25:
                return Integer.compare(((PlannerSticker) a).getId(), ((PlannerSticker) b).getId());
            default:
                return 0;
        }
    }
}
