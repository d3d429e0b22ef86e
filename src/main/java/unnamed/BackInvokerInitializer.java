/*
 * Creates an OnBackPressedDispatcher whose fallback is a FallbackRunnable over the callback. On
 * SDK 33 and later it also registers the dispatcher with the callback's back invoker observer. Off
 * the main thread, that registration is posted through a MultiTaskRunnable. The dispatcher is
 * therefore returned before it is registered.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import androidx.activity.OnBackPressedDispatcher;

public final class BackInvokerInitializer extends Lambda implements Function0 {

    final Callback5 callback;
    public BackInvokerInitializer(Callback5 baseContext) {
        super(0);
        this.callback = baseContext;
    }

    @Override
    public final OnBackPressedDispatcher invoke() {
        FallbackRunnable fallback = new FallbackRunnable(callback, 1);
        final OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(fallback);
        Callback5 host = callback;
        if (Build.VERSION.SDK_INT >= 33) {
            // The back invoker observer has to be registered on the main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new MultiTaskRunnable(15, callback, dispatcher));
                return dispatcher;
            }
            Callback5._access$addObserverForBackInvoker(host, dispatcher);
        }

        return dispatcher;
    }
}
