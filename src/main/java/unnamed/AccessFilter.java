package unnamed;

import java.lang.reflect.AccessibleObject;

/**
 * Decides whether reflection may reach a member on a target object (AccessibleChecker always allows
 * it).
 */
public abstract class AccessFilter {
    public abstract boolean isAccessible(Object target, AccessibleObject object);
}
