/*
 * Callback receiving a clicked item together with its position.
 */
package unnamed;

public interface OnItemClickListener2 {
    void onItemClick(int position, Object item);
}
