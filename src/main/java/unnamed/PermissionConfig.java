package unnamed;

import android.content.Context;

/**
 * Loads the stored configuration text BackgroundTask2 parses and checks for emptiness. The tree
 * names no source for it, so load returns an empty text.
 */
public final class PermissionConfig {
    public final Context context;

    public PermissionConfig(Context context) {
        this.context = context;
    }

    public String load() {
        return "";
    }
}
