package unnamed;

import java.util.ArrayList;

/**
 * The posted steps of a paged template list (DesignListFragment's ReloadTask,
 * SampleImageListFragment's DelayedAction3): 0 (on a load-more request) adds the loading row, 1
 * (when no page follows the request) takes the last row off again, the list's guard code clears
 * its tap or reload guard, and any other code adds the -11 load-more row unless the list already
 * ends with one or with the loading row. The list's response handling removes both rows again.
 */
public abstract class LoadMoreRowTask implements Runnable {
    public final int code;
    /** The code that clears the list's guard (it differs between the two lists). */
    public final int guardCode;

    protected LoadMoreRowTask(int code, int guardCode) {
        this.code = code;
        this.guardCode = guardCode;
    }

    /** The list's rows. */
    protected abstract ArrayList items();

    /** The list's adapter. */
    protected abstract TemplateCardAdapter adapter();

    /** Clears the list's guard. */
    protected abstract void clearGuard();

    @Override
    public void run() {
        ArrayList items = items();
        switch (code) {
            case 0:
                try {
                    items.add(null);
                    adapter().notifyItemInserted(items.size() - 1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    items.remove(items.size() - 1);
                    adapter().notifyItemRemoved(items.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            default:
                if (code == guardCode) {
                    clearGuard();
                    break;
                }
                try {
                    int size = items.size();
                    if (size == 0 || (items.get(size - 1) != null
                            && !Integer.valueOf(-11).equals(((PageTemplate) items.get(size - 1)).getJsonId()))) {
                        items.add(new PageTemplate(-11));
                        if (adapter() != null) {
                            adapter().notifyItemInserted(items.size() - 1);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
