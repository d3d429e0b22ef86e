package unnamed;

import androidx.work.WorkInfo;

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

    /** The state of the work this holder follows; null while it follows none. */
    public WorkInfo.State state;

    /** The followed work's state (null when there is none); a finished state means nothing is pending. */
    public WorkInfo.State getState() {
        return state;
    }
}
