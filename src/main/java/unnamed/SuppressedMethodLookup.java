/*
 * Looks up Throwable's public addSuppressed(Throwable) method by reflection once, during class
 * initialization. The method is stored in addSuppressedMethod, which stays null when no public
 * method with that name and a single Throwable parameter is listed.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedMethodLookup {
    public static final Method addSuppressedMethod;

    static {
        Method [] methods = Throwable.class.getMethods();
        Preconditions.checkNotNull(methods);

        Method addSuppressed = null;
        int length = methods.length;
        int i = 0;
        while(true){
            // Reset on every iteration, so a candidate with a different parameter count compares
            // null against Throwable.class and is skipped.
            Object firstParam = null;
            if(i>=length){
                break;
            }
            Method candidate = methods[i];
            if(Preconditions.equal(candidate.getName(), "addSuppressed")) {
                Class[] parameterTypes = candidate.getParameterTypes();
                Preconditions.checkNotNull(parameterTypes, "getParameterTypes(...)");
                if (parameterTypes.length == 1) {
                    firstParam = parameterTypes[0];
                }
                // The first method with exactly one Throwable parameter is taken and the scan
                // stops.
                if (Preconditions.equal(firstParam, Throwable.class)) {
                    addSuppressed = candidate;
                    break;
                }
            }
            i++;
        }
        // Assigned once, after the loop, so the static final field gets a single value even when
        // nothing matched.
        addSuppressedMethod = addSuppressed;

        // getSuppressed is looked up as well, but the result is not kept.
        int length2 = methods.length;
        int i2 = 0;
        while(i2 < length2) {
            Method other = methods[i2];
            if (Preconditions.equal(other.getName(), "getSuppressed")) {
                break;
            }
            i2++;
        }
    }
}
