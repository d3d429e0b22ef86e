/*
 * Shared one-argument Kotlin function that turns a Scene into a JSONObject holding id, time, rect,
 * an orientation code, a type code and a windows array built with ViewNodeJsonMapper. Each enum
 * value maps to a fixed integer. Any exception, including the checked JSONException, is rethrown
 * as is instead of being wrapped.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

public final class WindowInfoToJson extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final WindowInfoToJson INSTANCE;

    static {
        WindowInfoToJson wowToJson = new WindowInfoToJson();
        // One stateless instance is created at class load and reused.
        INSTANCE = wowToJson;
    }

    public WindowInfoToJson() {
        // The value 1 sets the lambda's arity to match Function1.
        super(1);
    }

    @Override
    public final Object invoke(Object item) {
        try {
            // Input that is not a Scene throws ClassCastException here, and the catch below
            // rethrows it.
            Scene scene = (Scene) item;
            Preconditions.checkNotNullValue(scene, "it");
            JSONObject json = (new JSONObject()).put("id", scene.id).put("time", scene.time).put("rect", ViewUtils.rectToJson(scene.rect));
            ScreenOrientation orientation = scene.orientation;
            Integer orientationCode;
            // When orientation is null, putting a null value makes org.json remove the key, so the
            // output has no orientation field.
            if (orientation != null) {
                int code;
                // For example, LANDSCAPE gives 2 and PORTRAIT_REVERSED gives 1.
                switch (orientation) {
                    default:
                        // Reached only for an enum constant that is not listed below.
                        throw new UnreachableException();
                    case PORTRAIT:
                        code = 0;
                        break;
                    case PORTRAIT_REVERSED:
                        code = 1;
                        break;
                    case LANDSCAPE:
                        code = 2;
                        break;
                    case LANDSCAPE_REVERSED:
                        code = 3;
                }

                orientationCode = code;
            } else {
                orientationCode = null;
            }

            int typeCode;
            DisplayMode displayMode = scene.type;
            // Unlike orientation, type is not null-checked, and a switch on a null enum throws
            // NullPointerException.
            switch (displayMode) {
                default:
                    throw new UnreachableException();
                case DEVICE:
                    typeCode = 0;
                    break;
                case MIRRORED:
                    typeCode = 1;
                    break;
                case CONNECTED:
                    typeCode = 2;
            }

            JSONObject result = json.put("orientation", orientationCode).put("type", typeCode).put("windows", ViewUtils.mapToJsonArray(scene.windows, ViewNodeJsonMapper.instance));
            // Checks that the chained put result is non-null; the string is only the message text.
            Preconditions.checkNotNullReturn(result, "JSONObject()\n        .pu…ay { it.toJSONObject() })");
            return result;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped, so callers see its real type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T does nothing at run time; the method always throws, and
        // its return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
