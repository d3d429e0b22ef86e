/*
 * Indexes lifecycle observer callbacks by event and invokes them reflectively. The constructor
 * inverts a callback-to-event map into per-event lists of callbacks, and invokeCallbacks takes one
 * such list and calls each entry's method on the observer with the arguments its call type names.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CallbackRegistry2 {
    /**
     * Holds the very map passed to the constructor, not a copy.
     */
    public final HashMap callbackToEvent;
    public final HashMap eventToCallbacks;

    public CallbackRegistry2(HashMap hashMap) {
        this.callbackToEvent = hashMap;
        this.eventToCallbacks = new HashMap();
        // Each callback is a key, so it lands in exactly one event's list; callbacks sharing an
        // event are appended in the map's iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            Event event = (Event) entry.getValue();
            List callbacks = (List) this.eventToCallbacks.get(event);
            if (callbacks == null) {
                callbacks = new ArrayList();
                this.eventToCallbacks.put(event, callbacks);
            }
            callbacks.add((CallbackInfo) entry.getKey());
        }
    }

    public static void invokeCallbacks(List list, LifecycleOwner lifecycleOwner, Event event, Observer observer) {
        if (list != null) {
            // Walks the list from its end, so the callback added last runs first; a null list does
            // nothing.
            for (int index = list.size() - 1; index >= 0; index--) {
                CallbackInfo callbackInfo = (CallbackInfo) list.get(index);
                Method method = callbackInfo.method;
                try {
                    int callType = callbackInfo.callType;
                    // Type 0 calls a no-argument method, 1 passes the owner, and 2 passes the
                    // owner and the event; any other type is skipped without error.
                    if (callType != 0) {
                        if (callType != 1) {
                            if (callType == 2) {
                                method.invoke(observer, lifecycleOwner, event);
                            }
                        } else {
                            method.invoke(observer, lifecycleOwner);
                        }
                    } else {
                        method.invoke(observer, null);
                    }
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so the observer method's own exception
                    // becomes the cause.
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e2) {
                    throw new RuntimeException(e2);
                }
            }
        }
    }
}
