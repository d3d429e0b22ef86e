package unnamed;

import kotlinx.coroutines.EventLoop;

public abstract class EventLoopHolder {

    public static final ThreadLocal threadLocal = new ThreadLocal();

    /**
     * Returns the event loop of the current thread, creating and storing one if there is none yet.
     */
    public static EventLoop currentEventLoop() {

        // Each thread gets its own loop, created on first use; it is never removed, so it lives as
        // long as the thread.
        var eventLoop = (EventLoop) EventLoopHolder.threadLocal.get();
        if (eventLoop == null) {
            eventLoop = new ThreadEventLoop(Thread.currentThread());
            EventLoopHolder.threadLocal.set(eventLoop);
        }

        return eventLoop;
    }

}
