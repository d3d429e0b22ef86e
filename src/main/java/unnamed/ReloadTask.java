package unnamed;

/**
 * The design list's posted steps (DesignListFragment), the same steps DelayedAction3 and
 * ListUpdateTask2 do for the other template lists: 0 (on a load-more request) adds the loading
 * row, 1 (when no page follows the request) takes the last row off again, 3 (the fragment's
 * pending reloadTask) clears the isPending guard, and any other mode (2, posted once load-more is
 * turned off after a page) adds the -11 load-more row unless the list already ends with one or
 * with the loading row.
 */
public final class ReloadTask implements Runnable {
    public final DesignListFragment fragment;
    public final int mode;

    public ReloadTask(DesignListFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        DesignListFragment fragment = this.fragment;
        switch (mode) {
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
            case 3:
                fragment.isPending = false;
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
