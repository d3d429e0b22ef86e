package unnamed;

/**
 * A design the home screen is asked to open through its shared view model (HomePresenter
 * .designEvent, handled by the planner list's DesignSelectionObserver, kind 2): the design's id,
 * the uuid of the user who owns it, and its category. The signed-in owner's design is reloaded
 * through the list fetch; anyone else's is fetched by owner and id.
 */
public final class DesignPayload {
    public String designId;
    public String userUuid;
    public String category;
}
