package unnamed;

/**
 * Told when the sign-in sheet has updated the signed-in account, on screens other than the main
 * one, so that they show the new account's state.
 */
public interface AccountChangeListener {
    void onAccountChanged();
}
