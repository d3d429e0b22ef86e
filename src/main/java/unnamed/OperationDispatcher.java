/*
 * Bundles several two-argument functions behind one Function2, chosen by an index fixed at
 * construction. Most act as fold steps over coroutine context elements: they join the elements'
 * text, rebuild a context with the interceptor kept last, count elements, or find a LoadListener.
 * Indexes 5 and 6 instead compare two reminders for sorting. Any throwable, including a checked
 * parse error, is rethrown unchanged through sneakyThrow and is not wrapped.
 */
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

public final class OperationDispatcher implements Function2  {
    /**
     * Values 0 to 9 each pick a case; any other value returns the first argument unchanged.
     */
    public final int opIndex;

    public OperationDispatcher(int opIndex) {
        this.opIndex = opIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
        CoroutineContext acc;
        switch (this.opIndex) {
            case 0:
                String acc1;

                acc1 = (String)obj;
                ContextElement element = (ContextElement)obj2;
                Preconditions2.checkParameter(acc1, "acc");

                Preconditions2.checkParameter(element, "element");
                // An empty accumulator yields the element alone, so no leading separator appears:
                // "" and A give "A", then "A" and B give "A, B".
                if (acc1.length() == 0) {
                    return element.toString();
                }
                StringBuilder sb = new StringBuilder();

                sb.append(acc1);
                sb.append(", ");
                sb.append(element);
                return sb.toString();
            case 1:

                acc = (CoroutineContext)obj;
                ContextElement element2 = (ContextElement)obj2;
                CoroutineContext obj3 = element2;
                Preconditions2.checkParameter(acc, "acc");
                Preconditions2.checkParameter(obj3, "element");
                // The element's key is removed from the accumulator first, so the new element
                // replaces any element with the same key and is not duplicated.
                CoroutineContext minusKey = acc.minusKey(element2.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;

                if (minusKey == emptyCoroutineContext) {
                    return obj3;
                } else {
                    // keep the interceptor as the outermost element
                    ContinuationInterceptor.Key registry = ContinuationInterceptor.Key;
                    ContinuationInterceptor interceptor = minusKey.get(registry);
                    if (interceptor == null) {
                        return new CombinedContext(minusKey, element2);
                    } else {
                        CoroutineContext fold = minusKey.minusKey(registry);
                        if (fold == emptyCoroutineContext) {
                            return new CombinedContext(obj3, interceptor);
                        } else {
                            CombinedContext combined = new CombinedContext(fold, element2);
                            return new CombinedContext(combined, interceptor);
                        }
                    }
                }

                case 2:
                    boolean _boolean = ((Boolean)obj).booleanValue();
                    ContextElement _interface = (ContextElement)obj2;
                    // Returns the boolean accumulator untouched and ignores the element.
                    return _boolean;

                case  3:
                    CoroutineContext plus = (CoroutineContext)obj;

                    ContextElement added = (ContextElement)obj2;
                    // Cases 3 and 4 both merge the element into the context with
                    // CoroutineContext.plus.
                    return plus.plus(added);

                case 4:
                    CoroutineContext _aucoroutinecontext = (CoroutineContext)obj;
                    ContextElement addedElement = (ContextElement)obj2;
                    return _aucoroutinecontext.plus(addedElement);

                case 5:
                    int compareTo;
                    Reminder o1 = (Reminder) obj;
                    Reminder o2 = (Reminder) obj2;
                    Preconditions2.checkNotNull(o1);
                    // All-day reminders sort before timed ones; two reminders of the same kind
                    // fall through to a time-of-day comparison.
                    if (o1.getAllDayTask() && !o2.getAllDayTask()) {
                        compareTo = -1;
                    } else if (!o1.getAllDayTask() && o2.getAllDayTask()) {
                        compareTo = 1;
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());
                        DateFormat timeOFF = RowExistenceChecker.timestampFormat;
                        // task_date must parse with RowExistenceChecker.timestampFormat; a
                        // ParseException escapes unchecked through sneakyThrow.
                        Date date_obj = timeOFF.parse(o1.getTask_date());
                        Preconditions2.checkNotNull(date_obj);
                        // Formatting to h:mm a and parsing back drops the date, so only the clock
                        // time is compared. For example, 9:30 AM on one day sorts after 8:15 AM on
                        // a later day.
                        Date from = sdf.parse(sdf.format(date_obj));
                        Date date_obj2 = timeOFF.parse(o2.getTask_date());
                        Preconditions2.checkNotNull(date_obj2);
                        Date to = sdf.parse(sdf.format(date_obj2));
                        Preconditions2.checkNotNull(from);
                        Preconditions2.checkNotNull(to);
                        compareTo = from.compareTo(to);
                    }
                    // Returns -1, 1 or the result of Date.compareTo, boxed as an Integer.
                    return compareTo;

                // Same comparison as case 5.
                case 6:
                    Reminder o12 = (Reminder) obj;
                    Reminder o22 = (Reminder) obj2;
                    Preconditions2.checkNotNull(o12);
                    if (o12.getAllDayTask() && !o22.getAllDayTask()) {
                        compareTo = -1;
                    } else if (!o12.getAllDayTask() && o22.getAllDayTask()) {
                        compareTo = 1;
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());
                        DateFormat timeOFF = RowExistenceChecker.timestampFormat;
                        Date date_obj = timeOFF.parse(o12.getTask_date());
                        Preconditions2.checkNotNull(date_obj);
                        Date from = sdf.parse(sdf.format(date_obj));
                        Date date_obj2 = timeOFF.parse(o22.getTask_date());
                        Preconditions2.checkNotNull(date_obj2);
                        Date to = sdf.parse(sdf.format(date_obj2));
                        Preconditions2.checkNotNull(from);
                        Preconditions2.checkNotNull(to);
                        compareTo = from.compareTo(to);
                    }
                    return compareTo;

                case 7:

                    int i = (Integer)obj;
                    ContextElement _element = (ContextElement)obj2;
                    // Counts elements: returns the integer accumulator plus one and ignores the
                    // element.
                    return i + 1;

                case 8:

                   ContextElement _element2 = (ContextElement)obj2;
                    // An element that is not a LoadListener leaves the accumulator unchanged. For
                    // a LoadListener, a null or non-Integer accumulator counts as 1 and yields 2,
                    // an Integer 0 yields the element itself, and any other Integer n yields n +
                    // 1.
                    if (_element2 instanceof LoadListener) {

                        int count = 1;
                        Integer ii = null;
                        if (obj instanceof Integer) {
                            ii = (Integer)obj;
                        }
                        if (ii != null) {
                            count = ii.intValue();
                        }
                        if (count == 0) {
                           return _element2;
                        } else {
                            return count + 1;
                        }
                    }
                    return obj;

                case 9:

                    LoadListener listener = (LoadListener) obj;
                    ContextElement _element3 = (ContextElement) obj2;
                    // Keeps the first LoadListener met. Once the accumulator is non-null it is
                    // returned as is; otherwise the element is taken if it is a LoadListener.
                    if (listener == null) {
                        if (_element3 instanceof LoadListener) {
                            listener = (LoadListener) _element3;
                        } else {
                            listener = null;
                        }
                    }
                    return listener;

                default:

                    // The coroutine library's thread-state fold (its state returned unchanged) stands in
                    // OperationDispatcherCopies, left out; the same object is returned here.
                    return obj;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable leave invoke without being declared or
     * wrapped; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
