/*
 * Static holder for an API 27+ check, a cached reflected Method and its initialized flag.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class ReflectionCache {
	public static final boolean supportsNewApi = Build.VERSION.SDK_INT >= 27;
	public static Method reflectedMethod;
	public static boolean initialized;
}
