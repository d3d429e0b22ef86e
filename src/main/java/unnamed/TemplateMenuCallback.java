package unnamed;

/**
 * The library list's scroll callbacks (its section adapter's listener): the back-to-top button
 * shows while the list is scrolled down and hides at the top. {@code kind} 3 is the list's.
 */
public final class TemplateMenuCallback implements CoverRatioBinder {
    public final PlannerListFragment fragment;
    public final int kind;

    public TemplateMenuCallback(PlannerListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void setVisible(boolean visible) {
        android.widget.ImageView button = fragment.bottomTopButton;
        if (button == null) {
            return;
        }
        int wanted = visible ? android.view.View.VISIBLE : android.view.View.GONE;
        if (button.getVisibility() != wanted) {
            button.setVisibility(wanted);
        }
    }
}
