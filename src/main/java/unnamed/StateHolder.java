package unnamed;

/**
 * The shared state holder AppPreferences.applyAdFreeState creates. Its form holding a
 * PopupWindowHelper (a type nowhere in the tree, built by nothing) stands in StateHolderCopies.
 */
public final class StateHolder {

    /** The shared holder AppPreferences.applyAdFreeState creates on first use. */
    public static StateHolder instance;

    /** The kind the shared holder was built with (AppPreferences builds kind 28); it holds no helper. */
    public int kind;

    public StateHolder(int kind) {
        this.kind = kind;
    }
}
