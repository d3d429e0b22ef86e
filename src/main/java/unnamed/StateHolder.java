/*
 * Holds one PopupWindowHelper reference, fixed at construction.
 */
package unnamed;

public final class StateHolder {
    public final PopupWindowHelper delegate;

    public StateHolder(PopupWindowHelper popupWindowHelper) {
        this.delegate = popupWindowHelper;
    }

    /** The shared holder AppPreferences.applyAdFreeState creates on first use. */
    public static StateHolder instance;

    /** The kind the shared holder was built with (AppPreferences builds kind 28); it holds no helper. */
    public int kind;

    public StateHolder(int kind) {
        this.delegate = null;
        this.kind = kind;
    }
}
