/*
 * Builds a WorkManager ListenableWorker from a class name by reflection, through its (Context,
 * WorkerParameters) constructor. A name that cannot be loaded, that is not a ListenableWorker
 * subclass or whose class lacks that constructor yields null instead of an exception.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public abstract class ReflectiveWorkerFactory {
    public static final int DEFAULT_FLAG = 0;

    static {
        androidx.work.Logger.tagWithPrefix("WorkerFactory");
    }

    public final ListenableWorker createWorker2(Context context, String str, WorkerParameters parameters) {
        Class<? extends ListenableWorker> workerClass;
        ListenableWorker worker = null;
        try {
            workerClass = Class.forName(str).asSubclass(ListenableWorker.class);
        } catch (Throwable throwable) {
            androidx.work.Logger.get().getClass();
            workerClass = null;
        }
        if (workerClass != null) {
            try {
                worker = workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, parameters);
            } catch (Throwable throwable2) {
                androidx.work.Logger.get().getClass();
            }
        }
        // isUsed marks an instance that WorkManager has already started; handing one back would
        // run a worker twice, so the method throws instead.
        if (worker != null && worker.isUsed()) {
            throw new IllegalStateException("WorkerFactory (" + getClass().getName() + ") returned an instance of a ListenableWorker (" + str + ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.");
        }
        return worker;
    }
}
