/*
 * Deferred UI step for the sticker editor, chosen by classId when the task is posted and run later
 * through the bridge's StickerEditFragment. Every id except 10 just clears the fragment's
 * pendingTextEdit flag. Id 10 instead tries to switch an open TextStickerFragment to its font tab.
 */
package unnamed;

public final class DelayedStickerTask implements Runnable {
    public final int classId;
    public final StickerEventBridge bridge;

    public DelayedStickerTask(StickerEventBridge stickerEventBridge, int i) {
        this.classId = i;
        this.bridge = stickerEventBridge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Ids 0 through 9 and any unknown id behave the same, so only 10 selects different
        // behaviour.
        switch (this.classId) {
            case 0:
                this.bridge.fragment.pendingTextEdit = false;
                return;
            case 1:
                this.bridge.fragment.pendingTextEdit = false;
                return;
            case 2:
                this.bridge.fragment.pendingTextEdit = false;
                return;
            case 3:
                this.bridge.fragment.pendingTextEdit = false;
                return;
            case 4:
                this.bridge.fragment.pendingTextEdit = false;
                return;
            case 5:
                this.bridge.fragment.pendingTextEdit = false;
                return;
            case 6:
                this.bridge.fragment.pendingTextEdit = false;
                return;
            case 7:
                this.bridge.fragment.pendingTextEdit = false;
                return;
            case 8:
                this.bridge.fragment.pendingTextEdit = false;
                return;
            case 9:
                this.bridge.fragment.pendingTextEdit = false;
                return;
            case 10:
                StickerEditFragment stickerEditFragment = this.bridge.fragment;
                // The task may run after the fragment was detached or its activity finished, so it
                // does nothing unless the activity is alive and the fragment is still added.
                if (AppUtils2.isContextAlive(stickerEditFragment.getActivity()) && stickerEditFragment.isAdded()) {
                    androidx.fragment.app.FragmentManager supportFragmentManager = stickerEditFragment.getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // The text sticker fragment is looked up by its class name as tag, so it
                        // must have been added under that tag to be found.
                        TextStickerFragment textStickerFragment = (TextStickerFragment) supportFragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                        if (textStickerFragment != null && stickerEditFragment.isReady) {
                            // isReady is cleared before opening the font tab, so one readiness
                            // signal triggers at most one tab switch until something sets it
                            // again.
                            stickerEditFragment.isReady = false;
                            textStickerFragment.openFontTab();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                this.bridge.fragment.pendingTextEdit = false;
                return;
        }
    }
}
