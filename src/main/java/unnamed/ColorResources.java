package unnamed;

import androidx.core.content.ContextCompat;

/**
 * androidx's ContextCompat under the name some callers use: it extends ContextCompat, so
 * {@code ColorResources.getColor(context, id)} and the other helpers are ContextCompat's own.
 */
public class ColorResources extends ContextCompat {

    protected ColorResources() {
    }
}
