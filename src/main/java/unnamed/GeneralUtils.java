package unnamed;

/**
 * The name the catalog listener uses for the context checks of {@link ContextUtils} /
 * {@link AppUtils2} (isContextAlive and its neighbours).
 */
public abstract class GeneralUtils extends ContextUtils {
}
