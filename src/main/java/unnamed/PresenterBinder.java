package unnamed;

/**
 * The page-move sheet's parts, shared by the sheet, its adapter and the request callbacks: the
 * planner list fragment that opened it, the page template being moved, the card it belongs to,
 * the sheet's list with its adapter, back button, title and empty views. store is the event
 * database the event-context tasks read.
 */
public class PresenterBinder {
    public Object fragment;
    public Object template;
    public Object card;
    public Object adapter;
    public Object recyclerView;
    public Object backButton;
    public Object titleView;
    public Object emptyView;
    public Object emptyMessageView;
    public Object store;
}
