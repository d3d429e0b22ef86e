/*
 * Runnable that performs one of six actions on an AiResultSheet chosen by an action code: remove
 * the trailing list row, clear the loading-more flag, attach the scroll listener, dismiss the
 * sheet, hide loading, or, by default, append a null placeholder row. The two-argument constructor
 * always picks the append action; the three-argument one keeps the code it is given.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ScrollTask implements Runnable {
    public final int action;
    public final AiResultSheet sheet;

    public ScrollTask(AiResultSheet aiResultSheet, int i) {
        // The int argument is ignored; action 5 matches no case, so run falls to the default
        // branch and appends a placeholder.
        this.action = 5;
        this.sheet = aiResultSheet;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        AiResultSheet aiResultSheet = this.sheet;
        switch (i) {
            case 0:
                aiResultSheet.getClass();
                try {
                    ArrayList arrayList = aiResultSheet.results;
                    // Removing from an empty list throws, which the catch prints and swallows,
                    // leaving the adapter unnotified.
                    arrayList.remove(arrayList.size() - 1);
                    // After removal the size equals the position the removed row had, e.g. 4 rows
                    // become 3 and position 3 is reported.
                    aiResultSheet.adapter.notifyItemRemoved(aiResultSheet.results.size());
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 1:
                aiResultSheet.loadingMore = false;
                return;
            case 2:
                FolderEditListener x = aiResultSheet.binding;
                // Visibility 0 is View.VISIBLE; the listener is added only when the binding exists
                // and the placeholder is shown.
                if (x != null && x.placeholder.getVisibility() == 0) {
                    ((RecyclerView) ((ConstraintsTracker) aiResultSheet.binding.folderItem).second).addOnScrollListener(aiResultSheet.scrollListener);
                    return;
                }
                return;
            case 3:
                aiResultSheet.dismiss();
                return;
            case 4:
                aiResultSheet.hideLoading();
                return;
            default:
                aiResultSheet.getClass();
                try {
                    aiResultSheet.results.add(null);
                    // The new null row sits at size minus one, the position reported as inserted.
                    aiResultSheet.adapter.notifyItemInserted(aiResultSheet.results.size() - 1);
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
        }
    }

    /**
     * The byte parameter only tells this constructor apart from the one that forces action 5.
     */
    public ScrollTask(AiResultSheet aiResultSheet, int i, byte b) {
        this.action = i;
        this.sheet = aiResultSheet;
    }
}
