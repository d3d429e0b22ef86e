package unnamed;

import java.util.Comparator;
import java.util.function.ToIntFunction;

/**
 * The editor's sort orders, picked by kind. Kind 2 is the sort key of a planner text (its
 * currIndex), for Comparator.comparingInt. Kinds 16 and 17 order stickers, 18 and 19 text
 * stickers, 20 to 23 planner items, each by id, so the editor can binary-search its sorted lists
 * for an id. Kinds not listed here compare as equal (key 0), which leaves a list in its order.
 */
public final class ComparatorFactory implements Comparator<Object>, ToIntFunction<Object> {
    public final int kind;

    public ComparatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 16:
            case 17:
                return Integer.compare(((Sticker2) a).getId(), ((Sticker2) b).getId());
            case 18:
            case 19:
                return Integer.compare(((TextSticker) a).getId(), ((TextSticker) b).getId());
            case 20:
            case 21:
            case 22:
            case 23:
                return Integer.compare(((PlannerJson) a).getId(), ((PlannerJson) b).getId());
            default:
                return Integer.compare(applyAsInt(a), applyAsInt(b));
        }
    }

    @Override
    public int applyAsInt(Object value) {
        if (kind == 2) {
            return ((TextElement) value).getCurrIndex();
        }
        if (kind == 1) {
            // The preview screen's bundle pages, in their bundle order.
            return ((TemplateInfo) value).getIndex();
        }
        return 0;
    }
}
