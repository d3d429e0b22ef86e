/*
 * HeapStateUpdater whose getThread returns the thread given to the constructor.
 */
package unnamed;

public final class ThreadHolder extends HeapStateUpdater {
    public final Thread thread;

    public ThreadHolder(final Thread thread) {
        super();
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
