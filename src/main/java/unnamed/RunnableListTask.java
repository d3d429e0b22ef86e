/*
 * Edits the ElementSearchFragment's searchResults list and notifies its adapter of the change,
 * with mode choosing the edit; any other mode calls ElementSearchFragment.refreshTags instead.
 * Each list edit runs in a try block that prints and swallows any throwable.
 */
package unnamed;

import java.util.ArrayList;

public final class RunnableListTask implements Runnable {
    public final int mode;
    public final ElementSearchFragment owner;

    public RunnableListTask(ElementSearchFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ElementSearchFragment owner = this.owner;
                try {
                    // Mode 0 appends a PageDesign with json id -11 unless the last item is null,
                    // as mode 1 leaves it, or is already such an entry. So two are never appended
                    // in a row.
                    if (owner.searchResults.size() != 0) {
                        ArrayList arrayList = owner.searchResults;
                        if (arrayList.get(arrayList.size() - 1) == null) {
                            return;
                        }
                        ArrayList<PageDesign> arrayList2 = owner.searchResults;
                        if (arrayList2.get(arrayList2.size() - 1).getJsonId().intValue() == -11) {
                            return;
                        }
                    }
                    owner.searchResults.add(new PageDesign(Integer.valueOf(-11)));
                    owner.searchResultAdapter.notifyItemInserted(owner.searchResults.size() - 1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                ElementSearchFragment owner = this.owner;
                try {
                    owner.searchResults.add(null);
                    owner.searchResultAdapter.notifyItemInserted(owner.searchResults.size() - 1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                ElementSearchFragment owner = this.owner;
                try {
                    ArrayList<PageDesign> arrayList = owner.searchResults;
                    // Mode 2 drops the last item, and the new size equals the removed index: 5
                    // items means index 4 is removed, then notifyItemRemoved(4). An empty list
                    // throws, and the throwable is caught.
                    arrayList.remove(arrayList.size() - 1);
                    owner.searchResultAdapter.notifyItemRemoved(owner.searchResults.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                ElementSearchFragment.refreshTags(this.owner);
                return;
        }
    }
}
