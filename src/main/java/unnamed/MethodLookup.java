package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective member lookup for the view and field scanners (CommonUtils' getFieldValue and
 * setFieldValue): a declared field found on the class or any superclass.
 */
public final class MethodLookup {
    private MethodLookup() {
    }

    /** The named field declared on {@code cls} or a superclass, or null when none has it. */
    public static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // try the superclass
            }
        }
        return null;
    }

    /**
     * The named method with the given parameter types declared on {@code cls} or a superclass whose
     * return type is {@code returnType} (or a subtype), made accessible; the edge-effect wrapper
     * reads a view's private EdgeEffect getters this way. Throws NoSuchMethodException when none has it.
     */
    public static Method findMethod(Class<?> cls, String name, Class<?> returnType, Class<?>[] parameterTypes)
            throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                if (returnType.isAssignableFrom(method.getReturnType())) {
                    method.setAccessible(true);
                    return method;
                }
            } catch (NoSuchMethodException ignored) {
                // try the superclass
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }
}
