/*
 * Stateless Kotlin function object, shared through INSTANCE, that turns a Wireframe into a JSON
 * object whose scenes key holds its scenes, each converted by WindowInfoToJson.
 */
package unnamed;

import org.json.JSONObject;

public final class SceneListJson extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final SceneListJson INSTANCE = new SceneListJson();

    public SceneListJson() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        try {
            Wireframe it = (Wireframe) o;
            // A null argument fails here, before any JSON is built.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            JSONObject json = new JSONObject()
                    .put("scenes", ViewUtils.mapToJsonArray(
                            it.scenes,
                            WindowInfoToJson.INSTANCE
                    ));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "JSONObject()\n        .pu\u2026ay { it.toJSONObject() })");
            return json;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the method
            // compile without a return.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
