/*
 * Holds one PopupWindowHelper reference, fixed at construction.
 */
package unnamed;

public final class StateHolder {
    public final PopupWindowHelper delegate;

    public StateHolder(PopupWindowHelper popupWindowHelper) {
        this.delegate = popupWindowHelper;
    }
}
