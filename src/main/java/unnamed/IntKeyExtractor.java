/*
 * Maps an object to an int key, with the constructor's kind choosing how the object is read.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

public final class IntKeyExtractor implements ToIntFunction {
    public final int kind;

    public IntKeyExtractor(int i) {
        this.kind = i;
    }

    @Override
    public final int applyAsInt(Object value) {
        // Kind 0 gives a cover image's index, 1 a planner text's current index, and any other kind
        // the size of a map entry's list value.
        switch (this.kind) {
            case 0:
                return ((CoverImage) value).getIndex();
            case 1:
                return ((PlannerText) value).getCurrIndex();
            default:
                Map.Entry entry = (Map.Entry) value;
                float f = PageFragment.canvasDensity;
                return ((List) entry.getValue()).size();
        }
    }
}
