/*
 * Resolves a scheduler once, when the class loads, and hands it out from then on; a null source
 * value throws during class initialisation, so the class cannot be used.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;

public abstract class SchedulerProvider {
    public static final Scheduler scheduler;

    static {
        try {
            Scheduler scheduler2 = SchedulerCallable.scheduler;
            if (scheduler2 == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            scheduler = scheduler2;
        } catch (Throwable th) {
            // Exceptions.propagate rethrows runtime errors such as the NullPointerException above
            // and wraps checked ones.
            throw io.reactivex.rxjava3.exceptions.Exceptions.propagate(th);
        }
    }

    public static Scheduler getScheduler() {
        Scheduler scheduler2 = scheduler;
        if (scheduler2 != null) {
            return scheduler2;
        }
        throw new NullPointerException("scheduler == null");
    }
}
