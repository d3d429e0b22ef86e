/*
 * Converts one WindowInfo into a JSONObject holding its window id, its bounds as a rect object,
 * and its skeletons and subviews as JSON arrays mapped by HxTransformer and ItemExtractor. One
 * shared instance serves as the callback, and any exception, including JSON errors, is rethrown
 * unchecked.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.List;

import org.json.JSONObject;

public final class ViewNodeJsonMapper extends Lambda implements Function1 {
    public static final ViewNodeJsonMapper instance = new ViewNodeJsonMapper();

    public ViewNodeJsonMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object p) {
        try {
            WindowInfo it = (WindowInfo) p;
            Preconditions2.checkNotNullParameter(it, "it");
            JSONObject pu = new JSONObject().put("id", it.windowId).put("rect", Preconditions2.rectToJson(it.bounds));
            List list = it.skeletons;
            // A null list is put as null, and JSONObject.put removes the key for a null value, so
            // the output then has no skeletons entry; the same holds for subviews below.
            JSONObject put = pu.put("skeletons", list != null ? Preconditions2.mapToJsonArray(list, HxTransformer.INSTANCE) : null);
            List list2 = it.subviews;
            JSONObject put2 = put.put("subviews", list2 != null ? Preconditions2.mapToJsonArray(list2, ItemExtractor.INSTANCE) : null);
            Preconditions2.checkNotNullExpressionValue(put2, "JSONObject()\n        .pu\u2026ay { it.toJSONObject() })");
            return put2;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
