/*
 * Applies one edit to a StickerSearchFragment's sticker list, chosen by action. Action 0 clears the loading
 * flag. Action 1 appends a null placeholder. Action 2 drops the last entry. Any other value
 * appends a ContentItem with id -11. The adapter is told the affected index after each list change.
 * Every Throwable is printed and swallowed, so a failing edit never reaches the caller.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;

public final class ListUpdateTask implements Runnable {

    public final int action;
    public final StickerSearchFragment owner;

    public ListUpdateTask(StickerSearchFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                StickerSearchFragment idleHost = this.owner;
                idleHost.hasPendingLoad = false;
                break;
            case 1:
                StickerSearchFragment insertHost = this.owner;
                try {
                    if (insertHost.stickerItems != null) {
                        insertHost.stickerItems.add(null);
                        StickerCardAdapter adapter = insertHost.stickerAdapter;
                        if (adapter != null) {
                            // After the append, size-1 is the new row. For example, 5 items become
                            // 6 and position 5 is reported.
                            adapter.notifyItemInserted(insertHost.stickerItems.size() - 1);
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
                StickerSearchFragment removeHost = this.owner;
                try {
                    if (removeHost.stickerItems != null && removeHost.stickerAdapter != null) {
                        ArrayList arrayList = removeHost.stickerItems;
                        // On an empty list, remove(-1) throws and the catch below prints it, so no
                        // notification is sent.
                        arrayList.remove(arrayList.size() - 1);
                        StickerCardAdapter listAdapter = removeHost.stickerAdapter;
                        // After removal, size equals the index the item had. For example, 6 items
                        // become 5 and position 5 is reported removed.
                        listAdapter.notifyItemRemoved(removeHost.stickerItems.size());
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
            default:
                StickerSearchFragment markerHost = this.owner;
                try {
                    // Append the -11 marker item unless the list already ends with null or a marker.
                    if (markerHost.stickerItems.size() != 0) {
                        if (((ContentItem) markerHost.stickerItems.get(markerHost.stickerItems.size() - 1)) == null) {
                            return;
                        }
                        if (markerHost.stickerItems.get(markerHost.stickerItems.size() - 1).getImgId().intValue() == -11) {
                            return;
                        }
                    }
                    markerHost.stickerItems.add(new ContentItem(-11));
                    StickerCardAdapter markerAdapter = markerHost.stickerAdapter;
                    // The reported index is the position of the marker just added.
                    markerAdapter.notifyItemInserted(markerHost.stickerItems.size() - 1);
                    return;
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    return;
                }
        }
    }
}
