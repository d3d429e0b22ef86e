package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * OperationDispatcher's default kind, a copy of the coroutine library's thread-context fold
 * (its ThreadState, which the served library keeps internal). The code stands here unchanged,
 * left out of the build.
 */
final class OperationDispatcherCopies {

    static Object invoke(Object obj, Object obj2) {
                    // Returns the state unchanged; the element is ignored.
                    ThreadState _state = (ThreadState)obj;
                    ContextElement _element4 = (ContextElement)obj2;
                    return _state;
    }
}
