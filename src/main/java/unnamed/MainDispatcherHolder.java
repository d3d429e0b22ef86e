/*
 * Creates the process-wide main coroutine dispatcher once, during class initialization, by picking
 * a dispatcher factory and wrapping a handler for the main looper. An exception thrown here
 * surfaces as ExceptionInInitializerError, and every later access to the class then fails.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherHolder {
    public static final CoroutineContext2 MAIN_DISPATCHER;

    // Finds the main dispatcher factory and binds the dispatcher to the main looper.
    static {
        int i = CpuCount.processorCount;
        Object first = null;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator it;
        try {
            // The factory list always holds exactly one DispatcherFactory; an error while building
            // it is rethrown as ServiceConfigurationError.
            it = Arrays.asList(new DispatcherFactory[]{new DispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Preconditions.checkNotNullParameter(it, "<this>");
        IteratorSequence sequence = new IteratorSequence(it, 2);
        Iterator it2 = ((Iterable) SequenceBuilder.toList(new OnceSequence(sequence))).iterator();
        // The first factory in the list wins; any further ones are iterated but never compared
        // with it.
        if (it2.hasNext()) {
            first = it2.next();
            if (it2.hasNext()) {
                ((DispatcherFactory) first).getClass();
                do {
                    ((DispatcherFactory) it2.next()).getClass();
                } while (it2.hasNext());
            }
        }
        if ((DispatcherFactory) first == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        MAIN_DISPATCHER = new CoroutineContext2(HandlerFactory.create(mainLooper), false);
    }
}
