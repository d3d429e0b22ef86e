package unnamed;

import android.content.Context;

/**
 * Holds the context that the network cache directory is made under: CallbackRouter builds it from
 * its value holder's context, and CacheHelper reads the context back to find the cache dir.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
