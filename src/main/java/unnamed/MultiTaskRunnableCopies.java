package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Kinds of MultiTaskRunnable that nothing in the app constructs, moved here unchanged: 18 hands a
 * library state holder's new state to its listeners, 20 and 21 are a device-id store's hand-offs
 * (the one site building kind 21 passes another class and is itself called by nothing). They name
 * classes nobody holds; this file stays on left-out.txt.
 */
final class MultiTaskRunnableCopies implements Runnable {
    public int kind;
    public Object target;
    public Object argument;

    @Override
    public final void run() {
        switch (kind) {
            case 18 -> {
                List<StateListener> listeners = (List<StateListener>) target;
                StateHolder state = (StateHolder) argument;
                Preconditions2.checkNotNullParam(listeners, "$listenersList");
                for (StateListener listener : listeners) {
                    Object stateData = state.state;
                    // lastState is set before the callback, so the listener already reads the new
                    // state during it.
                    listener.lastState = stateData;
                    listener.onStateChanged(listener.tag, stateData);
                }
            }
            case 20 -> ((DeviceIdStore) target).putFlag((String) argument, Boolean.FALSE);
            case 21 -> {
                DeviceIdTask state = (DeviceIdTask) target;
                String clientId = (String) argument;
                DeviceIdStore editor = state.store;
                editor.getClass();
                try {
                    ((DynamicStateHolder) editor.storage.backend).tryConsume("DEVICE_ID", clientId);
                } catch (IllegalArgumentException e) {
                    Context ctx = editor.context;
                    if (ctx != null) {
                        int flags = ctx.getApplicationInfo().flags;
                        // 2 is ApplicationInfo.FLAG_DEBUGGABLE, so the failure is rethrown only in
                        // debuggable builds; in others, or when the context is null, it is
                        // ignored.
                        if ((flags & 2) != 0) {
                            throw e;
                        }
                    }
                }
            }
        }
    }
}
