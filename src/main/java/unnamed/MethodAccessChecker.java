/*
 * An AccessChecker that answers canAccess by calling a stored Method reflectively on the
 * accessible object, passing the instance as the argument.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public final class MethodAccessChecker extends AccessChecker {
    public final Method method;

    public MethodAccessChecker(Method method) {
        this.method = method;
    }

    @Override
    public final boolean canAccess(Object instance, AccessibleObject object) {
        try {
            // A null or non-Boolean result fails inside the try, so it is rethrown as
            // RuntimeException along with any invocation failure.
            return (Boolean) this.method.invoke(object, instance);
        } catch (Exception e) {
            throw new RuntimeException("Failed invoking canAccess", e);
        }
    }
}
