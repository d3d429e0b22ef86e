/*
 * Mutable record of a RecyclerView view holder and its four edge coordinates.
 */
package unnamed;

public final class ItemAnimationInfo {
    public androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public int left, top;
    public int right, bottom;
}
