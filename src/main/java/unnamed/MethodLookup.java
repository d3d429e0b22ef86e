package unnamed;

import java.lang.reflect.Field;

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
}
