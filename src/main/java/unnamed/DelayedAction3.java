package unnamed;

import java.util.ArrayList;

/**
 * The sample template list's posted steps (SampleImageListFragment), the load-more rows of
 * LoadMoreRowTask: 0 adds the loading row, 1 takes the last row off again, 2 (the pending action,
 * posted after a template tap) clears the isLoading tap guard, and any other code (after a failed
 * page) adds the -11 load-more row.
 */
public final class DelayedAction3 extends LoadMoreRowTask {
    public final SampleImageListFragment fragment;

    public DelayedAction3(SampleImageListFragment fragment, int code) {
        super(code, 2);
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
        fragment.isLoading = false;
    }
}
