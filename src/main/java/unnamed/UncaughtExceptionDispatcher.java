/*
 * Forwards a coroutine's uncaught exception to the platform's pre-handler on API levels below 28,
 * and does nothing on newer levels. The pre-handler getter is looked up reflectively once and
 * cached in a volatile field, with the instance itself as the not-yet-looked-up marker. Later
 * calls skip the lookup whether it found a method or not.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UncaughtExceptionDispatcher extends AbstractExceptionHandler implements ExceptionHandler {

    // Caches the reflective getter; holds this instance until the lookup has been done.
    private volatile Object _preHandler;

    public UncaughtExceptionDispatcher() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    public final void handleUncaughtException(Throwable th) throws IllegalAccessException, InvocationTargetException {
        Method preHandlerGetter;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
        if (Build.VERSION.SDK_INT < 28) {
            Object cached = this._preHandler;
            if (cached != this) {
                preHandlerGetter = (Method) cached;
            } else {
                Method method = null;
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // The getter is kept only if it is public and static, since it is invoked with
                    // a null receiver; any lookup failure leaves it null.
                    if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                        method = declaredMethod;
                    }
                } catch (Throwable ignored) {
                }
                // Caching null as well as a found method means a failed lookup is never retried.
                this._preHandler = method;
                preHandlerGetter = method;
            }
            Object preHandler = preHandlerGetter != null ? preHandlerGetter.invoke(null, new Object[0]) : null;
            // Anything that is not an uncaught-exception handler, null included, is ignored.
            if (!(preHandler instanceof Thread.UncaughtExceptionHandler)) {
                uncaughtExceptionHandler = null;
            } else {
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) preHandler;
            }
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
