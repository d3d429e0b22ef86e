/*
 * Keeps lifecycle observer methods indexed two ways, method to event and event to methods. The
 * constructor inverts the given method-to-event map into one list per event. dispatchEvent invokes
 * such a list on a listener through reflection. Methods within each list follow the HashMap's
 * iteration order.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverRegistry2
{
    public final HashMap methodEvents;
    public final HashMap eventMethods;
    
    public ObserverRegistry2(final HashMap methodEvents) {
        this.methodEvents = methodEvents;
        final HashMap eventMethods = this.eventMethods = new HashMap();
        // Each entry maps an ObserverMethod to its event. Methods that share an event end up in
        // one list, created the first time that event appears.
        for (final Map.Entry entry : (Set<Map.Entry>)methodEvents.entrySet()) {
            final Lifecycle.Event lifecycleEvent = (Lifecycle.Event)entry.getValue();
            List list = (List)eventMethods.get(lifecycleEvent);
            if (list == null) {
                list = new ArrayList();
                eventMethods.put(lifecycleEvent, list);
            }
            list.add((ObserverMethod)entry.getKey());
        }
    }
    
    public static void dispatchEvent(final List list, final androidx.lifecycle.LifecycleOwner lifecycleOwner, final Lifecycle.Event lifecycleEvent, final LifecycleListener listener) {
        if (list != null) {
            // The list is walked from last to first, so a list built as [a, b] calls b before a. A
            // null list does nothing.
            for (int i = list.size() - 1; i >= 0; --i) {
                final ObserverMethod observerMethod = (ObserverMethod)list.get(i);
                final Method method = observerMethod.method;
                try {
                    // callType picks the arguments: 2 passes owner and event, 1 passes only the
                    // owner, 0 passes none. Any other value invokes nothing.
                    switch (observerMethod.callType) {
                        case 2: {
                            method.invoke(listener, lifecycleOwner, lifecycleEvent);
                            break;
                        }
                        case 1: {
                            method.invoke(listener, lifecycleOwner);
                            break;
                        }
                        case 0: {
                            method.invoke(listener, (Object[])null);
                            break;
                        }
                    }
                }
                catch (InvocationTargetException ex) {
                    // Rethrows with the observer method's own exception as the cause, so callers
                    // see it rather than the reflection wrapper.
                    throw new RuntimeException("Failed to call observer method", ex.getCause());
                }
                catch (IllegalAccessException ex2) {
                    throw new RuntimeException((Throwable)ex2);
                }
            }
        }
    }
}
