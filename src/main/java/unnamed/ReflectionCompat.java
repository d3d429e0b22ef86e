/*
 * Static holder for a reflected Method, an initialized flag, and whether the device runs API 27 or
 * newer.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class ReflectionCompat {
    public static boolean initialized;
    public static final boolean isAtLeastApi27 = Build.VERSION.SDK_INT >= 27;
    public static Method reflectedMethod;
}
