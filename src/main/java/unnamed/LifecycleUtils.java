package unnamed;

/**
 * The name the search listeners use for the context checks of {@link ContextUtils} /
 * {@link AppUtils2} (isContextAlive and its neighbours).
 */
public abstract class LifecycleUtils extends ContextUtils {
}
