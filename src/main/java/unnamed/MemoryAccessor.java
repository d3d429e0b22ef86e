package unnamed;

import java.lang.reflect.Field;
import java.nio.Buffer;

import sun.misc.Unsafe;

/**
 * Direct memory access for the protobuf writers through sun.misc.Unsafe, when the runtime has it.
 * The flags tell callers which fast paths they may take; without Unsafe all are false and they
 * use plain array and buffer code.
 */
public final class MemoryAccessor {
    /** The Unsafe instance, or null when the runtime does not offer one. */
    public static final Unsafe accessor = loadUnsafe();
    public static final boolean hasUnsafeObjectOperations = accessor != null;
    public static final boolean unsafeArrayAccess = accessor != null;
    public static final boolean HAS_UNSAFE_ARRAY_OPERATIONS = unsafeArrayAccess;
    /** True when direct buffers expose their address field. */
    public static final boolean unsafeBufferAccess = accessor != null && findField(Buffer.class, "address") != null;
    private static final long BYTE_ARRAY_BASE_OFFSET = unsafeArrayAccess ? accessor.arrayBaseOffset(byte[].class) : -1;

    private MemoryAccessor() {
    }

    private static Unsafe loadUnsafe() {
        Field field = findField(Unsafe.class, "theUnsafe");
        try {
            return field == null ? null : (Unsafe) field.get(null);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private static Field findField(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Stores value at index of target; only called when HAS_UNSAFE_ARRAY_OPERATIONS is true. */
    public static void putByte(byte[] target, long index, byte value) {
        accessor.putByte(target, BYTE_ARRAY_BASE_OFFSET + index, value);
    }
}
