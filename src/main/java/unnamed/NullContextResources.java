package unnamed;

import android.content.res.Resources;

/**
 * Resources subclass constructed without an asset manager.
 */
public abstract class NullContextResources extends Resources {
    /**
     * Passing null means there are no assets; subclasses must supply their own lookups.
     */
    protected NullContextResources() {
        super(null);
    }
}
