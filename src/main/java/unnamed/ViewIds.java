package unnamed;

public abstract class ViewIds {
    /**
     * Resource id for the view tag holding the saved state registry owner.
     */
    public static final int view_tree_saved_state_registry_owner;

    static {
        view_tree_saved_state_registry_owner = 2131364238;
    }

    /**
     * The ids the keyboard how-to step screen (ObFontHowToUseFragment) looks up here; they are the
     * app's ids as ViewIds2 holds them.
     */
    public static final int imgScale = ViewIds2.imgScale;
    public static final int progressBar = ViewIds2.progressBar;
    public static final int btnBack = ViewIds2.btnBack;
}
