package unnamed;

/**
 * The page-move sheet's parts when the planner editor activity opens it (its move button and
 * edit text besides the shared ones), the activity whose progress and dialogs the move and
 * purchase callbacks close, and the video player's position poller parts (player, its handler,
 * period and clock, and the error listener).
 */
public final class PlannerViews extends PresenterBinder {
    public Object activity;
    public Object btnMove;
    public Object txtEdit;

    public Object player;
    public Object handler;
    public Object period;
    public Object clock;
    public Object errorListener;
}
