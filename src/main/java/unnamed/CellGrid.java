/*
 * Holds a flat array of cols × rows cells, each filled with its own new GravityRule.
 */
package unnamed;

public final class CellGrid {
    public final int width;
    public final int height;
    public final GravityRule[] cells;

    public CellGrid(int cols, int rows) {
        width = cols;
        height = rows;
        // A zero product leaves the array empty and the loop stores nothing; a negative product
        // makes the allocation throw.
        int size = cols * rows;
        GravityRule[] arr = new GravityRule[size];
        int i = 0;
        do {
            if (i >= size) {
                break;
            }
            arr[i] = new GravityRule();
            ++i;
        } while (true);
        cells = arr;
    }
}
