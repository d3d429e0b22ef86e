/*
 * Copies SchedulerSupplier.scheduler into a static field when the class initializes, failing
 * initialization if it is null, and hands it out through getScheduler().
 */
package unnamed;

/**
 * Provides access to the scheduler supplied at class initialization.
 */

public abstract class Schedulers2 {

    public static final Scheduler scheduler;

    static {
        Scheduler startWithMillis;

            try {
                Scheduler schedulerCallable = SchedulerSupplier.scheduler;
                startWithMillis  = schedulerCallable;
                // A null supplier value becomes an exception here, so the class never finishes
                // initializing with a null scheduler.
                if (startWithMillis == null) {
                    throw new NullPointerException("Scheduler Callable returned null");
                }
            } catch (Throwable th) {
                // Any failure, including that null check, goes through wrapOrThrow and so surfaces
                // during class initialization.
                throw ExceptionsHelper.wrapOrThrow(th);
            }

        scheduler = startWithMillis;
    }

    public static Scheduler getScheduler() {
         Scheduler scheduler = Schedulers2.scheduler;
        // Given the static block, this check never fires once the class has initialized.
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        return scheduler;
    }
}
