package unnamed;

public abstract class ActionItem {

    public ActionMenu menu;


    /**
     * The summary and title stay null until the subclass or caller sets them.
     */
    public ActionItem() {
        selected = false;
    }

    public CharSequence summary;
    public boolean selected;
    public CharSequence title;

    public abstract void bindTo(AnalyticsTracker view);

    /**
     * Returns an extra description of the item; {@code null} by default.
     */
    public String getDescription() {
        return null;
    }
}
