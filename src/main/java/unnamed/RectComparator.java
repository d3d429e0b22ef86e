/*
 * Orders Integer indices into a shared list by a property of the item each index points to, chosen
 * by kind.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Comparator;

public final class RectComparator implements Comparator {
    public final int kind;
    public final ArrayList values;

    public RectComparator(int i, ArrayList arrayList) {
        this.kind = i;
        this.values = arrayList;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            // Kind 0 puts taller RectF items first by swapping the operands.
            case 0:
                // taller rectangles first
                return Float.compare(((RectF) this.values.get((Integer) obj2)).height(), ((RectF) this.values.get((Integer) obj)).height());
            case 1:
                // by the midpoint of each range
                float[] fArr = (float[]) this.values.get((Integer) obj);
                // e.g. range [2, 6] has midpoint 4 and sorts before [1, 9] with midpoint 5.
                float[] fArr2 = (float[]) this.values.get((Integer) obj2);
                return Float.compare((fArr[0] + fArr[1]) / 2.0f, (fArr2[0] + fArr2[1]) / 2.0f);
            default:
                // Any other kind orders RectF items by left edge, smallest first.
                return Float.compare(((RectF) this.values.get((Integer) obj)).left, ((RectF) this.values.get((Integer) obj2)).left);
        }
    }
}
