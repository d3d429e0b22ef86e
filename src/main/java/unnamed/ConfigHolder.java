/*
 * Stateless singleton whose getValue just forwards to ConfigBuilder.getValue().
 */
package unnamed;

public final class ConfigHolder implements DialogResultListener, SignInListener {
    public static final ConfigHolder instance = new ConfigHolder();



    /**
     * Which job this holder does; the constructing site picks it (a kind-number holder, as the
     * shrunk build merged several small callbacks into this class). The no-argument singleton
     * above has kind 0.
     */
    public final int kind;

    /** The object the constructing site hands over (a fragment, view or activity), or null. */
    public final Object delegate;

    public ConfigHolder() {
        this(null, 0);
    }

    public ConfigHolder(int kind) {
        this(null, kind);
    }

    public ConfigHolder(Object delegate) {
        this(delegate, 0);
    }

    public ConfigHolder(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    /**
     * Button listener of a message dialog. Kind 10 is the OK-only message SettingFragment shows
     * (showMessageDialog): the button closes the dialog by itself and nothing more is done; no
     * other kind is handed to a dialog.
     */
    @Override
    public final void onResult(android.content.DialogInterface dialog, int which) {
    }

    /** The state of the switch this holder was handed to (tooltip switches, kinds 1 and 2). */
    public boolean toggled;

    /**
     * Takes the new state of a tooltip's switch (SettingsToggleListener kinds 1 and 2). The
     * code shows no further work for these kinds, so the holder keeps the state.
     */
    public final void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    /**
     * The sticker catalog ids bought one by one (the purchase table's rows of item type 2, which
     * Pdf417Writer reads): the sticker pager counts them as unlocked in its is_free check.
     */
    public static java.util.ArrayList<Integer> getSubCategories() {
        return Pdf417Writer.loadPurchasedCatalogIds();
    }

    /*
     * The sign-in listener of the account sync sheet (kind 0, delegate the SignInSyncFragment,
     * handed by its sign-in button through EditorState.startSignIn), as ActionDispatcher kind 25 is
     * the library sync sheet's: the sheet shows the new sign-in state (updateProfile) when sign-in
     * starts and when it ends, and its progress bar in between.
     */
    @Override
    public void onSignInStarted() {
        ((SignInSyncFragment) delegate).updateProfile(true);
    }

    @Override
    public void showProgress() {
        ((SignInSyncFragment) delegate).showDefaultProgressBarWithoutHide();
    }

    @Override
    public void hideProgress() {
        SignInSyncFragment fragment = (SignInSyncFragment) delegate;
        fragment.updateProfile(true);
        fragment.hideDefaultProgressBar();
    }

    /** The sign-in sheet could not be shown; the sync sheet keeps its state. */
    @Override
    public void onDismiss() {
    }

    /** The sign-in screen was left; progress is already hidden by hideProgress. */
    @Override
    public void onDetached() {
    }
}
