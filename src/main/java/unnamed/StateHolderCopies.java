/*
 * Holds one PopupWindowHelper reference, fixed at construction.
 */
package unnamed;

/**
 * StateHolder's form around a PopupWindowHelper (a popup helper of a library, a type nowhere in
 * the tree), moved here unchanged; this file stays on left-out.txt. Nothing builds it.
 */
public final class StateHolderCopies {
    public final PopupWindowHelper delegate;

    public StateHolderCopies(PopupWindowHelper popupWindowHelper) {
        this.delegate = popupWindowHelper;
    }
}
