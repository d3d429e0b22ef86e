package unnamed;

import java.lang.reflect.Method;

/**
 * One annotated lifecycle observer method that ObserverRegistry2 calls for its event: the method
 * and its call type, the number of arguments it takes (0 none, 1 the owner, 2 the owner and the
 * event).
 */
public final class ObserverMethod {
    public final int callType;
    public final Method method;

    public ObserverMethod(int callType, Method method) {
        this.callType = callType;
        this.method = method;
    }
}
