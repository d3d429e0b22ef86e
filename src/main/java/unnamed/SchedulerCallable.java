package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Supplies the scheduler SchedulerProvider hands out for results delivered on the main thread:
 * RxAndroid's main-thread scheduler.
 */
public final class SchedulerCallable {
    public static final Scheduler scheduler = AndroidSchedulers.mainThread();

    private SchedulerCallable() {
    }
}
