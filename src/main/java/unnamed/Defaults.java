package unnamed;

/**
 * Exposes the shared default executor context as DEFAULT_POLICY.
 */
public abstract class Defaults {
    public static final ExecutorContext DEFAULT_POLICY = ExecutorContext.DEFAULT;

    static {
        int processors = Runtime.getRuntime().availableProcessors();
    }

    /** The shared default executor context (DEFAULT_POLICY), under the name the app's start step reads. */
    public static final ExecutorContext context = DEFAULT_POLICY;


    /** A start-up state the page's constructor reads; nothing in this tree sets it, so it keeps 0. */
    public static int state;

    /** Kotlin's shared default coroutine dispatcher, which the page-list loader runs each page's parse on. */
    public static final kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
}
