/*
 * Builds one shared main-thread dispatcher in a static initializer, when the class is first used.
 * It reads a system property, lists candidate factories through ServiceIterator and
 * ServiceSequence, and takes the first. It then wraps a handler dispatcher for the main Looper in
 * MainDispatcher. Any exception here makes class initialization fail, so every later use of the
 * class fails as well.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {

    public static final MainDispatcher mainDispatcher;

    static {
        int defaultMain = DebugConstants.DEBUG_MODE;
        String value;
        try {
            // A SecurityException while reading the property is treated as if the property were
            // unset.
            value = System.getProperty("kotlinx.coroutines.fast.service.loader");

        } catch (SecurityException unused) {
            value = null;
        }

        if (value != null) Boolean.parseBoolean(value);
        Iterator iterator;
        try {
            iterator = Arrays.asList(new v9[]{new v9()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Preconditions2.checkNotNullParameter(iterator, "<this>");
        ServiceIterator serviceIterator = new ServiceIterator(iterator, 2);
        v9 mainDispatcherFactory = null;
        ServiceSequence sequence = new ServiceSequence(serviceIterator);
        Iterator iterator2 = ((Iterable) Sequences.toList(sequence)).iterator();
        // The first factory in list order wins; any further ones are only dereferenced, which
        // throws if one of them is null.
        if (iterator2.hasNext()) {
            mainDispatcherFactory = (v9) iterator2.next();
            if (iterator2.hasNext()) {
                mainDispatcherFactory.getClass();
                do {
                    ((v9) iterator2.next()).getClass();
                } while (iterator2.hasNext());
            }
        }
        v9 factory = mainDispatcherFactory;

        if (factory == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }

        // Construction needs the main Looper; without it, class initialization fails with this
        // message.
        Looper myLooper = Looper.getMainLooper();
        if (myLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        mainDispatcher = new MainDispatcher(HandlerDispatchers.from(myLooper), false);
    }
}
