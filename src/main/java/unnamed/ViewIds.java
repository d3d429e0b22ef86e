package unnamed;

public abstract class ViewIds {
    /**
     * Resource id for the view tag holding the saved state registry owner.
     */
    public static final int view_tree_saved_state_registry_owner;

    static {
        view_tree_saved_state_registry_owner = 2131364238;
    }
}
