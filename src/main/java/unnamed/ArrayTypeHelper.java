/*
 * Reads an array by kind: 0 means byte[] with 1-byte elements, and any other kind means int[] with
 * 4-byte elements.
 */
package unnamed;

public final class ArrayTypeHelper {
    public final int kind;

    public ArrayTypeHelper(int kind) {
        this.kind = kind;
    }

    public final int getLength(Object array) {
        switch (kind) {
            case 0:
                return ((byte[]) array).length;
            default:
                return ((int[]) array).length;
        }
    }

    public final int getElementSize() {
        switch (kind) {
            case 0:
                return 1;
            default:
                return 4;
        }
    }
}
