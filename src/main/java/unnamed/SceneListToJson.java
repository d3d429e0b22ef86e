/*
 * Function that turns a SceneCollection into a JSONObject whose scenes key holds an array built by
 * applying SceneToJson to each scene. A shared INSTANCE is provided, and any exception, including
 * the checked JSONException, is rethrown unchanged as unchecked.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

public final class SceneListToJson extends Lambda implements Function1 {
    public static final SceneListToJson INSTANCE = new SceneListToJson();

    public SceneListToJson() {
        // Arity 1 for the Kotlin Lambda base.
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            SceneCollection sceneCollection = (SceneCollection) obj;

            Preconditions2.checkNotNullParameter(sceneCollection, "it");
            JSONObject put = new JSONObject().put("scenes", Preconditions2.toJsonArray(sceneCollection.scenes, SceneToJson.INSTANCE));
            Preconditions2.checkNotNullExpressionValue(put, "JSONObject()\n        .pu\u2026ay { it.toJSONObject() })");

            return put;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
