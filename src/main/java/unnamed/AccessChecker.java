package unnamed;

import java.lang.reflect.AccessibleObject;

/**
 * Decides whether a member can be accessed on an instance (MethodAccessChecker asks the platform's
 * canAccess through reflection).
 */
public abstract class AccessChecker {
    public abstract boolean canAccess(Object instance, AccessibleObject object);
}
