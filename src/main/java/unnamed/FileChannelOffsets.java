/*
 * Finds, once when the class loads, the Unsafe field offset of FileOutputStream's channel field.
 * channelOffset stays -1 when the class, the field or Unsafe is unavailable. tmpArray is a
 * per-thread slot with no initial value.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class FileChannelOffsets {
    public static final ThreadLocal tmpArray = new ThreadLocal<>();
    public static final Class<?> fileOutputStreamClass;
    public static final long channelOffset;

    static {
        Class<?> originalClass = null;
        try {
            // The class is looked up by name, so if it is missing, fileOutputStreamClass stays
            // null instead of class loading failing.
            originalClass = Class.forName("java.io.FileOutputStream");
        } catch (ClassNotFoundException ignored) {
            // Leave the class unresolved.
        }
        fileOutputStreamClass = originalClass;
        long offset = -1;
        if (fileOutputStreamClass != null) {
            try {
                // Unsafe is used only when UnsafeAccess reports that it is available.
                if (UnsafeAccess.AVAILABLE) {
                    Field f = fileOutputStreamClass.getDeclaredField("channel");
                    offset = UnsafeAccess.UNSAFE.objectFieldOffset(f);
                }
            } catch (Throwable ignored) {
                // Keep -1 when the offset cannot be read.
            }
        }
        channelOffset = offset;
    }
}
