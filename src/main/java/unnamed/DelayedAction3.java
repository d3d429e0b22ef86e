package unnamed;

/**
 * The sample template list's posted steps (SampleImageListFragment), the same steps
 * ListUpdateTask2 does for the other template list: 0 (on a load-more request) adds the loading
 * row, 1 (when no page follows) takes the last row off again, 2 (the pending action, posted
 * after a template tap) clears the isLoading tap guard, and any other code (after a failed page)
 * adds the -11 load-more row unless the list already ends with one or with the loading row. The
 * list's response handling removes both rows again.
 */
public final class DelayedAction3 implements Runnable {
    public final SampleImageListFragment fragment;
    public final int code;

    public DelayedAction3(SampleImageListFragment fragment, int code) {
        this.code = code;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SampleImageListFragment fragment = this.fragment;
        switch (code) {
            case 0:
                try {
                    fragment.items.add(null);
                    fragment.adapter.notifyItemInserted(fragment.items.size() - 1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    fragment.items.remove(fragment.items.size() - 1);
                    fragment.adapter.notifyItemRemoved(fragment.items.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                fragment.isLoading = false;
                break;
            default:
                try {
                    int size = fragment.items.size();
                    if (size == 0 || (fragment.items.get(size - 1) != null
                            && !Integer.valueOf(-11).equals(((PageTemplate) fragment.items.get(size - 1)).getJsonId()))) {
                        fragment.items.add(new PageTemplate(-11));
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyItemInserted(fragment.items.size() - 1);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
