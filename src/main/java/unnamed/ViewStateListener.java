/*
 * Show and hide callbacks that default to no-ops, so implementers override either.
 */
package unnamed;

public interface ViewStateListener {
    default void onShow() {}

    default void onHide() {}
}
