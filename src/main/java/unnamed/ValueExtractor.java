/*
 * A one-argument function, shared as INSTANCE, that turns a ViewSnapshot into JSON through
 * ViewUtils.elementToJson.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ValueExtractor extends Lambda implements Callback1 {
    public static final ValueExtractor INSTANCE;

    public ValueExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object item) {
        ViewSnapshot snapshot = (ViewSnapshot) item;
        // A null item fails here under the name it. An item of another type has already thrown
        // ClassCastException.
        Preconditions.checkNotNull(snapshot, "it");
        return ViewUtils.elementToJson(snapshot);
    }

    static {
        INSTANCE = new ValueExtractor();
    }
}
