package unnamed;

import java.lang.reflect.Method;

/**
 * A lifecycle observer's annotated callback method, as CallbackRegistry2 calls it: callType 0
 * takes no argument, 1 the LifecycleOwner, 2 the owner and the event. The method is made
 * accessible so that non-public callbacks can be called too.
 */
public final class CallbackInfo {
    public final int callType;
    public final Method method;

    public CallbackInfo(int callType, Method method) {
        this.callType = callType;
        this.method = method;
        method.setAccessible(true);
    }
}
