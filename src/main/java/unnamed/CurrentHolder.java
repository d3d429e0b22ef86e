/*
 * Gives each thread a single ThreadInfo held in a shared ThreadLocal. The first getCurrent call on
 * a thread creates a ThreadInfoImpl for it and stores it, and later calls on that thread return
 * the same object.
 */
package unnamed;

public abstract class CurrentHolder
{
    public static final ThreadLocal threadLocal = new ThreadLocal();

    public static ThreadInfo getCurrent() {
        ThreadLocal threadLocal = CurrentHolder.threadLocal;
        ThreadInfo current = (ThreadInfo) threadLocal.get();
        if (current == null) {
            current = new ThreadInfoImpl(Thread.currentThread());
            threadLocal.set(current);
        }
        return current;
    }
}
