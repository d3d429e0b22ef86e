/*
 * Abstract ContextWrapper constructed with a null base context, together with a static
 * checkResources helper that tests whether a context's Resources are a WrappedResources instance.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * @noinspection ALL
 */
public abstract class ThemedContextWrapper extends ContextWrapper {

    public static final Object PLACEHOLDER = null;

    protected ThemedContextWrapper() {
        super(null);
    }

    public static void checkResources(Context context) {
        if (!(context.getResources() instanceof WrappedResources)) {
            context.getResources();
            int i = androidx.appcompat.widget.VectorEnabledTintResources.MAX_SDK_WHERE_REQUIRED;
        }
    }
}
