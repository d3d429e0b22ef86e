/*
 * A runnable whose run, for any kind value, clears pendingTextEdit on the fragment reached through
 * its StickerEventBridge owner.
 */
package unnamed;

public final class DelayedLogoTask implements Runnable {

    /**
     * Every case in run, including default, does the same work, so the value passed here does not
     * change what happens.
     */
    public final int kind;
    public final StickerEventBridge owner;

    public DelayedLogoTask(StickerEventBridge stickerEventBridge, int i) {
        this.kind = i;
        this.owner = stickerEventBridge;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                StickerEventBridge stickerEventBridge = this.owner;
                // The fragment is read through owner at run time, so the fragment the bridge
                // points to when the task runs is the one changed; a null owner or fragment throws
                // NullPointerException.
                stickerEventBridge.fragment.pendingTextEdit = false;
                return;
            case 1:
                StickerEventBridge stickerEventBridge2 = this.owner;
                stickerEventBridge2.fragment.pendingTextEdit = false;
                return;
            case 2:
                StickerEventBridge stickerEventBridge3 = this.owner;
                stickerEventBridge3.fragment.pendingTextEdit = false;
                return;
            default:
                StickerEventBridge stickerEventBridge4 = this.owner;
                stickerEventBridge4.fragment.pendingTextEdit = false;
                return;
        }
    }

}
