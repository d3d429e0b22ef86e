/*
 * Mutable holder for a page index, its grid size and a left-top to right-bottom grid span;
 * toString prints all four fields.
 */
package unnamed;

public final class RenderRange {
    public int page;
    public GridPoint gridSize;
    public GridPoint leftTop;
    public GridPoint rightBottom;

    public final String toString() {
        return "RenderRange{page=" + this.page + ", gridSize=" + this.gridSize + ", leftTop=" + this.leftTop + ", rightBottom=" + this.rightBottom + '}';
    }
}
