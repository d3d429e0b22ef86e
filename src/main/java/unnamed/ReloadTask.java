package unnamed;

import java.util.ArrayList;

/**
 * The design list's posted steps (DesignListFragment), the load-more rows of LoadMoreRowTask: 0
 * adds the loading row, 1 takes the last row off again, 3 (the fragment's pending reloadTask)
 * clears the isPending guard, and any other mode (2, posted once load-more is turned off after a
 * page) adds the -11 load-more row.
 */
public final class ReloadTask extends LoadMoreRowTask {
    public final DesignListFragment fragment;

    public ReloadTask(DesignListFragment fragment, int mode) {
        super(mode, 3);
        this.fragment = fragment;
    }

    @Override
    protected ArrayList items() {
        return fragment.items;
    }

    @Override
    protected TemplateCardAdapter adapter() {
        return fragment.adapter;
    }

    @Override
    protected void clearGuard() {
        fragment.isPending = false;
    }
}
