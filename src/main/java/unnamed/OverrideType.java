/*
 * Maps wire numbers to override types: forNumber looks the number up in the SparseArray filled by
 * the static block, so an unlisted number such as 3 returns null.
 */
package unnamed;

import android.util.SparseArray;

public enum OverrideType {
    NOT_SET(0),
    EVENT_OVERRIDE(5);

    public static OverrideType forNumber(int value) {
        return (OverrideType) valuesByNumber.get(value);
    }

    public int getValue() {
        return this.value;
    }

    private OverrideType(int value) {
        this.value = value;
    }

    private final int value;
    public static final SparseArray valuesByNumber = new SparseArray();

    static {
        valuesByNumber.put(0, NOT_SET);
        valuesByNumber.put(5, EVENT_OVERRIDE);
    }

}
