package unnamed;

/**
 * ActionCallback2's kind 26, FontCategoryFragment's pull-to-refresh, moved here unchanged:
 * only FontCategoryFragment (another version's font browser, which stays out) builds that kind.
 * The method sits in a nested class of the holder's name, with its fields, so it still parses.
 * This file stays on left-out.txt.
 */
final class ActionCallback2OtherVersion {
    static final class ActionCallback2 implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        public int kind;
        public Object host;

    @Override
    public void onRefresh() {
        if (kind == 26) {
            ((FontCategoryFragment) host).loadSubCategories();
        }
    }    }
}
