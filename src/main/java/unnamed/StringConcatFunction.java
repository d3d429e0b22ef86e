/*
 * Folds coroutine context elements into a comma-separated string, as the step of a fold starting
 * from an empty string. INSTANCE is a shared instance with arity 2.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StringConcatFunction extends Lambda implements Function2 {
    public static final StringConcatFunction INSTANCE = new StringConcatFunction();

    public StringConcatFunction() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((String) obj, (CoroutineContext.Element) obj2);
    }

    public final String invoke(String acc, CoroutineContext.Element item) {
        // An empty accumulator means this is the first element, so no separator is added: folding
        // A then B gives "A", then "A, B".
        if (acc.length() == 0) {
            return item.toString();
        }
        return acc + ", " + item;
    }
}
