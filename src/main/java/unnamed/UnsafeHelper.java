/*
 * Resolves the FileOutputStream class and the memory offset of its "channel" field once, when the
 * class loads, through MemoryAccessor. The offset becomes -1 if the class is missing, unsafe
 * object operations are unavailable, or the lookup throws.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class UnsafeHelper {
   public static final ThreadLocal THREAD_BUFFER = new ThreadLocal<>();
   public static final Class<?> fileOutputStreamClass = getClassByNameOrNull("java.io.FileOutputStream");
   /**
    * Static fields initialize in order, so fileOutputStreamClass is already set when
    * getChannelOffset reads it.
    */
   public static final long channelOffset = getChannelOffset();

   /**
    * Returns null instead of throwing when the class is not present.
    */
   private static Class<?> getClassByNameOrNull(String className) {
      try {
         Class<?> foundClass = Class.forName(className);
         return foundClass;
      } catch (ClassNotFoundException e) {
         return null;
      }
   }

   // Offset of FileOutputStream's "channel" field, or -1 when it cannot be resolved.
   private static long getChannelOffset() {
      Class<?> outputStreamClass = fileOutputStreamClass;
      if (outputStreamClass != null) {
         try {
            // Without unsafe object operations the field is not looked up, and the method falls
            // through to -1.
            if (MemoryAccessor.hasUnsafeObjectOperations) {
               Field channelField = outputStreamClass.getDeclaredField("channel");
               return MemoryAccessor.accessor.objectFieldOffset(channelField);
            }
         } catch (Throwable e) {
            return -1L;
         }
      }

      return -1L;
   }
}
