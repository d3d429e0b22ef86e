/*
 * Creates dalvik DelegateLastClassLoader instances, which look in the given path before asking the
 * parent loader; warmUp does nothing.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderUtils {
    public static DelegateLastClassLoader createLoader(String path, ClassLoader parent) {
        return new DelegateLastClassLoader(path, parent);
    }

    public static void warmUp() {
    }
}
