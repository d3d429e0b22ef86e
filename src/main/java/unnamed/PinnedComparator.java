package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders pinned designs by their place in the pinned id list (target): a design is found by its
 * design id, else by its re-edit id as text (-1 never matches); one found in neither goes last.
 * Kind 0 is the only order the design lists use.
 */
public final class PinnedComparator implements Comparator {
    public final ArrayList target;
    public final int kind;

    public PinnedComparator(ArrayList target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private int indexOf(MultiPageJsonList design) {
        String designId = design.getDesignId();
        int index = designId != null && designId.length() != 0 ? target.indexOf(designId) : -1;
        Integer reEditId = design.getReEdit_Id();
        if (index < 0 && reEditId != null && reEditId != -1) {
            index = target.indexOf(reEditId.toString());
        }
        return index >= 0 ? index : Integer.MAX_VALUE;
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(indexOf((MultiPageJsonList) a), indexOf((MultiPageJsonList) b));
    }
}
