package unnamed;

/**
 * The coroutines library's internal default-delay selection, moved here unchanged from
 * DispatcherHolder: the served library keeps it internal and no app code uses it. This file stays
 * on left-out.txt.
 */
public abstract class DispatcherHolderCopies {
    public static final CoroutineDispatcher2 mainDispatcher;

    static {
        int systemProp = CpuCount.processorCount;
        CoroutineDispatcher2 dispatcher;

        String mainDelay;
        // A SecurityException is treated as if the property were not set.
        try {
            mainDelay = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
            mainDelay = null;
        }
        
        // Only a value that Boolean.parseBoolean reads as true ("true", any case) takes the first
        // branch; all else uses DefaultExecutor.
        boolean useDelay = mainDelay != null ? Boolean.parseBoolean(mainDelay) : false;

        if (useDelay) {
             SchedulerDispatcher defaultDispatcher = DefaultDispatchers.defaultDispatcher;
             MainThreadDispatcher mainThread = IoDispatcher.MAIN_DISPATCHER;
             dispatcher = mainThread;
             MainThreadDispatcher immediate = mainThread != null ? mainThread.immediateDispatcher : null;
             // If MAIN_DISPATCHER is null, DefaultExecutor is used instead.
             if (dispatcher == null) {
                 dispatcher = DefaultExecutor.INSTANCE;
             }
        } else {
            dispatcher = DefaultExecutor.INSTANCE;
        }
        
        mainDispatcher = dispatcher;
    }
}
