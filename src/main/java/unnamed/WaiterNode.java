package unnamed;

public final class WaiterNode {
    /**
     * Shared sentinel built without registering any thread.
     */
    public static final WaiterNode SENTINEL = new WaiterNode(0);
    public volatile WaiterNode next;
    public volatile Thread thread;

    public WaiterNode() {
        // Stores the constructing thread through the shared atomic helper.
        FutureBase.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    // Builds a node without registering the current thread, used for the sentinel
    public WaiterNode(int i) {}
}
