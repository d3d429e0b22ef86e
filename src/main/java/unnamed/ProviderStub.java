/*
 * Passes a throwable to the platform's uncaught-exception pre-handler on Android below API 28. The
 * handler getter is found on Thread by reflection and cached after the first lookup.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class ProviderStub extends AbstractContextElement implements ContextElement {
    /**
     * Holds this object itself until the first lookup, then the found Method or null. Using self
     * as the "not looked up yet" marker means a failed lookup (null) is cached too and never
     * retried.
     */
    private volatile Object _preHandler = this;

    public ProviderStub() {
        super(Logger3.KEY);
    }

    public final void dispatchUncaughtException(Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        Object handler = null;
        Method method = null;
        Object result = null;
        // On API 28 and above the method does nothing.
        if (Build.VERSION.SDK_INT < 28) {
            Object cached = this._preHandler;
            if (cached == this) {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                    // A method that is not both public and static is rejected, because it is
                    // invoked below with a null receiver.
                    if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(declaredMethod.getModifiers())) {
                        declaredMethod = null;
                    }
                    method = declaredMethod;
                } catch (Throwable unused) {
                }
                this._preHandler = method;
            } else {
                method = (Method) cached;
            }
            if (method != null) {
                // IllegalAccessException or InvocationTargetException from this call propagate to
                // the caller.
                result = method.invoke(null, null);
            }
            if (result instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) result;
            }
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) handler;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
