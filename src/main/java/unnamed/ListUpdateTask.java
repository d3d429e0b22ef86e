/*
 * Applies one edit to an ImageListHost's image list, chosen by action. Action 0 clears the loading
 * flag. Action 1 appends a null placeholder. Action 2 drops the last entry. Any other value
 * appends an ImageItem with id -11. The adapter is told the affected index after each list change.
 * Every Throwable is printed and swallowed, so a failing edit never reaches the caller.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;

public final class ListUpdateTask implements Runnable {

    public final int action;
    public final ImageListHost owner;

    public ListUpdateTask(ImageListHost owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ImageListHost idleHost = this.owner;
                idleHost.loading = false;
                break;
            case 1:
                ImageListHost insertHost = this.owner;
                try {
                    if (insertHost.images != null) {
                        insertHost.images.add(null);
                        ImageListAdapter adapter = insertHost.adapter;
                        if (adapter != null) {
                            // After the append, size-1 is the new row. For example, 5 items become
                            // 6 and position 5 is reported.
                            adapter.notifyInserted(insertHost.images.size() - 1);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 2:
                ImageListHost removeHost = this.owner;
                try {
                    if (removeHost.images != null && removeHost.adapter != null) {
                        ArrayList arrayList = removeHost.images;
                        // On an empty list, remove(-1) throws and the catch below prints it, so no
                        // notification is sent.
                        arrayList.remove(arrayList.size() - 1);
                        ImageListAdapter listAdapter = removeHost.adapter;
                        // After removal, size equals the index the item had. For example, 6 items
                        // become 5 and position 5 is reported removed.
                        listAdapter.notifyRemoved(removeHost.images.size());
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
            default:
                ImageListHost markerHost = this.owner;
                try {
                    // Append the -11 marker item unless the list already ends with null or a marker.
                    if (markerHost.images.size() != 0) {
                        if (((ImageItem) markerHost.images.get(markerHost.images.size() - 1)) == null) {
                            return;
                        }
                        if (((ImageItem) markerHost.images.get(markerHost.images.size() - 1)).getImgId().intValue() == -11) {
                            return;
                        }
                    }
                    markerHost.images.add(new ImageItem(-11));
                    ImageListAdapter markerAdapter = markerHost.adapter;
                    // The reported index is the position of the marker just added.
                    markerAdapter.notifyInserted(markerHost.images.size() - 1);
                    return;
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    return;
                }
        }
    }
}
