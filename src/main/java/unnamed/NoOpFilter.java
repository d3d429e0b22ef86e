package unnamed;

import androidx.annotation.NonNull;

/**
 * Emitter whose accept always returns false, whatever the value.
 */
public final class NoOpFilter implements Emitter {
    @NonNull
    public static final NoOpFilter INSTANCE;
    @NonNull
    public static final StartupManager cache;

    public final boolean accept(@NonNull Object value, @NonNull Sink ctx) {
        return false;
    }

    static {
        INSTANCE = new NoOpFilter();
        // A shared StartupManager created with 20, set up once when the class loads.
        cache = new StartupManager(20);
    }

    /**
     * As a transition (Glide's no-op): it animates nothing and reports false, so the target sets
     * the resource itself, as accept takes no value.
     */
    @Override
    public final boolean test(Object item, com.bumptech.glide.request.transition.Transition.ViewAdapter task) {
        return false;
    }
}
