package unnamed;

import android.os.Build;

/**
 * Single shared instance. The API level is the running platform's SDK_INT.
 */
public final class Platform {
    public static final Platform INSTANCE = new Platform();

    public final int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }
}
